/*
 * Runs a sixty-second arithmetic drill. createBackground builds the keypad, timer and problem
 * labels and deals the first problem, and Update counts down once per second. Keypad presses
 * append digits that updateProblem shows and checks. A correct answer adds 50 to Global.Score1,
 * and either way a delayed action calls setProblem one second later. When time runs out, touch is
 * switched off, a dimmed layer is shown and a HelpLayer2 is added on top.
 */
package com.caldario.biggest.brain.game;

import android.util.Log;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;


public class ChooseScene extends CCLayer {

    private static ChooseScene _sharedGameLayer = null;
    CCMenu menu;
    CCLabel m_mLabel;

    CCMenuItemImage m_mNum0;
    CCMenuItemImage m_mNum1;
    CCMenuItemImage m_mNum2;
    CCMenuItemImage m_mNum3;
    CCMenuItemImage m_mNum4;
    CCMenuItemImage m_mNum5;
    CCMenuItemImage m_mNum6;
    CCMenuItemImage m_mNum7;
    CCMenuItemImage m_mNum8;
    CCMenuItemImage m_mNum9;
    CCMenuItemImage m_mClear;

    CCLabel m_lblProblem;
    CCLayer m_lColorLayer;
    CCSprite m_sRightSprite;
    CCSprite m_sWrongSprite;

    int nTime = 60;

    int nFirst = 0;
    int nSecond = 0;
    int nAnswer = 0;

    /**
     * Digits typed so far for the current problem; cleared by setProblem and onClickClear.
     */
    String szUserAnswer = "";
    // Set by a check until setProblem deals the next problem, so that each problem is checked once.
    boolean bChecked = false;

    /**
     * Registers itself as the shared instance before building the scene, then schedules Update
     * once per second to drive the countdown.
     */
    public ChooseScene() {
        Global.g_curGameScene = 1;

        setIsTouchEnabled(true);
        _sharedGameLayer = this;

        createBackground();
        this.schedule("Update", 1.0f);
        Global.MainActivity.hideBanner();
    }

    public static ChooseScene sharedGameLayer() {
        return _sharedGameLayer;
    }

    public void createBackground() {
        Global.newSprite("numberbg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
        Global.newSprite("timeback", Global.getX(150), Global.getY(150), this, 0, 0);

        m_sRightSprite = Global.newSprite("correct50", Global.G_SWIDTH/2, Global.getY(300), this,0,0);
        m_sRightSprite.setOpacity(0);
        m_sWrongSprite = Global.newSprite("wrong_answer", Global.G_SWIDTH/2, Global.getY(300), this,0,0);
        m_sWrongSprite.setOpacity(0);
        // Number keys sit in a 4-4-3 grid. Each tag is the digit onClickNumber appends, and Clear
        // goes to its own handler.
        m_mNum1 = Global.newButton("num1", Global.getX(250), Global.getY(500), this, "onClickNumber", false, 0);
        m_mNum1.setTag(1);
        m_mNum2 = Global.newButton("num2", Global.getX(350), Global.getY(500), this, "onClickNumber", false, 0);
        m_mNum2.setTag(2);
        m_mNum3 = Global.newButton("num3", Global.getX(450), Global.getY(500), this, "onClickNumber", false, 0);
        m_mNum3.setTag(3);
        m_mNum4 = Global.newButton("num4", Global.getX(550), Global.getY(500), this, "onClickNumber", false, 0);
        m_mNum4.setTag(4);

        m_mNum5 = Global.newButton("num5", Global.getX(250), Global.getY(600), this, "onClickNumber", false, 0);
        m_mNum5.setTag(5);
        m_mNum6 = Global.newButton("num6", Global.getX(350), Global.getY(600), this, "onClickNumber", false, 0);
        m_mNum6.setTag(6);
        m_mNum7 = Global.newButton("num7", Global.getX(450), Global.getY(600), this, "onClickNumber", false, 0);
        m_mNum7.setTag(7);
        m_mNum8 = Global.newButton("num8", Global.getX(550), Global.getY(600), this, "onClickNumber", false, 0);
        m_mNum8.setTag(8);

        m_mNum9 = Global.newButton("num9", Global.getX(250), Global.getY(700), this, "onClickNumber", false, 0);
        m_mNum9.setTag(9);
        m_mNum0 = Global.newButton("num0", Global.getX(350), Global.getY(700), this, "onClickNumber", false, 0);
        m_mNum0.setTag(0);
        m_mClear = Global.newButton("clear", Global.getX(500), Global.getY(700), this, "onClickClear", false, 0);

        menu = CCMenu.menu(m_mNum1, m_mNum2, m_mNum3, m_mNum4, m_mNum5, m_mNum6, m_mNum7, m_mNum8, m_mNum9, m_mNum0, m_mClear);
        menu.setPosition(CGPoint.ccp(0, 0));
        this.addChild(menu, 10);

        m_mLabel = Global.newLabel("60", "go3v2.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.getX(180), Global.getY(150), this, 12, 2);
        m_lblProblem = Global.newLabel(" ", "CarterOne.ttf", 35, ccColor3B.ccc3(255, 255, 255), Global.G_SWIDTH / 2, Global.getY(200), this, 12, 2);
        m_lColorLayer = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 200));
        this.addChild(m_lColorLayer, 5);
        m_lColorLayer.setVisible(false);

        // Dealt last, because updateProblem writes to m_lblProblem and the check sprites, which
        // must already exist.
        setProblem(this);
    }

    public void Update(float t) {
        // Decrements before showing, so the label reads 59 after the first second and 0 on the
        // tick that ends the round.
        nTime--;
        if(nTime < 1)
        {
            // Stops the countdown and disables touch on both the layer and the menu so no more
            // answers are entered. It then dims the screen and puts HelpLayer2 above everything at
            // z 100.
            this.unschedule("Update");
            this.setIsTouchEnabled(false);
            menu.setIsTouchEnabled(false);
            m_lColorLayer.setVisible(true);
            Global.g_lHelpLayer2 = new HelpLayer2();
            this.addChild(Global.g_lHelpLayer2, 100);

        }
        m_mLabel.setString(String.format("%d", nTime));
    }
    public int getRandom(int num)
    {
        // Scales a [0, 1) random to 0..299 and takes the remainder, giving 0..num-1: 0..3 for
        // operators, 0..9 for operands, 0..99 for quotients.
        return ((int)(Math.random() * 300) % num);
    }
    int nOperator;
    String szOperator = "";
    public String getOperator(int noper)
    {
        if (noper == 0) return "+";
        else if (noper == 1) return "-";
        else if (noper == 2) return "*";
        else if (noper == 3) return "/";
        else
            return "";
    }
    public void setProblem(Object sender)
    {
        nOperator = getRandom(4);
        nFirst = getRandom(10);
        nSecond = getRandom(10);

        if (nOperator == 0) nAnswer = nFirst + nSecond;    //add
        else if (nOperator == 1)   //sub
        {
            // Swaps operands so subtraction never goes negative: 3 and 7 become 7-3=4.
            if (nFirst < nSecond) {
                int nn = nFirst;
                nFirst = nSecond;
                nSecond = nn;
            }
            nAnswer = nFirst - nSecond;
        } else if (nOperator == 2) nAnswer = nFirst * nSecond; //mul
                // Division overwrites the operands drawn above. Picking the quotient first and
                // multiplying makes the division exact: quotient 12 and divisor 4 show 48/4.
                if(nOperator == 3) //div
        {
            // The divisor runs from 1 to 10, never 0.
            nSecond = getRandom(10) + 1;
            nAnswer = getRandom(100);
            nFirst = nAnswer * nSecond;
        }
        // Resets the input and the checked flag for the new problem. This runs from
        // createBackground and from the delayed action after each check.
        szUserAnswer = "";
        bChecked = false;

        updateProblem();

    }
    public void updateProblem()
    {
        Log.d("OPERATOR",getOperator(nOperator));
        m_lblProblem.setString(String.format("%d%s%d=%s", nFirst, getOperator(nOperator), nSecond, szUserAnswer));

        // The answer is checked only when the typed length equals the answer's digit count. For an
        // answer of 42, the check runs after two digits. Input during the one-second delay is
        // not checked again before setProblem resets it.
        if(!bChecked && szUserAnswer.length() == String.valueOf(nAnswer).length())
        {
            bChecked = true;
            // The score rises only here. A wrong answer shows the other sprite and gains nothing,
            // but both paths wait one second before setProblem deals the next problem.
            if(Integer.parseInt(szUserAnswer) == nAnswer)
            {
                m_sRightSprite.runAction(CCSequence.actions(CCFadeIn.action(1.0f), CCFadeOut.action(1.0f)));
                Global.Score1 += 50;
                // The 1.0f action ahead of the CCCallFuncN spaces the call one second after the
                // check, while the result sprite fades.
                this.runAction(CCSequence.actions(CCFiniteTimeAction.action(1.0f), CCCallFuncN.action(this, "setProblem")));
            }
            else
            {
                m_sWrongSprite.runAction(CCSequence.actions(CCFadeIn.action(1.0f), CCFadeOut.action(1.0f)));
                this.runAction(CCSequence.actions(CCFiniteTimeAction.action(1.0f), CCCallFuncN.action(this, "setProblem")));

            }
        }
    }
    /**
     * Appends the pressed key's tag as a digit: pressing 4 then 2 gives "42". Once more digits are
     * typed than the answer has, the lengths never match again until Clear resets the input.
     */
    public void onClickNumber(Object sender) {

        CCMenuItemImage cb = (CCMenuItemImage) sender;
        int nTag = cb.getTag();
        szUserAnswer += nTag;
        updateProblem();
    }
    /**
     * Clears the input but not bChecked, so after a check the same problem is not checked again.
     */
    public void onClickClear(Object sender) {
        szUserAnswer = "";
        updateProblem();
    }


    /**
     * Plays the button sound, then replaces the running scene with a new one holding MainScene.
     */
    public void onClickMenu(Object sender) {

        Global.buttonsound();
        CCScene scene = CCScene.node();
        scene.addChild(new MainScene());
        CCDirector.sharedDirector().replaceScene(scene);

    }

    @Override
    public void onExit() {
        // Stops the pending setProblem action and the Update countdown before removing children
        // with cleanup, so neither fires on a layer that has left the stage.
        this.stopAllActions();
        this.unscheduleAllSelectors();
        this.removeAllChildren(true);


        super.onExit();
    }

}
