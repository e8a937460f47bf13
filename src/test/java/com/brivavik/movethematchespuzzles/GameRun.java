package com.brivavik.movethematchespuzzles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android would and touches its view as a player would. */
class GameRun {
   final GameMatchesActivity activity;

   private GameRun() {
      activity = Robolectric.buildActivity(GameMatchesActivity.class).setup().get();
      idle(600);
   }

   /** A new start of the program: a new process keeps no singletons from the last one. */
   static GameRun start() {
      for (Class<?> singleton : new Class<?>[] {GameSettings.class, GameResources.class, DisplayHelper.class}) {
         try {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
         } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
         }
      }
      return new GameRun();
   }

   /** A start with a year of birth stored and the given level unlocked last. */
   static GameRun atLevel(int level) {
      RuntimeEnvironment.getApplication().getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit()
            .putInt("yearOfBirthKey", 1990)
            .putString("LASTODKLENJENSTRXXXXXX", "10" + GameMatchesActivity.encode(String.format("%04d", level), 6))
            .commit();
      return start();
   }

   static void idle(long milliseconds) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
   }

   void touch(int action, float x, float y) {
      long now = SystemClock.uptimeMillis();
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      activity.dispatchTouchEvent(event);
      event.recycle();
   }

   void tap(float x, float y) {
      touch(MotionEvent.ACTION_DOWN, x, y);
      idle(50);
      touch(MotionEvent.ACTION_UP, x, y);
      idle(600);
   }

   void drag(float fromX, float fromY, float toX, float toY) {
      touch(MotionEvent.ACTION_DOWN, fromX, fromY);
      for (int step = 1; step <= 10; step++) {
         idle(16);
         touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
      }
      touch(MotionEvent.ACTION_UP, toX, toY);
      idle(600);
   }

   /** Taps the middle of an entity (a button or a tile's click zone), wherever it stands. */
   void tap(c.a.b.a_2 entity) {
      float[] middle = sceneCenter(entity);
      tap(middle[0], middle[1]);
   }

   void tap(Tile tile) {
      tap(tile.getShape());
   }

   static float[] sceneCenter(c.a.b.a_2 entity) {
      float[] point = {entity.q1() / 2, entity.o1() / 2};
      entity.localToScene().mapPoints(point);
      return point;
   }

   /** The texts that the shown scene holds on screen, with where they stand. */
   List<String> texts() {
      List<String> texts = new ArrayList<>();
      collect(activity.engine.getScene(), texts);
      return texts;
   }

   private void collect(c.a.b.a_2 entity, List<String> texts) {
      if (entity instanceof c.a.b.j.b_2) {
         float[] corner = {0, 0};
         entity.localToScene().mapPoints(corner);
         if (corner[0] >= 0 && corner[0] < Globals.cameraWidth) {
            texts.add(String.format("\"%s\" at %.0f,%.0f", ((c.a.b.j.b_2) entity).getText(), corner[0], corner[1]));
         }
      }
      for (c.a.b.a_2 child : entity.getChildren()) {
         collect(child, texts);
      }
   }
}
