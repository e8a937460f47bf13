// Stand-in for the game engine, not the engine: keeps the fonts that were made.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
    final List<a_2> fonts = new ArrayList<>();

    public List<a_2> getFonts() {
        return fonts;
    }
}
