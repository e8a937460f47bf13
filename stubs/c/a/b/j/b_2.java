// Stand-in for the game engine, not the engine: a text; its width and height come from its letters (wrapped at words when asked).
package c.a.b.j;

import org.andengine.opengl.font.a_2;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends c.a.b.a_2 {
    private final a_2 font;
    private final c_2 options;
    private String text = "";

    /**
     * maximumLength is never stored or checked here, so any text fits, unlike AndEngine's Text,
     * which throws once a text has more characters than that maximum.
     */
    public b_2(float x, float y, a_2 font, String text, int maximumLength, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, font, text, maximumLength, new c_2(c.a.b.j.a_2.NONE, 0, c.a.d.b_2.LEFT), vertexBufferObjectManager);
    }

    public b_2(float x, float y, a_2 font, String text, int maximumLength, c_2 options, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y);
        this.font = font;
        this.options = options;
        L1(text);
    }

    public void L1(String text) {
        this.text = text;
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ", -1)) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (options.wrap == c.a.b.j.a_2.WORDS && !line.isEmpty() && width(longer) > options.wrapWidth) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(line);
        float widest = 0;
        for (String each : lines) {
            widest = Math.max(widest, width(each));
        }
        x1(widest);
        v1(lines.size() * font.getLineHeight());
    }

    private float width(String line) {
        float width = 0;
        for (char character : line.toCharArray()) {
            width += font.getLetter(character).advance;
        }
        return width;
    }

    public String getText() {
        return text;
    }
}
