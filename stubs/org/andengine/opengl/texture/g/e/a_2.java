// Stand-in for the game engine, not the engine: the base of a bitmap source: its place in the atlas and its size.
package org.andengine.opengl.texture.g.e;

public abstract class a_2 {
    protected int x, y;
    protected int c_4;
    protected int d_2;

    protected a_2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.c_4 = width;
        this.d_2 = height;
    }
}
