// Stand-in for the cocos2d-android engine (not the real engine): a node the size of its image,
// with an opacity. It draws nothing, so a colour set on it is not kept.
package org.cocos2d.nodes;

import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
    private int opacity = 255;

    protected CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    /** filename is a path inside the app's assets. */
    public CCSprite(String filename) {
        this();
        setContentSize(CCTextureCache.sharedTextureCache().addImage(filename));
    }

    public CGRect getTextureRect() {
        CGSize size = getContentSize();
        return CGRect.make(0, 0, size.width, size.height);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setColor(ccColor3B color) {
    }
}
