/*
 * Builds one matchstick equation from PuzzleLayout pieces placed relative to an origin: a digit, a
 * plus/minus or multiply/divide sign chosen by EquationType, a second digit, an equals sign and
 * one or two result digits. The constructor stores the geometry and runs buildLayout, which
 * records every piece in matches, dims them all and then activates the fixed sign bars. isCorrect
 * reads each digit's getDisplayedDigit value and the sign's state to decide whether the shown
 * equation holds. dimAllMatches and refreshMatches walk the same list, and release empties it for
 * good.
 */
package com.brivavik.movethematchespuzzles;

import java.util.ArrayList;
import java.util.List;

public class EquationBoard {
	
	/**
	 * Picks the operator family (plus/minus or multiply/divide) and whether the result has one
	 * digit or two; buildLayout and isCorrect branch on it at nearly every step.
	 */
	public enum EquationType {
		DIGIT_PLUS_DIGIT_EQUATION_DIGIT,
		DIGIT_PLUS_DIGIT_EQUATION_2DIGIT,
		DIGIT_MULT_DIGIT_EQUATION_DIGIT,
		DIGIT_MULT_DIGIT_EQUATION_2DIGIT
	};
	
	EquationType equationType = null;
	
	/**
	 * Every layout buildLayout creates, in the order operandA, sign, operandB, equalsSign,
	 * resultFirst and, for two-digit types, resultSecond; dimming, blinking and release all
	 * iterate it, and release sets it to null.
	 */
	List<PuzzleLayout> matches = new ArrayList<PuzzleLayout>();
	GameMatchesActivity activity = null;
	
	private PuzzleLayout		operandA = null;
	/**
	 * Only one of plusMinusSign and multDivSign is built, chosen by equationType, and the other
	 * stays null, which is why each use of them sits behind a type check.
	 */
	private PuzzleLayout		plusMinusSign = null;
	private PuzzleLayout		operandB = null;
	private PuzzleLayout 		equalsSign = null;
	private PuzzleLayout 		resultFirst = null;
	private PuzzleLayout 		multDivSign = null;
	/**
	 * Built only for the two-digit types and null otherwise, which is then what getResultSecond
	 * returns.
	 */
	private PuzzleLayout 		resultSecond = null;
	
	float originX;
	float originY;
	float gridSpacing;
	float cellSize;
	
	/**
	 * Every position in buildLayout comes from gridSpacing, cellSize and the origin.
	 */
	EquationBoard(GameMatchesActivity activity, float baseX, float baseY, float gridSpacing, float cellSize, EquationType equationType) {
		this.activity = activity;
		
		originX = baseX;
		originY = baseY;
		this.gridSpacing = gridSpacing;
		this.cellSize = cellSize;
		
		this.equationType = equationType;
		
		buildLayout();
	}
	
	private void buildLayout() {
		operandA = new PuzzleLayout(activity,
				originX,
				originY,
				gridSpacing,
				cellSize,
				PuzzleLayout.ShapeType.NUMDIGIT);
		
		matches.add(operandA);
		
		if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_DIGIT || equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT) {
			// The sign sits one digit width plus a third past operandA and is lowered by
			// (gridSpacing + cellSize) / 2. With gridSpacing 30 it starts at originX + 40.
			plusMinusSign = new PuzzleLayout(activity,
					originX + gridSpacing + gridSpacing / 3.f,
					originY + gridSpacing / 2.f + cellSize / 2.f,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.PLUSMINUS);
			
			matches.add(plusMinusSign);
		} else if(equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_DIGIT || equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT) {
			// Same spot as the plus/minus sign; only the shape differs.
			multDivSign = new PuzzleLayout(activity,
					originX + gridSpacing + gridSpacing / 3.f,
					originY + gridSpacing / 2.f + cellSize / 2.f,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.MULTIDIV);
			
			matches.add(multDivSign);
		}
		
		// operandB starts two digit widths plus two thirds past the origin, which leaves a
		// third-width gap on each side of the sign. With gridSpacing 30 that is originX + 80.
		operandB = new PuzzleLayout(activity,
				originX + gridSpacing + gridSpacing / 3.f * 2 + gridSpacing,
				originY,
				gridSpacing,
				cellSize,
				PuzzleLayout.ShapeType.NUMDIGIT);
		
		matches.add(operandB);
		
		// Two-digit types drop the result row a further 30 and shift its first digit 25 left. With
		// gridSpacing 30 and cellSize 10, resultFirst lands at originX + 15 and originY + 117.5,
		// against originX + 50 and originY + 87.5 for a single digit.
		if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT || equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT) {
			// The equals sign sits gridSpacing / 2 below the two-digit result row and starts 20
			// left of the origin.
			equalsSign = new PuzzleLayout(activity,
					originX - 20,
					originY + 30 + (gridSpacing + cellSize) * 2 + gridSpacing / 4 + gridSpacing / 2,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.EQUAL);
			
			resultFirst = new PuzzleLayout(activity,
					originX + gridSpacing + gridSpacing / 3.f - 25,
					originY + 30 + (gridSpacing + cellSize) * 2 + gridSpacing / 4,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.NUMDIGIT);
		} else {
			// In the single-digit row the equals sign drops 10 + gridSpacing / 2 below the result
			// digit and starts at originX.
			equalsSign = new PuzzleLayout(activity,
					originX,
					originY + 10 + (gridSpacing + cellSize) * 2 + gridSpacing / 4 + gridSpacing / 2,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.EQUAL);
			
			resultFirst = new PuzzleLayout(activity,
					originX + 10 + gridSpacing + gridSpacing / 3.f,
					originY + (gridSpacing + cellSize) * 2 + gridSpacing / 4,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.NUMDIGIT);
		}
		
		matches.add(equalsSign);
		matches.add(resultFirst);
		
		if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT || equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT) {
			// The second result digit starts 10 right of operandB: originX + 100 with gridSpacing
			// 30.
			resultSecond = new PuzzleLayout(activity,
					originX + gridSpacing + gridSpacing / 3.f * 2 + gridSpacing + 10,
					originY + 30 + (gridSpacing + cellSize) * 2 + gridSpacing / 4,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.NUMDIGIT);
			
			matches.add(resultSecond);
		}
		
		dimAllMatches();
		
		if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_DIGIT || equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT) {
			// After dimming, the operator sign starts from its minus bar (plus types) or divide
			// slash (multiply types), and each bar activated here and on the equals sign gets the
			// same a0(1.0f, 0.7f, 0.7f) call.
			plusMinusSign.activate(plusMinusSign.getMinusBar());
			plusMinusSign.getMinusBar().getSprite().a0(1.0f, 0.7f, 0.7f);
		} else if(equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_DIGIT || equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT) {
			multDivSign.activate(multDivSign.getDivideSlash());
			multDivSign.getDivideSlash().getSprite().a0(1.0f, 0.7f, 0.7f);
		}
		
		equalsSign.activate(equalsSign.getEqualTop());
		equalsSign.getEqualTop().getSprite().a0(1.0f, 0.7f, 0.7f);
		equalsSign.activate(equalsSign.getEqualBottom());
		equalsSign.getEqualBottom().getSprite().a0(1.0f, 0.7f, 0.7f);
		
	}
	
	/**
	 * The type check keeps the call off multDivSign, which is null for plus types, so on those
	 * boards this does nothing.
	 */
	public void setMultDivHighlighted(boolean state) {
		if(equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_DIGIT || equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT) {
			multDivSign.setMultiplyActive(state);
		}
	}
	
	/**
	 * Likewise a no-op on multiply boards, where plusMinusSign is null.
	 */
	public void setPlusMinusHighlighted(boolean state) {
		if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_DIGIT || equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT) {
			plusMinusSign.setPlusActive(state);
		}
	}
	
	/**
	 * Returns true only when the displayed digits and the sign's current state form a true
	 * equation; both operands must read 0 or more. Plus, minus and multiply use integer
	 * arithmetic, while divide compares a float quotient, so 6 / 3 matches 2 but 7 / 2 = 3.5
	 * matches no digit. A divisor of 0 returns false before dividing.
	 */
	public boolean isCorrect() {
		// In debug mode the digits are first shown joined by colons, such as 3:4:7, whatever the
		// outcome.
		if(GameMatchesActivity.debugMode) {
			if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_DIGIT || equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_DIGIT)
				activity.showDebugInfo(operandA.getDisplayedDigit() + ":" + operandB.getDisplayedDigit() + ":" + resultFirst.getDisplayedDigit());
			else if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT || equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT)
				activity.showDebugInfo(operandA.getDisplayedDigit() + ":" + operandB.getDisplayedDigit() + ":" + resultFirst.getDisplayedDigit() + ":" + resultSecond.getDisplayedDigit());
		}
			
		
		if(operandA.getDisplayedDigit() >= 0 && operandB.getDisplayedDigit() >= 0) {
			int resultValue;
			if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_DIGIT) {
				// A negative result digit fails at once, so a difference such as 3 - 5 can never
				// pass on a single-digit board.
				if(resultFirst.getDisplayedDigit() < 0)
					return false;
			
				if(plusMinusSign.isPlusActive()) {
					if(operandA.getDisplayedDigit() + operandB.getDisplayedDigit() == resultFirst.getDisplayedDigit()) {
						return true;
					}
				} else {
					if(operandA.getDisplayedDigit() - operandB.getDisplayedDigit() == resultFirst.getDisplayedDigit()) {
						return true;
					}
				}
			} else if(equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_DIGIT) {
				if(resultFirst.getDisplayedDigit() < 0)
					return false;

				if(multDivSign.isMultiplyActive()) {
					if(operandA.getDisplayedDigit() * operandB.getDisplayedDigit() == resultFirst.getDisplayedDigit()) {
						return true;
					}
				} else {
					if(operandB.getDisplayedDigit() == 0)
						return false;

					if(operandA.getDisplayedDigit() / (float)operandB.getDisplayedDigit() == resultFirst.getDisplayedDigit()) {
						return true;
					}
				}
			} else if(equationType == EquationType.DIGIT_PLUS_DIGIT_EQUATION_2DIGIT) {
				// A second digit reading -1, or both digits negative, fails. Otherwise resultValue
				// comes from the first matching case: a first digit of -333 leaves the second
				// digit as the value, a second of -333 leaves the first, two non-negative digits
				// give first * 10 + second (2 and 5 give 25), and a first of -1 with a
				// non-negative second negates it (-1 and 2 give -2, so 3 - 5 passes under minus).
				if(resultSecond.getDisplayedDigit() == -1)
					return false;
				if(resultFirst.getDisplayedDigit() < 0 && resultSecond.getDisplayedDigit() < 0)
					return false;
			
				if(plusMinusSign.isPlusActive()) {
					// The start value stays only when no case matches, such as a first digit below
					// 0 that is neither -333 nor -1.
					resultValue = -55555555;
					if(-333 == resultFirst.getDisplayedDigit()) {
						resultValue = resultSecond.getDisplayedDigit();
					} else if(-333 == resultSecond.getDisplayedDigit()) {
						resultValue = resultFirst.getDisplayedDigit();
					} else if(resultFirst.getDisplayedDigit() >= 0 && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultFirst.getDisplayedDigit() * 10 + resultSecond.getDisplayedDigit();
						// A second digit of 11 switches to first * 100 + 11, so 2 and 11 give 211
						// rather than 31.
						if(11 == resultSecond.getDisplayedDigit())
							resultValue = resultFirst.getDisplayedDigit() * 100 + resultSecond.getDisplayedDigit();
					} else if(-1 == resultFirst.getDisplayedDigit() && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultSecond.getDisplayedDigit() * (-1);
					}
					if(operandA.getDisplayedDigit() + operandB.getDisplayedDigit() == resultValue) {
						return true;
					}
				} else {
					resultValue = -5555555;
					if(-333 == resultFirst.getDisplayedDigit()) {
						resultValue = resultSecond.getDisplayedDigit();
					} else if(-333 == resultSecond.getDisplayedDigit()) {
						resultValue = resultFirst.getDisplayedDigit();
					} else if(resultFirst.getDisplayedDigit() >= 0 && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultFirst.getDisplayedDigit() * 10 + resultSecond.getDisplayedDigit();
						if(11 == resultSecond.getDisplayedDigit()) {
							resultValue = resultFirst.getDisplayedDigit() * 100 + resultSecond.getDisplayedDigit();
						}
					} else if(-1 == resultFirst.getDisplayedDigit() && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultSecond.getDisplayedDigit() * (-1);
					}
					if(operandA.getDisplayedDigit() - operandB.getDisplayedDigit() == resultValue) {
						return true;
					}
				}
			} else if(equationType == EquationType.DIGIT_MULT_DIGIT_EQUATION_2DIGIT) {
				// Same result-value rules as the plus/minus branch, compared with the product or
				// the float quotient.
				if(-1 == resultSecond.getDisplayedDigit())
					return false;
				if(resultFirst.getDisplayedDigit() < 0 && resultSecond.getDisplayedDigit() < 0)
					return false;
			
				if(multDivSign.isMultiplyActive()) {
					resultValue = -5555555;
					if(-333 == resultFirst.getDisplayedDigit()) {
						resultValue = resultSecond.getDisplayedDigit();
					} else if(-333 == resultSecond.getDisplayedDigit()) {
						resultValue = resultFirst.getDisplayedDigit();
					} else if(resultFirst.getDisplayedDigit() >= 0 && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultFirst.getDisplayedDigit() * 10 + resultSecond.getDisplayedDigit();
						if(11 == resultSecond.getDisplayedDigit())
							resultValue = resultFirst.getDisplayedDigit() * 100 + resultSecond.getDisplayedDigit();
					} else if(-1 == resultFirst.getDisplayedDigit() && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultSecond.getDisplayedDigit() * (-1);
					}
					if(operandA.getDisplayedDigit() * operandB.getDisplayedDigit() == resultValue) {
						return true;
					}
				} else {
					if(operandB.getDisplayedDigit() == 0)
						return false;

					resultValue = -5555555;
					if(-333 == resultFirst.getDisplayedDigit()) {
						resultValue = resultSecond.getDisplayedDigit();
					} else if(-333 == resultSecond.getDisplayedDigit()) {
						resultValue = resultFirst.getDisplayedDigit();
					} else if(resultFirst.getDisplayedDigit() >= 0 && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultFirst.getDisplayedDigit() * 10 + resultSecond.getDisplayedDigit();
						if(11 == resultSecond.getDisplayedDigit())
							resultValue = resultFirst.getDisplayedDigit() * 100 + resultSecond.getDisplayedDigit();
					} else if(-1 == resultFirst.getDisplayedDigit() && resultSecond.getDisplayedDigit() >= 0) {
						resultValue = resultSecond.getDisplayedDigit() * (-1);
					}
					// 8 / 2 gives 4.0, which matches resultValue 4; 7 / 2 gives 3.5, which no
					// resultValue equals.
					if(operandA.getDisplayedDigit() / (float)operandB.getDisplayedDigit() == resultValue) {
						return true;
					}
				}
				
			}
		}
		
		return false;
	}
	
	/**
	 * Frees every layout's tiles and drops the list, and a repeated call returns early.
	 * dimAllMatches must not run afterwards, because it does not check for null.
	 */
	public void release() {
		if(matches == null)
			return;
		
		for(int i = 0; i < matches.size(); i++) {
			PuzzleLayout match = matches.get(i);
			match.releaseAllTiles();
		}
		
		matches.clear();
		matches = null;
	}
	
	public PuzzleLayout getOperandA() {
		return operandA;
	}
	
	public PuzzleLayout getOperandB() {
		return operandB;
	}
	
	public PuzzleLayout getResultFirst() {
		return resultFirst;
	}
	
	public PuzzleLayout getResultSecond() {
		return resultSecond;
	}
	
	/**
	 * buildLayout calls this before any bar is activated; null entries are skipped.
	 */
	public void dimAllMatches() {
		for(int i = 0; i < matches.size(); i++) {
			PuzzleLayout matchPuzzleLayout = matches.get(i);
			if(matchPuzzleLayout != null) {
				matchPuzzleLayout.dimAllTiles();
			}
		}
	}
	
	/**
	 * Unlike dimAllMatches, this returns without doing anything after release.
	 */
	public void refreshMatches() {
		if(matches == null)
			return;
		
		for(int i = 0; i < matches.size(); i++) {
			PuzzleLayout matchPuzzleLayout = matches.get(i);
			if(matchPuzzleLayout != null) {
				matchPuzzleLayout.blinkTiles();
			}
		}
	}
}
