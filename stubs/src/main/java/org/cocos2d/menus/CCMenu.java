// Stand-in for the cocos2d-android engine (not the real engine): a layer of menu items. It claims
// a touch that begins on a visible item, shows that item pressed, and activates it when the touch
// ends on it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
    private static final int kCCMenuTouchPriority = -128;
    private CCMenuItem selectedItem;

    /**
     * Unlike the engine's menu, which centres itself on the screen, this constructor sets no
     * position.
     */
    protected CCMenu(CCMenuItem... items) {
        setIsTouchEnabled(true);
        for (CCMenuItem item : items) {
            addChild(item);
        }
    }

    public static CCMenu menu(CCMenuItem... items) {
        return new CCMenu(items);
    }

    @Override
    protected void registerWithTouchDispatcher() {
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, kCCMenuTouchPriority, true);
    }

    private CCMenuItem itemForTouch(MotionEvent event) {
        for (CCNode node = this; node != null; node = node.getParent()) {
            if (!node.getVisible()) {
                return null;
            }
        }
        CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
        for (CCNode child : getChildren()) {
            // Items are picked by visibility alone; the engine's menu also skips items that are
            // disabled, and this stub has no such check.
            if (child instanceof CCMenuItem && child.getVisible()) {
                CCMenuItem item = (CCMenuItem) child;
                if (CGRect.containsPoint(item.rect(), item.convertToNodeSpace(location))) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        selectedItem = itemForTouch(event);
        if (selectedItem == null) {
            return false;
        }
        selectedItem.selected();
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        CCMenuItem item = itemForTouch(event);
        if (item != selectedItem) {
            if (selectedItem != null) {
                selectedItem.unselected();
            }
            selectedItem = item;
            if (selectedItem != null) {
                selectedItem.selected();
            }
        }
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CCMenuItem item = selectedItem;
        selectedItem = null;
        if (item != null) {
            item.unselected();
            if (itemForTouch(event) == item) {
                item.activate();
            }
        }
        return true;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        if (selectedItem != null) {
            selectedItem.unselected();
            selectedItem = null;
        }
        return true;
    }
}
