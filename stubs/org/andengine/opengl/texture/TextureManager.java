// Stand-in for the game engine, not the engine: loads atlases and keeps the loaded ones.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    private final List<org.andengine.opengl.texture.g.c.a_2> loaded = new ArrayList<>();

    public void a(org.andengine.opengl.texture.g.c.a_2 atlas) {
        atlas.load();
        loaded.add(atlas);
    }

    public List<org.andengine.opengl.texture.g.c.a_2> getLoaded() {
        return loaded;
    }
}
