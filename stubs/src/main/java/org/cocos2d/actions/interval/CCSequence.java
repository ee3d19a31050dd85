// Stand-in for the cocos2d-android engine (not the real engine): runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
    private final CCFiniteTimeAction[] actions;
    private int current;
    private boolean currentStarted;

    protected CCSequence(CCFiniteTimeAction[] actions) {
        super(0);
        this.actions = actions;
        for (CCFiniteTimeAction a : actions) {
            duration += a.getDuration();
        }
    }

    public static CCSequence actions(CCFiniteTimeAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        current = 0;
        currentStarted = false;
    }

    /** An action that ends in this step lets the next one start at once, so calls run on time. */
    @Override
    public void step(float dt) {
        while (current < actions.length) {
            CCFiniteTimeAction a = actions[current];
            if (!currentStarted) {
                a.startWithTarget(target);
                currentStarted = true;
            }
            a.step(dt);
            dt = 0;
            if (!a.isDone()) {
                return;
            }
            current++;
            currentStarted = false;
        }
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }
}
