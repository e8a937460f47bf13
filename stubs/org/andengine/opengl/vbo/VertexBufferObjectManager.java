// Stand-in for the game engine, not the engine: vertex buffers are a renderer's; there is no renderer here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
