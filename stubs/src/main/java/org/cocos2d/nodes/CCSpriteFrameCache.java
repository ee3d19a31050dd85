// Stand-in for the cocos2d-android engine (not the real engine): the sprite frame cache. The game
// loads no sprite sheets, so there are never frames to remove.
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
    private static CCSpriteFrameCache _sharedSpriteFrameCache = null;

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        if (_sharedSpriteFrameCache == null) {
            _sharedSpriteFrameCache = new CCSpriteFrameCache();
        }
        return _sharedSpriteFrameCache;
    }

    public void removeAllSpriteFrames() {
    }
}
