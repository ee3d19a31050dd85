// Stand-in for the cocos2d-android engine (not the real engine): what the touch dispatcher calls.
package org.cocos2d.protocols;

import android.view.MotionEvent;

public interface CCTouchDelegateProtocol {
    /** Returning true claims the touch: the rest of it goes to this delegate. */
    boolean ccTouchesBegan(MotionEvent event);

    boolean ccTouchesMoved(MotionEvent event);

    boolean ccTouchesEnded(MotionEvent event);

    boolean ccTouchesCancelled(MotionEvent event);
}
