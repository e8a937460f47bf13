// Stand-in for the game engine, not the engine: a font. The first time a text needs a letter, m(letter) puts its bounds in n and
// e(letter, left, top) draws it with paint j on canvas m over the letter's bitmap.
package org.andengine.opengl.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    protected final Paint j = new Paint();
    protected Canvas m;
    protected final Rect n = new Rect();
    private final Map<Character, Letter> letters = new HashMap<>();

    public a_2(FontManager fontManager, org.andengine.opengl.texture.a_2 texture, Typeface typeface, float size, boolean antiAlias, c.a.d.h.a_2 color) {
        j.setTypeface(typeface);
        j.setTextSize(size);
        j.setAntiAlias(antiAlias);
        j.setColor(color.d());
    }

    protected void m(String letter) {
        j.getTextBounds(letter, 0, 1, n);
    }

    protected void e(String letter, float left, float top) {
        m.drawText(letter, left, top, j);
    }

    public Letter getLetter(char character) {
        Letter letter = letters.get(character);
        if (letter == null) {
            String text = String.valueOf(character);
            m(text);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, n.width()), Math.max(1, n.height()), Bitmap.Config.ARGB_8888);
            m = new Canvas(bitmap);
            e(text, -n.left, -n.top);
            letter = new Letter(bitmap, j.measureText(text));
            letters.put(character, letter);
        }
        return letter;
    }

    public float getLineHeight() {
        Paint.FontMetrics metrics = j.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    public static class Letter {
        public final Bitmap bitmap;
        public final float advance;

        Letter(Bitmap bitmap, float advance) {
            this.bitmap = bitmap;
            this.advance = advance;
        }
    }
}
