/*
 * Hosts the whole game in one Android activity. onCreate sets up a full-screen portrait window
 * around a cocos2d GL view and records the screen size and scale factors in Global. It then starts
 * an interstitial ad load, allocates the score arrays, runs a logo scene that gives way to
 * MainScene after half a second, preloads sounds, and posts a banner ad onto the UI thread. The
 * static m_Val_Ad gates the interstitial: onCreate sets it to 0, and onPause and onDestroy set it
 * to 1. Other methods answer the back key with an exit dialog, offer stop, share, rate and
 * leaderboard actions, and show or hide the banner.
 */
package com.caldario.biggest.brain.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity {

	private CCGLSurfaceView mGLSurfaceView;

	private boolean isCreated = false;
	/**
	 * A value of 0 lets a loaded interstitial be shown and 1 blocks it. Only onCreate sets it back
	 * to 0.
	 */
	public static int m_Val_Ad = 0;
	public AdView mAdView;
	public InterstitialAd interstitial;
	/*
	 * Share Image mail or other app.
	 */

	public void sendEmailAttatch(String strImgName, int nScore) {
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/png");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					"My Score Image");
			shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
			shareIntent
			.putExtra(
					Intent.EXTRA_TEXT,
					"WOW! After hours of playing i just got "
							+ nScore
							+ "points on JectPack Jack ("
							+ "https://play.google.com/store/apps/details?id="
							+ getPackageName() + ").");
			// strImgName is appended directly after the external storage path, so it must start
			// with a separator. For example, a storage path of /storage/emulated/0 and a name of
			// /shot.png give the path /storage/emulated/0/shot.png.
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri
					.parse("file:///"
							+ Environment.getExternalStorageDirectory()
							.toString() + strImgName));
			List<ResolveInfo> resInfo = getApplicationContext()
					.getPackageManager().queryIntentActivities(shareIntent, 0);
			if (!resInfo.isEmpty()) {
				// The first matching activity is started with the intent, retargeted to that
				// component.
				for (ResolveInfo info : resInfo) {
					// Only resolvers whose activity class name contains "mail" are used, and the
					// loop stops at the first one. If none match, nothing starts and no error is
					// raised.
					if (info.activityInfo.name.contains("mail")) {
						ActivityInfo activity = info.activityInfo;

						ComponentName name = new ComponentName(
								activity.applicationInfo.packageName,
								activity.name);
						shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						shareIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						shareIntent.setComponent(name);
						startActivity(shareIntent);
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception in building or starting the share is only printed, and the caller gets
			// no signal.
			System.out.println("Email Error!");

		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The exit dialog answers the back key, so the base class never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGameDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only requests a load, and the request is posted to the UI thread. The listener set in
	 * onCreate shows the ad once it arrives, provided m_Val_Ad is still 0.
	 */
	public void showADS() {
		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});
	}

	/*
	 * Stop Game DialogBox.
	 */
	public void stopGameDialog() {
		// "Yes" removes the shared GameScene layer and returns to MainScene. A failure is caught and
		// printed.
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
		.setIcon(R.drawable.icon)
		.setTitle("Stop the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
			}
		})
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				try {
					GameScene.sharedGameLayer()
							.removeFromParentAndCleanup(
									true);
					CCScene pScene = CCScene.node();
					pScene.addChild(new MainScene());
					CCDirector.sharedDirector()
					.replaceScene(pScene);
				} catch (Exception e) {
					System.out.println("Error!");
				}
			}
		});
		builder.create().show();
	}

	/**
	 * "No" only dismisses the dialog. "Yes" ends the director and then ends the whole process with
	 * System.exit(0), so onDestroy is not guaranteed to run.
	 */
	public void exitGameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
		.setIcon(R.drawable.icon)
		.setTitle("Exit the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
			}
		})
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				try {
					CCDirector.sharedDirector().end();
					System.exit(0);
				} catch (Exception e) {
					System.out.println("Error!");
				}
			}
		});
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isCreated) {
			isCreated = true;
		}
		// Reset on every creation, so a newly created activity may show the interstitial requested
		// below.
		m_Val_Ad = 0;
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature must come before setContentView, because Android rejects it once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);

		// Must run before any layer is constructed, because LogoLayer and later layers place
		// sprites using Global.G_SWIDTH and G_SHEIGHT.
		getScaledCoordinate();
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		Global.MainActivity = this;

		// If building the interstitial throws, the exception is swallowed and start-up carries on.
		try {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The ad is shown only when it has loaded and m_Val_Ad is 0. A load that
					// completes after onPause or onDestroy is therefore dropped.
					if (interstitial.isLoaded() && m_Val_Ad == 0) {
						interstitial.show();
					}
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		} catch (Exception e) {
		}
		showADS();
		// Each mode gets ten slots: int for survival and distance, float for time. The arrays are
		// replaced on every onCreate, and they exist before LogoLayer's constructor calls
		// Global.fileInfoLoad.
		Global.scoreSurvivalArray = new int[10];
		Global.scoreTimeArray = new float[10];
		Global.scoreDistanceArray = new int[10];
		CCScene scene = CCScene.node();
		scene.addChild(new LogoLayer());
		CCDirector.sharedDirector().runWithScene(scene);
		// Assigned only after the first scene is built and running, so LogoLayer's constructor
		// cannot use it. The banner runnable below reads it and is posted afterwards.
		Global.g_Activity = this;
		preloadSounds();

		// Builds the banner on the UI thread and lays it over the GL view with addContentView,
		// centred at the bottom and sized to its content. mAdView stays null until this runnable
		// runs, which is why showBanner and hideBanner check for null.
		runOnUiThread(new Runnable() {
			public void run() {
				mAdView = new AdView(Global.g_Activity);
				mAdView.setAdUnitId(getResources()
						.getString(R.string.ad_unit_id));
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdListener(new ToastAdListener(Global.g_Activity));

				final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.BOTTOM | Gravity.CENTER);
				CCDirector.sharedDirector().getActivity()
				.addContentView(mAdView, adViewLayoutParams);

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				mAdView.setVisibility(View.VISIBLE);
			}
		});
	}

	public static class LogoLayer extends CCLayer {
		CCSprite preloaderBar;

		@Override
		public void onExit() {
			// Frees the logo sprite when MainScene replaces this scene.
			removeAllChildren(true);
			super.onExit();
		}

		public LogoLayer() {
			Global.fileInfoLoad();
			Global.newSprite("mainbg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
			// After 0.5 seconds the sequence calls callEnd by name, which swaps in MainScene.
			// Renaming callEnd means changing this string as well.
			runAction(CCSequence.actions(CCDelayTime.action(0.5f), CCCallFunc.action(this, "callEnd")));
		}

		public void callEnd() {
			CCScene pScene = CCScene.node();
			pScene.addChild(new MainScene());
			CCDirector.sharedDirector().replaceScene(pScene);
		}
	}

	/**
	 * The scale factors are width divided by 768 and height divided by 1024. For example, a 1080
	 * by 1920 screen gives G_SCALEX 1.40625 and G_SCALEY 1.875; the float divisors keep the
	 * fractions.
	 */
	private void getScaledCoordinate() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Global.G_SWIDTH = metrics.widthPixels;
		Global.G_SHEIGHT = metrics.heightPixels;

		Global.G_SCALEX = Global.G_SWIDTH / 768.0f;
		Global.G_SCALEY = Global.G_SHEIGHT / 1024.0f;
	}

	/**
	 * Loads the background track and 24 effects (button, a to w) through SoundEngine1.
	 */
	void preloadSounds() {
		SoundEngine1.sharedEngine().preloadSound(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.bg);
		
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.button);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.a);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.b);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.c);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.d);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.e);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.f);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.g);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.h);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.i);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.j);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.k);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.l);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.m);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.n);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.o);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.p);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.q);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.r);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.s);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.t);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.u);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.v);
		SoundEngine1.sharedEngine().preloadEffect(
				CCDirector.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.w);
	}
	public void onShowLeaderboard() {
		// Starts FirstActivity in front of this one. This activity's onPause then pauses the
		// director and sound and blocks the interstitial.
		Intent mainIntent = new Intent(MainActivity.this, FirstActivity.class);
		startActivity(mainIntent);
	}
	/**
	 * Opens the store page and saves Global.g_bRateus. If that throws, it tries the same address
	 * again. A second failure is ignored.
	 */
	public void showRateUs() {
		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent browseIntent = new Intent(Intent.ACTION_VIEW);
				try {
					browseIntent
					.setData(Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ MainActivity.this
									.getPackageName()));
					startActivity(browseIntent);
					// On this first path the flag is saved only after startActivity returns. On
					// the fallback path below, it is saved before the start, so it stays true even
					// if that second start fails.
					Global.g_bRateus = true;
					Global.saveGameInfo();
				} catch (Exception e) {
					try {
						browseIntent
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ MainActivity.this
										.getPackageName()));
						Global.g_bRateus = true;
						Global.saveGameInfo();
						startActivity(browseIntent);
					} catch (Exception ex) {
					}
				}
			}
		});

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing focus, for example to the exit dialog, pauses sound. Gaining focus does nothing
		// here; sound is only muted or unmuted in onResume.
		if (!hasFocus) {
			SoundEngine1.sharedEngine().pauseSound();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting 1 stops a pending interstitial from showing. Effects, textures, actions and
		// sprite frames are then released, and the director is ended.
		m_Val_Ad = 1;
		SoundEngine1.sharedEngine().realesAllEffects();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		CCActionManager.sharedManager().removeAllActions();
		CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		CCDirector.sharedDirector().end();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Blocks the interstitial as well as pausing the director and sound. onResume resumes the
		// director but leaves m_Val_Ad at 1.
		m_Val_Ad = 1;
		CCDirector.sharedDirector().pause();
		SoundEngine1.sharedEngine().pauseSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().onResume();
		// Reapplies the mute setting from Global.g_bMusicMute each time the activity comes back to
		// the front.
		SoundEngine1.sharedEngine().setMute(Global.g_bMusicMute);
	}

	public void showBanner() {
		// Goes through Global.g_Activity and posts to the UI thread, because view visibility must
		// change there. Does nothing while mAdView is still null.
		Global.g_Activity.runOnUiThread(new Runnable() {
			public void run() {
				if (Global.g_Activity.mAdView != null) {
					Global.g_Activity.mAdView.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	public void hideBanner() {
		Global.g_Activity.runOnUiThread(new Runnable() {
			public void run() {
				if (Global.g_Activity.mAdView != null) {
					// GONE hides the banner and also frees its layout space. The same null check
					// keeps early calls from failing.
					Global.g_Activity.mAdView.setVisibility(View.GONE);
				}
			}
		});
	}
}
