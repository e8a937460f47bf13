/*
 * Tests the GameUtils helpers: digit localization, colour codes, the sign-in button asset chosen
 * per language, and the positions pickRandomPositions returns far from, near and past its limit.
 * The random cases run 50 times each, so a single lucky draw does not pass.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {
   @Test
   public void helpersLocalizeColourAndPickAssets() {
      // Persian and Arabic get their own digit characters, while English keeps ASCII digits and
      // the minus sign.
      assertEquals("\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9\u06f0", GameUtils.localizeNumber("fa", 1234567890));
      assertEquals("\u06f3\u0664\u0665\u0666\u06f7", GameUtils.localizeNumber("ar", 34567));
      assertEquals("-12", GameUtils.localizeNumber("en", -12));

      assertEquals(Color.rgb(237, 156, 0), GameUtils.colorForCode(2).d());
      assertEquals(Color.rgb(73, 213, 50), GameUtils.colorForCode(4).d());
      assertEquals(Color.rgb(224, 92, 33), GameUtils.colorForCode(9).d());
      // Code 7 maps to plain white.
      assertEquals(Color.WHITE, GameUtils.colorForCode(7).d());

      // The old and the new code for Indonesian, and likewise for Hebrew, pick the same asset; an
      // unknown language falls back to the English one.
      assertEquals("btn_google_signin_id.png", GameUtils.signInButtonAsset("in"));
      assertEquals("btn_google_signin_id.png", GameUtils.signInButtonAsset("id"));
      assertEquals("btn_google_signin_iw.png", GameUtils.signInButtonAsset("iw"));
      assertEquals("btn_google_signin_iw.png", GameUtils.signInButtonAsset("he"));
      assertEquals("btn_google_signin_ru.png", GameUtils.signInButtonAsset("ru"));
      assertEquals("btn_google_signin_en.png", GameUtils.signInButtonAsset("xx"));
   }

   @Test
   public void randomPositionsFollowTheirRules() {
      // far from the limit with no room for random picks: the next slots, three apart
      assertArrayEquals(new int[] {62, 65, 68}, GameUtils.pickRandomPositions(60, 200));
      // near the limit the first two would be random, but there is no room; the third is the next
      assertArrayEquals(new int[] {0, 0, 62}, GameUtils.pickRandomPositions(60, 64));
      for (int i = 0; i < 50; i++) {
         // Close to the limit, the first two picks fall in [24, 50) and the third is the next
         // slot, 102.
         int[] near = GameUtils.pickRandomPositions(100, 104);
         assertTrue(near[0] >= 24 && near[0] < 50 && near[1] >= 24 && near[1] < 50);
         assertEquals(102, near[2]);
         // At the limit all three picks are random in [24, 250), and the third never repeats
         // either of the first two.
         int[] past = GameUtils.pickRandomPositions(300, 300);
         for (int position : past) {
            assertTrue(position >= 24 && position < 250);
         }
         assertNotEquals(past[2], past[0]);
         assertNotEquals(past[2], past[1]);
      }
   }
}
