// Stand-in for the game engine, not the engine: a sprite showing one tile of a tiled region.
package c.a.b.i;

import org.andengine.opengl.texture.i.f;

public class b_2 extends c.a.b.a_2 {
    private final f region;
    private int tileIndex;

    public b_2(float x, float y, float width, float height, f region, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height);
        this.region = region;
    }

    public void H1(int tileIndex) {
        this.tileIndex = tileIndex;
    }
}
