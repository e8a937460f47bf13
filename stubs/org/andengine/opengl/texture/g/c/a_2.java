// Stand-in for the game engine, not the engine: a bitmap atlas: loading asks each of its sources for its bitmap.
package org.andengine.opengl.texture.g.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The TextureManager argument is ignored, add checks no bounds, unlike the engine's atlas, which
 * rejects a source outside it, and load paints a bitmap instead of uploading a texture.
 */
public class a_2 extends org.andengine.opengl.texture.a_2 {
    private final List<Object[]> sources = new ArrayList<>();
    private Bitmap bitmap;

    public a_2(org.andengine.opengl.texture.TextureManager textureManager, int width, int height, org.andengine.opengl.texture.e options) {
        super(width, height, options);
    }

    void add(org.andengine.opengl.texture.g.c.d.c_2 source, int x, int y) {
        sources.add(new Object[] {source, x, y});
    }

    public void load() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Object[] placed : sources) {
            canvas.drawBitmap(((org.andengine.opengl.texture.g.c.d.c_2) placed[0]).e(Bitmap.Config.ARGB_8888), (Integer) placed[1], (Integer) placed[2], null);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
