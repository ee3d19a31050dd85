/*
 * Shows the results of a run: four bar sprites grow from nearly flat to a height set by
 * Global.Score1 to Score4, each with its number above it, and their sum is stored in
 * Global.TotolScore and shown as a total. The constructor registers the layer as shared, marks
 * scene 5 as current and builds everything through createBackground. Retry swaps in a fresh
 * MainScene, and share opens the leaderboard through the activity.
 */
package com.caldario.biggest.brain.game;

import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class ScoreScene extends CCLayer {
	/**
	 * Holds the most recently constructed ScoreScene and stays null until one is built.
	 */
	private static ScoreScene _sharedGameLayer =  null;
	
	CCSprite m_sScore1;
	CCSprite m_sScore2;
	CCSprite m_sScore3;
	CCSprite m_sScore4;
	
	CCMenuItemImage m_mBack;
	CCMenuItemImage m_mSubmite;
	CCMenu menu;
	
	public static ScoreScene sharedGameLayer() {
		return _sharedGameLayer;
	}
	  
	public ScoreScene(){
		this.setIsTouchEnabled(true);
		    	
		_sharedGameLayer = this;		
    	
    	Global.g_curGameScene = 5;
    	
		createBackground();
	}
	
	public void onBack(Object sender){		
		// A new scene holding a new MainScene replaces this one, and that constructor sets the
		// current-scene number back to 0.
		CCScene pScene = CCScene.node();
		MainScene pLayer = new MainScene();
		pScene.addChild(pLayer);
	    CCDirector.sharedDirector().replaceScene(pScene);		
	}
	   	
	public void onScoreSubmite(Object sender){
		Global.MainActivity.onShowLeaderboard();
	}
	
	public void createBackground(){
		
		Global.newSprite("arrangebg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, -1, 0);
		
		// All four bars share the same base height and are spaced 200 units apart across the
		// screen.
		m_sScore1 = Global.newSprite("score1", Global.getX(100), Global.getY(600), this, -1, 0);
		m_sScore2 = Global.newSprite("score2", Global.getX(300), Global.getY(600), this, -1, 0);
		m_sScore3 = Global.newSprite("score3", Global.getX(500), Global.getY(600), this, -1, 0);
		m_sScore4 = Global.newSprite("score4", Global.getX(700), Global.getY(600), this, -1, 0);
		
		// Each bar starts at a Y scale of 0.05 with its anchor at bottom centre, so it grows
		// upward from a fixed base while its X scale stays the same. The scale must be set before
		// runAction because the target reads getScaleY: 0.05*10*score/2000 equals score/4000. A
		// score of 2000 ends at 0.5, and a score of 0 shrinks the bar to zero height over 3
		// seconds.
		m_sScore1.setScaleY(0.05f);
		m_sScore1.setAnchorPoint(0.5f, 0);
		m_sScore1.runAction(CCScaleTo.action(3, m_sScore1.getScaleX(), m_sScore1.getScaleY()*10*Global.Score1 / 2000.0f));
		m_sScore2.setScaleY(0.05f);
		m_sScore2.setAnchorPoint(0.5f, 0);
		m_sScore2.runAction(CCScaleTo.action(3, m_sScore2.getScaleX(), m_sScore2.getScaleY()*10*Global.Score2 / 2000.0f));
		m_sScore3.setScaleY(0.05f);
		m_sScore3.setAnchorPoint(0.5f, 0);
		m_sScore3.runAction(CCScaleTo.action(3, m_sScore3.getScaleX(), m_sScore3.getScaleY()*10*Global.Score3 / 2000.0f));
		m_sScore4.setScaleY(0.05f);
		m_sScore4.setAnchorPoint(0.5f, 0);
		m_sScore4.runAction(CCScaleTo.action(3, m_sScore4.getScaleX(), m_sScore4.getScaleY()*10*Global.Score4 / 2000.0f));
		
		// Score labels at z 100 sit 100 units above the bars' base and are drawn over them.
		Global.newLabel(String.format("%d", Global.Score1), "go3v2.ttf", 30, ccColor3B.ccc3(255,255,0), Global.getX(100), Global.getY(700), this, 100, 0);
		Global.newLabel(String.format("%d", Global.Score2), "go3v2.ttf", 30, ccColor3B.ccc3(255,255,0), Global.getX(300), Global.getY(700), this, 100, 0);
		Global.newLabel(String.format("%d", Global.Score3), "go3v2.ttf", 30, ccColor3B.ccc3(255,255,0), Global.getX(500), Global.getY(700), this, 100, 0);
		Global.newLabel(String.format("%d", Global.Score4), "go3v2.ttf", 30, ccColor3B.ccc3(255,255,0), Global.getX(700), Global.getY(700), this, 100, 0);
				
		// The sum is kept in Global, for example 100+200+300+400 gives 1000.
		Global.TotolScore = Global.Score1+Global.Score2+Global.Score3+Global.Score4;
		Global.newLabel(String.format("Total Score:%d", Global.TotolScore), "CarterOne.ttf", 50, ccColor3B.ccc3(255,255,0), Global.G_SWIDTH/2, Global.getY(750), this, 100, 0);
		
		// Retry is bound to onBack and share to onScoreSubmite by method name.
		m_mBack = Global.newButton("retry", Global.G_SWIDTH/2,Global.getY(130), this, "onBack", false, 1);
		m_mSubmite = Global.newButton("share", Global.G_SWIDTH/2,Global.getY(230), this, "onScoreSubmite", false, 1);
		
		menu = CCMenu.menu(m_mBack, m_mSubmite);
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu,10);

		
	}
	
	public boolean ccTouchesBegan(MotionEvent event){
		// Passes touches straight to the base handling without changing them.
		return super.ccTouchesBegan(event);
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
