// Stand-in for the cocos2d-android engine (not the real engine): calls a method by name with the
// node that runs the action as its sender.
package org.cocos2d.actions.instant;

import org.cocos2d.utils.Selector;

public class CCCallFuncN extends CCCallFunc {
    protected CCCallFuncN(Object target, String selector) {
        super(target, selector);
    }

    public static CCCallFuncN action(Object target, String selector) {
        return new CCCallFuncN(target, selector);
    }

    @Override
    protected void execute() {
        new Selector(callTarget, selector, Object.class).invoke(target);
    }
}
