/*
 * Plays each level from GameRun.atLevel through the taps that solve it, then checks the solved
 * state and which level a fresh GameRun.start() opens. Levels 1 to 4 are equations, changed
 * through the digit fields of the equation board. Levels 5 to 7 are grids, changed through cell
 * tiles, and level 7 leads back to 7.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every level, played from its start by touches to solved, and the next start opens the next. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LevelsTest {
   /**
    * gameOver and gameFinished are static flags read straight off the activity class, and the
    * solved hint replaces the level's own text.
    */
   private static void assertSolvedAndNextOpens(GameRun run, int next) {
      assertTrue(GameMatchesActivity.gameOver);
      assertTrue(GameMatchesActivity.gameFinished);
      assertEquals(run.activity.getString(R.string.solved), run.activity.hintText.getText());
      assertEquals(next, GameRun.start().activity.level);
   }

   @Test
   public void equationLevelsArePlayedToSolved() {
      GameRun run = GameRun.atLevel(1);
      assertEquals("Move 1 match to make the equation true.", run.activity.hintText.getText());
      PuzzleLayout digit = run.activity.equationBoard.getOperandA();
      // The first tap only takes the match, so the level is not over; the second puts it down, and
      // the operand then shows 0.
      run.tap(digit.digit4);
      assertFalse(GameMatchesActivity.gameOver);
      run.tap(digit.digit3);
      assertEquals(0, digit.getDisplayedDigit());
      assertSolvedAndNextOpens(run, 2);

      run = GameRun.atLevel(2);
      run.tap(run.activity.equationBoard.getResultFirst().digit5);
      assertSolvedAndNextOpens(run, 3);

      run = GameRun.atLevel(3);
      run.tap(run.activity.equationBoard.getResultSecond().digit5);
      assertSolvedAndNextOpens(run, 4);

      run = GameRun.atLevel(4);
      digit = run.activity.equationBoard.getOperandA();
      run.tap(digit.digit5);
      run.tap(digit.digit3);
      assertSolvedAndNextOpens(run, 5);
   }

   @Test
   public void gridLevelsArePlayedToSolved() {
      GameRun run = GameRun.atLevel(5);
      PuzzleLayout[][] grid = run.activity.matchGrid.grid;
      run.tap(grid[1][1].getBoxTile());
      assertFalse(GameMatchesActivity.gameOver);
      // Box tile and then base tile of the same cell: the first take alone does not solve level 5.
      run.tap(grid[1][1].getBaseTile());
      assertSolvedAndNextOpens(run, 6);

      run = GameRun.atLevel(6);
      grid = run.activity.matchGrid.grid;
      run.tap(grid[0][2].getBoxTile());
      run.tap(grid[2][0].getBaseTile());
      assertSolvedAndNextOpens(run, 7);

      run = GameRun.atLevel(7);
      assertEquals("Add 1 match to make 2 triangles.", run.activity.hintText.getText());
      run.tap(run.activity.matchGrid.grid[1][0].getTriangleSide());
      assertSolvedAndNextOpens(run, 7);
   }
}
