// Stand-in for the game engine, not the engine: how a text wraps.
package c.a.b.j;

public enum a_2 {
    NONE, WORDS
}
