/*
 * Runs a timed balance puzzle. Each round shows a scale with objects on its left and right pans,
 * tilted by their summed weights, and a row of candidates below from which the player must tap the
 * heaviest. An object's image number is also its weight, and each bottom sprite's tag holds that
 * weight so a touch can compare it with m_nMaxWeight. The constructor builds the background and
 * dimming layer and adds HelpLayer5. initHelp1 then enables touch, deals the first round and
 * starts the one-second Update countdown, and every answer clears the round through
 * removeAllSprites and deals a new one.
 */
package com.caldario.biggest.brain.game;

import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameScene1 extends CCLayer {
	/**
	 * Holds the most recently constructed instance, returned by sharedGameLayer.
	 */
	private static GameScene1 _sharedGameLayer = null;
	CCLabel m_mLabelGame;
	CCSprite m_sRightSprite, m_sWrongSprite;
	CCMenu menu;
	int m_nCount = 60;
	/**
	 * Black overlay with alpha 200 at z 5, hidden by initHelp1 and shown again when time runs out.
	 */
	CCLayer m_lColorLayer;
	public GameScene1()
	{
		MainActivity.m_Val_Ad = 1;
		Global.g_curGameScene = 3;
		setIsTouchEnabled(false);// we can touch according to requirement
		// add the background
		createBackground();
		m_lColorLayer= CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 200));
		this.addChild(m_lColorLayer,5);
		Global.g_lHelpLayer5= new HelpLayer5();
		this.addChild( Global.g_lHelpLayer5,100);
		Global.g_lGameLayer1=this;
		_sharedGameLayer = this;
	}
	public static GameScene1 sharedGameLayer()
	{
		return _sharedGameLayer;
	}
	public void initHelp1(){
		m_lColorLayer.setVisible(false);
		Global.g_lGameLayer1=this;
		setIsTouchEnabled(true);
		generateIMG();
		initVariable();
	}
	public void initVariable()
	{
		// Update will be called every seconds, it will call Update method
		schedule("Update",1.0f);
	}

	boolean m_bStart = false;
	CCSprite[] leftObjects, rightObjects, bottomObjects;
	CCSprite sBalance;
	/**
	 * The counts tell how many entries of each array hold live sprites; the weights are pan totals
	 * once generateIMG finishes, and m_nMaxWeight is the heaviest single object, which is the
	 * correct answer.
	 */
	int m_nIndex = 0, m_nLeftObjects = 0, m_nRightObjects = 0, m_nObjects = 0, m_nLeftWeight = 0,m_nRightWeight = 0, m_nMaxWeight = 0;
	
	/**
	 * Uses the counts from the last generateIMG, so it must run once per dealt round before new
	 * arrays replace the old ones; m_nObjects is already reduced when a duplicate candidate was
	 * skipped, so only filled slots are visited.
	 */
	public void removeAllSprites(){
		for( int i = 0; i < m_nLeftObjects; i++ )
		{
			leftObjects[i].removeFromParentAndCleanup(true);
			leftObjects[i] = null;
		}
		for( int i = 0; i < m_nRightObjects; i++ )
		{
			rightObjects[i].removeFromParentAndCleanup(true);
			rightObjects[i] = null;
		}
		for( int i = 0; i < m_nObjects; i++ )
		{
			bottomObjects[i].removeFromParentAndCleanup(true);
			bottomObjects[i] = null;
		}
		sBalance.removeFromParentAndCleanup(true);
	}
	
	public void generateIMG()
	{
		// (int)(random*10)%3 picks the layout: 0 comes from 0,3,6,9, while 1 and 2 each come from
		// three values, so the one-against-one layout is slightly likelier.
		int nval = (int)(Math.random()*10) % 3;
		int nObj = 0;
		m_nMaxWeight = 0; m_nLeftWeight = 0; m_nRightWeight = 0;
		if( nval == 0 )
		{
			m_nLeftObjects = 1;
			m_nRightObjects = 1;
			m_nObjects = 2;
			leftObjects = new CCSprite[m_nLeftObjects];
			rightObjects = new CCSprite[m_nRightObjects];
			bottomObjects = new CCSprite[m_nObjects];
			// Weights are 0..13 from (int)(random*100)%14 and also select image objN.
			nval = (int) (Math.random() * 100) % 14;
			m_nLeftWeight = nval;
			leftObjects[0] = Global.newSprite( String.format("obj%d", nval), Global.getX(320), Global.getY(225), this, 1, 2);
			nval = (int)(Math.random()*100) % 14;
			m_nRightWeight = nval;
			rightObjects[0] = Global.newSprite( String.format("obj%d", nval), Global.getX(430), Global.getY(225), this, 1, 2);
			bottomObjects[0] = Global.newSprite( String.format("obj%d", m_nLeftWeight), Global.getX(250), Global.getY(600), this, 1, 2);
			bottomObjects[0].setTag(m_nLeftWeight);
			// Equal weights would give two identical candidates, so only one is created and the
			// candidate count drops to 1.
			if( m_nLeftWeight != m_nRightWeight )
			{
				bottomObjects[1] = Global.newSprite( String.format("obj%d", m_nRightWeight), Global.getX(350), Global.getY(600), this, 1, 2);
				bottomObjects[1].setTag(m_nRightWeight);
			}
			else m_nObjects--;
			if( m_nLeftWeight > m_nMaxWeight ) m_nMaxWeight = m_nLeftWeight;
			if( m_nRightWeight > m_nMaxWeight ) m_nMaxWeight = m_nRightWeight;
		}
		else if( nval == 1 )
		{
			// The left pan holds two copies of weight L; the right holds one L and one R.
			m_nLeftObjects = 2;
			m_nRightObjects = 2;
			m_nObjects = 2;
			leftObjects = new CCSprite[m_nLeftObjects];
			rightObjects = new CCSprite[m_nRightObjects];
			bottomObjects = new CCSprite[m_nObjects];
			nval = (int) (Math.random() * 100) % 14;
			m_nLeftWeight = nval;
			leftObjects[0] = Global.newSprite( String.format("obj%d", nval), Global.getX(320), Global.getY(225), this, 1, 2);
			leftObjects[1] = Global.newSprite( String.format("obj%d", nval), Global.getX(335), Global.getY(225), this, 1, 2);
			
			nval = (int)(Math.random()*100) % 14;
			m_nRightWeight = nval;
			rightObjects[0] = Global.newSprite( String.format("obj%d", m_nLeftWeight), Global.getX(430), Global.getY(225), this, 1, 2);
			rightObjects[1] = Global.newSprite( String.format("obj%d", m_nRightWeight), Global.getX(445), Global.getY(225), this, 1, 2);
			
			bottomObjects[0] = Global.newSprite( String.format("obj%d", m_nLeftWeight), Global.getX(250), Global.getY(600), this, 1, 2);
			bottomObjects[0].setTag(m_nLeftWeight);
			if( m_nLeftWeight != m_nRightWeight )
			{
				bottomObjects[1] = Global.newSprite( String.format("obj%d", m_nRightWeight), Global.getX(350), Global.getY(600), this, 1, 2);
				bottomObjects[1].setTag(m_nRightWeight);
			}
			else m_nObjects--;
			if( m_nLeftWeight > m_nMaxWeight ) m_nMaxWeight = m_nLeftWeight;
			if( m_nRightWeight > m_nMaxWeight ) m_nMaxWeight = m_nRightWeight;
			
			// The totals become 2L on the left and L+R on the right, so the tilt depends only on R
			// versus L; e.g. L=3, R=7 gives 6 against 10 and a right-heavy scale.
			m_nRightWeight += m_nLeftWeight;
			m_nLeftWeight *= 2;
		}
		else if( nval == 2 )
		{
			m_nLeftObjects = 1;
			m_nRightObjects = 2;
			m_nObjects = 3;
			leftObjects = new CCSprite[m_nLeftObjects];
			rightObjects = new CCSprite[m_nRightObjects];
			bottomObjects = new CCSprite[m_nObjects];
			// nObj is 6..13, nObj1 is 0..nObj-1 and nObj2 is 0..nObj-nObj1-1, so the modulo never
			// divides by zero and nObj1+nObj2 is at most nObj-1. The left object is therefore both
			// the heavier pan and the heaviest candidate; e.g. nObj 10 and nObj1 4 allow nObj2 up
			// to 5, for a right total of at most 9.
			nObj = (int) (Math.random() * 100) % 8 + 6;
			int nObj1, nObj2;
			m_nLeftWeight = nObj;
			leftObjects[0] = Global.newSprite( String.format("obj%d", nObj), Global.getX(320), Global.getY(225), this, 1, 2);
			bottomObjects[0] = Global.newSprite( String.format("obj%d", m_nLeftWeight), Global.getX(250), Global.getY(600), this, 1, 2);
			bottomObjects[0].setTag(m_nLeftWeight);
			nObj1 = (int) (Math.random() * 100) % nObj;
			nObj2 = (int) (Math.random() * 100) % (nObj - nObj1);
			rightObjects[0] = Global.newSprite( String.format("obj%d",nObj1 ), Global.getX(430), Global.getY(225), this, 1, 2);
			rightObjects[1] = Global.newSprite( String.format("obj%d", nObj2), Global.getX(445), Global.getY(225), this, 1, 2);
			m_nRightWeight = nObj1 + nObj2;
			bottomObjects[1] = Global.newSprite( String.format("obj%d", nObj1), Global.getX(350), Global.getY(600), this, 1, 2);
			bottomObjects[1].setTag(nObj1);
			if( nObj1 != nObj2 )
			{
				bottomObjects[2] = Global.newSprite( String.format("obj%d", nObj2), Global.getX(450), Global.getY(600), this, 1, 2);
				bottomObjects[2].setTag(nObj2);
			}
			else m_nObjects--;
			if( nObj > m_nMaxWeight ) m_nMaxWeight = nObj;
			if( nObj1 > m_nMaxWeight ) m_nMaxWeight = nObj1;
			if( nObj2 > m_nMaxWeight ) m_nMaxWeight = nObj2;
		}
		
		// Exactly one of the three comparisons holds, so sBalance is always set. The pan objects
		// are shifted by -30 and +30 in y to match the tilted image, and they stay in place when
		// the totals are equal.
		if( m_nLeftWeight > m_nRightWeight )
		{
			sBalance = Global.newSprite("balance3", Global.G_SWIDTH/2, Global.getY(250), this, 0, 2);
			for( int j = 0; j < m_nLeftObjects; j++ )
				leftObjects[j].setPosition(CGPoint.ccpAdd(leftObjects[j].getPosition(), CGPoint.ccp(0, -30)));
			for( int j = 0; j < m_nRightObjects; j++ )
				rightObjects[j].setPosition(CGPoint.ccpAdd(rightObjects[j].getPosition(), CGPoint.ccp(0, 30)));
		}
		if( m_nLeftWeight < m_nRightWeight )
		{
			sBalance = Global.newSprite("balance2", Global.G_SWIDTH/2, Global.getY(250), this, 0, 2);
			for( int j = 0; j < m_nRightObjects; j++ )
				rightObjects[j].setPosition(CGPoint.ccpAdd(rightObjects[j].getPosition(), CGPoint.ccp(0, -30)));
			for( int j = 0; j < m_nLeftObjects; j++ )
				leftObjects[j].setPosition(CGPoint.ccpAdd(leftObjects[j].getPosition(), CGPoint.ccp(0, 30)));
		}
		if( m_nLeftWeight == m_nRightWeight )
		{
			sBalance = Global.newSprite("balance1", Global.G_SWIDTH/2, Global.getY(250), this, 0, 2); 
		}
		// Accepts answers immediately after dealing.
		m_bStart = true;
	}

	/**
	 * add the background images 
	 * 
	 */
	public void createBackground() {
		// Set the Background image
		Global.newSprite("comparebg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, -1, 0);
		// Set the background for the counter
		Global.newSprite("timeback", Global.getX(150), Global.getY(50), this, 0, 0);

		// Feedback sprites start fully transparent and appear only during their fade sequence.
		m_sRightSprite =Global.newSprite("correct50", Global.G_SWIDTH/2, Global.getY(350), this, 0, 0);
		m_sRightSprite.setOpacity(0);

		m_sWrongSprite = Global.newSprite("wrong_answer", Global.G_SWIDTH/2, Global.getY(350), this, 0, 0);
		m_sWrongSprite.setOpacity(0);
		
		m_mLabelGame = Global.newLabel("60", "go3v2.ttf", 35, ccColor3B.ccc3(255, 255, 255),// color
				Global.getX(180), Global.getY(50), this, 12, 2);
		
	}
	
	/**
	 * Create the labels
	 */
	CCLabel newLabel(String word, int fsize, ccColor3B tintcolor,
			CGPoint position) {
		CCLabel l = CCLabel.makeLabel(word, "AmericanTypewriter", fsize);
		l.setScale(Global.G_SCALEX);
		addChild(l);
		l.setColor(tintcolor);
		l.setAnchorPoint(0.0f, 0.5f);
		l.setPosition(position);

		return l;
	}
	
	/**
	 * Marks the game as successful and ends it.
	 * 
	 * @param dt
	 */
	public void onGameSuccess(float dt) {
		Global.g_bGameSuccess = true;
		unschedule("onGameSuccess");
		gameEnd();
	}
	
	public void gameEnd() {
		Global.g_bGameEnd = true;
	}
	public void gamestart()
	{
		
	}
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CGPoint.make(event.getX(), event.getY());
		// Converts the view-space touch to GL coordinates so it can be compared with sprite
		// bounding boxes.
		location = CCDirector.sharedDirector().convertToGL(location);
		if( m_bStart == true )
		{
			boolean bHit = false;
			for( int i = 0; i < m_nObjects; i++ )
			{
				// No visibility check is needed because answered rounds are removed at once.
				if( CGRect.containsPoint(bottomObjects[i].getBoundingBox() , location) )
				{
					bHit = true;
					// Correct when the tapped tag equals the heaviest weight, e.g. candidates 3
					// and 7 make 7 correct; both outcomes clear and redeal the round, and only the
					// correct one adds 50 to Global.Score3.
					if( bottomObjects[i].getTag() == m_nMaxWeight )
					{
						m_bStart = false;
						m_sRightSprite.runAction(CCSequence.actions(CCFadeIn.action(1), CCFadeOut.action(1)));
						Global.Score3 += 50;
						removeAllSprites();
						generateIMG();
						return super.ccTouchesBegan(event);
					}
					else
					{
						m_bStart = false;
						m_sWrongSprite.runAction(CCSequence.actions(CCFadeIn.action(1), CCFadeOut.action(1)));
						removeAllSprites();
						generateIMG();
						
					}
				}
			}
			if( bHit == false ) return super.ccTouchesBegan(event);
		}
		return super.ccTouchesBegan(event);
	}
	
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}
	
	public void Update(float dt) {
		// The same countdown as the memory round: after 60 calls touch stops, the board dims and
		// HelpLayer6 is added at z 100.
		m_nCount--;
		if( m_nCount < 1 )
		{
			unschedule("Update");
			setIsTouchEnabled(false);
			m_lColorLayer.setVisible(true);
			
			Global.g_lHelpLayer6= new HelpLayer6();
			this.addChild(Global.g_lHelpLayer6,100);
		}
		m_mLabelGame.setString(String.format("%d",m_nCount));
	}
	
	public void refreshLife() {
		
	}

	public void onExit()
	{
		// Stops actions and scheduled selectors and removes children with cleanup before the base
		// exit, so the countdown stops with the layer.
		this.stopAllActions();
		this.unscheduleAllSelectors();
		this.removeAllChildren(true);
		super.onExit();	
	}
}
