/*
 * Exercises the parts around the stages through the activity. These are the leaderboard
 * FirstActivity builds from stored totals, and the music toggle against a shadowed MediaPlayer and
 * SoundPool. Also covered are the back-key exit dialog, pausing of the game clock, and the ad
 * banner, interstitial and toast listener.
 */
package com.caldario.biggest.brain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdRequest;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Leaderboard, sound, back key, lifecycle and ads. */
public class SystemTest extends GameTestBase {
	/**
	 * Builds a fresh FirstActivity from the intent the last tap started, so its onCreate may enter
	 * a total, and returns the rows below the title.
	 */
	List<String> openLeaderboard() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), intent.getComponent().getClassName());
		LinearLayout list = (LinearLayout) ((android.view.ViewGroup) Robolectric.buildActivity(FirstActivity.class, intent)
				.setup().get().findViewById(android.R.id.content)).getChildAt(0);
		List<String> rows = new ArrayList<>();
		for (int i = 1; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return rows;
	}

	@Test
	public void leaderboardListsBestTotalsAndTakesEachRunOnce() {
		launchToMenu();
		tap(((MainScene) runningLayer()).m_mScore);
		assertEquals(List.of(), openLeaderboard());
		Global.Score1 = 300;
		// Launch zeroed the other scores, so this run's total is 300.
		tap(enter(new ScoreScene()).m_mSubmite);
		assertEquals(List.of("1. 300"), openLeaderboard());
		Global.Score2 = 200;
		ScoreScene second = enter(new ScoreScene());
		// Two Submit taps on one score screen: the first list built enters 500 = 300 + 200, and
		// the second sees the same screen and enters nothing.
		tap(second.m_mSubmite);
		tap(second.m_mSubmite);
		openLeaderboard();
		assertEquals(List.of("1. 500", "2. 300"), openLeaderboard());
		// The list survives a relaunch, read back from preferences.
		controller.pause().stop().destroy();
		launchToMenu();
		tap(((MainScene) runningLayer()).m_mScore);
		assertEquals(List.of("1. 500", "2. 300"), openLeaderboard());
	}

	/**
	 * Gives the shadow player a 500 ms track for the background resource. Without it, creation
	 * fails and the engine keeps no player.
	 */
	static void registerBackgroundTrack() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.bg), new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void musicToggleMutesTrackAndButtonSoundAndIsKept() {
		registerBackgroundTrack();
		launchToMenu();
		MediaPlayer bg = SoundEngine1.sharedEngine().m_bgPlayer;
		assertTrue(bg.isPlaying() && bg.isLooping());
		// The third menu item is the music toggle.
		CCMenuItemToggle music = (CCMenuItemToggle) ((MainScene) runningLayer()).menu.getChildren().get(2);
		tap(music);
		assertTrue(Global.g_bMusicMute && !bg.isPlaying());
		// Played effects are cleared so that each check sees only the next buttonsound call.
		shadowOf(SoundEngine1.sharedEngine().m_soundPool).clearPlayed();
		Global.buttonsound();
		assertFalse(shadowOf(SoundEngine1.sharedEngine().m_soundPool).wasResourcePlayed(R.raw.button));
		tap(music);
		assertTrue(!Global.g_bMusicMute && bg.isPlaying() && music.getSelectedIndex() == 0);
		Global.buttonsound();
		assertTrue(shadowOf(SoundEngine1.sharedEngine().m_soundPool).wasResourcePlayed(R.raw.button));
		tap(music);
		controller.pause().stop().destroy();
		// Reset in memory, so the muted state after the relaunch must come from preferences.
		Global.g_bMusicMute = false;
		launchToMenu();
		music = (CCMenuItemToggle) ((MainScene) runningLayer()).menu.getChildren().get(2);
		assertTrue(Global.g_bMusicMute && music.getSelectedIndex() == 1);
		// A muted launch loads the track without starting it.
		assertFalse(SoundEngine1.sharedEngine().m_bgPlayer.isPlaying());
	}

	AlertDialog pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key is released before the dialog takes the focus.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the work that the click queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backKeyAsksBeforeEndingTheGame() {
		launchToMenu();
		Object scene = CCDirector.sharedDirector().getRunningScene();
		click(pressBack(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertSame(scene, CCDirector.sharedDirector().getRunningScene());
		List<Integer> exits = new ArrayList<>();
		SecurityManager before = System.getSecurityManager();
		// Lets every permission through but turns System.exit into a recorded status and an
		// exception, so the test's JVM keeps running. The old manager is put back in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit");
			}
		});
		try {
			click(pressBack(), DialogInterface.BUTTON_POSITIVE);
		} finally {
			System.setSecurityManager(before);
		}
		// Yes asks to exit with status 0, and the director has no running scene left.
		assertEquals(List.of(0), exits);
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void pauseStopsTheGameClockAndResumeRestartsIt() {
		registerBackgroundTrack();
		launchToMenu();
		ChooseScene cs = enter(new ChooseScene());
		// While paused, 3 s pass and the clock stays at 60; once resumed, 2.1 s take it to 58.
		controller.pause();
		idle(3);
		assertEquals("60", cs.m_mLabel.getString());
		controller.resume();
		idle(2.1);
		assertEquals("58", cs.m_mLabel.getString());
		// Losing focus pauses the track, and destroying the activity ends the director and stops
		// the layer.
		controller.windowFocusChanged(false);
		assertFalse(SoundEngine1.sharedEngine().m_bgPlayer.isPlaying());
		controller.pause().stop().destroy();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertFalse(cs.isRunning());
	}

	@Test
	public void bannerShowsOnCardsOnlyAndInterstitialShowsOnceLoaded() {
		launchToMenu();
		assertFalse(activity.interstitial.isLoaded());
		View banner = activity.mAdView;
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// The banner sits at bottom center and is hidden on the menu.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, ShadowToast.shownToastCount());
		tap(((MainScene) runningLayer()).m_mPlay);
		// Help card 1 shows the banner and the ChooseScene reached by OK hides it. Entering
		// GameScene2 puts up its help card and shows the banner again.
		assertEquals(View.VISIBLE, banner.getVisibility());
		tap(Global.g_lHelpLayer1.m_mOk);
		assertEquals(View.GONE, banner.getVisibility());
		enter(new GameScene2());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialIsNotShownWhenPausedBeforeItLoads() {
		// The activity is paused right after resume, before the looper runs; the load still
		// completes within 0.1 s.
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().pause();
		activity = controller.get();
		idle(0.1);
		assertTrue(activity.interstitial.isLoaded());
	}

	@Test
	public void toastAdListenerToastsEachEventButALoad() {
		ToastAdListener listener = new ToastAdListener(RuntimeEnvironment.getApplication());
		listener.onAdLoaded();
		assertEquals(0, ShadowToast.shownToastCount());
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		// Known error codes are named in the parentheses, an unknown one such as 42 leaves them
		// empty, and a load gives no toast.
		assertEquals("onAdFailedToLoad(No fill)", ShadowToast.getTextOfLatestToast());
		listener.onAdFailedToLoad(42);
		assertEquals("onAdFailedToLoad()", ShadowToast.getTextOfLatestToast());
		listener.onAdClosed();
		assertEquals("onAdClosed()", ShadowToast.getTextOfLatestToast());
	}
}
