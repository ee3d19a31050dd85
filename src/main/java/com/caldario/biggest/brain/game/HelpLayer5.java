/*
 * An intro overlay for the logic round, telling the player to pick the heaviest item quickly. It
 * sits inside the game layer, with three lines of text, a background sprite and an OK button.
 * Building it asks the activity to show its banner and registers the layer in
 * Global.g_lHelpLayer5. OK removes the overlay and starts play through
 * Global.g_lGameLayer1.initHelp1().
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class HelpLayer5 extends CCLayer {
	private static HelpLayer5 _sharedGameLayer = null;	
	CCMenuItemImage 	m_mOk;
	CCMenu menu1;
	CCMenu menu;
	public static HelpLayer5 sharedGameLayer(){
        return _sharedGameLayer;
    }
	public HelpLayer5() {
    	Global.g_Activity.showBanner();
		createBackground();
		initVariable();
        Global.g_lHelpLayer5 = this;
        _sharedGameLayer = this;
		setIsTouchEnabled(true);
	}
	
	public void initVariable() {
		
	}
	
	public void createBackground () {
		Global.newLabel("LOGIC", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(470), this, 12, 2);
		Global.newLabel("OK, this is the last one. It'time to", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(510), this, 12, 2);
		Global.newLabel("your logical ability! Analyze scals and", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(525), this, 12, 2);
		Global.newLabel("select heavlest item quickly.", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(540), this, 12, 2);
		Global.newSprite("FBack", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		// The selector string matches onClickRetry below, so both names must change together.
		m_mOk = Global.newButton("ok", Global.G_SWIDTH / 2, Global.getY(580), this, "onClickRetry", false, 2);
		menu = CCMenu.menu(m_mOk);
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);
	}
	
	public void onClickRetry(Object pSender) {
		Global.buttonsound();
		// The overlay is removed first, so the round that initHelp1 starts is not left underneath
		// it.
		this.removeFromParentAndCleanup(true);
		// Global.g_lGameLayer1 must already point at the live game layer when OK is pressed.
		Global.g_lGameLayer1.initHelp1();
	}
	
	@Override
	public void onExit						(){
        this.stopAllActions();
        this.unscheduleAllSelectors();     
        this.removeAllChildren(true);
        super.onExit();
	}

}
