// Stand-in for the cocos2d-android engine (not the real engine): holds the running scene and the
// GL view, and drives the frame loop (schedules, then actions) on the main looper, so that the
// looper's clock moves the game. It renders nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final long FRAME_MILLIS = 1000 / 60;
    private static CCDirector _sharedDirector = null;

    private View openGLView;
    private Activity activity;
    private CCScene runningScene;
    private Handler handler;
    private boolean isPaused;
    private long lastFrameTime;
    private final Runnable frame = this::mainLoop;

    public static CCDirector sharedDirector() {
        if (_sharedDirector == null) {
            _sharedDirector = new CCDirector();
        }
        return _sharedDirector;
    }

    public void attachInView(View view) {
        openGLView = view;
        activity = (Activity) view.getContext();
        handler = new Handler(Looper.getMainLooper());
        startAnimation();
    }

    public Activity getActivity() {
        return activity;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public CGSize winSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    /** Runs the scene, in place of the one running, if any. */
    public void runWithScene(CCScene scene) {
        replaceScene(scene);
    }

    public void replaceScene(CCScene scene) {
        CCScene old = runningScene;
        runningScene = scene;
        if (old != null) {
            old.onExit();
            old.cleanup();
        }
        scene.onEnter();
    }

    /** View coordinates (y downwards) to GL coordinates (y upwards). */
    public CGPoint convertToGL(CGPoint p) {
        float height = openGLView.getHeight() > 0 ? openGLView.getHeight() : winSize().height;
        return CGPoint.make(p.x, height - p.y);
    }

    /** Schedules and actions stand still until onResume. */
    public void pause() {
        isPaused = true;
    }

    public void onResume() {
        isPaused = false;
        startAnimation();
    }

    /** Leaves the running scene and forgets all; sharedDirector() then makes a new director. */
    public void end() {
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
        if (runningScene != null) {
            runningScene.onExit();
            runningScene.cleanup();
            runningScene = null;
        }
        CCTouchDispatcher.purgeSharedDispatcher();
        CCActionManager.sharedManager().removeAllActions();
        _sharedDirector = null;
    }

    private void startAnimation() {
        handler.removeCallbacks(frame);
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void mainLoop() {
        long now = SystemClock.uptimeMillis();
        long dt = now - lastFrameTime;
        lastFrameTime = now;
        if (!isPaused && runningScene != null) {
            List<CCNode> nodes = new ArrayList<>();
            ((CCNode) runningScene).collect(nodes);
            for (CCNode node : nodes) {
                node.tick(dt);
            }
            CCActionManager.sharedManager().update(dt / 1000f);
        }
        handler.postDelayed(frame, FRAME_MILLIS);
    }
}
