// Stand-in for the game engine, not the engine: a rectangle.
package c.a.b.g;

public class a_2 extends c.a.b.a_2 {
    public a_2(float x, float y, float width, float height, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height);
    }
}
