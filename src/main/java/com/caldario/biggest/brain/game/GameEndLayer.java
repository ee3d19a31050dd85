/*
 * Builds the end-of-game screen and records results. The constructor picks a blue or pink
 * background from Global.g_bGameSuccess and adds a menu with menu, retry and rate buttons. One of
 * setSurvivalScore, setTimeScore or setDistanceScore then adds the result and best labels. Each
 * setter stores the score into a ten-slot ranking under keys SCORE_<mode>_<slot> only while
 * Global.g_bGameEnd is set, then clears that flag so a result is stored once. The buttons replace
 * the running scene, and onExit stops actions and schedules before removing children.
 */
package com.caldario.biggest.brain.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameEndLayer extends CCLayer {

    private static GameEndLayer _sharedGameLayer = null;

    CCMenuItemImage m_mScore;
    CCMenuItemImage m_mRetry;
    CCMenuItemImage m_mMenu;
    CCMenuItemImage m_mFB;
    CCMenuItemImage m_mTW;
    CCMenuItemImage m_mML;
    CCMenuItemImage m_mBack;
    CCMenuItemImage m_mRate;

    CCMenu menu;
    CCMenu menu1;

    int m_iScore;
    final int bufferSpriteNum = 24;
    CCNode bufferSprite[];

    ScoreScene scoreBoard;

    /**
     * Resets MainActivity.m_Val_Ad and calls the activity's showADS and showBanner before building
     * the screen. It then marks scene 4 current, clears Global.g_lMainLayer and registers itself
     * in Global.g_lGameEndLayer and as the shared instance.
     */
    public GameEndLayer() {
        MainActivity.m_Val_Ad = 0;
        Global.g_Activity.showADS();
        Global.g_Activity.showBanner();
        createBackground();
        Global.g_curGameScene = 4;

        initVariable();

        Global.g_lMainLayer = null;
        Global.g_lGameEndLayer = this;

        _sharedGameLayer = this;

        this.setIsTouchEnabled(true);
    }

    public static GameEndLayer sharedGameLayer() {
        return _sharedGameLayer;
    }

    public void initVariable() {
    }

    /**
     * Inserts a score into a ten-slot descending ranking by carrying values down. The score is
     * written into the first slot holding less, and the displaced value moves on to the next slot.
     * With stored 90, 50, 20, 0... and score 60, the slots become 90, 60, 50, 20, 0..., and the
     * last value drops off. Equal scores land after existing ones because the test is strict.
     */
    public void recordSurvivalScoreInt(int iScore) {
        int i;
        int iPrev;
        int iNow;
        iPrev = iScore;
        for (i = 0; i < 10; ) {
            iNow = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i);
            // Global.scoreSurvivalArray mirrors every slot as it is read or written, so it holds
            // the full ranking after the loop.
            Global.scoreSurvivalArray[i] = iNow;
            if (iNow < iPrev) {
                Global.setIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i, iPrev);
                Global.scoreSurvivalArray[i] = iPrev;
                iPrev = iNow;
            }
            i++;
        }
    }

    /**
     * Same carry-down insertion, but lower values rank first and 0.0 marks an empty slot that
     * always accepts the carried value. With stored 12.5 followed by empty slots and a score of
     * 10.2, slot 0 becomes 10.2 and slot 1 becomes 12.5.
     */
    public void recordTimeScoreFloat(float fScore) {
        int i;
        float fPrev;
        float fNow;
        fPrev = fScore;
        for (i = 0; i < 10; ) {
            fNow = Global.getFloatForKey("SCORE_" + Global.g_iGameMode + "_" + i);
            Global.scoreTimeArray[i] = fNow;
            if (fNow > fPrev || fNow == 0.0f) {
                Global.setFloatForKey("SCORE_" + Global.g_iGameMode + "_" + i, fPrev);
                Global.scoreTimeArray[i] = fPrev;
                fPrev = fNow;
            }
            i++;
        }
    }

    /**
     * Same descending insertion as recordSurvivalScoreInt, mirrored into Global.scoreDistanceArray
     * instead.
     */
    public void recordDistanceScoreInt(int iScore) {
        int i;
        int iPrev;
        int iNow;
        iPrev = iScore;
        for (i = 0; i < 10; ) {
            iNow = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i);
            Global.scoreDistanceArray[i] = iNow;
            if (iNow < iPrev) {
                Global.setIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i, iPrev);
                Global.scoreDistanceArray[i] = iPrev;
                iPrev = iNow;
            }
            i++;
        }
    }

    public void updateReteButton(){
        menu.removeChild(m_mRate,true);
    }
    public void setSurvivalScore(int iScore) {
        // Read before this score is recorded, so Global.g_SurvivalScore and Global.maxScore
        // receive the best stored before this game.
        int iMaxScore = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_0");

        // Arcade lengths 10, 12 and 15 each keep their own in-memory best in normalScore,
        // fastScore and heroScore, which a higher score replaces. Other lengths change none of
        // them.
        if (Global.g_fAcradeLevel_Length == 10) {
            if (Global.normalScore < iScore) {
                Global.normalScore = iScore;
            }
        } else if (Global.g_fAcradeLevel_Length == 12) {
            if (Global.fastScore < iScore) {
                Global.fastScore = iScore;
            }
        } else if (Global.g_fAcradeLevel_Length == 15) {
            if (Global.heroScore < iScore) {
                Global.heroScore = iScore;
            }
        }

        if (Global.g_bGameEnd) {
            recordSurvivalScoreInt(iScore);
            Global.g_bGameEnd = false;
        }

        Global.g_SurvivalScore = iMaxScore;
        Global.maxScore = iMaxScore;
        m_iScore = iScore;

        Global.newLabel("GAME OVER", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(160), this, 0, 0);
        Global.newLabel("STEP   " + iScore, "Gang of Three", 48, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(260), this, 0, 0);
        // The BEST label shows the length's in-memory best for lengths 10, 12 and 15, otherwise
        // the stored slot-0 value.
        if (Global.g_fAcradeLevel_Length == 10) {
            iMaxScore = Global.normalScore;
        } else if (Global.g_fAcradeLevel_Length == 12) {
            iMaxScore = Global.fastScore;
        } else if (Global.g_fAcradeLevel_Length == 15) {
            iMaxScore = Global.heroScore;
        }
        Global.newLabel("BEST   " + iMaxScore, "Gang of Three", 48, ccColor3B.ccc3(0, 0, 255), Global.G_SWIDTH / 2, Global.getY(360), this, 0, 0);
    }

    public void setTimeScore(float fScore) {
        // Times rank lower-is-better. Slot 0 is only the fallback for the BEST label when the
        // classic length is neither 25 nor 50.
        float fMinScore = Global.getFloatForKey("SCORE_" + Global.g_iGameMode + "_0");
        if (Global.g_bGameSuccess) {
            Global.newLabel("YOU WIN!", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(160), this, 0, 0);
        } else {
            Global.newLabel("GAME OVER", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(160), this, 0, 0);
        }

        if (Global.g_bGameSuccess) {
            if (Global.g_nClassicMode_Length == 25) {
                // 0.0 means no best time yet, so the first winning time is always taken: a
                // Score_25 of 0.0 with a 31.4 run becomes 31.4.
                if ((Global.Score_25 > fScore) || (Global.Score_25 == 0.0f)) {
                    Global.Score_25 = fScore;
                }
            } else if (Global.g_nClassicMode_Length == 50) {
                if ((Global.Score_50 > fScore) || (Global.Score_50 == 0.0f)) {
                    Global.Score_50 = fScore;
                }
            }

            if (Global.g_bGameEnd) {
                recordTimeScoreFloat(fScore);
                Global.g_bGameEnd = false;
            }
            // Truncates the time, so 31.4 is kept as 31.
            m_iScore = (int) fScore;
            Global.newLabel("STEP   " + String.format("%.3f", fScore), "Gang of Three", 48, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(260), this, 0, 0);

            if (Global.g_nClassicMode_Length == 25) {
                fMinScore = Global.Score_25;
            } else if (Global.g_nClassicMode_Length == 50) {
                fMinScore = Global.Score_50;
            }
            Global.newLabel("BEST   " + String.format("%.3f", fMinScore), "Gang of Three", 48, ccColor3B.ccc3(0, 0, 255), Global.G_SWIDTH / 2, Global.getY(360), this, 0, 0);

        } else {
            // A lost timed game records nothing and leaves g_bGameEnd set. The BEST label here
            // uses Java's default float text rather than three decimals.
            if (Global.g_nClassicMode_Length == 25) {
                fMinScore = Global.Score_25;
            } else if (Global.g_nClassicMode_Length == 50) {
                fMinScore = Global.Score_50;
            }
            Global.newLabel("BEST   " + fMinScore, "Gang of Three", 48, ccColor3B.ccc3(0, 0, 255), Global.G_SWIDTH / 2, Global.getY(360), this, 0, 0);

        }
    }

    public void setDistanceScore(int iScore) {
        // The stored best is raised to this score only for display. The ranking itself changes
        // only through recordDistanceScoreInt on a win.
        int iMaxScore = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_0");
        if (Global.g_bGameSuccess) {
            Global.newLabel("YOU WIN!", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(160), this, 0, 0);
        } else {
            Global.newLabel("GAME OVER", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(160), this, 0, 0);
        }

        if (Global.g_bGameSuccess) {
            if (iMaxScore < iScore) {
                iMaxScore = iScore;
            }
            if (Global.g_bGameEnd) {
                recordDistanceScoreInt(iScore);
                Global.g_bGameEnd = false;
            }

            m_iScore = iScore;
            Global.newLabel("STEP   " + iScore, "Gang of Three", 48, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(260), this, 0, 0);
            Global.newLabel("BEST   " + iMaxScore, "Gang of Three", 48, ccColor3B.ccc3(0, 0, 255), Global.G_SWIDTH / 2, Global.getY(360), this, 0, 0);

        } else {
            // A loss shows the step count and stored best without recording anything.
            Global.newLabel("STEP   " + iScore, "Gang of Three", 48, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, Global.getY(260), this, 0, 0);
            Global.newLabel("BEST   " + iMaxScore, "Gang of Three", 48, ccColor3B.ccc3(0, 0, 255), Global.G_SWIDTH / 2, Global.getY(360), this, 0, 0);
        }
    }

    public void createBackground() {

        if (Global.g_bGameSuccess) {
            Global.newSprite("mgBackgroundBlue", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
        } else {
            Global.newSprite("mgBackgroundPink", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
        }
        // The retry, rate and menu buttons sit at three, two and one quarter of the screen width,
        // all at the same height.
        m_mRetry = Global.newButton("tryagain", Global.G_SWIDTH * 3 / 4, Global.getY(750), this, "onClickRetry", false, 2);
        m_mRate = Global.newButton("rate1", Global.G_SWIDTH * 2 / 4, Global.getY(750), this, "onClickRate", false, 2);
        m_mScore = Global.newButton("scores", Global.getX(270), Global.getY(750), this, "onClickScore", false, 2);
        m_mMenu = Global.newButton("menu", Global.G_SWIDTH / 4, Global.getY(750), this, "onClickMenu", false, 2);

        menu = CCMenu.menu(m_mMenu, m_mRetry, m_mRate);
        menu.setPosition(CGPoint.ccp(0, 0));
        this.addChild(menu, 10);

    }

    /**
     * Plays the button sound, then removes the rate button from the menu with cleanup.
     */
    public void updateRateButton(){
        Global.buttonsound();
        menu.removeChild(m_mRate, true);
    }
    public void onClickScore(Object sender) {
        Global.buttonsound();
        CCScene scene = CCScene.node();
        scene.addChild(new ScoreScene());
        CCDirector.sharedDirector().replaceScene(scene);
    }
    public void onClickRate(Object sender) {
        Global.buttonsound();
        Global.MainActivity.showRateUs();
    }

    public void onClickMenu(Object sender) {

        Global.buttonsound();
        CCScene scene = CCScene.node();
        scene.addChild(new MainScene());
        CCDirector.sharedDirector().replaceScene(scene);

    }

    /**
     * Starts a new round by replacing the running scene with a fresh GameScene.
     */
    public void onClickRetry(Object sender) {
        Global.buttonsound();
        CCScene scene = CCScene.node();
        scene.addChild(new GameScene());
        CCDirector.sharedDirector().replaceScene(scene);
    }

    @Override
    public void onExit() {
        // Stops actions and scheduled selectors before removing children with cleanup, then lets
        // the base class finish exiting.
        this.stopAllActions();
        this.unscheduleAllSelectors();
        this.removeAllChildren(true);


        super.onExit();
    }

}
