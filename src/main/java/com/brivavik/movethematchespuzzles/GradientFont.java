/*
 * A font whose glyphs are filled with a vertical linear gradient across the given colors,
 * installed as a shader on the inherited j after the superclass constructor runs.
 */
package com.brivavik.movethematchespuzzles;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;

public class GradientFont extends org.andengine.opengl.font.a_2 {
   /**
    * Colors are spread evenly from y 0 to textSize − textSize / count and clamped beyond that; 48
    * px text with 3 colors ends at 32, so the last color fills the bottom third. LinearGradient
    * with a color array needs at least two colors.
    */
   public GradientFont(FontManager fontManager, org.andengine.opengl.texture.a_2 texture, Typeface typeface, float size, boolean antiAlias, c.a.d.h.a_2[] colors) {
      super(fontManager, texture, typeface, size, antiAlias, c.a.d.h.a_2.p);
      int colorCount = colors.length;
      int[] packedColors = new int[colorCount];

      for(int index = 0; index < colors.length; ++index) {
         int packed = colors[index].d();
         packedColors[index] = packed;
      }

      float gradientX = 0.0F;
      float gradientTop = 0.0F;
      float gradientBottom = this.j.getTextSize() - this.j.getTextSize() / (float)colorCount;
      Shader.TileMode tileMode = Shader.TileMode.CLAMP;
      LinearGradient gradient = new LinearGradient(gradientX, gradientTop, gradientX, gradientBottom, packedColors, null, tileMode);
      this.j.setDither(true);
      this.j.setShader(gradient);
   }
}
