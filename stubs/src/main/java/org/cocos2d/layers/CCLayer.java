// Stand-in for the cocos2d-android engine (not the real engine): a screen-sized node that, while
// touch is enabled and it is in the running scene, gets every touch that no menu swallowed.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCLayer extends CCNode implements CCTouchDelegateProtocol {
    private boolean isTouchEnabled;

    public CCLayer() {
        isRelativeAnchorPoint = false;
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CCDirector.sharedDirector().winSize());
    }

    public void setIsTouchEnabled(boolean enabled) {
        if (isTouchEnabled != enabled && isRunning()) {
            if (enabled) {
                registerWithTouchDispatcher();
            } else {
                CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
            }
        }
        isTouchEnabled = enabled;
    }

    protected void registerWithTouchDispatcher() {
        CCTouchDispatcher.sharedDispatcher().addDelegate(this, 0);
    }

    @Override
    public void onEnter() {
        if (isTouchEnabled) {
            registerWithTouchDispatcher();
        }
        super.onEnter();
    }

    @Override
    public void onExit() {
        if (isTouchEnabled) {
            CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
        }
        super.onExit();
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        return false;
    }
}
