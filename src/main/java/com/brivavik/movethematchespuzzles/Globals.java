package com.brivavik.movethematchespuzzles;

import android.util.Log;

/**
 * Screen, camera and touch values shared by the scenes. DisplayHelper sets the sizes and scale
 * tiers; buttonSize and scalePercent start at the tier of a 480 px screen.
 */
class Globals {
   static float cameraWidth;
   static float cameraHeight;
   static int screenWidth;
   static int screenHeight;
   static int buttonSize = 64;
   static int scalePercent = 100;
   static boolean scaleByWidth;
   static boolean largeTouchArea;
   /** The name of the entity that took the last touch-down; empty when none did. */
   static String pressedEntity = "";

   static void log(String message) {
      Log.i("MoveTheMatches", message);
   }
}
