/*
 * Builds an age-gate screen: a greeting, a request line, a horizontal row of birth years from the
 * current year backwards with one "????" column inserted after 2000, a highlight over the centre,
 * an OK button and two arrow buttons. The selection lives in static fields so AgeGateTouchListener
 * can move the row through scrollByItems and scrollByPixels. Both of those lead to moveYearScroll,
 * which clamps the row offset and derives selectedIndex from it. The arrow handlers copy the row's
 * c0 value into AgeGateTouchListener.scrollStartOffset before stepping, because every move is
 * computed from that offset. OK passes selectedIndex to confirmSelectedYear, which either opens
 * the unknown-age scene or stores the year and goes on to the main menu.
 */
package com.brivavik.movethematchespuzzles;

import java.util.ArrayList;
import java.util.Calendar;

public class AgeGateScene extends org.andengine.engine.b.e.a_2 {
   /**
    * Holds every year column; the offset moveYearScroll gives it decides which year is selected.
    */
   static c.a.b.a_2 yearsContainer;
   static c.a.b.i.a_2 okButton;
   /**
    * Year values in column order: index 0 is the current year, each later index is one year
    * earlier, and a 0 sits at unknownYearIndex for the "????" column.
    */
   static ArrayList<Integer> years;
   /**
    * Number of column spacings the row can scroll across; moveYearScroll's lower bound is
    * scrollMax minus this many spacings.
    */
   static int yearCount = 120;
   static c.a.b.i.a_2 selectionHighlight;
   /**
    * Distance between year columns, one fifth of the camera width, e.g. 200 for a 1000-wide
    * camera.
    */
   static float yearSpacing;
   /**
    * Offset that centres index 0: half the camera width minus half the "0000" text width. It is
    * also the largest offset moveYearScroll allows.
    */
   static float scrollMax;
   static int selectedIndex;
   /**
    * Column index of the "????" entry, assigned while the columns are built.
    */
   static int unknownYearIndex;
   static c.a.b.j.b_2 helloLabel;
   static c.a.b.j.b_2 requestLabel;
   static c.a.b.j.b_2 okLabel;

   AgeGateScene(GameMatchesActivity activity) {
      this.buildLayout(activity);
   }

   /**
    * Turns a drag distance into whole columns, using a step of one twelfth of the camera width;
    * the cast truncates toward zero. With a 1200-wide camera, 250 px gives 2 columns and -250
    * gives -2. The move is relative to scrollStartOffset, not to the row's current position.
    */
   static void scrollByPixels(float distance) {
      float dragStep = Globals.cameraWidth / 12.0F;
      int items = (int)(distance / dragStep);
      moveYearScroll(items, false);
   }

   /**
    * The "????" column opens ageUnknownScene and stores no year. Any other column saves its year
    * first, then calls onAgeConfirmed, applyContentRating and showMainMenu in that order.
    */
   private void confirmSelectedYear() {
      int year;
      if(selectedIndex == unknownYearIndex) {
         Globals.log("year = 0");
         GameResources.getInstance().activity.showScene(GameResources.getInstance().activity.ageUnknownScene);
      } else {
         // An index past the end of years takes the fixed fallback year instead of reading the
         // list.
         if(selectedIndex < years.size()) {
            year = years.get(selectedIndex);
         } else {
            year = 2020;
         }

         Globals.log("year = " + year);
         GameSettings.getInstance().setYearOfBirth(year);
         GameResources.getInstance().activity.onAgeConfirmed();
         GameResources.getInstance().activity.applyContentRating();
         GameResources.getInstance().activity.showMainMenu();
      }
   }

   private void buildLayout(GameMatchesActivity activity) {
      GameResources resources = GameResources.getInstance();
      // These extents reach a quarter width past each side of the camera and half a height past
      // its top and bottom.
      float backgroundX = -Globals.cameraWidth * 0.25F;
      float backgroundY = -Globals.cameraHeight / 2.0F;
      float backgroundWidth = Globals.cameraWidth * 1.5F;
      float backgroundHeight = Globals.cameraHeight * 2;
      c.a.b.g.a_2 background = new c.a.b.g.a_2(backgroundX, backgroundY, backgroundWidth, backgroundHeight, resources.getVertexBufferObjectManager());
      // Channels are written as 0–255 values divided by 255.
      float backgroundRed = 62.0F / 255.0F;
      float backgroundGreen = 181.0F / 255.0F;
      float backgroundBlue = 241.0F / 255.0F;
      background.a0(backgroundRed, backgroundGreen, backgroundBlue);
      this.s0(background);
      float textRed = 0.698F;
      float textGreen = 0.251F;
      float textBlue = 0.11F;
      c.a.d.h.a_2 textColor = new c.a.d.h.a_2(textRed, textGreen, textBlue);
      c.a.b.j.a_2 helloWrap = c.a.b.j.a_2.WORDS;
      c.a.d.b_2 helloAlign = c.a.d.b_2.CENTER;
      // The wrap width of 0.6 / 0.75 comes to 0.8 of the camera width.
      c.a.b.j.c_2 helloOptions = new c.a.b.j.c_2(helloWrap, Globals.cameraWidth * 0.6F / 0.75F, helloAlign);
      String helloText = resources.activity.appContext.getString(R.string.age_screen_hello);
      helloLabel = new c.a.b.j.b_2(0.0F, 0.0F, resources.activity.mainFont, "", 150, helloOptions, resources.getVertexBufferObjectManager());
      helloLabel.a0(1.0F, 1.0F, 1.0F);
      helloLabel.z(0.0F, 0.0F);
      helloLabel.P(0.75F);
      helloLabel.L1(helloText);
      float helloLeft = (Globals.cameraWidth - helloLabel.q1()) / 2.0F;
      float helloTop = Globals.cameraHeight * 0.02F;
      helloLabel.p(helloLeft, helloTop);
      this.s0(helloLabel);
      float requestY = Globals.cameraHeight * 0.3F;
      c.a.b.j.a_2 requestWrap = c.a.b.j.a_2.WORDS;
      c.a.d.b_2 requestAlign = c.a.d.b_2.CENTER;
      c.a.b.j.c_2 requestOptions = new c.a.b.j.c_2(requestWrap, Globals.cameraWidth * 0.6F / 0.75F, requestAlign);
      String requestText = resources.activity.appContext.getString(R.string.age_request);
      requestLabel = new c.a.b.j.b_2(0.0F, 0.0F, resources.activity.mainFont, "", 150, requestOptions, resources.getVertexBufferObjectManager());
      requestLabel.U0(textColor);
      requestLabel.z(0.0F, 0.0F);
      requestLabel.P(0.75F);
      requestLabel.L1(requestText);
      float requestX = (Globals.cameraWidth - requestLabel.q1()) / 2.0F;
      requestLabel.p(requestX, requestY);
      float requestHeight = requestLabel.o1();
      float padding = Globals.buttonSize / 4.0F;
      // The strip extends by padding (a quarter of buttonSize) above and below the request label;
      // with buttonSize 64 that is 16 px on each side.
      c.a.b.g.a_2 requestBackground = new c.a.b.g.a_2(0.0F, requestY - padding, Globals.cameraWidth, requestHeight + padding * 2.0F, resources.getVertexBufferObjectManager());
      requestBackground.a0(1.0F, 1.0F, 1.0F);
      this.s0(requestBackground);
      this.s0(requestLabel);
      years = new ArrayList<>(yearCount);
      float centerX = Globals.cameraWidth / 2.0F;
      float rowY = Globals.cameraHeight * 0.65F;
      yearSpacing = Globals.cameraWidth / 5.0F;
      String placeholder = "0000";
      // rowHeight and yearWidth are read while the text is still "0000", so every column is
      // centred against the same four-digit measure before the real year replaces it.
      c.a.b.j.b_2 currentYearText = new c.a.b.j.b_2(0.0F, 0.0F, resources.activity.mainFont, placeholder, 20, resources.getVertexBufferObjectManager());
      currentYearText.P(0.75F);
      float rowHeight = currentYearText.o1();
      float yearWidth = currentYearText.q1();
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      currentYearText.L1(String.valueOf(currentYear));
      currentYearText.P(0.75F);
      currentYearText.U0(textColor);
      years.add(Integer.valueOf(currentYear));
      // Example: centerX 500 and yearWidth 100 give 450.
      scrollMax = centerX - yearWidth / 2.0F;
      yearsContainer = new c.a.b.a_2(scrollMax, rowY);
      yearsContainer.s0(currentYearText);
      // The loop condition keeps yearCount - 1 earlier years, so the last year added is
      // currentYear - yearCount + 1.
      int yearValue = currentYear - 1;

      // one column per earlier year; a "????" column follows the year 2000
      for(int column = 1; yearValue > currentYear - yearCount; ++column) {
         String yearString = String.valueOf(yearValue);
         // x is column × yearSpacing, so each list index equals its column, with the current year
         // at 0.
         c.a.b.j.b_2 yearText = new c.a.b.j.b_2(yearSpacing * column, 0.0F, resources.activity.mainFont, yearString, 20, resources.getVertexBufferObjectManager());
         yearText.P(0.75F);
         yearText.U0(textColor);
         years.add(Integer.valueOf(yearValue));
         yearsContainer.s0(yearText);
         if(2000 == yearValue) {
            // The pre-increment gives "????" the next slot. The loop's own increment then moves
            // 1999 one slot further, which keeps list index and column equal.
            unknownYearIndex = ++column;
            String unknownString = "????";
            c.a.b.j.b_2 unknownText = new c.a.b.j.b_2(yearSpacing * column, 0.0F, resources.activity.mainFont, unknownString, 20, resources.getVertexBufferObjectManager());
            unknownText.P(0.75F);
            unknownText.U0(textColor);
            // The 0 keeps years aligned with the columns; confirmSelectedYear checks for this
            // index before it reads the list.
            years.add(Integer.valueOf(0));
            yearsContainer.s0(unknownText);
         }

         --yearValue;
      }

      // Seeds the base offset for moveYearScroll. When that base equals scrollMax, the next call
      // leaves the "????" column selected.
      AgeGateTouchListener.scrollStartOffset = yearsContainer.c0();
      scrollByItems(-unknownYearIndex);
      c.a.b.g.a_2 rowBackground = new c.a.b.g.a_2(0.0F, rowY - padding, Globals.cameraWidth, rowHeight + padding * 2.0F, resources.getVertexBufferObjectManager());
      rowBackground.a0(1.0F, 1.0F, 1.0F);
      this.s0(rowBackground);
      // The highlight is 1.25 spacings wide and 20/13 of that tall, and sits three fifths of its
      // height above rowY. A spacing of 200 gives 250 by about 384.6.
      float highlightWidth = 1.25F * yearSpacing;
      float highlightHeight = 20.0F * highlightWidth / 13.0F;
      selectionHighlight = new c.a.b.i.a_2(centerX - highlightWidth / 2.0F, rowY - highlightHeight * 3.0F / 5.0F, highlightWidth, highlightHeight, resources.cakeRegion, resources.getVertexBufferObjectManager());
      this.s0(selectionHighlight);
      this.s0(yearsContainer);
      // OK width is 2.58 × buttonSize (4.3 × 6 / 10) and its height is a third of that, with the
      // bottom edge at 96% of camera height. buttonSize 64 gives about 165 by 55.
      float okBottom = 0.96F * Globals.cameraHeight;
      float okBase = Globals.buttonSize * 6;
      float okWidth = 4.3F * okBase / 10.0F;
      float okHeight = okWidth / 3.0F;
      okButton = new c.a.b.i.a_2((Globals.cameraWidth - okWidth) / 2.0F, okBottom - okHeight, okWidth, okHeight, resources.activity.okButtonRegion, resources.getVertexBufferObjectManager()) {
         // Press handling shared by all three buttons: the f branch stores this entity's K0 string
         // in Globals.pressedEntity. The h branch acts only when that shared value still equals
         // it, so an action needs both events on the same button. While the value is non-empty,
         // AgeGateTouchListener does not scroll the row.
         public boolean i(c.a.c.b.a_2 touchEvent, float touchX, float touchY) {
            boolean handled;
            String entityName;
            if(touchEvent.f()) {
               entityName = this.K0().toString();
               Globals.pressedEntity = entityName;
               handled = true;
            } else {
               if(touchEvent.h()) {
                  entityName = Globals.pressedEntity;
                  String ownName = this.K0().toString();
                  if(entityName.equals(ownName)) {
                     AgeGateScene.this.confirmSelectedYear();
                     handled = true;
                     return handled;
                  }
               }

               handled = false;
            }

            return handled;
         }
      };
      okButton.e1("OkButton");
      String okText = resources.activity.appContext.getString(R.string.ok).toUpperCase();
      okLabel = new c.a.b.j.b_2(0.0F, 0.0F, resources.activity.mainFont, "", 45, resources.getVertexBufferObjectManager());
      okLabel.a0(1.0F, 1.0F, 1.0F);
      okLabel.L1(okText);
      float buttonWidth = okButton.q1();
      float labelWidth = okLabel.q1();
      float labelTop = (okButton.o1() - okLabel.o1()) / 2.0F;
      okLabel.p((buttonWidth - labelWidth) / 2.0F, labelTop);
      okButton.s0(okLabel);
      this.s0(okButton);
      this.o1(okButton);
      float requestTop = requestBackground.j0();
      float requestHalfHeight = requestBackground.o1() / 2.0F;
      // The arrows are centred vertically on requestBackground's j0 plus half its o1, and sit a
      // quarter button in from each side.
      float arrowCenterY = requestTop + requestHalfHeight;
      float arrowSize = Globals.buttonSize;
      float arrowMargin = arrowSize / 4.0F;
      float arrowY = arrowCenterY - arrowSize / 2.0F;
      c.a.b.i.b_2 forwardButton = new c.a.b.i.b_2(Globals.cameraWidth - arrowMargin - arrowSize, arrowY, arrowSize, arrowSize, resources.menuButtonsRegion, activity.getVertexBufferObjectManager()) {
         public boolean i(c.a.c.b.a_2 touchEvent, float touchX, float touchY) {
            boolean handled;
            String entityName;
            if(touchEvent.f()) {
               entityName = this.K0().toString();
               Globals.pressedEntity = entityName;
               handled = true;
            } else {
               if(touchEvent.h()) {
                  entityName = Globals.pressedEntity;
                  String ownName = this.K0().toString();
                  if(entityName.equals(ownName)) {
                     // Re-seeds from the row's c0 so the step starts from where the row is now,
                     // not from where the last touch began.
                     AgeGateTouchListener.scrollStartOffset = AgeGateScene.yearsContainer.c0();
                     // A step of -1 lowers the offset one spacing and raises selectedIndex by one,
                     // toward earlier years.
                     AgeGateScene.scrollByItems(-1);
                     handled = true;
                     return handled;
                  }
               }

               handled = false;
            }

            return handled;
         }
      };
      forwardButton.H1(1);
      resources.pageForwardButton = forwardButton;
      resources.pageForwardButton.e1("PageForwardButton");
      this.s0(resources.pageForwardButton);
      this.o1(resources.pageForwardButton);
      c.a.b.i.b_2 backwardButton = new c.a.b.i.b_2(arrowMargin, arrowY, arrowSize, arrowSize, resources.menuButtonsRegion, activity.getVertexBufferObjectManager()) {
         public boolean i(c.a.c.b.a_2 touchEvent, float touchX, float touchY) {
            boolean handled;
            String entityName;
            if(touchEvent.f()) {
               entityName = this.K0().toString();
               Globals.pressedEntity = entityName;
               handled = true;
            } else {
               if(touchEvent.h()) {
                  entityName = Globals.pressedEntity;
                  String ownName = this.K0().toString();
                  if(entityName.equals(ownName)) {
                     AgeGateTouchListener.scrollStartOffset = AgeGateScene.yearsContainer.c0();
                     // A step of +1 lowers selectedIndex by one, toward the current year.
                     AgeGateScene.scrollByItems(1);
                     handled = true;
                     return handled;
                  }
               }

               handled = false;
            }

            return handled;
         }
      };
      backwardButton.H1(0);
      resources.pageBackwardButton = backwardButton;
      resources.pageBackwardButton.e1("PageBackwardButton");
      this.s0(resources.pageBackwardButton);
      this.o1(resources.pageBackwardButton);
   }

   static void scrollByItems(int items) {
      moveYearScroll(items, true);
   }

   /**
    * Clamps scrollStartOffset + items × yearSpacing to the range [scrollMax − yearCount ×
    * yearSpacing, scrollMax], passes it to yearsContainer and derives selectedIndex from it. With
    * scrollMax 400 and spacing 200, items -3 from a base of 400 gives target -200 and index (400 +
    * 200) / 200 = 3. The clamp keeps the index within 0..yearCount.
    */
   static void moveYearScroll(int items, boolean stepwise) {
      float target = AgeGateTouchListener.scrollStartOffset + items * yearSpacing;
      float minimum = scrollMax - yearCount * yearSpacing;
      if(target < minimum) {
         target = minimum;
      }

      float maximum = scrollMax;
      if(target > maximum) {
         target = maximum;
      }

      yearsContainer.b0(target);
      // The target never exceeds scrollMax, so the quotient is never negative; the cast drops
      // partial columns.
      selectedIndex = (int)((scrollMax - target) / yearSpacing);
   }
}
