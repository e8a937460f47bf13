// Stand-in for the game engine, not the engine: a sprite showing a texture region.
package c.a.b.i;

import org.andengine.opengl.texture.i.b_2;

public class a_2 extends c.a.b.a_2 {
    private final b_2 region;

    public a_2(float x, float y, b_2 region, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, region.getWidth(), region.getHeight(), region, vertexBufferObjectManager);
    }

    public a_2(float x, float y, float width, float height, b_2 region, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height);
        this.region = region;
    }
}
