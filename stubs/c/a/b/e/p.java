// Stand-in for the game engine, not the engine: a modifier that runs one value from "from" to "to" over its duration:
// p(entity, from) once at the start, then q(entity, share of time, value) on each update.
package c.a.b.e;

public abstract class p implements c.a.d.l.e<c.a.b.b_2> {
    private final float duration, from, to;
    private final c.a.b.e.f.a_2 listener;
    protected final c.a.d.l.j.Easing easing;
    private float elapsed;
    private boolean started, done, removeWhenFinished;

    public p(float duration, float from, float to) {
        this(duration, from, to, null, null);
    }

    protected p(float duration, float from, float to, c.a.b.e.f.a_2 listener, c.a.d.l.j.Easing easing) {
        this.duration = duration;
        this.from = from;
        this.to = to;
        this.listener = listener;
        this.easing = easing;
    }

    protected abstract void p(c.a.b.b_2 entity, float from);

    protected abstract void q(c.a.b.b_2 entity, float share, float value);

    public void l(boolean removeWhenFinished) {
        this.removeWhenFinished = removeWhenFinished;
    }

    public void tick(float seconds, c.a.b.b_2 entity) {
        if (done) {
            return;
        }
        if (!started) {
            started = true;
            p(entity, from);
            if (listener != null) {
                listener.a(this, entity);
            }
        }
        elapsed = Math.min(duration, elapsed + seconds);
        float share = duration > 0 ? elapsed / duration : 1;
        q(entity, share, from + (to - from) * (easing != null ? easing.share(share) : share));
        if (elapsed >= duration) {
            done = true;
            if (listener != null) {
                listener.d(this, entity);
            }
        }
    }

    public boolean finished() {
        return done;
    }

    public boolean removeWhenFinished() {
        return removeWhenFinished;
    }
}
