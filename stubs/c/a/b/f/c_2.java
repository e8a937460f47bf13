// Stand-in for the game engine, not the engine: one particle, holding the entity it moves.
package c.a.b.f;

public class c_2<T> {
    private final T entity;

    public c_2(T entity) {
        this.entity = entity;
    }

    public T a() {
        return entity;
    }
}
