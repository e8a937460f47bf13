// Stand-in for the game engine, not the engine: a pool of reusable items.
package c.a.d.f.c;

import java.util.ArrayDeque;

/**
 * i here accepts a null item, unlike the engine's pool, which throws IllegalArgumentException on
 * one.
 */
public abstract class a_2<T> {
    private final ArrayDeque<T> available = new ArrayDeque<>();
    private int unrecycled;

    protected abstract T e();

    protected void g(T item) { }

    protected void h(T item) { }

    protected int b() {
        return available.size();
    }

    protected int c() {
        return unrecycled;
    }

    public synchronized T d() {
        T item = available.isEmpty() ? e() : available.pop();
        unrecycled++;
        g(item);
        return item;
    }

    public synchronized void i(T item) {
        h(item);
        available.push(item);
        unrecycled--;
    }
}
