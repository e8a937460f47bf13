// Stand-in for the game engine, not the engine: a colour, channels 0 to 1.
package c.a.d.h;

public class a_2 {
    public static final a_2 p = new a_2(1, 1, 1);

    public final float red, green, blue, alpha;

    public a_2(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = 1;
    }

    public int d() {
        return android.graphics.Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255));
    }
}
