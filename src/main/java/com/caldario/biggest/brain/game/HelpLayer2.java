/*
 * Shows a "Not Bad" card between rounds, with a short message over a background sprite and an OK
 * button, and asks the activity to show its banner. OK plays the button sound and replaces the
 * current scene with a new one holding a GameScene layer. The instance is registered in
 * Global.g_lHelpLayer2 and in the static field that sharedGameLayer returns.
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

public class HelpLayer2 extends CCLayer{

	private static HelpLayer2 _sharedGameLayer = null;	
	CCMenuItemImage 	m_mOk;
	CCNode				bufferSprite[];
	final int			bufferSpriteNum = 24;
	ScoreScene			scoreBoard;
	CCMenu menu;
	CCMenu menu1;
	int m_iScore;
	    
    public HelpLayer2(){  
        Global.g_Activity.showBanner();
        createBackground();        
        initVariable();
        Global.g_lHelpLayer2 = this;
        _sharedGameLayer = this;
        setIsTouchEnabled(true);
    }
    
    public static HelpLayer2 sharedGameLayer(){
        return _sharedGameLayer;
    }
    
    public void initVariable(){
        
    }

	public void createBackground () {
		Global.newLabel("Not Bad ", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(470), this, 12, 2);
		Global.newLabel("Prepare for your next challenge!", "CarterOne.ttf", 18, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(510), this, 12, 2);
		Global.newSprite("FBack", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		// The selector string must match the method name onClickRetry2. Renaming either one stops
		// the button from working.
		m_mOk = Global.newButton("ok", Global.G_SWIDTH / 2, Global.getY(580), this, "onClickRetry2", false, 2);
		menu = CCMenu.menu(m_mOk);
		// The menu sits at the origin, so the button's position works as a screen coordinate. The
		// menu is added at z 10, above the background sprite, which is at z -1.
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);
		
	}
	
	public void onClickRetry2(Object pSender) {
		Global.buttonsound();
		CCScene pScene = CCScene.node();
    	CCLayer pLayer = new GameScene();
    	pScene.addChild(pLayer);
    	// This replaces the scene instead of removing the layer. The old scene exits, and the
    	// onExit below runs.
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
