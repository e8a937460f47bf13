/*
 * Checks how DisplayHelper turns the screen size into camera size, scale percent and button size,
 * and how far from a button's centre a tap still counts. The configured screen is 360 by 640 dp at
 * xxhdpi, which is 1080 by 1920 pixels.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DisplayTest {
   /**
    * These flags are static and would otherwise carry into the next test.
    */
   @After
   public void defaults() {
      Globals.scaleByWidth = false;
      Globals.largeTouchArea = false;
   }

   @Test
   public void startScalesToTheScreen() {
      GameMatchesActivity activity = GameRun.start().activity;
      assertEquals(1080, Globals.cameraWidth, 0);
      assertEquals(1920, Globals.cameraHeight, 0);
      assertEquals(160, Globals.buttonSize);
      assertEquals(2.56f, activity.scale, 0.0001f);
      assertEquals(2.56f, GameMatchesActivity.sceneScale, 0.0001f);
   }

   @Test
   public void scaleTiersFollowTheReferenceSide() {
      // Each row holds the reference side, the expected percent and the expected button size. The
      // width of 100 shows that the tier follows the height, not the shorter side.
      int[][] tiers = {{320, 75, 64}, {480, 100, 64}, {540, 120, 76}, {720, 150, 96}, {800, 175, 115},
            {1080, 240, 160}, {1440, 240, 160}, {1920, 256, 160}, {2560, 256, 160}};
      DisplayHelper display = DisplayHelper.getInstance();
      for (int[] tier : tiers) {
         display.setScreenSize(100, tier[0]);
         display.updateScaleFactors();
         assertEquals("height " + tier[0], tier[1], Globals.scalePercent);
         assertEquals("height " + tier[0], tier[2], Globals.buttonSize);
      }
      Globals.scaleByWidth = true;
      display.setScreenSize(540, 1920);
      display.updateScaleFactors();
      assertEquals(120, Globals.scalePercent);
   }

   @Test
   public void tapRadiusIsStrictAndWidensForLargeAreas() {
      // With a button size of 160 the edge lies between 58 and 59 px, and (-41, 41) is about 57.98
      // away, so it counts. A large touch area moves the edge to between 65 and 66.
      Globals.buttonSize = 160;
      assertTrue(DisplayHelper.isTapWithinRadius(new Pair<>(58f, 0f)));
      assertTrue(DisplayHelper.isTapWithinRadius(new Pair<>(-41f, 41f)));
      assertFalse(DisplayHelper.isTapWithinRadius(new Pair<>(0f, 59f)));
      Globals.largeTouchArea = true;
      assertTrue(DisplayHelper.isTapWithinRadius(new Pair<>(65f, 0f)));
      assertFalse(DisplayHelper.isTapWithinRadius(new Pair<>(66f, 0f)));
   }
}
