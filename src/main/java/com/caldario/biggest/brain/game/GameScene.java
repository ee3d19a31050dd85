/*
 * Runs a timed memory round in which three distinct pictures are shown in a top row. After the
 * first touch they are covered, and the same pictures appear shuffled in a bottom row, to be
 * tapped in the top row's left-to-right order. The constructor builds the background and a dimming
 * layer and registers itself in Global. initHelp later hides the dimmer, enables touch, deals the
 * first round and starts the once-a-second Update countdown. ccTouchesBegan switches between the
 * showing and guessing phases through m_bStart and m_nIndex, and Update ends play after 60 ticks
 * by adding HelpLayer4.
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

public class GameScene extends CCLayer {
	/**
	 * Holds the most recently constructed instance, returned by sharedGameLayer; only the
	 * constructor assigns it.
	 */
	private static GameScene _sharedGameLayer = null;
	CCLabel m_mLabelGame;
	CCSprite m_sRightSprite, m_sWrongSprite;
	CCMenu menu;
	/**
	 * Seconds left; Update decrements it once per second, matching the label's starting text "60".
	 */
	int m_nCount = 60;
	CCSprite[] m_sPicSprite = new CCSprite[3];
	CCSprite[] m_sPicSpriteBottom = new CCSprite[3];
	CCSprite[] m_sBackSprite = new CCSprite[3];
	/**
	 * Black overlay with alpha 200 of 255 at z 5 that dims the board until initHelp hides it, and
	 * again once time runs out.
	 */
	CCLayer m_lColorLayer;
	public GameScene()
	{
		MainActivity.m_Val_Ad = 1;
		Global.g_curGameScene = 3;
		setIsTouchEnabled(false);// we can touch according to requirement
		// add the background
		createBackground();
		m_lColorLayer= CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 200));
		this.addChild(m_lColorLayer,5);
		Global.g_lHelpLayer3= new HelpLayer3();
		this.addChild( Global.g_lHelpLayer3,100);
		Global.g_lGameLayer=this;
		_sharedGameLayer = this;
	}
	public static GameScene sharedGameLayer()
	{
		return _sharedGameLayer;
	}
	public void initHelp(){
		m_lColorLayer.setVisible(false);
		Global.g_lGameLayer=this;
		setIsTouchEnabled(true);
		generateIMG();
		initVariable();
	}
	public void initVariable()
	{
		// Update will be called every seconds, it will call Update method
		schedule("Update",1.0f);
	}

	/**
	 * Top-row position the player must match next, from 0 to 3; reaching 3 completes a round.
	 */
	int m_nIndex = 0;
	/**
	 * False while the pictures are face up; the next touch switches the board into the guessing
	 * phase.
	 */
	boolean m_bStart = false;
	/**
	 * Deals a round; each sprite's tag stores its picture number, so touches compare tags rather
	 * than sprites.
	 */
	public void generateIMG()
	{
		int nImage = 3;	
		int nMax = 35;
		boolean[] usedSlots = new boolean[nImage];
		int nPicture;
		for( int i = 0; i < nImage; i++ )
		{
			nPicture = (int)(Math.random()*nMax);
			boolean b = true;
			// Redraws until the number differs from every earlier top tag, so the three pictures
			// are distinct among 35 choices.
			while( b == true )
			{
				nPicture = (int)(Math.random()*nMax);	
				b = false;
				for( int j = 0; j < i; j++ )
				{
					if( nPicture == m_sPicSprite[j].getTag() )
						b=true;
				}
				
			}

			m_sPicSprite[i] = Global.newSprite(String.format("mem%d", nPicture), Global.getX(250+i*150), 
					Global.getY(200), this, -1, 0);
			m_sPicSprite[i].setTag(nPicture);
			// (int)(random*10)%3 gives 0..2, and redrawing while the slot is taken puts each
			// bottom copy in its own column, e.g. top order 0,1,2 may land in columns 2,0,1.
			int n = (int)(Math.random()*10) % nImage;
			while( usedSlots[n]==true )
				n = (int)(Math.random()*10) % nImage;
			
			// add the bottom images 
			m_sPicSpriteBottom[i] = Global.newSprite(String.format("mem%d", nPicture), Global.getX(250+n*150),
					Global.getY(800), this, -1, 0);
			m_sPicSpriteBottom[i].setTag(nPicture);
			m_sPicSpriteBottom[i].setVisible(false);
			usedSlots[n] = true;
		}
		// add the cards on the images
		for( int i = 0; i < nImage; i++ )
		{
			// Card backs at z 2 sit on the top-row positions but stay hidden until the first
			// touch.
			m_sBackSprite[i] = Global.newSprite("back", Global.getX(250+i*150), 
					Global.getY(200), this, 2, 0);
			m_sBackSprite[i].setVisible(false);
		}
		// Makes the next touch start the guessing phase, also after a completed round.
		m_bStart = false;
	}
	

	/**
	 * add the background images 
	 * 
	 */
	public void createBackground() {
		// Set the Background image
		Global.newSprite("picbg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, -1, 0);
		// Set the background for the counter
		Global.newSprite("timeback", Global.getX(150), Global.getY(50), this, 0, 0);

		// Feedback sprites start fully transparent and are seen only while a fade-in/fade-out
		// sequence runs.
		m_sRightSprite =Global.newSprite("correct50", Global.G_SWIDTH/2, Global.getY(300), this, 0, 0);
		m_sRightSprite.setOpacity(0);

		m_sWrongSprite = Global.newSprite("wrong_answer", Global.G_SWIDTH/2, Global.getY(300), this, 0, 0);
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
		// Touch points arrive in view coordinates and are converted to cocos2d GL space before
		// hit-testing against bounding boxes.
		location = CCDirector.sharedDirector().convertToGL(location);
		if( m_bStart )
		{
			boolean bHit = false;
			for( int i  = 0; i < 3; i++ )
			{
				// Hidden bottom pictures are skipped, so already matched ones cannot be tapped
				// again.
				if( m_sPicSpriteBottom[i].getVisible() && CGRect.containsPoint(m_sPicSpriteBottom[i].getBoundingBox(), location) )
				{
					bHit = true;
					// A match needs the tapped picture to equal the top picture at m_nIndex; the
					// return below keeps a match from also showing the wrong sprite.
					if( m_sPicSpriteBottom[i].getTag() == m_sPicSprite[m_nIndex].getTag() )
					{
						m_sBackSprite[m_nIndex].setVisible(false);
						m_sPicSpriteBottom[i].setVisible(false);
						m_sPicSprite[m_nIndex].setVisible(true);
						m_nIndex++;
						if( m_nIndex == 3 )
						{
							// After the third match every sprite of the round is removed and its
							// array slot cleared before generateIMG deals a fresh face-up set.
							for( int j = 0; j < 3; j++ )
							{
								m_sPicSprite[j].removeFromParentAndCleanup(true);
								m_sPicSprite[j] = null;
								m_sPicSpriteBottom[j].removeFromParentAndCleanup(true);
								m_sPicSpriteBottom[j] = null;
								m_sBackSprite[j].removeFromParentAndCleanup(true);
								m_sBackSprite[j] = null;
							}
							m_sRightSprite.runAction(CCSequence.actions(CCFadeIn.action(1), CCFadeOut.action(1)));
							Global.Score2 += 50;
							generateIMG();
						}
						return super.ccTouchesBegan(event);
					}
				}
			}
			// A tap on a visible wrong picture only shows the wrong feedback and keeps m_nIndex,
			// so the player can try again; taps on empty space do nothing.
			if( bHit )
			{
				m_sWrongSprite.runAction(CCSequence.actions(CCFadeIn.action(1), CCFadeOut.action(1)));
			}
		}
		else
		{
			// First touch of a round: covers the top row with backs and reveals the shuffled
			// bottom row.
			for( int i = 0; i < 3; i++ )
			{
				m_sPicSprite[i].setVisible(false);
				m_sBackSprite[i].setVisible(true);
				m_sPicSpriteBottom[i].setVisible(true);
			}
			m_nIndex = 0;
			m_bStart = true;
		}
		return super.ccTouchesBegan(event);
	}
	
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}
	
	public void Update(float dt) {
		// After 60 calls the count is 0, so scheduling stops, touch is disabled, the board dims
		// and HelpLayer4 is added at z 100; the label still shows the final 0.
		m_nCount--;
		if( m_nCount < 1 )
		{
			unschedule("Update");
			setIsTouchEnabled(false);
			m_lColorLayer.setVisible(true);
			
			Global.g_lHelpLayer4= new HelpLayer4();
			this.addChild(Global.g_lHelpLayer4,100);
		}
		m_mLabelGame.setString(String.format("%d",m_nCount));
	}
	
	public void refreshLife() {
		
	}

	public void onExit()
	{
		// Stops actions and scheduled selectors and removes children with cleanup before the base
		// exit, so the countdown does not keep running after the layer leaves.
		this.stopAllActions();
		this.unscheduleAllSelectors();
		this.removeAllChildren(true);
		super.onExit();	
	}
}
