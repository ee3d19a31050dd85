// Stand-in for the cocos2d-android engine (not the real engine): scales a node to given factors.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCFiniteTimeAction {
    private final float endScaleX, endScaleY;
    private float startScaleX, startScaleY;

    protected CCScaleTo(float duration, float sx, float sy) {
        super(duration);
        endScaleX = sx;
        endScaleY = sy;
    }

    public static CCScaleTo action(float duration, float sx, float sy) {
        return new CCScaleTo(duration, sx, sy);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        startScaleX = node.getScaleX();
        startScaleY = node.getScaleY();
    }

    @Override
    public void update(float t) {
        target.setScaleX(startScaleX + (endScaleX - startScaleX) * t);
        target.setScaleY(startScaleY + (endScaleY - startScaleY) * t);
    }
}
