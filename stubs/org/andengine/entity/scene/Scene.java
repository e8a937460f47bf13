// Stand-in for the game engine, not the engine: a scene: its touch areas get a touch first, front-most (last registered) first,
// each tested through its parent chain; the first that returns true takes it, else the listener.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

public class Scene extends c.a.b.a_2 {
    private final List<c.a.b.a_2> touchAreas = new ArrayList<>();
    private c_2 touchListener;

    public Scene() {
        super(0, 0);
    }

    public void o1(c.a.b.a_2 touchArea) {
        touchAreas.add(touchArea);
    }

    public void unregisterTouchArea(c.a.b.a_2 touchArea) {
        touchAreas.remove(touchArea);
    }

    public List<c.a.b.a_2> getTouchAreas() {
        return touchAreas;
    }

    public void setOnSceneTouchListener(c_2 touchListener) {
        this.touchListener = touchListener;
    }

    public boolean onSceneTouchEvent(c.a.c.b.a_2 touchEvent) {
        for (int index = touchAreas.size() - 1; index >= 0; index--) {
            c.a.b.a_2 area = touchAreas.get(index);
            float[] local = area.sceneToLocal(touchEvent.d(), touchEvent.e());
            if (local[0] >= 0 && local[0] < area.q1() && local[1] >= 0 && local[1] < area.o1() && area.i(touchEvent, local[0], local[1])) {
                return true;
            }
        }
        return touchListener != null && touchListener.a(this, touchEvent);
    }
}
