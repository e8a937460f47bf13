// Stand-in for the game engine, not the engine: what a modifier or particle sees of an entity.
package c.a.b;

public interface b_2 {
    float c0();

    void b0(float x);

    void M(c.a.d.l.e<b_2> modifier);
}
