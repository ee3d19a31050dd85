// Stand-in for the cocos2d-android engine (not the real engine): calls a method by name, once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.utils.Selector;

public class CCCallFunc extends CCFiniteTimeAction {
    protected final Object callTarget;
    protected final String selector;
    private boolean done;

    protected CCCallFunc(Object target, String selector) {
        super(0);
        this.callTarget = target;
        this.selector = selector;
    }

    /** Calls the target's public method of that name, which takes no arguments. */
    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    @Override
    public void step(float dt) {
        if (!done) {
            done = true;
            execute();
        }
    }

    protected void execute() {
        new Selector(callTarget, selector).invoke();
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
