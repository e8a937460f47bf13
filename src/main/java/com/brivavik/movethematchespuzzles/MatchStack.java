/*
 * Keeps a row or column of matchCount REMOVEDSTACK slots holding the matches taken off the board.
 * buildStack creates each slot's PuzzleLayout at a fixed step from the origin, turns the removed
 * tiles on their side for a horizontal stack, then clears every slot so the stack starts empty.
 * pushMatch fills the lowest-index empty slot, popMatch empties the highest-index full one, and
 * removeFrom refills the tail from a given index; each works by activating or clearing a slot's
 * removed tile.
 */
package com.brivavik.movethematchespuzzles;

import java.util.ArrayList;
import java.util.List;

public class MatchStack {
	/**
	 * Number of slots buildStack creates; being static, a change affects every stack built
	 * afterwards.
	 */
	public static int matchCount = 10;
	
	List<PuzzleLayout> matches = new ArrayList<PuzzleLayout>();
	GameMatchesActivity activity = null;
	float		originX;
	float		originY;
	float		gridSpacing;
	float		cellSize;
	
	MatchStack(GameMatchesActivity activity, float originX, float originY, float gridSpacing, float cellSize, boolean horizontal) {
		this.activity = activity;
		
		this.originX = originX;
		this.originY = originY;
		this.gridSpacing = gridSpacing;
		this.cellSize = cellSize;
		
		buildStack(horizontal);
	}
	
	/**
	 * Uses spacing 150 and cell size 22 and shifts x by 90. The y works out to 267 - 355 /
	 * activity.scale: -88 at scale 1 and 89.5 at scale 2.
	 */
	MatchStack(GameMatchesActivity activity, float x, boolean horizontal) {
		this (activity,
			x + 90,
			(57 * activity.scale + 5 - 150 * activity.scale - 360) / activity.scale + 360,
			150,
			22,
			horizontal);
	}

	private void buildStack(boolean horizontal) {
		GameMatchesActivity.logTrace(new Exception().getStackTrace()[0].getMethodName() + "[" + (new Exception().getStackTrace()[0].getLineNumber()) + "]");
		
		float curX = 0, curY = 0;
		for(int i = 0; i < matchCount; i++) {
			PuzzleLayout matchPuzzleLayout = new PuzzleLayout(activity,
					originX + curX,
					originY + curY,
					gridSpacing,
					cellSize,
					PuzzleLayout.ShapeType.REMOVEDSTACK);
			
			if(horizontal) {
				// Horizontal slots sit cellSize + 4 apart (26 with cellSize 22, so ten slots span
				// offsets 0 to 234); vertical slots touch, cellSize apart.
				curX += cellSize + 4.0f;
			} else {
				curY += cellSize;
			}
			
			matches.add(matchPuzzleLayout);
			
			// a horizontal stack lays its matches on their side
			if(horizontal) {
				// These calls use the static PuzzleLayout.gridSpacing, offsetX, offsetY and
				// cellSize, not this stack's own fields.
				Tile removedTile = matchPuzzleLayout.getRemovedTile();
				if(removedTile != null) {
					// set position
					removedTile.getSprite().p(removedTile.getSprite().c0(), removedTile.getSprite().j0() - PuzzleLayout.gridSpacing / 2.0f);
					
					// offset the overlay, then rotate the sprite
					removedTile.getOverlay().p(PuzzleLayout.offsetX + 0, 0 - PuzzleLayout.offsetY);
					removedTile.getSprite().X0(0, PuzzleLayout.cellSize);
					removedTile.getSprite().K(90.0f);
				}
			}
		}
		
		// Every slot starts cleared, so the first pushMatch fills slot 0.
		clearAllSlots();
	}

	/**
	 * refreshLayout, removeFrom, clearAllSlots, popMatch and pushMatch read matches without a null
	 * check, so none of them may run after this; a second release returns early.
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
	
	public void refreshLayout() {
		GameMatchesActivity.logTrace(new Exception().getStackTrace()[0].getMethodName() + "[" + (new Exception().getStackTrace()[0].getLineNumber()) + "]");
		
		for(int i = 0; i < matches.size(); i++) {
			PuzzleLayout matchPuzzleLayout = matches.get(i);
			if(matchPuzzleLayout != null) {
				matchPuzzleLayout.blinkTiles();
			}
		}
	}
	
	/**
	 * Clears every slot, then activates each from index to the end: with ten slots, index 7
	 * activates slots 7 to 9 and index 10 activates none. A negative index makes ArrayList.get
	 * throw.
	 */
	public void removeFrom(int index) {
		GameMatchesActivity.logTrace(new Exception().getStackTrace()[0].getMethodName() + "[" + (new Exception().getStackTrace()[0].getLineNumber()) + "]");
		
		clearAllSlots();
		
		for(int i = index; i < matches.size(); i++) {
			PuzzleLayout matchPuzzleLayout = matches.get(i);
			if(matchPuzzleLayout != null) {
				matchPuzzleLayout.activate(matchPuzzleLayout.getRemovedTile());
			}
		}
	}
	
	public void clearAllSlots() {
		GameMatchesActivity.logTrace(new Exception().getStackTrace()[0].getMethodName() + "[" + (new Exception().getStackTrace()[0].getLineNumber()) + "] vr");
		
		for(int i = 0; i < matches.size(); i++) {
			PuzzleLayout matchPuzzleLayout = matches.get(i);
			if(matchPuzzleLayout != null) {
				matchPuzzleLayout.clearTile(matchPuzzleLayout.getRemovedTile());
			}
		}
	}

	/**
	 * Clears the active slot with the highest index and reports true; false means no slot was
	 * active.
	 */
	public boolean popMatch() {
		GameMatchesActivity.logTrace(new Exception().getStackTrace()[0].getMethodName() + "[" + (new Exception().getStackTrace()[0].getLineNumber()) + "]");
		
		for(int i = matches.size() - 1; i >= 0; i--) {
			PuzzleLayout puzzleLayout = matches.get(i);
			if(puzzleLayout != null) {
				if(puzzleLayout.isRemovedTileActive()) {
					puzzleLayout.clearTile(puzzleLayout.getRemovedTile());
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Fills the inactive slot with the lowest index, pulsing it before activation, and reports
	 * true; false means all slots were active. After removeFrom(7), a push fills slot 0 while a
	 * pop still empties slot 9.
	 */
	public boolean pushMatch() {
		GameMatchesActivity.logTrace(new Exception().getStackTrace()[0].getMethodName() + "[" + (new Exception().getStackTrace()[0].getLineNumber()) + "]");
			
		for(int i = 0; i < matches.size(); i++) {
			PuzzleLayout puzzleLayout = matches.get(i);
			if(puzzleLayout != null) {
				if(puzzleLayout.isRemovedTileActive() == false) {
					puzzleLayout.pulseTile(puzzleLayout.getRemovedTile());
					puzzleLayout.activate(puzzleLayout.getRemovedTile());
					return true;
				}
			}
		}
		return false;
	}
}
