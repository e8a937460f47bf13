// Stand-in for the game engine, not the engine: quadratic ease-out.
package c.a.d.l.j;

public class e implements Easing {
    private static final e INSTANCE = new e();

    public static e b() {
        return INSTANCE;
    }

    public float share(float timeShare) {
        return timeShare * (2 - timeShare);
    }
}
