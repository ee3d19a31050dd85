/*
 * Runs a timed round in which five numbered stones are laid out at random spots that do not
 * overlap, and the player must tap them from the first to the fifth. Each hit adds 50 to
 * Global.Score4. The constructor builds the backdrop, dims it with a translucent layer and puts
 * HelpLayer7 on top with touch turned off. initHelp2 must then be called to hide the dimmer, turn
 * touch on, lay out the stones and start the one-second Update countdown. A miss, or clearing all
 * five stones, throws the set away and lays out a new one, and when time runs out HelpLayer8 is
 * shown.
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

public class GameScene2 extends CCLayer {
	/**
	 * Set by the constructor and returned by sharedGameLayer, so it holds the most recently built
	 * instance.
	 */
	private static GameScene2 _sharedGameLayer = null;	
	
	CCLayer					m_lColorLayer;				
	CCLabel					m_mLabelGame;
	
	/**
	 * Seconds left in the round. Update lowers it by one on each tick, and the timer label shows
	 * its value.
	 */
	int						m_nCount = 60;

	CCSprite				m_sRightSprite;
	CCSprite				m_sWrongSprite;
	
	/**
	 * Slot i holds the stone labelled (i+1) times the set's weight step, so the slots run from the
	 * lightest stone to the heaviest.
	 */
	CCSprite stoneObjects[] = new CCSprite[5];
	int compTag = 0;
	/**
	 * Index of the stone the player must tap next. It runs from 0 to 4 while a set is live.
	 */
	int m_nIndex = 0;
	CCMenu					menu;
	
	CCLabel					m_mLabelStone[] = new CCLabel[5];
	/**
	 * Stays false until generateIMG has laid out the first set, so touches that come before then
	 * are handed straight to the superclass.
	 */
	boolean					m_bStart = false; 
	/**
	 * Stays 0 until the first layout, so removeAllSprites does nothing if it is called before
	 * generateIMG.
	 */
	int						m_nStoneObjects = 0;
    public static GameScene2 sharedGameLayer(){
        return _sharedGameLayer;
    }
    public GameScene2(){
		MainActivity.m_Val_Ad = 1;
        Global.g_curGameScene = 3; 
        setIsTouchEnabled(false);
        createBackground();
        // An alpha of 200 out of 255 dims the backdrop. Its z of 5 keeps it under the help
        // overlays, which are added at z 100.
        m_lColorLayer  = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 200));
    	this.addChild(m_lColorLayer, 5);
		Global.g_lHelpLayer7 = new HelpLayer7();
		addChild(Global.g_lHelpLayer7, 100);
		Global.g_lGameLayer2 = this;
		_sharedGameLayer = this;
    }
    
	public void initHelp2 () {
		m_lColorLayer.setVisible(false);
		Global.g_lGameLayer2 = this;
		this.setIsTouchEnabled(true);
		generateIMG();
		initVariable();
	}
    public void initVariable						(){
        // The selector is looked up by the name "Update", so renaming that method breaks the
        // countdown. The interval is one second.
        schedule( "Update" , 1 );          
    }
    
    public void removeAllSprites () {
    	// Also resets m_nIndex to 0, so the next set starts from the first stone.
    	for (int i=0; i<m_nStoneObjects; i++) {
    		stoneObjects[i].removeFromParentAndCleanup(true);
    		stoneObjects[i] = null;
    	}
    	compTag = 0;
    	m_nIndex = 0;
    }
    
    public void generateIMG () {
    	m_nStoneObjects = 5;
    	stoneObjects = new CCSprite[m_nStoneObjects];
    	float x, y;
    	int i;
    	int rd1, rd2; 
    	int nWeight;
    	// A step from 0 to 99 between the stone labels. At 0, every label reads 0.
    	nWeight = (int)(Math.random()*100);
    	for (i=0; i<m_nStoneObjects; i++) {
    		rd1 = (int)(Math.random() * 1000);
    		// A random value from 0 to 999, taken mod 600 and raised by 100, gives an x in
    		// Global.getX units from 100 to 699. The y below works the same way and runs from 400
    		// to 799.
    		rd1 = rd1 % 600 + 100;
    		x = Global.getX(rd1);
    		rd2 = (int)(Math.random() * 1000);
    		rd2 = rd2 % 400 + 400;
    		y = Global.getY(rd2);
    		stoneObjects[i] = Global.newSprite(String.format("stone%d", i+1), x, y, this, 1, 2);
    		// Reposition the stone until it no longer overlaps any earlier one
    		boolean bOverlap = true;
    		while (bOverlap) {
        		int j;
    			bOverlap = false;
    			stoneObjects[i].setPosition(CGPoint.ccp(x, y));
    			for (j=0; j<i; j++) {
    				if (CGRect.intersects(stoneObjects[j].getBoundingBox(), stoneObjects[i].getBoundingBox())) {
    					bOverlap = true;
    				}
    			}
    			// New coordinates are drawn on every pass. When a pass finds no overlap these
    			// values go unused, and the stone stays where it was just tested.
    			rd1 = (int)(Math.random() * 1000);
    			rd1 = rd1 % 600 + 100;
    			x = Global.getX(rd1);
    			rd2 = (int)(Math.random() * 1000);
    			rd2 = rd2 % 400 + 400;
    			y = Global.getY(rd2);
    		}
    		// The label is a child of the stone, so it is removed along with it. For example, a
    		// step of 37 gives the labels 37, 74, 111, 148 and 185, and the stones must be tapped
    		// in that order.
    		m_mLabelStone[i] = Global.newLabel(String.format("%d", (i+1)*nWeight), "go3v2.ttf", 50, ccColor3B.ccc3(255, 255, 255), stoneObjects[i].getBoundingBox().size.width/2, stoneObjects[i].getBoundingBox().size.height / 2, stoneObjects[i], 100, 0);
    		stoneObjects[i].setTag(i+1);
    	}
    	m_bStart = true;
    }
    
	public void createBackground () {
		Global.newSprite("arrangebg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		Global.newSprite("timeback", Global.getX(150), Global.getY(50), this, 0, 0);
		m_sRightSprite = Global.newSprite("correct50", Global.G_SWIDTH / 2, Global.getY(300), this, 0, 0);
		m_sRightSprite.setOpacity(0);
		m_sWrongSprite = Global.newSprite("wrong_answer", Global.G_SWIDTH / 2, Global.getY(300), this, 0, 0);
		m_sWrongSprite.setOpacity(0);
		
		m_mLabelGame = Global.newLabel(String.format("%d", m_nCount), "go3v2.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.getX(180), Global.getY(50), this, 12, 2);
	}

    CCLabel newLabel(String word, int fsize, ccColor3B tintcolor, CGPoint position) {
        final CCLabel l = CCLabel.makeLabel(word, "AmericanTypewriter", fsize);
        // The label is scaled by G_SCALEX. With the left-middle anchor, the position marks the
        // label's left edge.
        l.setScale(Global.G_SCALEX);
    	addChild(l);
    	l.setColor(tintcolor);
		l.setAnchorPoint(0.0f, 0.5f);
		l.setPosition(position);
		return l;
    }

    public void onGameSuccess(float dt){
        Global.g_bGameSuccess = true;

        // It unschedules itself by name, so each scheduling runs it only once.
        unschedule("onGameSuccess");
        gameEnd();
    }
    public void gameEnd() {
    	
        Global.g_bGameEnd = true;
    }
    public void gamestart() {
    	
    } 
    @Override
    public boolean ccTouchesBegan					(MotionEvent event) {
    	boolean bCorrect = false; 
		// Android reports touches from the top-left corner. convertToGL moves the point to
		// bottom-left coordinates so it can be compared with the bounding boxes.
		CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
		touchLocation = CCDirector.sharedDirector().convertToGL(touchLocation);
		if (!m_bStart) return super.ccTouchesBegan(event);		
		
		int i;
		// Runs once: only the next stone in order, stoneObjects[m_nIndex], is tested.
		for (i=0; i<1; i++ ) {
			if (CGRect.containsPoint(stoneObjects[m_nIndex].getBoundingBox(), touchLocation)) {
				// The stone is hidden, not removed. It stays in the array so removeAllSprites can
				// clean it up later.
				stoneObjects[m_nIndex].setVisible(false);
				m_nIndex++;
				bCorrect = true;
				m_sRightSprite.runAction(CCSequence.actions(CCFadeIn.action(1), CCFadeOut.action(1))); 
				Global.Score4 += 50;
			} else {
				m_sWrongSprite.runAction(CCSequence.actions(CCFadeIn.action(1), CCFadeOut.action(1))); 
				bCorrect = false;
			}
			if (bCorrect) {
				// After the fifth hit m_nIndex is 5, which is past the last slot (4), so a fresh
				// set is laid out.
				if (m_nIndex > m_nStoneObjects - 1) {
					m_nIndex = 0;
					removeAllSprites();
					generateIMG();
					bCorrect = true;
				}
			} else {
				// A miss rebuilds the set and starts again from the first stone. The score is not
				// reduced.
				removeAllSprites();
				generateIMG();
			}
    	}
    	if (bCorrect) {
    		return super.ccTouchesBegan(event);
    	}
        return super.ccTouchesBegan					(event);

    }

    @Override
    public boolean ccTouchesEnded					(MotionEvent event) {
        return super.ccTouchesEnded						(event);
    }
    public void Update(float frm) {
    	// Starting from 60, the count reaches 0 on the sixtieth tick. The label is updated after
    	// this check, so it ends on 0.
    	m_nCount--;
    	if (m_nCount < 1) {
            this.unschedule("Update");    
            setIsTouchEnabled(false);
            m_lColorLayer.setVisible(true);
            Global.g_lHelpLayer8 = new HelpLayer8();
            addChild(Global.g_lHelpLayer8, 100);
    	}   
    	m_mLabelGame.setString(String.format("%d", m_nCount));
    }
       
    public void refreshLife () {
    	
    }

    @Override
    public void onExit						(){
        // Actions and selectors are stopped before the children are removed with cleanup, and the
        // superclass exit runs last.
        this.stopAllActions();
        this.unscheduleAllSelectors();     
        this.removeAllChildren(true);
        super.onExit();
    }

}
