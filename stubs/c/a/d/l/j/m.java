// Stand-in for the game engine, not the engine: sine in-out easing.
package c.a.d.l.j;

public class m implements Easing {
    private static final m INSTANCE = new m();

    public static m b() {
        return INSTANCE;
    }

    public float share(float timeShare) {
        return (float) (0.5 - Math.cos(Math.PI * timeShare) / 2);
    }
}
