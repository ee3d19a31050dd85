/*
 * Calls MainActivity's and the layers' public entry points directly and checks what each one
 * starts or shows. The cases are the store page intent, the mail share, the stop-game dialog, and
 * the intro and game-over screens. The last case checks how a BlackSprite holds on to touches.
 */
package com.caldario.biggest.brain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Calls that no screen reaches today. */
public class PublicCallsTest extends GameTestBase {
	/**
	 * The page that both the rate-us call and the game-over Rate button must open.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.caldario.biggest.brain.game";

	@Test
	public void showRateUsOpensTheStorePage() {
		launchToMenu();
		activity.showRateUs();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(STORE), intent.getData());
	}

	/**
	 * A fake app entry; the two entries registered below differ only in their activity class name.
	 */
	static ResolveInfo app(String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.name = name;
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = "org.example";
		return info;
	}

	@Test
	public void sendEmailAttatchStartsTheMailApp() {
		launchToMenu();
		Intent share = new Intent(Intent.ACTION_SEND).setType("image/png");
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, app("org.example.ChatShare"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, app("org.example.mail.Compose"));
		// Both apps answer image sharing and the chat one is listed first. Even so, only the mail
		// compose activity is started, with the score in its text as "1400points".
		activity.sendEmailAttatch("/shot.png", 1400);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals("org.example.mail.Compose", mail.getComponent().getClassName());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1400points"));
		assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/shot.png"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void stopGameDialogYesLeavesMemoryForTheMenu() {
		launchToMenu();
		GameScene gs = enter(new GameScene());
		activity.stopGameDialog();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Yes detaches the memory layer; idle(0) runs the work queued on the main looper, after
		// which the menu is running.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertNull(gs.getParent());
		assertTrue(runningLayer() instanceof MainScene);
	}

	@Test
	public void chooseSceneMenuReturnsToTheMenu() {
		launchToMenu();
		// A null sender is accepted.
		enter(new ChooseScene()).onClickMenu(null);
		assertTrue(runningLayer() instanceof MainScene);
	}

	@Test
	public void introSceneShowsItsModeAndTraceToggleAndNextStartsMemory() {
		launchToMenu();
		// Mode 2 shows "30 SECONDS?", and a set trace flag puts the toggle on state 1; one tap
		// turns both off.
		Global.g_iGameMode = 2;
		Global.g_bToggleCheck = true;
		IntroScene intro = enter(new IntroScene());
		assertTrue(PlayTest.labels(intro).containsAll(java.util.List.of("30 SECONDS?", "Visible Trace")));
		CCMenuItemToggle trace = (CCMenuItemToggle) intro.menu.getChildren().get(1);
		assertEquals(1, trace.getSelectedIndex());
		tap(trace);
		assertFalse(Global.g_bToggleCheck);
		assertEquals(0, trace.getSelectedIndex());
		tap(intro.menu.getChildren().get(0));
		assertTrue(runningLayer() instanceof GameScene);
	}

	@Test
	public void gameEndLayerShowsScoresAndItsButtonsWork() {
		launchToMenu();
		Global.g_iGameMode = 0;
		Global.g_fAcradeLevel_Length = 0;
		Global.setIntegerForKey("SCORE_0_0", 90);
		Global.g_bGameEnd = true;
		GameEndLayer end = enter(new GameEndLayer());
		// The step line shows 70, while the best line reads the stored 90.
		end.setSurvivalScore(70);
		assertTrue(PlayTest.labels(end).containsAll(java.util.List.of("GAME OVER", "STEP   70", "BEST   90")));
		assertEquals(3, end.menu.getChildren().size());
		tap(end.m_mRate);
		assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
		// After the Rate tap, this call leaves two menu items instead of three.
		end.updateRateButton();
		assertEquals(2, end.menu.getChildren().size());
		tap(end.m_mRetry);
		assertTrue(runningLayer() instanceof GameScene);
	}

	@Test
	public void blackSpriteClaimsTouchesOnItself() {
		launchToMenu();
		GameScene gs = enter(new GameScene());
		tap(Global.g_lHelpLayer3.m_mOk);
		// A tile at design point (650, 950), placed above the memory layer at z 50. A tap on it
		// does not start the round, while a tap beside it does.
		BlackSprite tile = BlackSprite.sprite("back.png", 0, CGPoint.ccp(Global.getX(650), Global.getY(950)), gs, 50);
		tap(tile);
		assertFalse(gs.m_bStart);
		touch(2, 2);
		assertTrue(gs.m_bStart);
	}
}
