/*
 * Static helpers: digit localisation for ar and fa, random and sequential slot positions, a color
 * table for a few codes, and a per-language sign-in button image name. No method keeps state
 * between calls.
 */
package com.brivavik.movethematchespuzzles;

import java.util.Random;

public class GameUtils {
   /**
    * For "ar" or "fa", each ASCII digit is replaced with a language-specific character. Any other
    * language returns the string unchanged, and non-digit characters are never touched.
    */
   public static String localizeDigits(String language, String digits) {
      if(language.equals("ar")) {
         digits = digits.replace('0', '\u06f0').replace('1', '\u06f1').replace('2', '\u06f2').replace('3', '\u06f3').replace('4', '\u0664').replace('5', '\u0665').replace('6', '\u0666').replace('7', '\u06f7').replace('8', '\u06f8').replace('9', '\u06f9');
      } else if(language.equals("fa")) {
         digits = digits.replace('0', '\u06f0').replace('1', '\u06f1').replace('2', '\u06f2').replace('3', '\u06f3').replace('4', '\u06f4').replace('5', '\u06f5').replace('6', '\u06f6').replace('7', '\u06f7').replace('8', '\u06f8').replace('9', '\u06f9');
      }

      return digits;
   }

   public static String localizeNumber(String language, int number) {
      String digits = String.valueOf(number);
      return localizeDigits(language, digits);
   }

   /**
    * Fills three slots. A kind-2 slot takes current + 2, plus 3 for each earlier kind-2 slot,
    * capped at limit. A kind-1 slot takes a random value in [24, 24 + range), where range =
    * current − 74. Example: current 100 and limit 200 give range 26, so only slot 0 can turn
    * random (50% chance); the slots come out as 102, 105, 108, or as random, 102, 105.
    */
   static int[] pickRandomPositions(int current, int limit) {
      Random random = new Random();
      int[] kinds = new int[3];
      kinds[0] = 2;
      kinds[1] = 2;
      kinds[2] = 2;
      int[] positions = new int[3];
      positions[0] = 0;
      positions[1] = 0;
      positions[2] = 0;
      int range = current - 24 - 50;
      // At or past limit all three slots are random; within 9 below limit the first two are.
      if(current >= limit) {
         kinds[0] = 1;
         kinds[1] = 1;
         kinds[2] = 1;
      } else {
         if(current >= limit - 9) {
            kinds[0] = 1;
            kinds[1] = 1;
         } else {
            if(range > 25 && random.nextBoolean()) {
               kinds[0] = 1;
            }

            if(range > 100 && random.nextBoolean()) {
               kinds[1] = 1;
            }

            if(range > 200 && random.nextBoolean()) {
               kinds[2] = 1;
            }
         }
      }

      // next starts at current + 2; kind-2 slots take it in slot order, each adding 3.
      int next = current + 3 - 1;
      if(kinds[0] == 2) {
         positions[0] = Math.min(next, limit);
         next += 3;
      } else if(range > 0) {
         positions[0] = random.nextInt(range) + 24;
      }

      if(kinds[1] == 2) {
         positions[1] = Math.min(next, limit);
         next += 3;
      } else if(range > 0) {
         // Up to 20 redraws to avoid matching slot 0; after that a duplicate is kept.
         int attempt = 0;

         // retry a few times to avoid repeating the first position
         do {
            if(attempt >= 20 || (positions[1] = random.nextInt(range) + 24) != positions[0]) {
               break;
            }

            ++attempt;
         } while(true);
      }

      if(kinds[2] == 2) {
         positions[2] = Math.min(next, limit);
      } else {
         // Returning here leaves slot 2 at 0 as well.
         if(range <= 0) {
            return positions;
         }

         // Up to 20 tries to differ from both earlier slots; the last draw is kept if every try
         // fails.
         int attempt = 0;

         while(true) {
            if(attempt < 20) {
               positions[2] = random.nextInt(range) + 24;
               if(positions[2] != positions[0]) {
                  if(positions[2] != positions[1]) {
                     break;
                  }
               }

               ++attempt;
               continue;
            }
            break;
         }
      }

      return positions;
   }

   /**
    * Codes 2, 4 and 9 map to fixed colors given as 0–255 channels divided by 255; every other code
    * gives white.
    */
   public static c.a.d.h.a_2 colorForCode(int code) {
      float red;
      float green;
      float blue;
      switch(code) {
      case 2:
         red = 237.0F / 255.0F;
         green = 156.0F / 255.0F;
         blue = 0.0F;
         break;
      case 4:
         red = 73.0F / 255.0F;
         green = 213.0F / 255.0F;
         blue = 50.0F / 255.0F;
         break;
      case 9:
         red = 224.0F / 255.0F;
         green = 92.0F / 255.0F;
         blue = 33.0F / 255.0F;
         break;
      default:
         blue = green = red = 1.0F;
      }

      return new c.a.d.h.a_2(red, green, blue);
   }

   /**
    * Unmatched languages get the English image. The Indonesian and Hebrew cases are decided by
    * GameMatchesActivity helpers, not by a single code comparison.
    */
   static String signInButtonAsset(String language) {
      String asset;
      if(language.equals("ru")) {
         asset = "btn_google_signin_ru.png";
      } else if(language.equals("fr")) {
         asset = "btn_google_signin_fr.png";
      } else if(language.equals("pl")) {
         asset = "btn_google_signin_pl.png";
      } else if(language.equals("de")) {
         asset = "btn_google_signin_de.png";
      } else if(language.equals("ja")) {
         asset = "btn_google_signin_ja.png";
      } else if(language.equals("uk")) {
         asset = "btn_google_signin_uk.png";
      } else if(language.equals("es")) {
         asset = "btn_google_signin_es.png";
      } else if(language.equals("it")) {
         asset = "btn_google_signin_it.png";
      } else if(language.equals("cs")) {
         asset = "btn_google_signin_cs.png";
      } else if(language.equals("pt")) {
         asset = "btn_google_signin_pt.png";
      } else if(language.equals("ko")) {
         asset = "btn_google_signin_ko.png";
      } else if(GameMatchesActivity.isIndonesian(language)) {
         asset = "btn_google_signin_id.png";
      } else if(language.equals("sk")) {
         asset = "btn_google_signin_sk.png";
      } else if(language.equals("vi")) {
         asset = "btn_google_signin_vi.png";
      } else if(language.equals("nl")) {
         asset = "btn_google_signin_nl.png";
      } else if(language.equals("ar")) {
         asset = "btn_google_signin_ar.png";
      } else if(GameMatchesActivity.isHebrew(language)) {
         asset = "btn_google_signin_iw.png";
      } else if(language.equals("sl")) {
         asset = "btn_google_signin_sl.png";
      } else {
         asset = "btn_google_signin_en.png";
      }

      return asset;
   }
}
