// Stand-in for the cocos2d-android engine (not the real engine): calls a public method by name,
// as the engine's selectors do.
package org.cocos2d.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Selector {
    private final Object target;
    private final Method method;

    /** types are the parameter types the method takes: none, Object (a sender) or float. */
    public Selector(Object target, String name, Class<?>... types) {
        this.target = target;
        try {
            method = target.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("no selector " + name + " on " + target.getClass(), e);
        }
    }

    public String getName() {
        return method.getName();
    }

    public void invoke(Object... args) {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
