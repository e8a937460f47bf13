// Stand-in for the game engine, not the engine: a modifier that time passing moves on.
package c.a.d.l;

public interface e<T> {
    void tick(float seconds, T item);

    boolean finished();

    boolean removeWhenFinished();
}
