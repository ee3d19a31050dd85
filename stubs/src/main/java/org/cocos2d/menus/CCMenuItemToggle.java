// Stand-in for the cocos2d-android engine (not the real engine): a menu item that shows one of
// its items and, when activated, moves on to the next one before calling its selector.
package org.cocos2d.menus;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenuItemToggle extends CCMenuItem {
    private final CCMenuItem[] subItems;
    private int selectedIndex = -1;

    protected CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
        super(target, selector);
        subItems = items;
        setSelectedIndex(0);
    }

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    public void setSelectedIndex(int index) {
        if (index == selectedIndex) {
            return;
        }
        if (selectedIndex >= 0) {
            removeChild(subItems[selectedIndex], false);
        }
        selectedIndex = index;
        CCMenuItem item = subItems[index];
        CGSize size = item.getContentSize();
        setContentSize(size);
        item.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
        addChild(item);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void activate() {
        setSelectedIndex((selectedIndex + 1) % subItems.length);
        super.activate();
    }

    @Override
    public void selected() {
        subItems[selectedIndex].selected();
    }

    @Override
    public void unselected() {
        subItems[selectedIndex].unselected();
    }
}
