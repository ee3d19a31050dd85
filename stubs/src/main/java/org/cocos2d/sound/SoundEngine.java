// Stand-in for the cocos2d-android engine (not the real engine): the engine's own sound engine.
// The game plays through SoundEngine1 and loads nothing here, so pausing and releasing have
// nothing to act on.
package org.cocos2d.sound;

public class SoundEngine {
    private static SoundEngine _sharedEngine = null;

    public static SoundEngine sharedEngine() {
        if (_sharedEngine == null) {
            _sharedEngine = new SoundEngine();
        }
        return _sharedEngine;
    }

    public void pauseSound() {
    }

    public void realesAllEffects() {
    }
}
