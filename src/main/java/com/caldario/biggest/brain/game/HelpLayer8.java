/*
 * Shows the closing help panel: a title and one line of text over a background sprite, with an OK
 * button. The constructor shows the banner ad and builds the panel. It then stores the instance in
 * a static field and in Global.g_lHelpLayer8. Tapping OK plays the button sound, removes this
 * layer, and replaces the running scene with a new scene that holds a ScoreScene.
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class HelpLayer8 extends CCLayer{
	/**
	 * Set by every constructor call and not reset in onExit, so it refers to the last layer built.
	 */
	private static HelpLayer8 _sharedGameLayer = null;
	
	CCMenu menu;
	CCMenuItemImage m_mOk;
	CCMenu menu1;
	
	public static HelpLayer8 sharedGameLayer() { return _sharedGameLayer; }
	
	public HelpLayer8()
	{
		Global.g_Activity.showBanner();
		
		createBackground();
		initVariable();
		
		Global.g_lHelpLayer8 = this;
		_sharedGameLayer = this;
		setIsTouchEnabled(true);
	}
	
	public void initVariable()
	{
		
	}
	public void createBackground()
	{
		// back ground
		Global.newLabel("Not Bad", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH/2, Global.getY(470), this, 12, 2);
		Global.newLabel(" You finished the all tests!", "CarterOne.ttf", 25, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH/2, Global.getY(525), this, 12, 2);
		Global.newSprite("FBack", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		
		
		// OK button
		m_mOk = Global.newButton("ok", Global.G_SWIDTH/2, Global.getY(580), this, "onClickRetry", false, 2);
		menu = CCMenu.menu(m_mOk);
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);
	}
	
	public void onClickRetry(Object sender)
	{
		Global.buttonsound();
		
		// The layer is detached first; replaceScene then drops the old scene that held it.
		this.removeFromParentAndCleanup(true);
		CCScene pScene = CCScene.node();
		pScene.addChild(new ScoreScene());
		CCDirector.sharedDirector().replaceScene(pScene);
	}
	
	public void onExit()
	{
		stopAllActions();
		unscheduleAllSelectors();
		removeAllChildren(true);
		super.onExit();
	}

}
