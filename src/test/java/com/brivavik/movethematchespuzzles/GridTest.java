/*
 * Checks MatchGrid against levels in the cache folder. A played grid that is saved and loaded back
 * must serialize the same, and hand-built square and triangle grids must give the expected count
 * for each size. Each grid is built from lines written through gridFromCache or from tiles
 * activated one by one, always in a running activity from GameRun.atLevel(5).
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** Level files in the cache folder, and the square and triangle counts of a grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GridTest {
   /**
    * levelsFromCache is static, so without this reset a test that set it could leave later tests
    * loading from the cache.
    */
   @After
   public void levelsFromAssets() {
      GameMatchesActivity.levelsFromCache = false;
   }

   /**
    * The flag is switched on before loadLevel, so the fresh grid reads the lines just written.
    */
   private static MatchGrid gridFromCache(GameMatchesActivity activity, int cols, int rows, MatchGrid.GridShape shape, String... lines) {
      GameMatchesActivity.writeLines("test", lines);
      GameMatchesActivity.levelsFromCache = true;
      MatchGrid grid = new MatchGrid(activity, 0, 0, cols, rows, 40, 20, shape);
      grid.loadLevel("test");
      return grid;
   }

   @Test
   public void savedGridLoadsBackFromTheCacheFolder() {
      GameRun run = GameRun.atLevel(5);
      MatchGrid played = run.activity.matchGrid;
      run.tap(played.grid[1][1].getBoxTile());
      played.saveLevel("mine");
      assertTrue(new File(run.activity.getCacheDir(), "mine").isFile());
      GameMatchesActivity.gameFinished = true;
      // With gameFinished set, the by-mode save goes to the name with an s added, as the file
      // check below shows.
      played.saveLevelByMode("mine");
      assertTrue(new File(run.activity.getCacheDir(), "mines").isFile());

      GameMatchesActivity.levelsFromCache = true;
      MatchGrid loaded = new MatchGrid(run.activity, 0, 0, 2, 2, 40, 20, MatchGrid.GridShape.BOXGRID);
      loaded.loadLevelByMode("mine", true);
      assertArrayEquals(played.serialize(), loaded.serialize());
      assertEquals("11000010000100000000", loaded.serialize()[1]);
   }

   @Test
   public void squaresOfEverySizeAreCounted() {
      GameMatchesActivity activity = GameRun.atLevel(5).activity;
      String[] lines = new String[6];
      for (int row = 0; row < 5; row++) {
         lines[row] = "11000".repeat(5) + "01000" + "00000";
      }
      lines[5] = "10000".repeat(5) + "00000".repeat(2);
      MatchGrid grid = gridFromCache(activity, 5, 5, MatchGrid.GridShape.BOXGRID, lines);
      // An n by n board has (n − k + 1)² squares of side k, so with n = 5 the five counts, in
      // order, are 25, 16, 9, 4 and 1.
      assertArrayEquals(new int[] {25, 16, 9, 4, 1},
            new int[] {grid.countMatches2(), grid.countMatches3(), grid.countMatches4(), grid.countMatches5(), grid.countMatches6()});
      assertTrue(grid.allMatched());

      // Each count drops by one, as it would for a match on the corner's outer edge, which lies on
      // exactly one square of each size, so the 5 by 5 square is gone.
      grid.grid[0][0].dimTile(grid.grid[0][0].getBoxTile());
      assertArrayEquals(new int[] {24, 15, 8, 3, 0},
            new int[] {grid.countMatches2(), grid.countMatches3(), grid.countMatches4(), grid.countMatches5(), grid.countMatches6()});
      assertFalse(grid.allMatched());
   }

   @Test
   public void trianglesOfTwoSizesAreCounted() {
      GameMatchesActivity activity = GameRun.atLevel(5).activity;
      // Six characters are 1, two per line: the outline of one side-2 triangle with nothing
      // inside, hence the counts 0 and then 1.
      MatchGrid grid = gridFromCache(activity, 3, 2, MatchGrid.GridShape.TRIANGLEGRID,
            "0000000000001100000000000",
            "0000000000001000001000000",
            "0000000001000010000000000");
      int[] counts = {grid.countTriangleMatches1(), grid.countTriangleMatches2(), grid.countTriangleMatches3(),
            grid.countTriangleMatches4(), grid.countTriangleMatches5()};
      assertArrayEquals(new int[] {0, 1, 0, 0, 0}, counts);
      assertTrue(grid.verifyMatches());

      // These three inner matches split that triangle into four side-1 triangles, while its
      // outline still counts once as side 2.
      grid.grid[2][1].activate(grid.grid[2][1].getTriangleTop());
      grid.grid[2][1].activate(grid.grid[2][1].getTriangleSide());
      grid.grid[3][1].activate(grid.grid[3][1].getTriangleTip());
      assertEquals(4, grid.countTriangleMatches1());
      assertEquals(1, grid.countTriangleMatches2());
      assertTrue(grid.verifyMatches());

      grid.grid[0][0].activate(grid.grid[0][0].getTriangleTop());
      grid.countTriangleMatches1();
      grid.countTriangleMatches2();
      assertFalse(grid.verifyMatches());
   }

   @Test
   public void sideFiveTriangleWithItsApexInAnOddRowIsCounted() {
      GameMatchesActivity activity = GameRun.atLevel(5).activity;
      MatchGrid grid = new MatchGrid(activity, 0, 0, 6, 6, 40, 20, MatchGrid.GridShape.TRIANGLEGRID);
      // Fifteen matches, none inside: tip matches form the left edge, side matches the right, and
      // top matches of row 6 the base; each slanted edge shifts a column only on every other row.
      int[][] leftEdge = {{3, 1}, {2, 2}, {2, 3}, {1, 4}, {1, 5}};
      int[][] rightEdge = {{3, 1}, {3, 2}, {4, 3}, {4, 4}, {5, 5}};
      for (int k = 0; k < 5; k++) {
         PuzzleLayout tip = grid.grid[leftEdge[k][0]][leftEdge[k][1]];
         tip.activate(tip.getTriangleTip());
         PuzzleLayout side = grid.grid[rightEdge[k][0]][rightEdge[k][1]];
         side.activate(side.getTriangleSide());
         grid.grid[k][6].activate(grid.grid[k][6].getTriangleTop());
      }
      assertEquals(0, grid.countTriangleMatches1());
      assertEquals(1, grid.countTriangleMatches5());
      assertTrue(grid.verifyMatches());
   }
}
