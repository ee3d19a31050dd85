/*
 * Shows one help panel: a title and two lines of instructions over a background sprite, with an OK
 * button. The constructor shows the banner ad and builds the panel. It then stores the instance
 * both in a static field and in Global.g_lHelpLayer7. Tapping OK plays the button sound, removes
 * this layer, and calls initHelp2 on Global.g_lGameLayer2, which hands control back to that layer.
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class HelpLayer7 extends CCLayer{
	/**
	 * Set by every constructor call and not reset in onExit, so it points at the last layer built
	 * even after that layer is removed.
	 */
	private static HelpLayer7 _sharedGameLayer = null;
	
	CCMenu menu;
	CCMenuItemImage m_mOk;
	CCMenu menu1;
	
	public static HelpLayer7 sharedGameLayer() { return _sharedGameLayer; }
	
	public HelpLayer7()
	{
		Global.g_Activity.showBanner();
		createBackground();
		initVariable();
		
		Global.g_lHelpLayer7 = this;
		_sharedGameLayer = this;
		setIsTouchEnabled(true);
	}
	
	public void initVariable()
	{
		
	}
	public void createBackground()
	{
		// back ground
		Global.newLabel("ARRANGE", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH/2, Global.getY(470), this, 12, 2);
		Global.newLabel( "OK, this is the last one. Select", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH/2, Global.getY(510), this, 12, 2);
		Global.newLabel( "the numbers with acending order." , "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH/2, Global.getY(525), this, 12, 2);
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
		
		// The layer detaches itself before initHelp2 runs, so whatever that call adds does not sit
		// under this panel.
		this.removeFromParentAndCleanup(true);
		
		Global.g_lGameLayer2.initHelp2();
	}
	
	public void onExit()
	{
		stopAllActions();
		unscheduleAllSelectors();
		removeAllChildren(true);
		super.onExit();
	}

}
