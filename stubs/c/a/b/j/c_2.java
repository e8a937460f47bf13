// Stand-in for the game engine, not the engine: text options: wrap, wrap width, alignment.
package c.a.b.j;

public class c_2 {
    final a_2 wrap;
    final float wrapWidth;
    final c.a.d.b_2 alignment;

    public c_2(a_2 wrap, float wrapWidth, c.a.d.b_2 alignment) {
        this.wrap = wrap;
        this.wrapWidth = wrapWidth;
        this.alignment = alignment;
    }
}
