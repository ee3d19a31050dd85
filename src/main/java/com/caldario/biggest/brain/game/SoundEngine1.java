package com.caldario.biggest.brain.game;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * The game's sounds: one looping background track on a MediaPlayer and short effects in a
 * SoundPool.
 */
public class SoundEngine1 {
	private static SoundEngine1 _sharedEngine = null;

	MediaPlayer m_bgPlayer;
	SoundPool m_soundPool;
	// Resource id to SoundPool sound id.
	final HashMap<Integer, Integer> m_effects = new HashMap<Integer, Integer>();

	public static SoundEngine1 sharedEngine() {
		if (_sharedEngine == null) {
			_sharedEngine = new SoundEngine1();
		}
		return _sharedEngine;
	}

	/** Loads the background track and starts it looping, unless the sound is muted. */
	public void preloadSound(Context context, int resId) {
		if (m_bgPlayer != null) {
			m_bgPlayer.release();
		}
		// create gives null when the track can't be prepared; the game then runs silent.
		m_bgPlayer = MediaPlayer.create(context, resId);
		if (m_bgPlayer == null) {
			return;
		}
		m_bgPlayer.setLooping(true);
		if (!Global.g_bMusicMute) {
			m_bgPlayer.start();
		}
	}

	public void preloadEffect(Context context, int resId) {
		if (m_soundPool == null) {
			m_soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		}
		m_effects.put(resId, m_soundPool.load(context, resId, 1));
	}

	public void playEffect(Context context, int resId) {
		if (!m_effects.containsKey(resId)) {
			preloadEffect(context, resId);
		}
		m_soundPool.play(m_effects.get(resId), 1, 1, 0, 0, 1);
	}

	public void pauseSound() {
		if (m_bgPlayer != null && m_bgPlayer.isPlaying()) {
			m_bgPlayer.pause();
		}
	}

	/** Frees the track and the effects; the next preload loads them again. */
	public void realesAllEffects() {
		if (m_bgPlayer != null) {
			m_bgPlayer.release();
			m_bgPlayer = null;
		}
		if (m_soundPool != null) {
			m_soundPool.release();
			m_soundPool = null;
		}
		m_effects.clear();
	}

	public void setMute(boolean bMute) {
		if (bMute) {
			pauseSound();
		} else if (m_bgPlayer != null) {
			m_bgPlayer.start();
		}
	}
}
