/*
 * Scene-level touch handler for the age gate that turns drags into row scrolling and short taps
 * into one-column steps. Static fields connect the event branches: the f branch sets touchStart,
 * clears dragAnchor and captures scrollStartOffset, and the later branches measure against them.
 * AgeGateScene also reads and writes scrollStartOffset, which is the base every row move is
 * computed from.
 */
package com.brivavik.movethematchespuzzles;

import org.andengine.entity.scene.Scene;

public class AgeGateTouchListener implements org.andengine.entity.scene.c_2 {
   /**
    * Row offset when the current gesture began; AgeGateScene's arrow handlers also overwrite it.
    */
   static float scrollStartOffset;
   static Pair<Float> touchStart;
   /**
    * Point where the finger first left the tap radius. It stays null until then, so the first
    * small movement does not scroll.
    */
   static Pair<Float> dragAnchor;
   private Pair<Long> touchTime;

   /**
    * A tap on the right half steps to an earlier year (-1); a tap on the left half steps to a
    * later one (+1).
    */
   private void handleTapSide(Pair<Float> touchPoint) {
      float touchX = touchPoint.getFirst().floatValue();
      float halfWidth = Globals.cameraWidth / 2.0F;
      if(touchX > halfWidth) {
         AgeGateScene.scrollByItems(-1);
      } else {
         AgeGateScene.scrollByItems(1);
      }
   }

   public boolean a(Scene scene, c.a.c.b.a_2 touchEvent) {
      boolean handled = false;
      if(touchEvent.f()) {
         // The drag and tap paths below act only while this stays empty.
         Globals.pressedEntity = "";
         Float startX = Float.valueOf(touchEvent.d());
         Float startY = Float.valueOf(touchEvent.e());
         touchStart = new Pair<>(startX, startY);
         dragAnchor = null;
         Long downTime = Long.valueOf(System.currentTimeMillis());
         this.touchTime = new Pair<>(downTime, 0L);
         float offset = AgeGateScene.yearsContainer.c0();
         scrollStartOffset = offset;
         handled = true;
      } else if(touchEvent.g()) {
         if(touchStart == null) {
            handled = true;
         } else if(dragAnchor == null) {
            float currentX = touchEvent.d();
            float startX = touchStart.getFirst().floatValue();
            float deltaX = currentX - startX;
            float currentY = touchEvent.e();
            float startY = touchStart.getSecond().floatValue();
            Pair<Float> delta = new Pair<>(Float.valueOf(deltaX), Float.valueOf(currentY - startY));
            // Once movement leaves the tap radius, the current point becomes the anchor, and
            // scrolling begins with the next event.
            if(!DisplayHelper.isTapWithinRadius(delta)) {
               Float anchorX = Float.valueOf(touchEvent.d());
               Float anchorY = Float.valueOf(touchEvent.e());
               dragAnchor = new Pair<>(anchorX, anchorY);
            }
         } else {
            if(Globals.pressedEntity.isEmpty()) {
               float dragX = touchEvent.d();
               float dragAnchorX = dragAnchor.getFirst().floatValue();
               float dragDistance = dragX - dragAnchorX;
               // Distance is measured from the anchor and added to the offset captured at touch
               // start.
               AgeGateScene.scrollByPixels(dragDistance);
            }
         }

         handled = true;
      } else if(touchEvent.h()) {
         if(!Globals.pressedEntity.isEmpty()) {
            handled = true;
         } else if(touchStart == null) {
            handled = true;
         } else {
            float endX = touchEvent.d();
            float startX = touchStart.getFirst().floatValue();
            float deltaX = endX - startX;
            float endY = touchEvent.e();
            float startY = touchStart.getSecond().floatValue();
            Pair<Float> delta = new Pair<>(Float.valueOf(deltaX), Float.valueOf(endY - startY));
            long now = System.currentTimeMillis();
            long downTime = this.touchTime.getFirst().longValue();
            long elapsed = now - downTime;
            // A tap is a release within the tap radius of the start and under 500 ms after the f
            // event. The side of touchStart, not of the release point, decides the direction.
            if(DisplayHelper.isTapWithinRadius(delta)) {
               float elapsedMillis = (float)elapsed;
               if(elapsedMillis < 500.0F) {
                  this.handleTapSide(touchStart);
               }
            }

            handled = true;
         }
      }

      return handled;
   }
}
