/*
 * Two values of one type with no setters. They are compared element by element with
 * Objects.equals, so null matches null, and toString joins them with "x", e.g. 3x4.
 */
package com.brivavik.movethematchespuzzles;

class Pair<T> {
   private T first;
   private T second;

   Pair(T first, T second) {
      this.first = first;
      this.second = second;
   }

   T getSecond() {
      return this.second;
   }

   T getFirst() {
      return this.first;
   }

   public boolean equals(Object other) {
      boolean same = false;
      if(other == null) {
         same = false;
      } else if(this == other) {
         same = true;
      } else if(other instanceof Pair) {
         Pair otherPair = (Pair)other;
         if(java.util.Objects.equals(this.first, otherPair.first) && java.util.Objects.equals(this.second, otherPair.second)) {
            same = true;
         }
      }

      return same;
   }

   public String toString() {
      return this.first + "x" + this.second;
   }
}
