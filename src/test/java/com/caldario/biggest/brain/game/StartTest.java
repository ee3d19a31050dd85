/*
 * Launching shows the splash layer, then after 0.6 s the three-item main menu, with the activity
 * and the ten-slot time table set.
 */
package com.caldario.biggest.brain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.menus.CCMenu;
import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void launchShowsSplashThenMainMenu() {
		launch();
		assertTrue(runningLayer() instanceof MainActivity.LogoLayer);
		idle(0.6);
		assertTrue(runningLayer() instanceof MainScene);
		MainScene menu = (MainScene) runningLayer();
		assertEquals(3, menu.menu.getChildren().size());
		assertTrue(Global.g_Activity == activity && Global.scoreTimeArray.length == 10);
	}
}
