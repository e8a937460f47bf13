/*
 * Runs both sine modifier factories on a stub entity at x = 10, set up as one particle; each
 * onUpdate hands its seconds to the entity's modifiers. With the last argument false, x must reach
 * 10 + 10·sin(π/4), about 17.07, after 0.5 s and 30 after 1 s. With it true, fifty runs must each
 * end in [10, 30).
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SineModifierTest {
   @Test
   public void factoriesSetUpASineMoveOfTheParticle() {
      for (boolean alt : new boolean[] {false, true}) {
         c.a.b.a_2 entity = new c.a.b.a_2(10, 0);
         c.a.b.f.f.e<c.a.b.b_2> factory = alt
               ? new RandomSineModifierAltFactory<>(1, 0, (float) Math.PI / 2, 0, 20, false)
               : new RandomSineModifierFactory<>(1, 0, (float) Math.PI / 2, 0, 20, false);
         factory.a(new c.a.b.f.c_2<>(entity));
         entity.onUpdate(0.5f);
         assertEquals(10 + 10 * Math.sin(Math.PI / 4), entity.c0(), 0.01);
         entity.onUpdate(0.5f);
         assertEquals(30, entity.c0(), 0.01);
      }
   }

   @Test
   public void randomizedFactoryDrawsWithinItsBounds() {
      for (int i = 0; i < 50; i++) {
         c.a.b.a_2 entity = new c.a.b.a_2(10, 0);
         new RandomSineModifierFactory<c.a.b.b_2>(1, 0, (float) Math.PI / 2, 0, 20, true).a(new c.a.b.f.c_2<>(entity));
         entity.onUpdate(1);
         assertTrue(String.valueOf(entity.c0()), entity.c0() >= 10 && entity.c0() < 30);
      }
   }
}
