// Stand-in for the game engine, not the engine: a scale modifier (X and Y together, or each over its own range).
package c.a.b.e;

public class n extends p {
    private final float fromY, toY;

    public n(float duration, float from, float to, c.a.b.e.f.a_2 listener) {
        this(duration, from, to, from, to, listener, null);
    }

    public n(float duration, float from, float to, c.a.b.e.f.a_2 listener, c.a.d.l.j.Easing easing) {
        this(duration, from, to, from, to, listener, easing);
    }

    public n(float duration, float fromX, float toX, float fromY, float toY, c.a.b.e.f.a_2 listener, c.a.d.l.j.Easing easing) {
        super(duration, fromX, toX, listener, easing);
        this.fromY = fromY;
        this.toY = toY;
    }

    protected void p(c.a.b.b_2 entity, float fromX) {
        ((c.a.b.a_2) entity).a1(fromX);
        ((c.a.b.a_2) entity).b1(fromY);
    }

    protected void q(c.a.b.b_2 entity, float share, float valueX) {
        float eased = easing != null ? easing.share(share) : share;
        ((c.a.b.a_2) entity).a1(valueX);
        ((c.a.b.a_2) entity).b1(fromY + (toY - fromY) * eased);
    }
}
