// Stand-in for the cocos2d-android engine (not the real engine): a node of the scene tree with
// children by z order, a tag, a position, an anchor, a scale and visibility, and its own actions
// and schedules, which run only while the node is in the running scene. It draws nothing.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.Selector;

public class CCNode {
    private static class Timer {
        final Selector selector;
        final long intervalMillis;
        long elapsedMillis;

        Timer(Selector selector, float interval) {
            this.selector = selector;
            this.intervalMillis = Math.round(interval * 1000);
        }
    }

    protected CCNode parent;
    protected final List<CCNode> children = new ArrayList<>();
    private final List<Timer> timers = new ArrayList<>();
    private int zOrder;
    private int tag = -1;
    private boolean visible = true;
    private boolean isRunning;
    private CGPoint position = CGPoint.make(0, 0);
    private CGPoint anchorPoint = CGPoint.make(0, 0);
    private CGSize contentSize = CGSize.make(0, 0);
    private float scaleX = 1, scaleY = 1;
    /** False for scenes and layers: their position is their lower left corner, whatever the anchor. */
    protected boolean isRelativeAnchorPoint = true;

    public CCNode addChild(CCNode child) {
        return addChild(child, 0);
    }

    /** A child goes after the children of the same or a lower z. */
    public CCNode addChild(CCNode child, int z) {
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z) {
            i++;
        }
        child.zOrder = z;
        child.parent = this;
        children.add(i, child);
        if (isRunning) {
            child.onEnter();
        }
        return this;
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children.contains(child)) {
            return;
        }
        if (child.isRunning) {
            child.onExit();
        }
        if (cleanup) {
            child.cleanup();
        }
        children.remove(child);
        child.parent = null;
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<>(children)) {
            removeChild(child, cleanup);
        }
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) {
            parent.removeChild(this, cleanup);
        }
    }

    /** Stops this node's and its children's actions and schedules for good. */
    public void cleanup() {
        stopAllActions();
        unscheduleAllSelectors();
        for (CCNode child : new ArrayList<>(children)) {
            child.cleanup();
        }
    }

    public void onEnter() {
        for (CCNode child : new ArrayList<>(children)) {
            child.onEnter();
        }
        isRunning = true;
    }

    public void onExit() {
        isRunning = false;
        for (CCNode child : new ArrayList<>(children)) {
            child.onExit();
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    public CCAction runAction(CCAction action) {
        CCActionManager.sharedManager().addAction(action, this);
        return action;
    }

    public void stopAllActions() {
        CCActionManager.sharedManager().removeAllActionsFromTarget(this);
    }

    /** Calls the public method of that name, which takes the elapsed seconds, every interval. */
    public void schedule(String selector, float interval) {
        unschedule(selector);
        timers.add(new Timer(new Selector(this, selector, float.class), interval));
    }

    public void unschedule(String selector) {
        timers.removeIf(t -> t.selector.getName().equals(selector));
    }

    public void unscheduleAllSelectors() {
        timers.clear();
    }

    /** Called by the director each frame for every node of the running scene. */
    void tick(long dtMillis) {
        for (Timer t : new ArrayList<>(timers)) {
            if (!isRunning || !timers.contains(t)) {
                continue;
            }
            t.elapsedMillis += dtMillis;
            if (t.elapsedMillis >= t.intervalMillis) {
                float seconds = t.elapsedMillis / 1000f;
                t.elapsedMillis = t.intervalMillis > 0 ? t.elapsedMillis - t.intervalMillis : 0;
                t.selector.invoke(seconds);
            }
        }
    }

    /** This node and all below it, parents first. */
    void collect(List<CCNode> nodes) {
        nodes.add(this);
        for (CCNode child : children) {
            child.collect(nodes);
        }
    }

    public List<CCNode> getChildren() {
        return new ArrayList<>(children);
    }

    public CCNode getParent() {
        return parent;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setPosition(CGPoint position) {
        this.position = CGPoint.make(position.x, position.y);
    }

    public CGPoint getPosition() {
        return CGPoint.make(position.x, position.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = CGPoint.make(x, y);
    }

    public CGPoint getAnchorPoint() {
        return CGPoint.make(anchorPoint.x, anchorPoint.y);
    }

    public void setContentSize(CGSize size) {
        contentSize = CGSize.make(size.width, size.height);
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** The node's rectangle in its parent's space. */
    public CGRect getBoundingBox() {
        CGPoint a = toParent(CGPoint.make(0, 0));
        CGPoint b = toParent(CGPoint.make(contentSize.width, contentSize.height));
        return CGRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
    }

    private CGPoint toParent(CGPoint p) {
        float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
        float ox = isRelativeAnchorPoint ? 0 : ax, oy = isRelativeAnchorPoint ? 0 : ay;
        return CGPoint.make(position.x + ox + (p.x - ax) * scaleX, position.y + oy + (p.y - ay) * scaleY);
    }

    private CGPoint fromParent(CGPoint p) {
        float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
        float ox = isRelativeAnchorPoint ? 0 : ax, oy = isRelativeAnchorPoint ? 0 : ay;
        return CGPoint.make((p.x - position.x - ox) / scaleX + ax, (p.y - position.y - oy) / scaleY + ay);
    }

    /** A point of the GL view, in this node's space (lower left corner at 0,0). */
    public CGPoint convertToNodeSpace(CGPoint world) {
        return fromParent(parent == null ? world : parent.convertToNodeSpace(world));
    }

    /** The touch in this node's space, measured from its anchor point. */
    public CGPoint convertTouchToNodeSpaceAR(MotionEvent event) {
        CGPoint gl = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
        CGPoint p = convertToNodeSpace(gl);
        return CGPoint.make(p.x - anchorPoint.x * contentSize.width, p.y - anchorPoint.y * contentSize.height);
    }
}
