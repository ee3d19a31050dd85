// Stand-in for the cocos2d-android engine (not the real engine): the engine's own sound engine.
// The game plays through SoundEngine1 and loads nothing here, so there is only this engine's own
// (empty) state to pause and release.
package org.cocos2d.sound;

import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundEngine {
    private static SoundEngine _sharedEngine = null;

    private MediaPlayer soundPlayer;
    private SoundPool effectsPool;

    public static SoundEngine sharedEngine() {
        if (_sharedEngine == null) {
            _sharedEngine = new SoundEngine();
        }
        return _sharedEngine;
    }

    public void pauseSound() {
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
    }

    public void realesAllEffects() {
        if (effectsPool != null) {
            effectsPool.release();
            effectsPool = null;
        }
    }
}
