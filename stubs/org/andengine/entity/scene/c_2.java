// Stand-in for the game engine, not the engine: told of a scene's touches that no touch area took.
package org.andengine.entity.scene;

public interface c_2 {
    boolean a(Scene scene, c.a.c.b.a_2 touchEvent);
}
