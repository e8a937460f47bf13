// Stand-in for the game engine, not the engine: a source of a bitmap for an atlas.
package org.andengine.opengl.texture.g.c.d;

import android.graphics.Bitmap;

public interface c_2 {
    int f();

    int a();

    Bitmap e(Bitmap.Config config);
}
