// Stand-in for the game engine, not the engine: an entity that keeps what the game sets and reads
// it back; it draws nothing. Touches reach it through its scene (see Scene).
package c.a.b;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements b_2 {
    private float x, y, width, height;
    private float red = 1, green = 1, blue = 1, alpha = 1;
    private boolean visible = true;
    private float scaleX = 1, scaleY = 1, rotation;
    private Float scaleCenterX, scaleCenterY, rotationCenterX, rotationCenterY;
    private int zIndex, tag = -1;
    private Object userData;
    private a_2 parent;
    private final List<a_2> children = new ArrayList<>();
    private final List<c.a.d.l.e<b_2>> modifiers = new ArrayList<>();

    public a_2(float x, float y) {
        this(x, y, 0, 0);
    }

    protected a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // --- position and size
    public float c0() { return x; }
    public float j0() { return y; }
    public void b0(float x) { this.x = x; }
    public void U(float y) { this.y = y; }
    public void p(float x, float y) { this.x = x; this.y = y; }
    public float q1() { return width; }
    public float o1() { return height; }
    public void x1(float width) { this.width = width; }
    public void v1(float height) { this.height = height; }

    // --- colour and visibility
    public void a0(float red, float green, float blue) { this.red = red; this.green = green; this.blue = blue; }
    public void T0(float red, float green, float blue, float alpha) { a0(red, green, blue); this.alpha = alpha; }
    public void U0(c.a.d.h.a_2 color) { T0(color.red, color.green, color.blue, color.alpha); }
    public void E(float alpha) { this.alpha = alpha; }
    public float A0() { return alpha; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void V0(boolean culling) { }
    /**
     * The flag is ignored, so onUpdate still ticks this entity's modifiers, unlike AndEngine's
     * Entity, which skips its update while told to ignore updates.
     */
    public void W0(boolean ignoreUpdate) { }

    // --- scale and rotation, about their centres (the shape's centre unless set)
    public void a1(float scaleX) { this.scaleX = scaleX; }
    public void b1(float scaleY) { this.scaleY = scaleY; }
    public void P(float scale) { scaleX = scale; scaleY = scale; }
    public void z(float centerX, float centerY) { scaleCenterX = centerX; scaleCenterY = centerY; }
    public void X0(float centerX, float centerY) { rotationCenterX = centerX; rotationCenterY = centerY; }
    public void K(float degrees) { rotation = degrees; }

    public void reset() {
        visible = true;
        red = green = blue = alpha = 1;
        scaleX = scaleY = 1;
        rotation = 0;
        modifiers.clear();
    }

    // --- tag, z-index, user data, children
    public void d1(int tag) { this.tag = tag; }
    public void f1(int zIndex) { this.zIndex = zIndex; }
    public void e1(Object userData) { this.userData = userData; }
    protected Object K0() { return userData; }
    public List<a_2> getChildren() { return children; }

    public void s0(a_2 child) {
        child.parent = this;
        children.add(child);
    }

    public a_2 L(int tag) {
        for (a_2 child : children) {
            if (child.tag == tag) {
                return child;
            }
        }
        return null;
    }

    public void g1() {
        children.sort((first, second) -> Integer.compare(first.zIndex, second.zIndex));
    }

    /**
     * This stub sorts at once even when immediate is false, where AndEngine only marks the
     * children to be sorted on the next update.
     */
    public void h1(boolean immediate) {
        g1();
    }

    // --- modifiers: each update ticks them; a finished one is dropped when it asked for that
    public void M(c.a.d.l.e<b_2> modifier) { modifiers.add(modifier); }

    public boolean hasRunningModifiers() {
        for (c.a.d.l.e<b_2> modifier : modifiers) {
            if (!modifier.finished()) {
                return true;
            }
        }
        return false;
    }

    public void onUpdate(float seconds) {
        for (c.a.d.l.e<b_2> modifier : new ArrayList<>(modifiers)) {
            modifier.tick(seconds, this);
            if (modifier.finished() && modifier.removeWhenFinished()) {
                modifiers.remove(modifier);
            }
        }
        for (a_2 child : new ArrayList<>(children)) {
            child.onUpdate(seconds);
        }
    }

    // --- touch: the area callback, and the transform from this entity to its scene
    public boolean i(c.a.c.b.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }

    public Matrix localToScene() {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY, scaleCenterX != null ? scaleCenterX : width / 2, scaleCenterY != null ? scaleCenterY : height / 2);
        matrix.postRotate(rotation, rotationCenterX != null ? rotationCenterX : width / 2, rotationCenterY != null ? rotationCenterY : height / 2);
        matrix.postTranslate(x, y);
        if (parent != null) {
            matrix.postConcat(parent.localToScene());
        }
        return matrix;
    }

    public float[] sceneToLocal(float sceneX, float sceneY) {
        Matrix inverse = new Matrix();
        localToScene().invert(inverse);
        float[] point = {sceneX, sceneY};
        inverse.mapPoints(point);
        return point;
    }
}
