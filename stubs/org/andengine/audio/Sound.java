// Stand-in for the game engine, not the engine: a sound from the assets. The device's audio is not rebuilt: play() logs the play
// and counts it, so that a run can tell that it played.
package org.andengine.audio;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class Sound {
    private final String path;
    private int playCount;

    public Sound(Context context, String path) {
        this.path = path;
        try {
            context.getAssets().open(path).close();
        } catch (IOException missing) {
            throw new IllegalArgumentException("Failed loading sound: " + path, missing);
        }
    }

    public void play() {
        playCount++;
        Log.i("Sound", "played " + path);
    }

    public int getPlayCount() {
        return playCount;
    }
}
