// Stand-in for the game engine, not the engine: no renderer. It keeps the vertex buffer object
// manager, the texture and font managers and the scene shown; its view's touches become touch
// events in camera coordinates for the shown scene, and frame updates run on the main looper,
// ticking the shown entities' modifiers as time passes.
package org.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private static final long FRAME_MILLIS = 16;

    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final float cameraWidth, cameraHeight;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Scene scene;
    private long lastFrame = SystemClock.uptimeMillis();

    public Engine(Context context, float cameraWidth, float cameraHeight) {
        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        view = new View(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return onTouch(event, getWidth(), getHeight());
            }
        };
        handler.postDelayed(this::frame, FRAME_MILLIS);
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        if (scene != null) {
            scene.onUpdate((now - lastFrame) / 1000f);
        }
        lastFrame = now;
        handler.postDelayed(this::frame, FRAME_MILLIS);
    }

    private boolean onTouch(MotionEvent event, int viewWidth, int viewHeight) {
        float x = viewWidth > 0 ? event.getX() * cameraWidth / viewWidth : event.getX();
        float y = viewHeight > 0 ? event.getY() * cameraHeight / viewHeight : event.getY();
        return scene != null && scene.onSceneTouchEvent(new c.a.c.b.a_2(event.getActionMasked(), x, y));
    }

    public TextureManager u() {
        return textureManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public View getView() {
        return view;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }
}
