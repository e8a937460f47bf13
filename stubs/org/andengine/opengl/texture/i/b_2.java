// Stand-in for the game engine, not the engine: a region of a texture.
package org.andengine.opengl.texture.i;

public class b_2 {
    private final org.andengine.opengl.texture.a_2 texture;
    private final int x, y, width, height;

    public b_2(org.andengine.opengl.texture.a_2 texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public org.andengine.opengl.texture.a_2 getTexture() { return texture; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
