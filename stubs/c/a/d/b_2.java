// Stand-in for the game engine, not the engine: horizontal alignment.
package c.a.d;

public enum b_2 {
    LEFT, CENTER, RIGHT
}
