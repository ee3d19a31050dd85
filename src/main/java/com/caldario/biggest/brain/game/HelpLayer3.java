/*
 * An intro overlay for the memory round, drawn inside the game layer instead of in its own scene,
 * with three lines of instructions and an OK button. Building it asks the activity to show its
 * banner and registers the layer in Global.g_lHelpLayer3 and the static field. OK removes the
 * overlay, then starts play by calling Global.g_lGameLayer.initHelp(), so that field must already
 * point at the running game layer.
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class HelpLayer3 extends CCLayer {
	private static HelpLayer3 _sharedGameLayer = null;	
	CCMenuItemImage 	m_mOk;
	CCMenu menu1;
	CCMenu menu;
	public static HelpLayer3 sharedGameLayer(){
        return _sharedGameLayer;
    }
	public HelpLayer3() {
    	Global.g_Activity.showBanner();
		createBackground();
		initVariable();
        Global.g_lHelpLayer3 = this;
        _sharedGameLayer = this;
		setIsTouchEnabled(true);
	}
	
	public void initVariable() {
		
	}
	
	public void createBackground () {
		Global.newLabel("MEMORY", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(470), this, 12, 2);
		Global.newLabel("OK, It's time to test your short-term", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(510), this, 12, 2);
		Global.newLabel(" memory skills. Memorize symbols", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(525), this, 12, 2);
		Global.newLabel("and repeat them in correct order.", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(540), this, 12, 2);
		Global.newSprite("FBack", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		// The selector string matches onClickRetry below. Both names must change together.
		m_mOk = Global.newButton("ok", Global.G_SWIDTH / 2, Global.getY(580), this, "onClickRetry", false, 2);
		menu = CCMenu.menu(m_mOk);
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);
	}
	
	public void onClickRetry(Object pSender) {
		Global.buttonsound();
		// Removing with cleanup first takes the overlay off the screen before the game layer
		// starts its round.
		this.removeFromParentAndCleanup(true);
		// This needs Global.g_lGameLayer to be set before OK is pressed. If it is still null, the
		// call fails.
		Global.g_lGameLayer.initHelp();
	}
	
	@Override
	public void onExit						(){
        this.stopAllActions();
        this.unscheduleAllSelectors();     
        this.removeAllChildren(true);
        super.onExit();
	}

}
