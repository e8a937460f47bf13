/*
 * Loads a typeface from the app assets at assetPathPrefix followed by fileName, and wraps it in a
 * StrokedFont with the given gradient colors and stroke.
 */
package com.brivavik.movethematchespuzzles;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;

public class FontFactory {
   private static String assetPathPrefix = "";

   public static StrokedFont createFont(FontManager fontManager, org.andengine.opengl.texture.a_2 texture, AssetManager assetManager, String fileName, float size, boolean antiAlias, c.a.d.h.a_2[] colors, float strokeWidth, c.a.d.h.a_2 strokeColor) {
      String path = assetPathPrefix + fileName;
      Typeface typeface = Typeface.createFromAsset(assetManager, path);
      return new StrokedFont(fontManager, texture, typeface, size, antiAlias, colors, strokeWidth, strokeColor);
   }
}
