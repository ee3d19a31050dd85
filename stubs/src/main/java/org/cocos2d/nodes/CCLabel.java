// Stand-in for the cocos2d-android engine (not the real engine): a text node whose size is the
// text's measured size. It draws nothing and loads no font.
package org.cocos2d.nodes;

import android.graphics.Paint;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {
    private final float fontSize;
    private String string;

    protected CCLabel(String string, float fontSize) {
        this.fontSize = fontSize;
        setString(string);
    }

    public static CCLabel makeLabel(String string, String fontName, float fontSize) {
        return new CCLabel(string, fontSize);
    }

    public void setString(String string) {
        this.string = string;
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        setContentSize(CGSize.make(paint.measureText(string), fontSize));
    }

    public String getString() {
        return string;
    }
}
