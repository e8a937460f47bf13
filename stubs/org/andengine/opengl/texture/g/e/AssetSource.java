// Stand-in for the game engine, not the engine: a bitmap source that decodes an asset; a missing asset fails as on a device.
package org.andengine.opengl.texture.g.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The constructor decodes the whole image just to read its size, unlike the engine's asset source,
 * which reads only the bounds. A failed read throws here, where the engine only logs it.
 */
public class AssetSource extends a_2 implements org.andengine.opengl.texture.g.c.d.c_2 {
    private final Context context;
    private final String path;

    public AssetSource(Context context, String path) {
        super(0, 0, 0, 0);
        this.context = context;
        this.path = path;
        Bitmap bitmap = decode(null);
        c_4 = bitmap.getWidth();
        d_2 = bitmap.getHeight();
    }

    private Bitmap decode(Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IllegalArgumentException("Not an image: " + path);
            }
            return bitmap;
        } catch (IOException missing) {
            throw new IllegalArgumentException("Failed loading asset: " + path, missing);
        }
    }

    public int f() { return c_4; }
    public int a() { return d_2; }
    public Bitmap e(Bitmap.Config config) { return decode(config); }
}
