// Stand-in for the game engine, not the engine: texture options (the filter a renderer would use).
package org.andengine.opengl.texture;

public class e {
    public static final e g = new e("nearest");
    public static final e h = new e("bilinear");

    public final String filter;

    private e(String filter) {
        this.filter = filter;
    }
}
