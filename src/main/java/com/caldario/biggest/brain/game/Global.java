package com.caldario.biggest.brain.game;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Shared state of the game: screen figures, the live layers, the scores, node helpers laid out on
 * a 768x1024 design whose y runs downwards, and the settings kept in SharedPreferences.
 */
public class Global {
	public static float G_SWIDTH, G_SHEIGHT;
	public static float G_SCALEX, G_SCALEY;

	// Both point at the running activity. MainActivity is set before LogoLayer is built,
	// g_Activity only after it.
	public static MainActivity MainActivity;
	public static MainActivity g_Activity;

	public static MainScene g_lMainLayer;
	public static GameEndLayer g_lGameEndLayer;
	public static GameScene g_lGameLayer;
	public static GameScene1 g_lGameLayer1;
	public static GameScene2 g_lGameLayer2;
	public static HelpLayer1 g_lHelpLayer1;
	public static HelpLayer2 g_lHelpLayer2;
	public static HelpLayer3 g_lHelpLayer3;
	public static HelpLayer4 g_lHelpLayer4;
	public static HelpLayer5 g_lHelpLayer5;
	public static HelpLayer6 g_lHelpLayer6;
	public static HelpLayer7 g_lHelpLayer7;
	public static HelpLayer8 g_lHelpLayer8;

	public static int g_curGameScene;
	public static int g_iGameMode;
	public static float g_fAcradeLevel_Length;
	public static int g_nClassicMode_Length;
	public static boolean g_bGameEnd;
	public static boolean g_bGameSuccess;
	public static boolean g_bMusicMute;
	public static boolean g_bRateus;
	public static boolean g_bToggleCheck;

	public static int Score1, Score2, Score3, Score4;
	public static int TotolScore;
	public static float Score_25, Score_50;
	public static int normalScore, fastScore, heroScore;
	public static int maxScore;
	public static int g_SurvivalScore;
	// Ten-slot tables of the stored SCORE_<mode>_<i> values: mode 0, 1 and 2.
	public static int[] scoreSurvivalArray;
	public static float[] scoreTimeArray;
	public static int[] scoreDistanceArray;

	/** Design x to screen x. */
	public static float getX(float x) {
		return x * G_SCALEX;
	}

	/** Design y, which runs downwards, to screen y, which runs upwards. */
	public static float getY(float y) {
		return G_SHEIGHT - y * G_SCALEY;
	}

	/** Mode 0 stretches to the screen, 1 keeps the shape at the width's scale, 2 at the height's. */
	public static void setScale(CCNode node, int mode) {
		if (mode == 0) {
			node.setScaleX(G_SCALEX);
			node.setScaleY(G_SCALEY);
		} else if (mode == 1) {
			node.setScale(G_SCALEX);
		} else {
			node.setScale(G_SCALEY);
		}
	}

	/** The image is assets/<name>.png. */
	public static CCSprite newSprite(String name, float x, float y, CCNode parent, int z, int mode) {
		CCSprite sprite = new CCSprite(name + ".png");
		sprite.setPosition(CGPoint.ccp(x, y));
		setScale(sprite, mode);
		parent.addChild(sprite, z);
		return sprite;
	}

	/** Images <name>.png and, pressed, <name>_pressed.png, unless bOneImage. */
	public static CCMenuItemImage newButton(String name, float x, float y, Object target, String selector, boolean bOneImage, int mode) {
		CCMenuItemImage item = CCMenuItemImage.item(name + ".png", name + (bOneImage ? "" : "_pressed") + ".png", target, selector);
		item.setPosition(CGPoint.ccp(x, y));
		setScale(item, mode);
		return item;
	}

	/** State i shows <name>_<i>.png; only the toggle is scaled. */
	public static CCMenuItemToggle newToggleButton(String name, float x, float y, Object target, String selector, boolean bOneImage, int mode) {
		CCMenuItemToggle item = CCMenuItemToggle.item(target, selector,
				CCMenuItemImage.item(name + "_0.png", name + "_0.png", null, null), CCMenuItemImage.item(name + "_1.png", name + "_1.png", null, null));
		item.setPosition(CGPoint.ccp(x, y));
		setScale(item, mode);
		return item;
	}

	public static CCLabel newLabel(String text, String font, float size, ccColor3B color, float x, float y, CCNode parent, int z, int mode) {
		CCLabel label = CCLabel.makeLabel(text, font, size);
		label.setColor(color);
		label.setPosition(CGPoint.ccp(x, y));
		setScale(label, mode);
		parent.addChild(label, z);
		return label;
	}

	static SharedPreferences getPreferences() {
		return MainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	public static int getIntegerForKey(String key) {
		return getPreferences().getInt(key, 0);
	}

	public static void setIntegerForKey(String key, int value) {
		getPreferences().edit().putInt(key, value).apply();
	}

	public static float getFloatForKey(String key) {
		return getPreferences().getFloat(key, 0.0f);
	}

	public static void setFloatForKey(String key, float value) {
		getPreferences().edit().putFloat(key, value).apply();
	}

	public static void saveGameInfo() {
		getPreferences().edit().putBoolean("MUSIC_MUTE", g_bMusicMute).putBoolean("RATEUS", g_bRateus).apply();
	}

	public static void fileInfoLoad() {
		g_bMusicMute = getPreferences().getBoolean("MUSIC_MUTE", false);
		g_bRateus = getPreferences().getBoolean("RATEUS", false);
		for (int i = 0; i < 10; i++) {
			scoreSurvivalArray[i] = getIntegerForKey("SCORE_0_" + i);
			scoreTimeArray[i] = getFloatForKey("SCORE_1_" + i);
			scoreDistanceArray[i] = getIntegerForKey("SCORE_2_" + i);
		}
	}

	public static void buttonsound() {
		if (!g_bMusicMute) {
			SoundEngine1.sharedEngine().playEffect(MainActivity, R.raw.button);
		}
	}

	/** Silences or restores the background track and keeps the choice. */
	public static void SetVolume(boolean bMute) {
		g_bMusicMute = bMute;
		SoundEngine1.sharedEngine().setMute(bMute);
		saveGameInfo();
	}
}
