// Stand-in for the game engine, not the engine: a region cut into columns and rows of tiles.
package org.andengine.opengl.texture.i;

public class f extends b_2 {
    private final int columns, rows;

    public f(org.andengine.opengl.texture.a_2 texture, int x, int y, int width, int height, int columns, int rows) {
        super(texture, x, y, width, height);
        this.columns = columns;
        this.rows = rows;
    }
}
