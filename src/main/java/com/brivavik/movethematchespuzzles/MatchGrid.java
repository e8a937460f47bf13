/*
 * Holds a puzzle board of tiles laid on a lattice of nodes, either square (box and base tiles) or
 * triangular (tip, side and top tiles), and decides whether every active tile belongs to a closed
 * square or triangle. The constructor lays out one PuzzleLayout per node in a (cols+2) by (rows+1)
 * array and deactivates the tiles that would run off the board. The countMatches and
 * countTriangleMatches families scan that array for closed shapes of each size and add their tiles
 * to one shared set; allMatched or verifyMatches then checks that set against every active tile.
 * The first counter of each family empties the set, so it must run before the larger sizes and
 * before the check. serialize, loadLevel and the by-mode helpers turn the board into ten text
 * lines of 0/1 flags and back.
 */
package com.brivavik.movethematchespuzzles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * In every check below, a node's box tile is used as the edge to the node one column right and its
 * base tile as the edge to the node one row down; for triangles, the tip, side and top tiles are
 * used as the edges to the down-left neighbour, the down-right neighbour and the next node in the
 * same row.
 */
public class MatchGrid {
    /**
     * Static, so each constructor call overwrites the one value shared by all MatchGrid instances,
     * while originX is kept per instance.
     */
    public static  float originY = 85;
    private float originX = 18;
    /**
     * A set, so a tile shared by two found shapes is stored once; allMatched and verifyMatches
     * test membership against it, and the counters only ever add to it after the first counter of
     * a pass clears it.
     */
    HashSet<Tile> matchedJunctions = new HashSet<>();                // list of matched junctions
    /**
     * Chooses both the lattice layout in buildCells and the tile kind each PuzzleLayout is created
     * with; set by the constructor.
     */
    public GridShape shape = null;
    public enum GridShape {
        TRIANGLEGRID, BOXCROSSGRID, BOXGRID
    }
    /**
     * Holds the same PuzzleLayout objects as grid, in the column-major order buildCells creates
     * them; dispose and resetCells walk this flat list instead of the array.
     */
    List<PuzzleLayout> cells = new ArrayList<>();                    // list of grid cells
    /**
     * Indexed [col][row]: columns 0 to cols-1 are interior, column cols is the right border,
     * cols+1 a spare column, and row rows the bottom border.
     */
    public PuzzleLayout[][] grid = null;
    GameMatchesActivity activity;

    private int cols;
    private int rows;
    private float gridSpacing;
    private float cellSize;
    private float stepX;
    private float stepY;

    /**
     * Stores the geometry and builds every cell at once, so the grid is complete when the
     * constructor returns; stepY starts equal to stepX here and buildCells rescales it for the
     * triangle shape.
     */
    MatchGrid(GameMatchesActivity attachActivity, float ox, float oy, int ncols, int nrows, float gridspacing, float csize, GridShape gridshape) {
        activity = attachActivity;
        originX = ox;
        originY = oy;
        cols = ncols;
        rows = nrows;
        gridSpacing = gridspacing;
        cellSize = csize;
        // Spacing between neighbouring nodes. gridSpacing=40 and cellSize=20 give stepX=50.
        stepX = gridSpacing + cellSize/2;
        stepY = stepX;
        shape = gridshape;
        // cols+1 node columns plus one spare, and rows+1 node rows; for cols=4, rows=4 this is a 6
        // by 5 array. It must exist before buildCells, which fills every slot.
        grid = new PuzzleLayout[cols+1+1][rows+1];          // make space for right hand side area
        buildCells();
    }

    /**
     * Creates one PuzzleLayout per array slot, places it on screen and deactivates tiles whose far
     * end would leave the lattice. It scales the current stepY for triangles, so it relies on
     * stepY still equalling stepX on entry; only the constructor calls it.
     */
    private void buildCells () {
        if (shape == GridShape.TRIANGLEGRID) {
            // Row height for the triangle lattice: with stepX=50, 50*sqrt(3)/2 = 43.30 truncates
            // to 43, plus cellSize/2 = 10 gives stepY=53.
            stepY = (int)(stepY * Math.sqrt(3)/2) + cellSize/2;
        } else {
            stepY = stepX;
        }
        // Both loops include the spare column and the bottom row, so no slot of grid is left null.
        for (int col=0; col<=cols+1; col++) {
            for (int row=0; row<=rows; row++) {
                float otherRow = 0;
                if (shape == GridShape.TRIANGLEGRID) {
                    // Even rows of the triangle lattice sit half a step to the right (25 with
                    // stepX=50), so each node lies midway between two nodes of the rows above and
                    // below; the triangle counters depend on this offset through coladj.
                    if (row % 2 == 0) {
                        otherRow = stepX / 2;
                    }
                }
                // Tile kind follows the grid shape; st stays null only when shape is null.
                PuzzleLayout.ShapeType st = null;
                if (shape == GridShape.TRIANGLEGRID)
                    st = PuzzleLayout.ShapeType.TRIANGLE;
                if (shape == GridShape.BOXGRID)
                    st = PuzzleLayout.ShapeType.BOX;
                if (shape == GridShape.BOXCROSSGRID)
                    st = PuzzleLayout.ShapeType.BOXCROSS;
                // Screen position: with originX=18, stepX=50, col=2 on an even triangle row, x =
                // 18 + 100 + 25 = 143; y is originY + row*stepY.
                PuzzleLayout pl = new PuzzleLayout(activity, originX + 0 + col*(stepX+0) + otherRow, originY + 0 + row*(stepY+0), gridSpacing, cellSize, st);
                pl.onSizeChanged(col, row);
                pl.dimAllTiles();
                // A box tile reaches into the next column, which from col==cols is the spare one,
                // so this column keeps only base tiles among the square tiles; cross tiles are
                // removed as well.
                if (col == cols) { // right side column
                    pl.deactivateTile(pl.boxTile);
                    pl.deactivateTile(pl.crossTile);
                }
                // The spare column keeps no box, base or cross tile, so it never takes part in a
                // square.
                if (col == cols+1) { // empty column right side
                    pl.deactivateTile(pl.boxTile);
                    pl.deactivateTile(pl.crossTile);
                    pl.deactivateTile(pl.baseTile);
                }
                // Base tiles reach the row below, which the bottom row lacks, so only box tiles
                // remain there for closing squares.
                if (row == rows) { // only vertical/horizontal connectors (not baseTiles)
                    pl.deactivateTile(pl.baseTile);
                    pl.deactivateTile(pl.crossTile);
                }
                // Odd rows carry no offset, so at column 0 their down-left neighbour would be
                // column -1; the tip tile is removed for that reason.
                if (col == 0 && shape == GridShape.TRIANGLEGRID ) {
                    if (row % 2 == 1) {
                        pl.deactivateTile(pl.triangleTip);
                    }
                }
                // On even rows the top tile of column cols would run into the spare column.
                if (col == cols && shape == GridShape.TRIANGLEGRID ) {
                    if (row % 2 == 0) {
                        pl.deactivateTile(pl.triangleTop);
                    }
                }
                // Even rows lose all three triangle tiles here; odd rows keep only the tip, which
                // runs down-left into column cols of the next row.
                if (col == cols+1 && shape == GridShape.TRIANGLEGRID ) {
                    if (row % 2 == 0) {
                        pl.deactivateTile(pl.triangleTop);
                        pl.deactivateTile(pl.triangleSide);
                        pl.deactivateTile(pl.triangleTip);
                    }
                    if (row % 2 == 1) {
                        pl.deactivateTile(pl.triangleTop);
                        pl.deactivateTile(pl.triangleSide);
                    }
                }
                // Side and tip tiles lead to the next row, which the bottom row lacks; the top
                // tile stays so the bottom row can close upward triangles.
                if (row == rows) { // only opposite purpose connectors (not baseTiles)
                    pl.deactivateTile(pl.triangleSide);
                    pl.deactivateTile(pl.triangleTip);
                    pl.deactivateTile(pl.triangleSide);
                    pl.deactivateTile(pl.triangleTip);
                }
                // The same object goes into the flat list and the array, so a change made through
                // either is seen by both.
                cells.add(pl);
                grid[col][row] = pl;
            }
        }
    }

    /**
     * Counts unit squares from their top-left node: box tiles at (col,row) and (col,row+1), base
     * tiles at (col,row) and (col+1,row). It empties matchedJunctions first, so it must be the
     * first square counter of a pass; countMatches3 to 6 only add. Returns the number of squares,
     * not of tiles recorded.
     */
    public int countMatches2() {                      // 2x2
        matchedJunctions.clear();
        int i = 0;
        for (int col=0; col<cols; col++) {
            for (int row=0; row<rows+1; row++) {
                // The loop already keeps col+1 within cols, so only the row test bites: the bottom
                // row is visited but skipped because a square needs row+1.
                if (col + 1 <= cols && row + 1 <= rows) {
                    if (grid[col][row].isBoxActive() && grid[col][row].isBaseActive() && grid[col+1][row].isBaseActive()
                            && grid[col][row+1].isBoxActive()) {
                        matchedJunctions.add(grid[col][row].getBoxTile());
                        matchedJunctions.add(grid[col][row].getBaseTile());
                        matchedJunctions.add(grid[col+1][row].getBaseTile());
                        matchedJunctions.add(grid[col][row+1].getBoxTile());
                        i++;
                    }
                }
            }
        }
        return i;
    }

    // 0x0,1x0,2x0
    // 0x1,1x1,2x1
    // 0x2,1x2,2x2
    public int countMatches3() {
        int i = 0;
        for (int col=0; col<cols; col++) {
            for (int row=0; row<rows+1; row++) {
                // The bound keeps col+2 and row+2 on the board; with cols=4, rows=4 the top-left
                // corner runs over columns 0 to 2 and rows 0 to 2, nine candidates.
                if (col + 2 <= cols && row + 2 <= rows) {
                    if (grid[col][row].isBoxActive() && grid[col][row].isBaseActive() && grid[col + 1][row].isBoxActive() &&
                            grid[col + 2][row].isBaseActive()
                            && grid[col + 2][row + 1].isBaseActive() && grid[col][row + 1].isBaseActive() && grid[col][row + 2].isBoxActive()
                            && grid[col + 1][row + 2].isBoxActive()) {
                        matchedJunctions.add(grid[col][row].getBoxTile());
                        matchedJunctions.add(grid[col + 1][row].getBoxTile());
                        matchedJunctions.add(grid[col + 2][row].getBaseTile());
                        matchedJunctions.add(grid[col][row + 1].getBaseTile());
                        matchedJunctions.add(grid[col][row + 2].getBoxTile());
                        matchedJunctions.add(grid[col + 1][row + 2].getBoxTile());

                        matchedJunctions.add(grid[col][row].getBaseTile());
                        matchedJunctions.add(grid[col + 2][row + 1].getBaseTile());
                        i++;
                    }
                }
            }
        }
        return i;
    }

    // 0x0,1x0,2x0,3x0
    // 0x3,1x3,2x3,3x3
    // 0x0,0x1,0x2,0x3
    // 3x0,3x1,3x2,3x3
    public int countMatches4() {
        int i = 0;
        for (int col=0; col<cols; col++) {
            for (int row=0; row<rows+1; row++) {
                // With cols=4 only corner columns 0 and 1 pass col+3 <= cols.
                if (col + 3 <= cols && row + 3 <= rows) {
                    if (grid[col][row].isBoxActive() && grid[col + 1][row].isBoxActive() && grid[col + 2][row].isBoxActive() && grid[col][row + 3].isBoxActive()
                            && grid[col + 1][row + 3].isBoxActive() && grid[col + 2][row + 3].isBoxActive() && grid[col][row].isBaseActive() && grid[col][row + 1].isBaseActive() &&
                            grid[col][row + 2].isBaseActive() && grid[col + 3][row].isBaseActive() && grid[col + 3][row + 1].isBaseActive() && grid[col + 3][row + 2].isBaseActive()) {
                        matchedJunctions.add(grid[col][row].getBoxTile());
                        matchedJunctions.add(grid[col + 1][row].getBoxTile());
                        matchedJunctions.add(grid[col + 2][row].getBoxTile());
                        matchedJunctions.add(grid[col][row + 3].getBoxTile());
                        matchedJunctions.add(grid[col + 1][row + 3].getBoxTile());
                        matchedJunctions.add(grid[col + 2][row + 3].getBoxTile());

                        matchedJunctions.add(grid[col][row].getBaseTile());
                        matchedJunctions.add(grid[col][row + 1].getBaseTile());
                        matchedJunctions.add(grid[col][row + 2].getBaseTile());
                        matchedJunctions.add(grid[col + 3][row].getBaseTile());
                        matchedJunctions.add(grid[col + 3][row + 1].getBaseTile());
                        matchedJunctions.add(grid[col + 3][row + 2].getBaseTile());
                        i++;
                    }
                }
            }
        }
        return i;
    }

    // 0x0,1x0,2x0,3x0,4x0
    // 0x4,1x4,2x4,3x4,4x4
    // 0x0,0x1,0x2,0x3,0x4
    // 4x0,4x1,4x2,4x3,4x4
    public int countMatches5() {
        int i=0;
        for (int col=0; col<cols; col++) {
            for (int row=0; row<rows+1; row++) {
                // With cols=4 and rows=4 only the corner at (0,0) passes this bound, the largest
                // square that board can hold.
                if (col + 4 <= cols && row + 4 <= rows) {
                    if (grid[col][row].isBoxActive() && grid[col+1][row].isBoxActive() && grid[col+2][row].isBoxActive() && grid[col+3][row].isBoxActive()
                     && grid[col][row+4].isBoxActive() && grid[col+1][row+4].isBoxActive() && grid[col+2][row+4].isBoxActive()
                            && grid[col+3][row+4].isBoxActive() && grid[col][row].isBaseActive() && grid[col][row+1].isBaseActive() && grid[col][row+2].isBaseActive()
                            && grid[col][row+3].isBaseActive() && grid[col+4][row].isBaseActive() && grid[col+4][row+1].isBaseActive() && grid[col+4][row+2].isBaseActive()
                            && grid[col+4][row+3].isBaseActive()) {
                        matchedJunctions.add(grid[col][row].getBoxTile());
                        matchedJunctions.add(grid[col+1][row].getBoxTile());
                        matchedJunctions.add(grid[col+2][row].getBoxTile());
                        matchedJunctions.add(grid[col+3][row].getBoxTile());
                        matchedJunctions.add(grid[col][row+4].getBoxTile());
                        matchedJunctions.add(grid[col+1][row+4].getBoxTile());
                        matchedJunctions.add(grid[col+2][row+4].getBoxTile());
                        matchedJunctions.add(grid[col+3][row+4].getBoxTile());

                        matchedJunctions.add(grid[col][row].getBaseTile());
                        matchedJunctions.add(grid[col][row+1].getBaseTile());
                        matchedJunctions.add(grid[col][row+2].getBaseTile());
                        matchedJunctions.add(grid[col][row+3].getBaseTile());
                        matchedJunctions.add(grid[col+4][row].getBaseTile());
                        matchedJunctions.add(grid[col+4][row+1].getBaseTile());
                        matchedJunctions.add(grid[col+4][row+2].getBaseTile());
                        matchedJunctions.add(grid[col+4][row+3].getBaseTile());
                        i++;
                    }
                }
            }
        }
        return i;
    }

    /**
     * Five-unit squares over a 6x6 node block, twenty tiles per hit; with cols=5 and rows=5 only
     * the corner at (0,0) passes the bound.
     */
    public int countMatches6() {
        int i=0;
        for (int col=0; col<cols; col++) {
            for (int row=0; row<rows+1; row++) {
                if (col + 5 <= cols && row + 5 <= rows) {
                    if (grid[col][row].isBoxActive() && grid[col+1][row].isBoxActive() && grid[col+2][row].isBoxActive() && grid[col+3][row].isBoxActive() && grid[col+4][row].isBoxActive()
                            && grid[col][row+5].isBoxActive() && grid[col+1][row+5].isBoxActive() && grid[col+2][row+5].isBoxActive()
                            && grid[col+3][row+5].isBoxActive() && grid[col+4][row+5].isBoxActive() && grid[col][row].isBaseActive() && grid[col][row+1].isBaseActive() && grid[col][row+2].isBaseActive()
                            && grid[col][row+3].isBaseActive() && grid[col][row+4].isBaseActive() && grid[col+5][row].isBaseActive() && grid[col+5][row+1].isBaseActive() && grid[col+5][row+2].isBaseActive()
                            && grid[col+5][row+3].isBaseActive() && grid[col+5][row+4].isBaseActive()) {
                        matchedJunctions.add(grid[col][row].getBoxTile());
                        matchedJunctions.add(grid[col+1][row].getBoxTile());
                        matchedJunctions.add(grid[col+2][row].getBoxTile());
                        matchedJunctions.add(grid[col+3][row].getBoxTile());
                        matchedJunctions.add(grid[col+4][row].getBoxTile());
                        matchedJunctions.add(grid[col][row+5].getBoxTile());
                        matchedJunctions.add(grid[col+1][row+5].getBoxTile());
                        matchedJunctions.add(grid[col+2][row+5].getBoxTile());
                        matchedJunctions.add(grid[col+3][row+5].getBoxTile());
                        matchedJunctions.add(grid[col+4][row+5].getBoxTile());

                        matchedJunctions.add(grid[col][row].getBaseTile());
                        matchedJunctions.add(grid[col][row+1].getBaseTile());
                        matchedJunctions.add(grid[col][row+2].getBaseTile());
                        matchedJunctions.add(grid[col][row+3].getBaseTile());
                        matchedJunctions.add(grid[col][row+4].getBaseTile());
                        matchedJunctions.add(grid[col+5][row].getBaseTile());
                        matchedJunctions.add(grid[col+5][row+1].getBaseTile());
                        matchedJunctions.add(grid[col+5][row+2].getBaseTile());
                        matchedJunctions.add(grid[col+5][row+3].getBaseTile());
                        matchedJunctions.add(grid[col+5][row+4].getBaseTile());
                        i++;
                    }
                }
            }
        }
        return i;
    }

    /**
     * Checks the square-grid result: returns false at the first active box or base tile missing
     * from matchedJunctions, scanning row by row across all cols+2 columns, and true when none is
     * missing, including a board with no active box or base tile. It is meaningful only after
     * countMatches2 and the larger counters have filled the set in the same pass, and must not run
     * after dispose, which sets grid to null.
     */
    public boolean allMatched() {
        for (int row=0; row<rows+1; row++) {
            for (int col=0; col<cols+1+1; col++) {
                if (grid[col][row] != null) {
                    Tile box = null;
                    Tile base = null;
                    if (grid[col][row].isBoxActive()) {
                        box = grid[col][row].getBoxTile();
                    }
                    if (grid[col][row].isBaseActive()) {
                        base = grid[col][row].getBaseTile();
                    }
                    // Box and base are tested independently, so one unmatched tile in either role
                    // fails the whole board.
                    if (box != null) {
                        if (!matchedJunctions.contains(box)) {
                            return false;
                        }
                    }
                    if (base != null) {
                        if (!matchedJunctions.contains(base)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    // single, one
    public int countTriangleMatches1() {
        matchedJunctions.clear();
        int i = 0;
        // Columns run up to cols, the last real column; rows stop before rows because every
        // triangle needs the row below.
        for (int col=0; col<cols+1; col++) {
            for (int row=0; row<rows; row++) {
                // coladj is the column of the down-left neighbour in row+1: on even rows, which
                // buildCells shifts half a step right, it is col itself; on odd rows it is col-1.
                // Example: node (3,1) has its down-left neighbour at (2,2), node (3,2) at (3,3).
                int coladj = col;
                if (row % 2 != 0) { // odd rows are shifted 0.866 -> in system 0.5
                    coladj = col-1;
                }
                if (grid[col][row].isTriangleTipActive() && grid[col][row].isTriangleSideActive()) {
                    // Keeps an odd-row node in column 0 from indexing column -1.
                    if (coladj >= 0) {
                        if (grid[coladj][row + 1].isTriangleTopActive()) {
                            matchedJunctions.add(grid[col][row].getTriangleTip());
                            matchedJunctions.add(grid[col][row].getTriangleSide());
                            matchedJunctions.add(grid[coladj][row + 1].getTriangleTop());
                            i++;
                        }
                    }
                }
                if (grid[col][row].isTriangleTopActive() && grid[col][row].isTriangleSideActive()) {
                    // col is at most cols here, so col+1 reaches at most the spare column and
                    // stays inside the array.
                    if (grid[col + 1][row].isTriangleTipActive()) {
                        matchedJunctions.add(grid[col][row].getTriangleTop());
                        matchedJunctions.add(grid[col][row].getTriangleSide());
                        matchedJunctions.add(grid[col + 1][row].getTriangleTip());
                        i++;
                    }
                }
            }
        }
        return i;
    }

    // double, two

    public int countTriangleMatches2() {
        int i = 0;
        for (int col=0; col<cols+1; col++) {
            for (int row=0; row<rows; row++) {
                int coladj = col;
                if (row % 2 != 0) { // odd rows are shifted 0.866 -> in system 0.5
                    coladj = col-1;
                }
                if (grid[col][row].isTriangleTipActive() && grid[col][row].isTriangleSideActive()) {
                    if (coladj >= 0 && grid[coladj][row + 1].isTriangleTipActive()) {
                        // Two rows down the parity is the same again, so two down-left steps
                        // always land on col-1, and a down-left plus a down-right step on col,
                        // whatever the row.
                        if (col - 1 >= 0 && grid[col - 1][row + 2].isTriangleTopActive() && col >= 0 && grid[col][row + 2].isTriangleTopActive()) {
                            if (coladj + 1 >= 0) {
                                if (grid[coladj + 1][row + 1].isTriangleSideActive()) {
                                    matchedJunctions.add(grid[col][row].getTriangleTip());
                                    matchedJunctions.add(grid[col][row].getTriangleSide());
                                    matchedJunctions.add(grid[coladj][row + 1].getTriangleTip());
                                    matchedJunctions.add(grid[col - 1][row + 2].getTriangleTop());
                                    matchedJunctions.add(grid[col][row + 2].getTriangleTop());
                                    matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                                    i++;
                                }
                            }
                        }
                    }
                }
                if (grid[col][row].isTriangleTopActive() && grid[col][row].isTriangleSideActive()) {
                    // The left edge goes from the side tile of (col,row) to the side tile of
                    // (coladj+1,row+1); the right edge goes from the tip of (col+2,row) to the tip
                    // of its down-left neighbour (coladj+2,row+1).
                    if (grid[col + 1][row].isTriangleTopActive() && grid[col + 2][row].isTriangleTipActive() && grid[coladj + 1][row+1].isTriangleSideActive()
                            && grid[coladj + 2][row + 1].isTriangleTipActive()) {
                        matchedJunctions.add(grid[col][row].getTriangleTop());
                        matchedJunctions.add(grid[col][row].getTriangleSide());
                        matchedJunctions.add(grid[col + 1][row].getTriangleTop());
                        matchedJunctions.add(grid[col + 2][row].getTriangleTip());
                        matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                        matchedJunctions.add(grid[coladj + 2][row + 1].getTriangleTip());
                        i++;
                    }
                }
            }
        }
        return i;
    }

    // triple, three

    public int countTriangleMatches3() {
        int i = 0;
        for (int col=0; col<cols+1; col++) {
            for (int row=0; row<rows; row++) {
                int coladj = col;
                if (row % 2 != 0) { // odd rows are shifted 0.866 -> in system 0.5
                    coladj = col-1;
                }
                if (grid[col][row].isTriangleTipActive()) {
                    if (coladj >= 0 && grid[coladj][row + 1].isTriangleTipActive()) {
                        if (col - 1 >= 0 && grid[col - 1][row + 2].isTriangleTipActive() && grid[col][row].isTriangleSideActive()) {
                            if (coladj + 1 >= 0 && grid[coladj + 1][row + 1].isTriangleSideActive()) {
                                if (col + 1 >= 0 && grid[col + 1][row + 2].isTriangleSideActive()) {
                                    // Three rows down the parity has flipped, so the base's left
                                    // corner is found through coladj: coladj-1 is three down-left
                                    // steps from the apex. Example: apex (4,0) has coladj 4, steps
                                    // (4,1), (3,2), and left corner (3,3).
                                    if (coladj - 1 >= 0 && grid[coladj - 1][row + 3].isTriangleTopActive()) {
                                        if (coladj >= 0 && grid[coladj][row + 3].isTriangleTopActive()) {
                                            if (coladj + 1 >= 0 && grid[coladj + 1][row + 3].isTriangleTopActive()) {
                                                matchedJunctions.add(grid[col][row].getTriangleTip());
                                                matchedJunctions.add(grid[coladj][row + 1].getTriangleTip());
                                                matchedJunctions.add(grid[col - 1][row + 2].getTriangleTip());
                                                matchedJunctions.add(grid[col][row].getTriangleSide());
                                                matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                                                matchedJunctions.add(grid[col + 1][row + 2].getTriangleSide());
                                                matchedJunctions.add(grid[coladj - 1][row + 3].getTriangleTop());
                                                matchedJunctions.add(grid[coladj][row + 3].getTriangleTop());
                                                matchedJunctions.add(grid[coladj + 1][row + 3].getTriangleTop());
                                                i++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (grid[col][row].isTriangleTopActive()) {
                    if (grid[col + 1][row].isTriangleTopActive() && grid[col + 2][row].isTriangleTopActive() && grid[col][row].isTriangleSideActive()) {
                        if (grid[coladj + 1][row + 1].isTriangleSideActive() && grid[col + 1][row + 2].isTriangleSideActive()) {
                            // Right-edge tips descend one down-left step at a time: (col+3,row),
                            // then (coladj+3,row+1), then (col+2,row+2).
                            if (grid[col + 3][row].isTriangleTipActive() && grid[coladj + 3][row + 1].isTriangleTipActive()) {
                                if (grid[col + 2][row + 2].isTriangleTipActive()) {
                                    matchedJunctions.add(grid[col][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 1][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 2][row].getTriangleTop());
                                    matchedJunctions.add(grid[col][row].getTriangleSide());
                                    matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                                    matchedJunctions.add(grid[col + 1][row + 2].getTriangleSide());
                                    matchedJunctions.add(grid[col + 3][row].getTriangleTip());
                                    matchedJunctions.add(grid[coladj + 3][row + 1].getTriangleTip());
                                    matchedJunctions.add(grid[col + 2][row + 2].getTriangleTip());
                                    i++;
                                }
                            }
                        }
                    }
                }
            }
        }
        return i;
    }

    // quadruple, four

    public int countTriangleMatches4() {
        int i = 0;
        for (int col=0; col<cols+1; col++) {
            for (int row=0; row<rows; row++) {
                int coladj = col;
                if (row % 2 != 0) { // odd rows are shifted 0.866 -> in system 0.5
                    coladj = col-1;
                }
                if (grid[col][row].isTriangleTipActive()) {
                    if (coladj >= 0 && grid[coladj][row + 1].isTriangleTipActive()) {
                        if (col - 1 >= 0 && grid[col - 1][row + 2].isTriangleTipActive()) {
                            if (coladj - 1 >= 0 && grid[coladj - 1][row + 3].isTriangleTipActive() && grid[col][row].isTriangleSideActive()) {
                                if (coladj + 1 >= 0 && grid[coladj + 1][row + 1].isTriangleSideActive()) {
                                    if (col + 1 >= 0 && grid[col + 1][row + 2].isTriangleSideActive()) {
                                        if (coladj + 2 >= 0 && grid[coladj + 2][row + 3].isTriangleSideActive()) {
                                            // Example: apex (5,0) needs base top tiles at columns
                                            // 3, 4, 5 and 6 of row 4, spanning from node (3,4) to
                                            // node (7,4).
                                            if (col-2 >= 0 && grid[col-2][row + 4].isTriangleTopActive()) {
                                                if (col-1 >= 0 && grid[col-1][row + 4].isTriangleTopActive()) {
                                                    if (col >= 0 && grid[col][row + 4].isTriangleTopActive()) {
                                                        if (col+1 >= 0 && grid[col+1][row + 4].isTriangleTopActive()) {
                                                            matchedJunctions.add(grid[col][row].getTriangleTip());
                                                            matchedJunctions.add(grid[coladj][row + 1].getTriangleTip());
                                                            matchedJunctions.add(grid[col - 1][row + 2].getTriangleTip());
                                                            matchedJunctions.add(grid[coladj - 1][row + 3].getTriangleTip());
                                                            matchedJunctions.add(grid[col][row].getTriangleSide());
                                                            matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                                                            matchedJunctions.add(grid[col + 1][row + 2].getTriangleSide());
                                                            matchedJunctions.add(grid[coladj + 2][row + 3].getTriangleSide());
                                                            matchedJunctions.add(grid[col-2][row + 4].getTriangleTop());
                                                            matchedJunctions.add(grid[col-1][row + 4].getTriangleTop());
                                                            matchedJunctions.add(grid[col][row + 4].getTriangleTop());
                                                            matchedJunctions.add(grid[col+1][row + 4].getTriangleTop());
                                                            i++;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (grid[col][row].isTriangleTopActive()) {
                    if (grid[col + 1][row].isTriangleTopActive() && grid[col + 2][row].isTriangleTopActive() && grid[col + 3][row].isTriangleTopActive()
                            && grid[col][row].isTriangleSideActive()) {
                        if (grid[coladj + 1][row + 1].isTriangleSideActive() && grid[col + 1][row + 2].isTriangleSideActive()
                                && grid[coladj + 2][row + 3].isTriangleSideActive()) {
                            // Right-edge tips descend from (col+4,row) with alternating coladj and
                            // col indices, moving one column left every two rows.
                            if (grid[col + 4][row].isTriangleTipActive() && grid[coladj + 4][row + 1].isTriangleTipActive() && grid[col + 3][row + 2].isTriangleTipActive()
                                    && grid[coladj + 3][row + 3].isTriangleTipActive()) {
                                {
                                    matchedJunctions.add(grid[col][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 1][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 2][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 3][row].getTriangleTop());
                                    matchedJunctions.add(grid[col][row].getTriangleSide());
                                    matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                                    matchedJunctions.add(grid[col + 1][row + 2].getTriangleSide());
                                    matchedJunctions.add(grid[coladj + 2][row + 3].getTriangleSide());
                                    matchedJunctions.add(grid[col + 4][row].getTriangleTip());
                                    matchedJunctions.add(grid[coladj + 4][row + 1].getTriangleTip());
                                    matchedJunctions.add(grid[col + 3][row + 2].getTriangleTip());
                                    matchedJunctions.add(grid[coladj + 3][row + 3].getTriangleTip());
                                    i++;
                                }
                            }
                        }
                    }
                }
            }
        }
        return i;
    }

    // quintuple, five
    public int countTriangleMatches5() {
        int i = 0;
        for (int col=0; col<cols+1; col++) {
            for (int row=0; row<rows; row++) {
                int coladj = col;
                if (row % 2 != 0) { // odd rows are shifted 0.866 -> in system 0.5
                    coladj = col-1;
                }
                if (grid[col][row].isTriangleTipActive()) {
                    if (coladj >= 0 && grid[coladj][row + 1].isTriangleTipActive()) {
                        if (col - 1 >= 0 && grid[col - 1][row + 2].isTriangleTipActive()) {
                            if (coladj - 1 >= 0 && grid[coladj - 1][row + 3].isTriangleTipActive()) {
                                if (col - 2 >= 0 && grid[col - 2][row + 4].isTriangleTipActive() && grid[col][row].isTriangleSideActive()) {
                                    if (coladj + 1 >= 0 && grid[coladj + 1][row + 1].isTriangleSideActive()) {
                                        if (col + 1 >= 0 && grid[col + 1][row + 2].isTriangleSideActive()) {
                                            if (coladj + 2 >= 0 && grid[coladj + 2][row + 3].isTriangleSideActive()) {
                                                if (col + 2 >= 0 && grid[col + 2][row + 4].isTriangleSideActive()) {
                                                    // Example: apex (6,1) has coladj 5; the left edge
                                                    // passes (5,2), (5,3), (4,4), (4,5) and ends at
                                                    // (3,6), so base tops run from (3,6) to (7,6).
                                                    if (coladj - 2 >= 0 && grid[coladj - 2][row + 5].isTriangleTopActive()) {
                                                        if (coladj - 1 >= 0 && grid[coladj - 1][row + 5].isTriangleTopActive()) {
                                                            if (coladj >= 0 && grid[coladj][row + 5].isTriangleTopActive()) {
                                                                if (coladj + 1 >= 0 && grid[coladj + 1][row + 5].isTriangleTopActive()) {
                                                                    if (coladj + 2 >= 0 && grid[coladj + 2][row + 5].isTriangleTopActive()) {
                                                                        matchedJunctions.add(grid[col][row].getTriangleTip());
                                                                        matchedJunctions.add(grid[coladj][row + 1].getTriangleTip());
                                                                        matchedJunctions.add(grid[col - 1][row + 2].getTriangleTip());
                                                                        matchedJunctions.add(grid[coladj - 1][row + 3].getTriangleTip());
                                                                        matchedJunctions.add(grid[col - 2][row + 4].getTriangleTip());
                                                                        matchedJunctions.add(grid[col][row].getTriangleSide());
                                                                        matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                                                                        matchedJunctions.add(grid[col + 1][row + 2].getTriangleSide());
                                                                        matchedJunctions.add(grid[coladj + 2][row + 3].getTriangleSide());
                                                                        matchedJunctions.add(grid[col + 2][row + 4].getTriangleSide());
                                                                        matchedJunctions.add(grid[coladj - 2][row + 5].getTriangleTop());
                                                                        matchedJunctions.add(grid[coladj - 1][row + 5].getTriangleTop());
                                                                        matchedJunctions.add(grid[coladj][row + 5].getTriangleTop());
                                                                        matchedJunctions.add(grid[coladj + 1][row + 5].getTriangleTop());
                                                                        matchedJunctions.add(grid[coladj + 2][row + 5].getTriangleTop());
                                                                        i++;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (grid[col][row].isTriangleTopActive()) {
                    if (grid[col + 1][row].isTriangleTopActive() && grid[col + 2][row].isTriangleTopActive()
                            && grid[col + 3][row].isTriangleTopActive() && grid[col + 4][row].isTriangleTopActive()
                            && grid[col][row].isTriangleSideActive()) {
                        if (grid[coladj + 1][row + 1].isTriangleSideActive() && grid[col + 1][row + 2].isTriangleSideActive()
                                && grid[coladj + 2][row + 3].isTriangleSideActive() && grid[col + 2][row + 4].isTriangleSideActive()) {
                            // Right-edge tips step down-left from (col+5,row) through alternating
                            // coladj and col indices to (col+3,row+4), one column left every two
                            // rows.
                            if (grid[col + 5][row].isTriangleTipActive() && grid[coladj + 5][row + 1].isTriangleTipActive() && grid[col + 4][row + 2].isTriangleTipActive()
                                    && grid[coladj + 4][row + 3].isTriangleTipActive() && grid[col + 3][row + 4].isTriangleTipActive()) {
                                {
                                    matchedJunctions.add(grid[col][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 1][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 2][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 3][row].getTriangleTop());
                                    matchedJunctions.add(grid[col + 4][row].getTriangleTop());
                                    matchedJunctions.add(grid[col][row].getTriangleSide());
                                    matchedJunctions.add(grid[coladj + 1][row + 1].getTriangleSide());
                                    matchedJunctions.add(grid[col + 1][row + 2].getTriangleSide());
                                    matchedJunctions.add(grid[coladj + 2][row + 3].getTriangleSide());
                                    matchedJunctions.add(grid[col + 2][row + 4].getTriangleSide());
                                    matchedJunctions.add(grid[col + 5][row].getTriangleTip());
                                    matchedJunctions.add(grid[coladj + 5][row + 1].getTriangleTip());
                                    matchedJunctions.add(grid[col + 4][row + 2].getTriangleTip());
                                    matchedJunctions.add(grid[coladj + 4][row + 3].getTriangleTip());
                                    matchedJunctions.add(grid[col + 3][row + 4].getTriangleTip());
                                    i++;
                                }
                            }
                        }
                    }
                }
            }
        }
        return i;
    }

    /**
     * Triangle counterpart of allMatched: returns false at the first active top, side or tip tile
     * absent from matchedJunctions and true otherwise, including when no triangle tile is active.
     * It logs the set size and each side and tip lookup with its coordinates, so the log shows
     * which node stopped the scan. Only meaningful after countTriangleMatches1 and the larger
     * counters have run in the same pass.
     */
    public boolean verifyMatches () {
        activity.logDebug("HASH COUNT " + matchedJunctions.size());
        for (int row=0; row<rows+1; row++) {
            for (int col=0; col<cols+1+1; col++) {
                if (grid[col][row] != null) {
                    Tile r = null;
                    Tile d = null;
                    Tile u = null;
                    if (grid[col][row].isTriangleTopActive()) {
                        u = grid[col][row].getTriangleTop();
                    }
                    if (grid[col][row].isTriangleSideActive()) {
                        r = grid[col][row].getTriangleSide();
                    }
                    if (grid[col][row].isTriangleTipActive()) {
                        d = grid[col][row].getTriangleTip();
                    }
                    // Top, side and tip are checked in that order, and the first miss ends the
                    // scan, so later tiles of the same node are not logged.
                    if (u != null) {
                        if (!matchedJunctions.contains(u)) {
                            return false;
                        }
                    }
                    if (r != null) {
                        activity.logDebug("R c,r:"+col+","+row);
                        if (!matchedJunctions.contains(r)) {
                            activity.logDebug("contR NO " + col + "," + row);
                            return false;
                        }
                        activity.logDebug("contR OK " + col + ","+row);
                    }
                    if (d != null) {
                        activity.logDebug("D c,r:"+col+","+row);
                        if (!matchedJunctions.contains(d)) {
                            activity.logDebug("contD NO " + col + "," + row);
                            return false;
                        }
                        activity.logDebug("contD OK " + col + ","+row);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Releases every cell's tiles, then drops both the list and the array. A second call returns
     * at once through the null check; methods that index grid must not be called afterwards, while
     * resetCells does nothing once the list is null.
     */
    public void dispose() {
        if (cells == null) {
            return;
        }
        for (int i=0; i < cells.size(); i++) {
            cells.get(i).releaseAllTiles();
        }
        cells.clear();
        cells = null;
        grid = null;
    }

    /**
     * Writes one string per grid row with five 0/1 flags per cell in the order box, base, tip,
     * side, top, across all cols+2 columns; with cols=4 each line is 30 characters. The array
     * always has ten entries, so rows+1 must not exceed ten, and entries past the last row stay
     * empty strings. loadLevel reads this layout back.
     */
    public String[] serialize() {
        int lines = 10;
        String out[] = new String[lines];
        for (int j = 0; j<lines; j++) {
            out[j] = "";
        }
        for (int row=0; row<rows+1; row++) {
            String s = "";
            for (int col=0; col<cols+1+1; col++ ) {
                PuzzleLayout pl = grid[col][row];
                String hasBox = pl.isBoxActive() ? "1" : "0";
                String hasBase = pl.isBaseActive() ? "1" : "0";
                String hasTriTip = pl.isTriangleTipActive() ? "1" : "0";
                String hasTriSide = pl.isTriangleSideActive() ? "1" : "0";
                String hasTriTop = pl.isTriangleTopActive() ? "1" : "0";
                s = s + hasBox + hasBase + hasTriTip + hasTriSide + hasTriTop;
            }
            GameMatchesActivity.logDebug2("line:" + s);
            out[row] = s;
        }
        return out;
    }

    public boolean hasShape(GridShape checkShape) {
        return shape == checkShape;
    }
    /**
     * Both sources are asked for the range 0 to 10, matching the ten lines serialize produces; the
     * array goes straight to loadLevel.
     */
    public String[] readLevelLines (String name) {
        String[] infile;
        // When levelsFromCache is set the level comes from cacheDir; otherwise it comes from the
        // lvl/ asset folder.
        if (GameMatchesActivity.levelsFromCache) {
            infile = GameMatchesActivity.readFileLines(new File(GameMatchesActivity.cacheDir, name), 0, 10);
        } else {
            infile = GameMatchesActivity.readAssetLines(activity, "lvl/"+name, 0, 10);
        }
        return infile;
    }

    /**
     * Reads lines in serialize's format and activates each tile whose flag is '1'. Any other
     * character, or a line shorter than the row, leaves a tile as it is, so nothing already active
     * is turned off and the board becomes the union of its current state and the file. It expects
     * at least one line per grid row and always returns true.
     */
    public boolean loadLevel(String name) {          // read back n lines from file
        String[] infile = readLevelLines(name);
        int row, col, p;
        row = col = p = 0;
        // grid[0].length is rows+1, one pass per node row; col and p restart for each line.
        for (row=0; row<this.grid[col].length; row++ ) {
            String hasBox = "0";
            String hasBase = "0";
            String hasTriTip = "0";
            String hasTriSide = "0";
            String hasTriTop = "0";
            String lineLoad = "";
            col = 0;
            p = 0;
            // each cell is five flags: box, base, triangle tip, triangle side, triangle top
            for (int j = 0; j < this.grid.length * 5 - 1 && j < infile[row].length(); j++) {
                if (p == 0 && infile[row].charAt(j) == '1') {
                    this.grid[col][row].activate(this.grid[col][row].getBoxTile());
                }
                if (p == 1 && infile[row].charAt(j) == '1') {
                    this.grid[col][row].activate(this.grid[col][row].getBaseTile());
                }
                if (p == 2 && infile[row].charAt(j) == '1') {
                    this.grid[col][row].activate(this.grid[col][row].getTriangleTip());
                }
                if (p == 3 && infile[row].charAt(j) == '1') {
                    this.grid[col][row].activate(this.grid[col][row].getTriangleSide());
                }
                if (p == 4 && infile[row].charAt(j) == '1') {
                    this.grid[col][row].activate(this.grid[col][row].getTriangleTop());
                }
                // The has* strings rebuild the cell's flags only for the lineLoad log line; they
                // do not touch the grid.
                if (p == 0 && infile[row].charAt(j) == '1') {
                    hasBox = "1";
                }
                if (p == 1 && infile[row].charAt(j) == '1') {
                    hasBase = "1";
                }
                if (p == 2 && infile[row].charAt(j) == '1') {
                    hasTriTip = "1";
                }
                if (p == 3 && infile[row].charAt(j) == '1') {
                    hasTriSide = "1";
                }
                if (p == 4 && infile[row].charAt(j) == '1') {
                    hasTriTop = "1";
                }
                p++;
                // After five flags the cell is done: its flags go to lineLoad, col moves to the
                // next cell and the flags reset for it.
                if (p == 5) {
                    lineLoad = lineLoad + hasBox + hasBase + hasTriTip + hasTriSide + hasTriTop ;
                    col++;
                    hasBox = "0";
                    hasBase = "0";
                    hasTriTip = "0";
                    hasTriSide = "0";
                    hasTriTop = "0";
                    p = 0;
                }
            }
            GameMatchesActivity.logDebug2("lineLoad:" + lineLoad);
        }
        return true;
    }

    /**
     * Picks the file by suffix, name+"s" for the finished state and name+"l" otherwise, the same
     * suffixes saveLevelByMode writes. finishedMode is a boxed Boolean, so null throws when
     * unboxed; the loadLevel result is dropped.
     */
    public void loadLevelByMode(String name, Boolean finishedMode){
        if (finishedMode) {
            loadLevel(name + "s");
        } else  {
            loadLevel(name + "l");
        }
    }

    /**
     * Hands serialize's ten lines to writeLines under the given name.
     */
    public void saveLevel(String name) {
        GameMatchesActivity.writeLines(name, serialize());
    }

    /**
     * Takes the suffix from the static gameFinished flag, so a save made once the game is finished
     * goes to name+"s" and is read back by loadLevelByMode(name, true).
     */
    public void saveLevelByMode(String name) {
        if (GameMatchesActivity.gameFinished) {
            saveLevel(name + "s");
        } else {
            saveLevel(name + "l");
        }
    }

    /**
     * Calls blinkTiles on each cell in the flat list, passing over null entries; after dispose the
     * list is null and nothing happens.
     */
    public void resetCells() {
        if (cells != null) {
            for (int i = 0; i < cells.size(); i++) {
                PuzzleLayout pl = cells.get(i);
                if (pl != null) {
                    pl.blinkTiles();
                }
            }
        }
    }

}
