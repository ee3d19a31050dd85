/*
 * A "Not Bad" card shown between rounds, with one line of text, a background sprite and an OK
 * button. Building it asks the activity to show its banner and registers the layer in
 * Global.g_lHelpLayer4. OK plays the button sound, detaches this layer, and then replaces the
 * current scene with a new one holding a GameScene1 layer.
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class HelpLayer4 extends CCLayer {
	private static HelpLayer4 _sharedGameLayer = null;	
	CCMenuItemImage 	m_mOk;
	CCMenu menu1;
	CCMenu menu;
	public static HelpLayer4 sharedGameLayer(){
        return _sharedGameLayer;
    }
	public HelpLayer4() {
    	Global.g_Activity.showBanner();
		createBackground();
		initVariable();
        Global.g_lHelpLayer4 = this;
        _sharedGameLayer = this;
		setIsTouchEnabled(true);
	}
	
	public void initVariable() {
		
	}
	
	public void createBackground () {
		Global.newLabel("Not Bad", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(470), this, 12, 2);
		Global.newLabel(" Only two more to go!", "CarterOne.ttf", 25, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(525), this, 12, 2);
		Global.newSprite("FBack", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		// The selector string matches onClickRetry. Both must be renamed together.
		m_mOk = Global.newButton("ok", Global.G_SWIDTH / 2, Global.getY(580), this, "onClickRetry", false, 2);
		menu = CCMenu.menu(m_mOk);
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);
	}
	
	public void onClickRetry(Object pSender) {
		Global.buttonsound();
		// The layer is detached before the scene is replaced, so its onExit cleanup runs at this
		// point.
		this.removeFromParentAndCleanup(true);
		CCScene pScene = CCScene.node();
    	CCLayer pLayer = new GameScene1();
    	pScene.addChild(pLayer);
    	// The new scene starts with GameScene1's own constructor setup.
    	CCDirector.sharedDirector().replaceScene(pScene);
	}
	
	@Override
	public void onExit						(){
        this.stopAllActions();
        this.unscheduleAllSelectors();     
        this.removeAllChildren(true);
        super.onExit();
	}
}
