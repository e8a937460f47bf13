/*
 * Starts the game with no year of birth stored and checks the age gate. The tests cover choosing a
 * year by tap, drag or page button, confirming it, leaving it unknown, clamping the year row, and
 * the content rating for each age band. Every start goes through GameRun, which clears the
 * singletons, while the stored preferences carry over between starts.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AgeGateTest {
   /**
    * This is the preferences file that GameRun.atLevel writes, read here to see what the gate
    * stored.
    */
   private static SharedPreferences gameData() {
      return RuntimeEnvironment.getApplication().getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
   }

   @Test
   public void chosenYearIsStoredAndOpensTheGame() {
      GameRun run = GameRun.start();
      assertTrue(run.activity.engine.getScene() instanceof AgeGateScene);
      String texts = run.texts().toString();
      assertTrue(texts, texts.contains("\"Hello! Welcome to the matchstick puzzles.\"") && texts.contains("\"Please choose the year you were born.\"")
            && texts.contains("\"????\" at 506,1253") && texts.contains("\"OK\""));
      assertEquals(AgeGateScene.unknownYearIndex, AgeGateScene.selectedIndex);

      // A tap right of the middle steps the row to a year; the tap on the left then brings it back
      // to the unknown entry.
      run.tap(900, 1000);
      assertEquals(1999, (int) AgeGateScene.years.get(AgeGateScene.selectedIndex));
      run.tap(180, 1000);
      assertEquals(AgeGateScene.unknownYearIndex, AgeGateScene.selectedIndex);
      run.drag(900, 1000, 300, 1000);
      assertEquals(1994, (int) AgeGateScene.years.get(AgeGateScene.selectedIndex));
      // Each page button moves the choice by one year: forward to an earlier year, backward to a
      // later one.
      run.tap(GameResources.getInstance().pageForwardButton);
      assertEquals(1993, (int) AgeGateScene.years.get(AgeGateScene.selectedIndex));
      run.tap(GameResources.getInstance().pageBackwardButton);
      run.tap(GameResources.getInstance().pageBackwardButton);
      assertEquals(1995, (int) AgeGateScene.years.get(AgeGateScene.selectedIndex));

      run.tap(AgeGateScene.okButton);
      assertEquals(1995, gameData().getInt("yearOfBirthKey", 0));
      assertSame(run.activity.gameScene, run.activity.engine.getScene());
      assertEquals("MA", run.activity.contentRating);
      assertNull(GameResources.getInstance().ageGateScene);
      // A fresh start now finds the stored year and skips the gate.
      assertSame(GameRun.start().activity.gameScene, GameResources.getInstance().activity.engine.getScene());
   }

   @Test
   public void unknownYearStoresNothingAndAsksAgain() {
      GameRun run = GameRun.start();
      run.tap(AgeGateScene.okButton);
      // Checks contains rather than getInt, so even a written default would fail.
      assertFalse(gameData().contains("yearOfBirthKey"));
      assertSame(run.activity.gameScene, run.activity.engine.getScene());
      assertEquals("G", DisplayHelper.getContentRating());
      // With nothing stored, the next start shows the gate again.
      assertTrue(GameRun.start().activity.engine.getScene() instanceof AgeGateScene);
   }

   @Test
   public void scrollIsClampedToTheRow() {
      GameRun.start();
      // Scrolling far past each end stops the row at index 0 and scrollMax one way, and at
      // yearCount the other way.
      AgeGateScene.scrollByItems(1000);
      assertEquals(0, AgeGateScene.selectedIndex);
      assertEquals(AgeGateScene.scrollMax, AgeGateScene.yearsContainer.c0(), 0.001f);
      AgeGateScene.scrollByItems(-1000);
      assertEquals(AgeGateScene.yearCount, AgeGateScene.selectedIndex);
      // a drag moves the row from where it stood at touch-down (here column 0), whole steps only
      AgeGateScene.scrollByPixels(-Globals.cameraWidth / 12 * 2.5f);
      assertEquals(2, AgeGateScene.selectedIndex);
   }

   @Test
   public void ratingFollowsTheAgeThresholds() {
      GameRun.start();
      // The ages sit on both sides of each threshold (6/7, 11/12, 15/16), with the birth year set
      // one further back than the age.
      int year = Calendar.getInstance().get(Calendar.YEAR);
      String[] expected = {"G", "PG", "PG", "T", "T", "MA"};
      int[] age = {6, 7, 11, 12, 15, 16};
      for (int i = 0; i < age.length; i++) {
         GameSettings.getInstance().setYearOfBirth(year - age[i] - 1);
         assertEquals("age " + age[i], expected[i], DisplayHelper.getContentRating());
      }
      // The loop ends on age 16, the "MA" band, so the adult check holds.
      assertTrue(DisplayHelper.isAdultRated());
   }
}
