// Stand-in for the game engine, not the engine: a menu scene.
package org.andengine.engine.b.e;

public class a_2 extends org.andengine.entity.scene.Scene {
}
