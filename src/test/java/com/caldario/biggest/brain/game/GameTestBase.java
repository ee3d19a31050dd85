package com.caldario.biggest.brain.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches MainActivity as the player would, and drives it by touches and the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	MainActivity launch() {
		Global.Score1 = Global.Score2 = Global.Score3 = Global.Score4 = 0;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Launches and waits out the splash. */
	MainActivity launchToMenu() {
		launch();
		idle(0.6);
		return activity;
	}

	@After
	public void tearDown() {
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	View glView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Touches down and up at a GL point. */
	void touch(float x, float y) {
		View view = glView();
		float viewY = view.getHeight() - y;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, viewY, 0));
	}

	/** Taps the middle of a node whose parents sit at the origin unscaled, as the game's layers do. */
	void tap(CCNode node) {
		CGRect box = node.getBoundingBox();
		touch(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
	}

	static CCNode runningLayer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** Runs a layer in a new scene, as the game's cards do. */
	static <T extends CCLayer> T enter(T layer) {
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().replaceScene(scene);
		return layer;
	}
}
