/*
 * Introduces the calculation round: a title, two lines of text over a background sprite, and an OK
 * button. Building it asks the activity to show its banner. OK plays the button sound and replaces
 * the whole scene with a new one that holds a ChooseScene layer. The instance is kept in
 * Global.g_lHelpLayer1 and in a static field that sharedGameLayer returns.
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class HelpLayer1 extends CCLayer {
	private static HelpLayer1 _sharedGameLayer = null;	
	CCMenuItemImage 	m_mOk;
	CCNode				bufferSprite[];
	final int			bufferSpriteNum = 24;
	ScoreScene			scoreBoard;
	CCMenu menu;
	CCMenu menu1;
	int m_iScore;
	    
    public HelpLayer1(){  
    	Global.g_Activity.showBanner();
        createBackground();        
        initVariable();
        Global.g_lHelpLayer1 = this;
        _sharedGameLayer = this;
        setIsTouchEnabled(true);
    }
    
    public static HelpLayer1 sharedGameLayer(){
        return _sharedGameLayer;
    }
    
    public void initVariable(){
        
    }

	public void createBackground () {
		Global.newLabel("CALCULATION", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(470), this, 12, 2);
		Global.newLabel("Let's start and see how quickly and ", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(510), this, 12, 2);
		Global.newLabel("correctly you can calculate!", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(530), this, 12, 2);
		Global.newSprite("FBack", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		// The selector string given to Global.newButton matches the method onClickRetry, so both
		// must be renamed together.
		m_mOk = Global.newButton("ok", Global.G_SWIDTH / 2, Global.getY(580), this, "onClickRetry", false, 2);
		menu = CCMenu.menu(m_mOk);
		// Putting the menu at the origin lets the button use the screen coordinates it was given.
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);
		
	}
	
	public void onClickRetry(Object pSender) {
		Global.buttonsound();
		CCScene pScene = CCScene.node();
    	CCLayer pLayer = new ChooseScene();
    	pScene.addChild(pLayer);
    	// Replacing the scene makes the current one exit, which runs this layer's onExit cleanup.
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
