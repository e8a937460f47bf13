// Stand-in for the game engine, not the engine: keeps the fonts that were made.
package org.andengine.opengl.font;

public class FontManager {
}
