/*
 * Checks the stack of taken matches and the move limit on equation levels 1 to 3, through taps and
 * raw touches on shown matches. Taking a match puts it on the stack as UMAKNJENA, and placing it
 * marks the new place DODANA and empties the stack. Past the limit, a touch leaves the state as it
 * was and plays limitFeedback. Level 2 starts with a match already stacked and lets only added
 * matches be taken back, and level 3 lets only one match be taken.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The match stack, the move limit and its feedback, and CellPool's rules in each mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MatchStackTest {
   /**
    * Counts the indicator slots whose removed tile is active, that is, how many matches are on the
    * stack now.
    */
   private static int stacked(GameMatchesActivity activity) {
      int count = 0;
      for (PuzzleLayout slot : activity.moveIndicator.matches) {
         count += slot.isRemovedTileActive() ? 1 : 0;
      }
      return count;
   }

   @Test
   public void takenMatchLandsOnTheStackAndTheLimitGivesFeedback() {
      GameRun run = GameRun.atLevel(1);
      GameMatchesActivity activity = run.activity;
      PuzzleLayout six = activity.equationBoard.getOperandA();
      run.tap(six.digit4);
      assertEquals(1, stacked(activity));
      assertEquals(Tile.TileState.UMAKNJENA, six.digit4.getState());
      assertEquals(1, activity.tapSound.getPlayCount());

      PuzzleLayout four = activity.equationBoard.getOperandB();
      run.tap(four.digit1);
      assertEquals(0, stacked(activity));
      assertEquals(Tile.TileState.DODANA, four.digit1.getState());
      assertEquals(2, activity.tapSound.getPlayCount());
      // Placing the match also vibrates for 10 ms, read back from Robolectric's shadow of the
      // vibrator service.
      assertEquals(10, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
      assertEquals("Moves: 1", activity.movesText.getText());
      assertEquals("Limit: 1", activity.limitText.getText());
      assertFalse(GameMatchesActivity.gameOver);

      // one move made of one: a further match is not taken, the player hears and sees the limit
      run.touch(MotionEvent.ACTION_DOWN, GameRun.sceneCenter(four.digit3.getShape())[0], GameRun.sceneCenter(four.digit3.getShape())[1]);
      assertEquals(1, activity.limitFeedback.getPlayCount());
      assertTrue(activity.movesText.hasRunningModifiers() && activity.limitText.hasRunningModifiers());
      // The touched match stays AKTIVNA and the stack stays empty, so the limit refuses the take
      // and does not just signal it.
      assertEquals(Tile.TileState.AKTIVNA, four.digit3.getState());
      assertEquals(0, stacked(activity));
   }

   @Test
   public void releaseOverAnotherMatchUndoesTheTake() {
      GameRun run = GameRun.atLevel(1);
      PuzzleLayout six = run.activity.equationBoard.getOperandA();
      float[] from = GameRun.sceneCenter(six.digit4.getShape());
      float[] to = GameRun.sceneCenter(six.digit1.getShape());
      run.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
      GameRun.idle(400);
      run.touch(MotionEvent.ACTION_UP, to[0], to[1]);
      // Releasing over a different match, not an empty place, sends the taken one back and counts
      // no removal.
      assertEquals(Tile.TileState.AKTIVNA, six.digit4.getState());
      assertEquals(0, GameMatchesActivity.removedCount);
      assertEquals(1, run.activity.undoFeedback.getPlayCount());
      assertEquals(0, stacked(run.activity));
   }

   @Test
   public void addModeTakesOnlyAddedMatchesAndStopsAtTheLimit() {
      GameRun run = GameRun.atLevel(2);
      GameMatchesActivity activity = run.activity;
      // Level 2 opens with one match already stacked, ready to be added.
      assertEquals(1, stacked(activity));
      PuzzleLayout two = activity.equationBoard.getOperandA();
      run.tap(two.digit2);
      assertEquals(1, GameMatchesActivity.addedCount);
      assertEquals(0, stacked(activity));
      run.tap(two.digit6);
      assertEquals(Tile.TileState.SPLOSNA, two.digit6.getState());
      assertEquals(1, activity.limitFeedback.getPlayCount());
      // An added match can be taken back, which frees the limit again.
      run.tap(two.digit2);
      assertEquals(Tile.TileState.SPLOSNA, two.digit2.getState());
      assertEquals(0, GameMatchesActivity.addedCount);
      assertEquals(1, stacked(activity));
      float[] hintMiddle = GameRun.sceneCenter(activity.hintText);
      // A match shown from the start cannot be taken in this mode: it stays AKTIVNA and the
      // feedback plays a second time.
      run.tap(two.digit1);
      assertEquals(Tile.TileState.AKTIVNA, two.digit1.getState());
      assertEquals(2, activity.limitFeedback.getPlayCount());
      // the hint pulses and comes back to its size
      assertArrayEquals(hintMiddle, GameRun.sceneCenter(activity.hintText), 0.01f);
   }

   @Test
   public void takeModeStopsAtTheLimitAndPutsBackATakenMatch() {
      GameRun run = GameRun.atLevel(3);
      PuzzleLayout nine = run.activity.equationBoard.getOperandA();
      run.tap(nine.digit1);
      assertEquals(Tile.TileState.UMAKNJENA, nine.digit1.getState());
      // One take is the limit here, so the second tap is refused with feedback only.
      run.tap(nine.digit2);
      assertEquals(Tile.TileState.AKTIVNA, nine.digit2.getState());
      assertEquals(1, run.activity.limitFeedback.getPlayCount());
      // Tapping the taken match again puts it back and undoes its removal.
      run.tap(nine.digit1);
      assertEquals(Tile.TileState.AKTIVNA, nine.digit1.getState());
      assertEquals(0, GameMatchesActivity.removedCount);
      assertEquals(0, stacked(run.activity));
   }
}
