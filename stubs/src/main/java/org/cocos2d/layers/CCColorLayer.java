// Stand-in for the cocos2d-android engine (not the real engine): a layer filled with one colour.
// It draws nothing, so the colour is not kept.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    protected CCColorLayer(ccColor4B color) {
    }

    public static CCColorLayer node(ccColor4B color) {
        return new CCColorLayer(color);
    }
}
