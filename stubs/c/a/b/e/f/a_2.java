// Stand-in for the game engine, not the engine: told when a modifier starts (a) and ends (d).
package c.a.b.e.f;

public interface a_2 {
    void a(c.a.d.l.e<c.a.b.b_2> modifier, c.a.b.b_2 entity);

    void d(c.a.d.l.e<c.a.b.b_2> modifier, c.a.b.b_2 entity);
}
