/*
 * Checks drawn pixels rather than settings. A letter of the main font must show a dark outline and
 * a fill that is whiter at the top than lower down. The menu textures must load at their expected
 * sizes and colours over a transparent corner, and a BlankTexture must give a transparent bitmap
 * of its own size.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FontAndTexturesTest {
   @Test
   public void mainFontDrawsAnOutlinedGradientLetter() {
      Bitmap letter = GameRun.start().activity.mainFont.getLetter('W').bitmap;
      boolean outline = false;
      int topBlue = 0;
      int bottomBlue = 255;
      for (int y = 0; y < letter.getHeight(); y++) {
         for (int x = 0; x < letter.getWidth(); x++) {
            int pixel = letter.getPixel(x, y);
            // Pixels below alpha 250 blend fill and outline at the edges, so only solid pixels are
            // judged.
            if (Color.alpha(pixel) < 250) {
               continue;
            }
            // Fill pixels have red above 230, so a solid pixel low in both red and blue belongs to
            // the outline.
            outline |= Color.red(pixel) < 100 && Color.blue(pixel) < 40;
            // topBlue keeps the bluest fill pixel in the top half, and bottomBlue the least blue
            // one below it.
            if (Color.red(pixel) > 230) {
               // the fill: whiter (more blue) at the top, yellow further down
               if (y < letter.getHeight() / 2) {
                  topBlue = Math.max(topBlue, Color.blue(pixel));
               } else {
                  bottomBlue = Math.min(bottomBlue, Color.blue(pixel));
               }
            }
         }
      }
      assertTrue("outline", outline);
      // The top must exceed the bottom by more than 60, so a flat fill fails.
      assertTrue(topBlue + " over " + bottomBlue, topBlue > bottomBlue + 60);
   }

   @Test
   public void menuTexturesLoadOverTheBlankBackground() {
      GameRun.start();
      GameResources resources = GameResources.getInstance();
      assertEquals(208, resources.cakeRegion.getWidth());
      assertEquals(320, resources.cakeRegion.getHeight());
      Bitmap buttons = ((org.andengine.opengl.texture.g.c.a_2) resources.menuButtonsRegion.getTexture()).getBitmap();
      // A pixel value of 0 is fully transparent, so the button sheet starts blank at its corner.
      assertEquals(0, buttons.getPixel(0, 0));
      assertEquals(Color.rgb(0x15, 0x65, 0xc0), buttons.getPixel(10, 64));
      assertEquals(Color.rgb(0xe6, 0x51, 0x00), buttons.getPixel(245, 64));

      // A 4 by 2 BlankTexture gives a bitmap of that size, transparent in its last pixel.
      BlankTexture blank = new BlankTexture(4, 2);
      Bitmap empty = blank.e(Bitmap.Config.ARGB_8888);
      assertEquals(4, empty.getWidth());
      assertEquals(2, empty.getHeight());
      assertEquals(0, empty.getPixel(3, 1));
      assertEquals("BlankTexture(4 x 2)", blank.toString());
   }
}
