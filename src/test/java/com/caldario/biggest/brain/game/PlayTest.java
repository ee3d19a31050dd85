/*
 * Plays a run stage by stage through touches and the test clock. Each test enters one stage
 * directly, taps the OK on the help card that stage puts up, and makes right and wrong moves. It
 * checks the shared Score fields, then waits out the 60-second clock and follows the next help
 * card into the next stage. The run ends at the score screen and returns to the menu.
 */
package com.caldario.biggest.brain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/** A run, stage by stage, by touches on the GL view and the clock. */
public class PlayTest extends GameTestBase {
	@Test
	public void playDimsTheMenuAndCalculationCardLeadsOn() {
		launchToMenu();
		MainScene menu = (MainScene) runningLayer();
		// Leftover scores, so the check below shows that Play zeroes them.
		Global.Score1 = Global.Score4 = 100;
		tap(menu.m_mPlay);
		assertTrue(menu.m_lColorLayer.getVisible());
		assertSame(menu, Global.g_lHelpLayer1.getParent());
		assertEquals(0, Global.Score1 + Global.Score4);
		tap(Global.g_lHelpLayer1.m_mOk);
		assertTrue(runningLayer() instanceof ChooseScene);
	}

	/**
	 * Taps one keypad key per digit; c - '0' maps a character to its key index, so "42" taps key 4
	 * then key 2.
	 */
	void type(ChooseScene cs, String digits) {
		for (char c : digits.toCharArray()) {
			tap(key(cs, c - '0'));
		}
	}

	static CCMenuItemImage key(ChooseScene cs, int digit) {
		return new CCMenuItemImage[] {cs.m_mNum0, cs.m_mNum1, cs.m_mNum2, cs.m_mNum3, cs.m_mNum4,
				cs.m_mNum5, cs.m_mNum6, cs.m_mNum7, cs.m_mNum8, cs.m_mNum9}[digit];
	}

	@Test
	public void calculationKeypadScoresRightAnswersOnly() {
		launchToMenu();
		ChooseScene cs = enter(new ChooseScene());
		// Redraws until the answer has at least two digits, so that typing only its first digit
		// leaves an incomplete entry for Clear to wipe.
		while (cs.nAnswer < 10) {
			cs.setProblem(cs);
		}
		String answer = String.valueOf(cs.nAnswer);
		type(cs, answer.substring(0, 1));
		tap(cs.m_mClear);
		assertEquals("", cs.szUserAnswer);
		type(cs, answer);
		idle(0.5);
		assertEquals(50, Global.Score1);
		assertTrue(cs.m_sRightSprite.getOpacity() > 0);
		idle(0.6);
		assertEquals("", cs.szUserAnswer);
		while (cs.nAnswer < 10) {
			cs.setProblem(cs);
		}
		// The wrong answer keeps the right answer's length, since entries are judged at that
		// length; 99 + 1 would have three digits, so 98 is typed instead.
		type(cs, cs.nAnswer == 99 ? "98" : String.valueOf(cs.nAnswer + 1));
		idle(0.5);
		assertEquals(50, Global.Score1);
		assertTrue(cs.m_sWrongSprite.getOpacity() > 0);
		idle(60);
		assertEquals("0", cs.m_mLabel.getString());
		assertSame(cs, Global.g_lHelpLayer2.getParent());
		tap(Global.g_lHelpLayer2.m_mOk);
		assertTrue(runningLayer() instanceof GameScene);
	}

	@Test
	public void memoryScoresPicturesTappedInTopRowOrder() {
		launchToMenu();
		GameScene gs = enter(new GameScene());
		tap(Global.g_lHelpLayer3.m_mOk);
		CCSprite[] top = gs.m_sPicSprite.clone(), bottom = gs.m_sPicSpriteBottom.clone();
		assertFalse(bottom[0].getVisible());
		// A touch in the corner, away from the pictures, starts the round: the top row hides and
		// the bottom row shows.
		touch(2, 2);
		assertTrue(gs.m_sBackSprite[0].getVisible() && bottom[0].getVisible() && !top[0].getVisible());
		// bottom[i] carries the tag of top[i], so the right order is index order and tapping
		// bottom[1] first is wrong.
		tap(bottom[1]);
		idle(0.5);
		assertTrue(gs.m_sWrongSprite.getOpacity() > 0);
		idle(2);
		for (int i = 0; i < 3; i++) {
			tap(bottom[i]);
		}
		assertEquals(50, Global.Score2);
		// The third right tap scores 50 and deals again: the old top sprite is detached and the
		// new bottom row starts hidden.
		assertTrue(gs.m_sRightSprite.getOpacity() == 0 && top[0].getParent() == null);
		assertNotSame(top[0], gs.m_sPicSprite[0]);
		assertFalse(gs.m_sPicSpriteBottom[0].getVisible());
		idle(60);
		assertSame(gs, Global.g_lHelpLayer4.getParent());
		tap(Global.g_lHelpLayer4.m_mOk);
		assertTrue(runningLayer() instanceof GameScene1);
	}

	@Test
	public void logicScoresTheHeaviestChoiceAndDealsAgain() {
		launchToMenu();
		GameScene1 gs = enter(new GameScene1());
		tap(Global.g_lHelpLayer5.m_mOk);
		while (gs.m_nObjects < 2) {
			gs.removeAllSprites();
			gs.generateIMG();
		}
		CCSprite[] choices = gs.bottomObjects;
		int heaviest = choices[0].getTag() == gs.m_nMaxWeight ? 0 : choices[1].getTag() == gs.m_nMaxWeight ? 1 : 2;
		tap(choices[heaviest == 0 ? 1 : 0]);
		assertEquals(0, Global.Score3);
		idle(0.5);
		assertTrue(gs.m_sWrongSprite.getOpacity() > 0);
		assertNotSame(choices, gs.bottomObjects);
		choices = gs.bottomObjects;
		// Null slots are skipped; the first choice whose tag equals the maximum weight is tapped.
		for (CCSprite choice : choices) {
			if (choice != null && choice.getTag() == gs.m_nMaxWeight) {
				tap(choice);
				break;
			}
		}
		assertEquals(50, Global.Score3);
		assertNotSame(choices, gs.bottomObjects);
		idle(60);
		assertSame(gs, Global.g_lHelpLayer6.getParent());
		tap(Global.g_lHelpLayer6.m_mOk);
		assertTrue(runningLayer() instanceof GameScene2);
	}

	@Test
	public void arrangeScoresStonesTappedInAscendingOrder() {
		launchToMenu();
		GameScene2 gs = enter(new GameScene2());
		tap(Global.g_lHelpLayer7.m_mOk);
		CCSprite[] stones = gs.stoneObjects;
		// Stones are tagged 1 to 5 in array order, so tapping the third one first is wrong and
		// deals new stones without adding to the score.
		tap(stones[2]);
		assertEquals(0, Global.Score4);
		assertNotSame(stones, gs.stoneObjects);
		stones = gs.stoneObjects;
		for (int i = 0; i < 4; i++) {
			tap(stones[i]);
		}
		// Four right taps hide the tapped stones but keep the same deal; the fifth completes it,
		// brings Score4 to 250 and deals anew.
		assertFalse(stones[3].getVisible());
		assertSame(stones, gs.stoneObjects);
		tap(stones[4]);
		assertEquals(250, Global.Score4);
		assertNotSame(stones, gs.stoneObjects);
		idle(60);
		assertSame(gs, Global.g_lHelpLayer8.getParent());
		tap(Global.g_lHelpLayer8.m_mOk);
		assertTrue(runningLayer() instanceof ScoreScene);
	}

	@Test
	public void scoreScreenGrowsBarsAndRetryReturnsToMenu() {
		launchToMenu();
		Global.Score1 = 1000;
		Global.Score2 = 150;
		Global.Score3 = 0;
		Global.Score4 = 250;
		ScoreScene ss = enter(new ScoreScene());
		idle(1.5);
		// The bar for 1000 is still growing at 1.5 s and rests at scale 0.25 by 3.1 s, while the
		// bar for the zero score stays flat.
		assertTrue(ss.m_sScore1.getScaleY() > 0.05f && ss.m_sScore1.getScaleY() < 0.25f);
		idle(1.6);
		assertEquals(0.25f, ss.m_sScore1.getScaleY(), 1e-4);
		assertEquals(0f, ss.m_sScore3.getScaleY(), 1e-4);
		// The total label adds the four scores: 1000 + 150 + 0 + 250 = 1400.
		assertTrue(labels(ss).containsAll(java.util.List.of("1000", "150", "0", "250", "Total Score:1400")));
		tap(ss.m_mBack);
		assertTrue(runningLayer() instanceof MainScene);
	}

	/**
	 * Collects text from the layer's direct CCLabel children only; labels nested deeper are not
	 * included.
	 */
	static java.util.List<String> labels(org.cocos2d.nodes.CCNode layer) {
		java.util.List<String> texts = new java.util.ArrayList<>();
		for (org.cocos2d.nodes.CCNode node : layer.getChildren()) {
			if (node instanceof org.cocos2d.nodes.CCLabel) {
				texts.add(((org.cocos2d.nodes.CCLabel) node).getString());
			}
		}
		return texts;
	}
}
