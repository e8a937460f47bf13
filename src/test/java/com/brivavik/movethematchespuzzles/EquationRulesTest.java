/*
 * Builds single equations on fresh boards and checks EquationBoard.isCorrect for each of the four
 * equation types. It then checks that a digit layout reads back the value it was asked to show.
 * Each test opens level 1 to get an activity for the boards.
 */
package com.brivavik.movethematchespuzzles;

import static org.junit.Assert.assertEquals;

import com.brivavik.movethematchespuzzles.EquationBoard.EquationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** EquationBoard.isCorrect and the seven-segment codes it reads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EquationRulesTest {
   private GameMatchesActivity activity;

   /** Builds the equation a sign b = result; a result slot of -333 is dark, -1 a minus. */
   private boolean correct(EquationType type, int a, char sign, int b, int... result) {
      // Each call builds a new board and releases it once its result has been read.
      EquationBoard board = new EquationBoard(activity, 0, 0, 40, 20, type);
      board.getOperandA().showDigit(a);
      board.setPlusMinusHighlighted(sign == '+');
      board.setMultDivHighlighted(sign == 'x');
      board.getOperandB().showDigit(b);
      board.getResultFirst().showDigit(result[0]);
      if (result.length > 1) {
         board.getResultSecond().showDigit(result[1]);
      }
      boolean correct = board.isCorrect();
      board.release();
      return correct;
   }

   @Test
   public void eachEquationTypeChecksItsRelation() {
      activity = GameRun.atLevel(1).activity;
      EquationType plus = EquationType.DIGIT_PLUS_DIGIT_EQUATION_DIGIT;
      assertEquals(true, correct(plus, 3, '+', 4, 7));
      assertEquals(true, correct(plus, 7, '-', 4, 3));
      assertEquals(false, correct(plus, 3, '+', 4, 8));
      // A one-digit result of -1 does not make 3 - 4 correct, even though the difference is -1.
      assertEquals(false, correct(plus, 3, '-', 4, -1));

      EquationType times = EquationType.DIGIT_MULT_DIGIT_EQUATION_DIGIT;
      assertEquals(true, correct(times, 2, 'x', 3, 6));
      assertEquals(true, correct(times, 8, '/', 2, 4));
      assertEquals(false, correct(times, 7, '/', 2, 3));
      // Division by zero is not accepted, even with 0 as the result.
      assertEquals(false, correct(times, 5, '/', 0, 0));

      EquationType plusTwo = EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT;
      assertEquals(true, correct(plusTwo, 9, '+', 6, 1, 5));
      assertEquals(false, correct(plusTwo, 9, '+', 6, 1, 6));
      // With the first slot dark, the result reads as the single digit 7.
      assertEquals(true, correct(plusTwo, 3, '+', 4, -333, 7));
      // A minus followed by 5 reads as -5, so 2 - 7 holds; the next line's 0 followed by a minus
      // does not read as -1.
      assertEquals(true, correct(plusTwo, 2, '-', 7, -1, 5));
      assertEquals(false, correct(plusTwo, 4, '-', 5, 0, -1));

      EquationType timesTwo = EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT;
      assertEquals(true, correct(timesTwo, 9, 'x', 9, 8, 1));
      assertEquals(true, correct(timesTwo, 8, '/', 2, -333, 4));
      // 9 / 2 has no whole result, so the digits 4 and 5 do not make it correct.
      assertEquals(false, correct(timesTwo, 9, '/', 2, 4, 5));
      assertEquals(false, correct(timesTwo, 8, '/', 0, 0, 0));
   }

   @Test
   public void shownDigitsReadBack() {
      activity = GameRun.atLevel(1).activity;
      PuzzleLayout digit = new PuzzleLayout(activity, 0, 0, 40, 20, PuzzleLayout.ShapeType.NUMDIGIT);
      // showDigit returns -1 for each listed value, including 11, a minus (-1) and the dark state
      // (-333).
      for (int value : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, -1, -333}) {
         assertEquals(-1, digit.showDigit(value));
         assertEquals(value, digit.getDisplayedDigit());
      }
      digit.showDigit(8);
      // With one tile taken from 8, the pattern reads as -99999.
      digit.deactivateTile(digit.digit1);
      assertEquals(-99999, digit.getDisplayedDigit());

      PuzzleLayout sign = new PuzzleLayout(activity, 0, 0, 40, 20, PuzzleLayout.ShapeType.PLUSMINUS);
      // A sign layout does not take a digit: showDigit returns -2 and the read-back is -6666666.
      assertEquals(-2, sign.showDigit(1));
      assertEquals(-6666666, sign.getDisplayedDigit());
   }
}
