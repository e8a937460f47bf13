// Stand-in for the game engine, not the engine: loads atlases and keeps the loaded ones.
package org.andengine.opengl.texture;

public class TextureManager {
    public void a(org.andengine.opengl.texture.g.c.a_2 atlas) {
        atlas.load();
    }
}
