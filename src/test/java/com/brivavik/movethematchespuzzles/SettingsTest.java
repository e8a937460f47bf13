/*
 * Checks that GameSettings keeps its values in the GAME_DATA preferences across starts. One start
 * reads the defaults, and then each setter is called once. The raw stored strings are inspected,
 * and a second GameRun.start() must read every value back and act on it.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest {
   @Test
   public void settingsAreKeptAcrossStartsWithEncodedFields() {
      GameRun.start();
      GameSettings settings = GameSettings.getInstance();
      assertEquals(1, settings.getUpdateSolution());
      assertEquals("0001", GameMatchesActivity.decode(settings.getLastCode(), 6));
      settings.setSound(false);
      settings.setLanguage("fa");
      settings.setUpdateSolution(42);
      settings.setLastCode(GameMatchesActivity.encode("0003", 6));
      settings.setSolutions("abc");
      settings.setBookmark(2, 7);
      settings.addCoins(5);

      SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
      // The update count is stored only in encoded form; decoding with 6 restores 42.
      assertNotEquals("42", stored.getString("UPDSOL2", ""));
      assertEquals("42", GameMatchesActivity.decode(stored.getString("UPDSOL2", ""), 6));
      // the last code stands behind a two-character prefix; the solutions behind none
      String lastCode = stored.getString("LASTODKLENJENSTRXXXXXX", "");
      // The prefix takes two of the six stored characters, so the encoded code is four characters
      // long.
      assertEquals(GameMatchesActivity.encode("0003", 6), lastCode.substring(2));
      assertEquals(6, lastCode.length());
      assertEquals("abc", stored.getString("SOLUTIONSX", ""));

      GameRun run = GameRun.start();
      settings = GameSettings.getInstance();
      assertFalse(settings.isSound());
      // Sound off also turns the static feedbackEnabled flag off on this start.
      assertFalse(GameMatchesActivity.feedbackEnabled);
      assertEquals("fa", settings.getLanguage());
      assertEquals(42, settings.getUpdateSolution());
      assertEquals("abc", settings.getSolutions());
      assertEquals(7, settings.getBookmark(2));
      assertEquals(5, settings.getCoinCount());
      // Level 3 follows from the stored last code 0003.
      assertEquals(3, run.activity.level);
      assertEquals("Moves: \u06f0", run.activity.movesText.getText());
   }
}
