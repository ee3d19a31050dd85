/*
 * Checks the invariants that the stages and score tables keep, by calling the generators and
 * recorders many times directly rather than by touch.
 */
package com.caldario.biggest.brain.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.types.CGRect;
import org.junit.Test;

/** The rules the stages and the score tables rest on. */
public class RulesTest extends GameTestBase {
	@Test
	public void calculationChecksAtTheAnswersLengthAndNeverDividesByZero() {
		launchToMenu();
		ChooseScene cs = enter(new ChooseScene());
		// For operator 3 the divisor is 1 to 10 and the dividend is the answer times the divisor,
		// as in 42 = 6 × 7. So there is no remainder and no zero divisor.
		for (int i = 0; i < 400; i++) {
			cs.setProblem(cs);
			if (cs.nOperator == 3) {
				assertTrue(cs.nSecond >= 1 && cs.nSecond <= 10 && cs.nFirst == cs.nAnswer * cs.nSecond);
			}
		}
		while (cs.nAnswer < 10) {
			cs.setProblem(cs);
		}
		// A one-digit prefix of a two-digit answer: after 1.5 s neither sign shows and no score is
		// given, so entries are judged only at full length.
		cs.szUserAnswer = String.valueOf(cs.nAnswer).substring(0, 1);
		cs.updateProblem();
		idle(1.5);
		assertEquals(0, cs.m_sWrongSprite.getOpacity() + cs.m_sRightSprite.getOpacity() + Global.Score1);
	}

	@Test
	public void memoryTopRowIsDistinctAndBottomRowIsItsShuffle() {
		launchToMenu();
		GameScene gs = enter(new GameScene());
		for (int n = 0; n < 50; n++) {
			gs.generateIMG();
			Set<Integer> tags = new HashSet<>();
			Set<Float> slots = new HashSet<>();
			// The top row has three distinct tags and the bottom row three distinct x slots, and
			// bottom[i] shares top[i]'s tag: the bottom row is the top row moved.
			for (int i = 0; i < 3; i++) {
				tags.add(gs.m_sPicSprite[i].getTag());
				slots.add(gs.m_sPicSpriteBottom[i].getPosition().x);
				assertEquals(gs.m_sPicSprite[i].getTag(), gs.m_sPicSpriteBottom[i].getTag());
			}
			assertEquals(3, tags.size());
			assertEquals(3, slots.size());
		}
	}

	@Test
	public void logicAnswerIsTheHeaviestChoiceAndPansTiltToTheHeavierSide() {
		launchToMenu();
		GameScene1 gs = enter(new GameScene1());
		gs.generateIMG();
		for (int n = 0; n < 60; n++) {
			gs.removeAllSprites();
			gs.generateIMG();
			int max = 0;
			for (int i = 0; i < gs.m_nObjects; i++) {
				max = Math.max(max, gs.bottomObjects[i].getTag());
			}
			assertEquals(max, gs.m_nMaxWeight);
			// Lift is the right pan's height over the left's, and its sign follows left weight
			// minus right weight. For example, 5 against 3 raises the right pan, and equal weights
			// keep the pans level.
			float lift = gs.rightObjects[0].getPosition().y - gs.leftObjects[0].getPosition().y;
			assertEquals(Math.signum(gs.m_nLeftWeight - gs.m_nRightWeight), Math.signum(lift), 0);
		}
	}

	@Test
	public void arrangeStonesApartAndNumberedUpwards() {
		launchToMenu();
		GameScene2 gs = enter(new GameScene2());
		for (int n = 0; n < 30; n++) {
			gs.generateIMG();
			for (int i = 0; i < 5; i++) {
				assertEquals(i + 1, gs.stoneObjects[i].getTag());
				int label = Integer.parseInt(gs.m_mLabelStone[i].getString());
				// Label i is (i + 1) times label 0, as in 3, 6, 9, 12, 15, and no two stones'
				// boxes overlap.
				assertEquals((i + 1) * Integer.parseInt(gs.m_mLabelStone[0].getString()), label);
				for (int j = 0; j < i; j++) {
					assertFalse(CGRect.intersects(gs.stoneObjects[i].getBoundingBox(), gs.stoneObjects[j].getBoundingBox()));
				}
			}
		}
	}

	int[] survival() {
		return Global.scoreSurvivalArray.clone();
	}

	@Test
	public void scoreTablesKeepTheirOrder() {
		launchToMenu();
		GameEndLayer end = enter(new GameEndLayer());
		Global.g_iGameMode = 0;
		// The table is kept descending with duplicates kept, and 0 marks an empty slot.
		for (int score : new int[] {50, 90, 70, 70}) {
			end.recordSurvivalScoreInt(score);
		}
		assertArrayEquals(new int[] {90, 70, 70, 50, 0, 0, 0, 0, 0, 0}, survival());
		Global.g_iGameMode = 1;
		// Times sort ascending: 12.5 first, then 10.2 goes in front of it, then 11 goes between
		// them.
		end.recordTimeScoreFloat(12.5f);
		end.recordTimeScoreFloat(10.2f);
		end.recordTimeScoreFloat(11f);
		assertArrayEquals(new float[] {10.2f, 11f, 12.5f, 0, 0, 0, 0, 0, 0, 0}, Global.scoreTimeArray, 0);
		Global.g_iGameMode = 2;
		// Eleven entries go into ten slots, so the lowest, 1, falls off.
		for (int i = 1; i <= 11; i++) {
			end.recordDistanceScoreInt(i);
		}
		assertArrayEquals(new int[] {11, 10, 9, 8, 7, 6, 5, 4, 3, 2}, Global.scoreDistanceArray);
		Global.g_bGameEnd = true;
		Global.g_bGameSuccess = true;
		// The same ended, successful score set twice is recorded once: 12 takes slot 0 and 11
		// stays in slot 1.
		end.setDistanceScore(12);
		end.setDistanceScore(12);
		assertEquals(12, Global.getIntegerForKey("SCORE_2_0"));
		assertEquals(11, Global.getIntegerForKey("SCORE_2_1"));
		// Trace: 300 fills slot 0. Then 500 takes slot 0 and carries 300 to slot 1. Then 400 takes
		// slot 1 and carries 300 to slot 2.
		FirstActivity.recordTotalScore(300);
		FirstActivity.recordTotalScore(500);
		FirstActivity.recordTotalScore(400);
		assertEquals(400, Global.getIntegerForKey("LEADERBOARD_1"));
		assertEquals(300, Global.getIntegerForKey("LEADERBOARD_2"));
		// A fresh launch reads the tables back from preferences.
		controller.pause().stop().destroy();
		launch();
		assertArrayEquals(new int[] {90, 70, 70, 50, 0, 0, 0, 0, 0, 0}, survival());
		assertEquals(11f, Global.scoreTimeArray[1], 0);
	}
}
