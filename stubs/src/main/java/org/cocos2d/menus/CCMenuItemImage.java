// Stand-in for the cocos2d-android engine (not the real engine): a menu item showing one image,
// and another while pressed.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Stacks both sprites, centred, in an item sized to the normal image; selected() and unselected()
 * only swap which one is visible.
 */
public class CCMenuItemImage extends CCMenuItem {
    private final CCSprite normalImage, selectedImage;

    protected CCMenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
        super(target, selector);
        this.normalImage = new CCSprite(normalImage);
        this.selectedImage = new CCSprite(selectedImage);
        CGSize size = this.normalImage.getContentSize();
        setContentSize(size);
        for (CCSprite image : new CCSprite[] {this.normalImage, this.selectedImage}) {
            image.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
            addChild(image);
        }
        this.selectedImage.setVisible(false);
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
        return new CCMenuItemImage(normalImage, selectedImage, target, selector);
    }

    @Override
    public void selected() {
        normalImage.setVisible(false);
        selectedImage.setVisible(true);
    }

    @Override
    public void unselected() {
        normalImage.setVisible(true);
        selectedImage.setVisible(false);
    }
}
