/*
 * Builds the screen shown before a round: a background, rule text chosen by Global.g_iGameMode, a
 * play button, and a toggle for the trace setting. The constructor marks Global.g_curGameScene as
 * 2 and keeps the instance in a static field. The toggle starts selected when
 * Global.g_bToggleCheck is true, and each tap flips that flag, so the two stay in step. The play
 * button replaces the running scene with one that holds a new GameScene.
 */
package com.caldario.biggest.brain.game;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class IntroScene extends CCLayer
{
	private static IntroScene _sharedGameLayer = null;
	CCMenu menu;
	CCMenuItemImage m_Play;
	CCMenuItemToggle m_ToggoleCheck;
	public static IntroScene sharedGameLayer() { return _sharedGameLayer; }
	
	public IntroScene()
	{
		setIsTouchEnabled(true);
		Global.g_curGameScene = 2;
		_sharedGameLayer = this;
		createBackground();
	}
	
	public void createBackground()
	{
		
		Global.newSprite("main_bg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		
		// Modes 0 and 1 each get two lines of text. Any other value, such as 2, falls to the last
		// branch. That branch needs three lines, so it starts higher, at 350, and spaces its rows
		// 70 apart.
		if (Global.g_iGameMode == 0) // Survival Mode
		{
			Global.newLabel("HOW LONG YOU SURVIVE?", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2, Global.getY(420), this, 12, 2);
			Global.newLabel("DON'T STEP ON WHITE TILE!", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2, Global.getY(520), this, 12, 2);
		}
		else if (Global.g_iGameMode == 1) // Time Mode
		{
			Global.newLabel("HOW FAST YOU TAKE SO STEPS? ", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2, Global.getY(420), this, 12, 2);
			Global.newLabel("DON'T STEP ON WHITE TILE!", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2, Global.getY(520), this, 12, 2);
		}
		else // Distance Mode
		{
			Global.newLabel("HOW MANY STEPS YOU TAKE IN", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2, Global.getY(350), this, 12, 2);
			Global.newLabel("30 SECONDS?", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2, Global.getY(420), this, 12, 2);
			Global.newLabel("DON'T STEP ON WHITE TILE!", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2, Global.getY(490), this, 12, 2);
		}
		
		// This prompt is drawn in red, while the rule text above is black.
		Global.newLabel("TAP BUTTON TO PLAY!", "go3v2.ttf", 40, ccColor3B.ccc3(255, 0, 0), Global.G_SWIDTH/2, Global.getY(820), this, 12, 2);

		// Play button
		CCMenuItemImage m_Play = Global.newButton("next", Global.getX(600), Global.getY(920), this, "onNext", false, 0);
		m_Play.setScale(0.8f);
		
		// check button
		CCMenuItemToggle m_ToggoleCheck = Global.newToggleButton("check", Global.getX(200), Global.getY(650), this, "onCheck", false, 0);
		Global.newLabel("Visible Trace", "go3v2.ttf", 30, ccColor3B.ccc3(0, 0, 255), Global.getX(400), Global.getY(650), this, 12, 2);
		// Both items go into one menu placed at the origin, so each item keeps the screen position
		// it was created with.
		menu = CCMenu.menu(m_Play,m_ToggoleCheck);
		menu.setPosition(CGPoint.ccp(0, 0));
		// Index 1 is the selected state. When the flag is false the toggle stays at index 0, so it
		// always shows the saved setting.
		if (Global.g_bToggleCheck == true) {
			m_ToggoleCheck.setSelectedIndex(1);
		}
		addChild(menu,10);
	}
	
	public void onNext(Object sender)
	{
		// A fresh scene holding a new GameScene replaces the intro, and the intro's onExit then
		// frees its children.
		CCScene pScene = CCScene.node();
		pScene.addChild(new GameScene());
		CCDirector.sharedDirector().replaceScene(pScene);
	}
	public void onCheck(Object sender){
		
		// Flips the flag instead of reading the toggle's index, so it relies on the toggle having
		// been set from this flag when the menu was built.
		Global.g_bToggleCheck = !Global.g_bToggleCheck;
	}
	public boolean ccTouchesBegan(MotionEvent event)
	{
		return super.ccTouchesBegan(event);
	}
	
	/**
	 * Stops actions and scheduled selectors, and removes children with cleanup, before the base
	 * class exit runs.
	 */
	public void onExit()
	{
		stopAllActions();
		unscheduleAllSelectors();
		removeAllChildren(true);
		super.onExit();
	}
}
