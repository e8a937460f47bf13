// Stand-in for the game engine, not the engine: math helpers.
package c.a.d.k;

import java.util.Random;

public class a_2 {
    private static final Random RANDOM = new Random();

    /** A random int from min to max, both included. */
    public static int d(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
