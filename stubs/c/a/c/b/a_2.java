// Stand-in for the game engine, not the engine: a touch event in camera coordinates.
package c.a.c.b;

import android.view.MotionEvent;

public class a_2 {
    private final int action;
    private final float x, y;

    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int a() { return action; }
    public float d() { return x; }
    public float e() { return y; }
    public boolean f() { return action == MotionEvent.ACTION_DOWN; }
    public boolean g() { return action == MotionEvent.ACTION_MOVE; }
    public boolean h() { return action == MotionEvent.ACTION_UP; }
}
