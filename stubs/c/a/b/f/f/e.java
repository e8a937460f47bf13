// Stand-in for the game engine, not the engine: sets up each new particle.
package c.a.b.f.f;

public interface e<T> {
    void a(c.a.b.f.c_2<T> particle);
}
