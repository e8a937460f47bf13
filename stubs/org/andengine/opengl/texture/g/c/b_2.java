// Stand-in for the game engine, not the engine: makes regions in an atlas from sources and assets (under the base path set by l).
package org.andengine.opengl.texture.g.c;

import android.content.Context;

import org.andengine.opengl.texture.g.e.AssetSource;

public class b_2 {
    private static String basePath = "";

    public static void l(String path) {
        basePath = path;
    }

    public static org.andengine.opengl.texture.i.b_2 f(a_2 atlas, org.andengine.opengl.texture.g.c.d.c_2 source, int x, int y) {
        atlas.add(source, x, y);
        return new org.andengine.opengl.texture.i.b_2(atlas, x, y, source.f(), source.a());
    }

    public static org.andengine.opengl.texture.i.b_2 a(a_2 atlas, Context context, String path, int x, int y) {
        return f(atlas, new AssetSource(context, basePath + path), x, y);
    }

    public static org.andengine.opengl.texture.i.f h(a_2 atlas, Context context, String path, int x, int y, int columns, int rows) {
        AssetSource source = new AssetSource(context, basePath + path);
        atlas.add(source, x, y);
        return new org.andengine.opengl.texture.i.f(atlas, x, y, source.f(), source.a(), columns, rows);
    }
}
