package com.caldario.biggest.brain.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Leaderboard: the ten best total scores kept on this device, best first. Opened from the score
 * screen, it first enters that run's total.
 */
public class FirstActivity extends Activity {
	// The score screen whose total was entered last, so that a second Share enters nothing.
	private static ScoreScene s_enteredFrom = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Global.g_curGameScene == 5 && ScoreScene.sharedGameLayer() != s_enteredFrom) {
			s_enteredFrom = ScoreScene.sharedGameLayer();
			recordTotalScore(Global.TotolScore);
		}
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("Best Scores");
		list.addView(title);
		for (int i = 0; i < 10; i++) {
			int nScore = Global.getIntegerForKey("LEADERBOARD_" + i);
			if (nScore == 0) {
				break;
			}
			TextView row = new TextView(this);
			row.setText(String.format("%d. %d", i + 1, nScore));
			list.addView(row);
		}
		setContentView(list);
	}

	/**
	 * Keeps the list descending: each slot holding less takes the carried score and passes its own
	 * on, and the tenth falls off. A stored 0 is an empty slot.
	 */
	static void recordTotalScore(int iScore) {
		int iPrev = iScore;
		for (int i = 0; i < 10; i++) {
			int iNow = Global.getIntegerForKey("LEADERBOARD_" + i);
			if (iNow < iPrev) {
				Global.setIntegerForKey("LEADERBOARD_" + i, iPrev);
				iPrev = iNow;
			}
		}
	}
}
