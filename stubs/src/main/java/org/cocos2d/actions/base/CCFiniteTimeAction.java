// Stand-in for the cocos2d-android engine (not the real engine): an action that lasts a given
// time. On its own it only takes that time, which makes it a pause inside a sequence.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCFiniteTimeAction extends CCAction {
    protected float duration;
    private float elapsed;

    protected CCFiniteTimeAction(float duration) {
        this.duration = duration;
    }

    public static CCFiniteTimeAction action(float duration) {
        return new CCFiniteTimeAction(duration);
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        elapsed = 0;
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    /** t runs from 0 to 1 over the duration. */
    public void update(float t) {
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }
}
