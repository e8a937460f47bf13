/*
 * Adds an outline to GradientFont. A separate stroke paint with the same typeface, size and
 * anti-alias setting draws each glyph after the gradient fill, and glyph bounds are widened to
 * leave room for the stroke.
 */
package com.brivavik.movethematchespuzzles;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;

public class StrokedFont extends GradientFont {
   private final Paint strokePaint;
   private final float strokeWidth;

   public StrokedFont(FontManager fontManager, org.andengine.opengl.texture.a_2 texture, Typeface typeface, float size, boolean antiAlias, c.a.d.h.a_2[] colors, float strokeWidth, int strokeColor) {
      super(fontManager, texture, typeface, size, antiAlias, colors);
      this.strokeWidth = strokeWidth;
      this.strokePaint = new Paint();
      this.strokePaint.setTypeface(typeface);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(strokeWidth);
      this.strokePaint.setColor(strokeColor);
      this.strokePaint.setTextSize(size);
      this.strokePaint.setAntiAlias(antiAlias);
   }

   /**
    * Draws the fill through super.e first, then the stroke one pixel right of and below it.
    */
   protected void e(String letter, float left, float top) {
      super.e(letter, left, top);
      float strokeLeft = left + 1.0F;
      float strokeTop = top + 1.0F;
      this.m.drawText(letter, strokeLeft, strokeTop, this.strokePaint);
   }

   /**
    * Bounds come from the first character only. A negative inset grows them by half the stroke
    * width, floored; a width of 3 grows each side by 1.
    */
   protected void m(String letter) {
      this.strokePaint.getTextBounds(letter, 0, 1, this.n);
      int inset = -(int)Math.floor(this.strokeWidth * 0.5F);
      this.n.inset(inset, inset);
   }

   /**
    * Converts the color with d() and delegates to the int-color constructor.
    */
   public StrokedFont(FontManager fontManager, org.andengine.opengl.texture.a_2 texture, Typeface typeface, float size, boolean antiAlias, c.a.d.h.a_2[] colors, float strokeWidth, c.a.d.h.a_2 strokeColor) {
      this(fontManager, texture, typeface, size, antiAlias, colors, strokeWidth, strokeColor.d());
   }
}
