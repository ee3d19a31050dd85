// Stand-in for the cocos2d-android engine (not the real engine): a menu entry that calls its
// target's method by name, with itself as the sender, when activated.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.Selector;

public class CCMenuItem extends CCNode {
    private final Selector selector;

    /** With no target the item calls nothing itself (the items inside a toggle). */
    protected CCMenuItem(Object target, String selector) {
        this.selector = target == null ? null : new Selector(target, selector, Object.class);
        setAnchorPoint(0.5f, 0.5f);
    }

    public void activate() {
        if (selector != null) {
            selector.invoke(this);
        }
    }

    /** Shows the item pressed. */
    public void selected() {
    }

    public void unselected() {
    }

    /** The item's area in its own space. */
    public CGRect rect() {
        CGSize size = getContentSize();
        return CGRect.make(0, 0, size.width, size.height);
    }
}
