// Stand-in for the game engine, not the engine: an easing curve: the share of the way done after a share of the time.
package c.a.d.l.j;

public interface Easing {
    float share(float timeShare);
}
