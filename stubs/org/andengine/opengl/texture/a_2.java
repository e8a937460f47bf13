// Stand-in for the game engine, not the engine: a texture of a given size.
package org.andengine.opengl.texture;

public class a_2 {
    private final int width, height;
    private final e options;

    public a_2(int width, int height, e options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
