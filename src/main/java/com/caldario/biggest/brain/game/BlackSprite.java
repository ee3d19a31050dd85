/*
 * A touchable sprite that starts the game. The constructor positions and scales it and attaches it
 * to a target node. onEnter registers it with the shared touch dispatcher, and onExit removes it,
 * so it only receives touches while it is on stage. A touch that begins inside its texture bounds
 * calls gamestart on GameScene's shared layer.
 */
package com.caldario.biggest.brain.game;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class BlackSprite extends CCSprite implements CCTouchDelegateProtocol {

    public CGPoint position;

    public int tagNum;
    public int nTileType;

    public static BlackSprite sprite(String filename, int nType, CGPoint position, CCNode target, int tag) {
        return new BlackSprite(filename, nType, position, target, tag);
    }

    /**
     * The tag argument is passed as addChild's second parameter, which cocos2d treats as the
     * z-order.
     */
    public BlackSprite(final String spriteFileName, int nType, CGPoint position, CCNode target, int tag) {
        super(spriteFileName);
        nTileType = nType;
        setPosition(position);
        Global.setScale(this, 0);
        target.addChild(this, tag);

    }

    @Override
    public void onEnter() {
        // Priority 0 with swallowing on, so a touch this sprite claims in ccTouchesBegan is not
        // passed on to lower-priority delegates.
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
        super.onEnter();
    }

    @Override
    public void onExit() {
        CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
        super.onExit();
    }

    private boolean containsTouchLocation(MotionEvent event) {
        CGPoint pt = convertTouchToNodeSpaceAR(event);

        return CGRect.containsPoint(rect(), pt);
    }

    /**
     * Bounds in anchor-relative node space, matching convertTouchToNodeSpaceAR: a 100x50 texture
     * with anchor (0.5, 0.5) gives origin (-50, -25) and size 100x50.
     */
    private CGRect rect() {
        final CGSize s = getTextureRect().size;
        return CGRect.make(-s.width * getAnchorPoint().x, -s.height * getAnchorPoint().y, s.width, s.height);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        if (containsTouchLocation(event)) {
            GameScene.sharedGameLayer().gamestart();

            return true;
        }
        return false;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {

        return false;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {

        return false;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {

        return false;
    }
}
