/*
 * Builds the main menu: the constructor marks scene 0 as current, turns on touch, lays out the
 * background, play, scores and music buttons, then records itself in Global and in the static
 * field that sharedGameLayer returns. Play dims the screen, locks the menu and puts a HelpLayer1
 * on top. The scores and music buttons hand off to the activity and to Global.
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class MainScene extends CCLayer{
	/**
	 * Holds the most recently constructed MainScene and stays null until one is built.
	 */
	private static MainScene _sharedGameLayer =  null;

	CCMenuItemImage m_mPlay;
	CCMenuItemImage m_mScore;
	CCMenu menu;

	/**
	 * Dimming overlay that stays hidden until onPlay shows it.
	 */
	CCLayer m_lColorLayer;
	
	public MainScene(){
		Global.g_curGameScene = 0;
		
		this.setIsTouchEnabled(true);
		
		createBackground();
		
		Global.g_lMainLayer  = this;
		
		_sharedGameLayer =  this;
	}
	
	public static MainScene sharedGameLayer() {
		return _sharedGameLayer;
	}
	
	public void createBackground(){
		Global.g_Activity.hideBanner();

		Global.newSprite("mainbg", Global.G_SWIDTH/2,Global.G_SHEIGHT/2, this, -1, 0);
		// Each button's string argument matches the name of the handler method below it.
		m_mPlay = Global.newButton("play", Global.G_SWIDTH/2,Global.G_SHEIGHT/2, this, "onPlay", false, 1);
		m_mScore = Global.newButton("scores", Global.getX(100),Global.getY(100), this, "onClickScore", false, 1);
		
		CCMenuItemToggle musicItem = Global.newToggleButton("music_on", Global.getX(650),Global.getY(100), this, "onClickMusic", false, 1);
		
		// The menu at z 10 sits above the overlay at z 5, so the buttons stay visible while the
		// screen is dimmed.
		menu = CCMenu.menu(m_mPlay, m_mScore, musicItem);
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu,10);

		// An alpha of 200 out of 255 leaves the background faintly visible.
		m_lColorLayer = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 200));
		addChild(m_lColorLayer, 5);
		m_lColorLayer.setVisible(false);
		
		// Sets the toggle to its second image when the stored flag says music is muted.
		if (Global.g_bMusicMute)
			musicItem.setSelectedIndex(1);
	}

	public void onClickMusic(Object sender){
		Global.g_bMusicMute = !Global.g_bMusicMute;
		Global.SetVolume(Global.g_bMusicMute);
	}

	public  void onPlay(Object sender){
		Global.buttonsound();
		// A run starts with the four test scores at 0.
		Global.Score1 = Global.Score2 = Global.Score3 = Global.Score4 = 0;
		
		// Touch is turned off on both the layer and its menu so the buttons under the help layer
		// ignore taps.
		this.setIsTouchEnabled(false);
		menu.setIsTouchEnabled(false);
		
		m_lColorLayer.setVisible(true);
		Global.g_lHelpLayer1 = new HelpLayer1();
		addChild(Global.g_lHelpLayer1,100);
		
	}
	public void onClickScore(Object sender){
		Global.MainActivity.onShowLeaderboard();
	}
	
	@Override
    public void onExit()
    {
        // Stops actions and timers and removes children with cleanup before the base exit runs.
        stopAllActions();
        unscheduleAllSelectors();
        removeAllChildren(true);
        super.onExit();
    }
}
