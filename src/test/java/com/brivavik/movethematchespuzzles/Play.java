package com.brivavik.movethematchespuzzles;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the game on a 1080 x 1920 phone, delivers the touches given in the
 * "touches" property ("tap x y", "drag x1 y1 x2 y2", "down x y", "up x y", separated by ";") and
 * prints Android's log and the texts that the shown scene holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Play {
   @Test
   public void play() {
      ShadowLog.stream = System.out;
      GameRun run = GameRun.start();
      for (String touch : System.getProperty("touches", "").split(";")) {
         String[] words = touch.trim().split(" +");
         if (touch.isBlank()) {
            continue;
         }
         float[] at = new float[words.length - 1];
         for (int i = 1; i < words.length; i++) {
            at[i - 1] = Float.parseFloat(words[i]);
         }
         switch (words[0]) {
            case "tap": run.tap(at[0], at[1]); break;
            case "drag": run.drag(at[0], at[1], at[2], at[3]); break;
            case "down": run.touch(MotionEvent.ACTION_DOWN, at[0], at[1]); GameRun.idle(50); break;
            case "up": run.touch(MotionEvent.ACTION_UP, at[0], at[1]); GameRun.idle(600); break;
            default: break;
         }
         System.out.println("after " + touch.trim() + ":");
      }
      System.out.println("shown: " + run.activity.engine.getScene().getClass().getSimpleName());
      for (String text : run.texts()) {
         System.out.println("  " + text);
      }
   }
}
