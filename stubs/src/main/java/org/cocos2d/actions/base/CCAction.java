// Stand-in for the cocos2d-android engine (not the real engine): an action run on a node.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;

    public void startWithTarget(CCNode node) {
        target = node;
    }

    /** Moves the action on by dt seconds. */
    public abstract void step(float dt);

    public abstract boolean isDone();
}
