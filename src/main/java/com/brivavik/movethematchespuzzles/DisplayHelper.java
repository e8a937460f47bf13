/*
 * Screen-dependent helpers: an ad content rating from the stored year of birth, a tap-distance
 * test, and scaling values written into Globals from the screen size. setScreenSize has to run
 * before updateScaleFactors, which reads Globals.screenWidth or screenHeight.
 */
package com.brivavik.movethematchespuzzles;

import java.util.Calendar;

class DisplayHelper {
   private static DisplayHelper instance = null;

   static DisplayHelper getInstance() {
      if(instance == null) {
         instance = new DisplayHelper();
      }

      return instance;
   }

   /**
    * Age is taken as one less than the year difference, so a birth year 13 years back gives 12 and
    * "T". A stored 0 means unknown and keeps "G".
    */
   public static String getContentRating() {
      String rating = "G";
      int birthYear = GameSettings.getInstance().getYearOfBirth();
      if(birthYear != 0) {
         int currentYear = Calendar.getInstance().get(Calendar.YEAR);
         int age = currentYear - birthYear - 1;
         if(age >= 16) {
            rating = "MA";
         } else if(age >= 12) {
            rating = "T";
         } else if(age >= 7) {
            rating = "PG";
         } else {
            rating = "G";
         }
      }

      if(GameMatchesActivity.debugLogging) {
         Globals.log("maxAdContentRating = " + rating);
      }

      return rating;
   }

   public static boolean isAdultRated() {
      return getContentRating().equals("MA");
   }

   /**
    * Compares the Euclidean length of the offset with buttonSize / 2.75, or 1.12 times that when
    * largeTouchArea is set. buttonSize 64 gives limits of about 23.3 and 26.1.
    */
   static boolean isTapWithinRadius(Pair<Float> offset) {
      double distance = Math.hypot(offset.getFirst().floatValue(), offset.getSecond().floatValue());
      if(!Globals.largeTouchArea) {
         if(distance < Globals.buttonSize / 2.75D) {
            return true;
         }
      }

      if(Globals.largeTouchArea) {
         if(distance < Globals.buttonSize / 2.75D * 1.12F) {
            return true;
         }
      }

      return false;
   }

   /**
    * Starts from 100 percent and 64 px and scales both by the band the chosen screen dimension
    * falls in; the casts truncate. Examples: 320 gives 75 and 64, 720 gives 150 and 96, and 800
    * gives 175 and 115.
    */
   void updateScaleFactors() {
      Globals.buttonSize = 64;
      Globals.scalePercent = 100;
      int referenceSize;
      if(Globals.scaleByWidth) {
         referenceSize = Globals.screenWidth;
      } else {
         referenceSize = Globals.screenHeight;
      }

      if(referenceSize <= 320) {
         Globals.scalePercent = (int)(Globals.scalePercent * 0.75D);
      } else if(referenceSize <= 480) {
         // 321 to 480 keep the base values, 100 and 64.
      } else if(referenceSize <= 540) {
         Globals.scalePercent = (int)(Globals.scalePercent * 1.2D);
         Globals.buttonSize = (int)(Globals.buttonSize * 1.2D);
      } else if(referenceSize <= 720) {
         Globals.scalePercent = (int)(Globals.scalePercent * 1.5D);
         Globals.buttonSize = (int)(Globals.buttonSize * 1.5D);
      } else if(referenceSize <= 800) {
         Globals.scalePercent = (int)(Globals.scalePercent * 1.75D);
         Globals.buttonSize = (int)(Globals.buttonSize * 1.8D);
      } else if(referenceSize <= 1080) {
         Globals.scalePercent = (int)(Globals.scalePercent * 2.4D);
         Globals.buttonSize = (int)(Globals.buttonSize * 2.5D);
      } else if(referenceSize <= 1440) {
         Globals.scalePercent = (int)(Globals.scalePercent * 2.4D);
         Globals.buttonSize = (int)(Globals.buttonSize * 2.5D);
      } else if(referenceSize <= 1920) {
         Globals.scalePercent = (int)(Globals.scalePercent * 2.56D);
         Globals.buttonSize = (int)(Globals.buttonSize * 2.5D);
      } else {
         Globals.scalePercent = (int)(Globals.scalePercent * 2.56D);
         Globals.buttonSize = (int)(Globals.buttonSize * 2.5D);
      }

   }

   void setScreenSize(int width, int height) {
      Globals.screenWidth = width;
      Globals.screenHeight = height;
      // Camera size is set equal to screen size.
      Globals.cameraWidth = Globals.screenWidth;
      Globals.cameraHeight = Globals.screenHeight;
   }
}
