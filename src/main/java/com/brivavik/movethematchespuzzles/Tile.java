/*
 * Holds one board tile's TileState, an enabled flag, sprite, overlay and shape references, and the
 * PuzzleLayout it belongs to. CellPool's touch handler branches on the state and the flag and
 * sends tile changes through the layout.
 */
package com.brivavik.movethematchespuzzles;

public class Tile {
	public enum TileDirection {
		NEDEFINIRAN, RIGHT, MIDDLE, DOWN, BACKSLASH, SLASH
	}

	/**
	 * The touch handler branches only on SPLOSNA, AKTIVNA, DODANA and UMAKNJENA; a tile in any
	 * other state ignores taps.
	 */
	public enum TileState {
		NEDEFINIRANO,
		SPLOSNA,
		AKTIVNA,
		DODANA,
		DISABLED,
		UMAKNJENA,
		DESTROYED
	}

	private TileState state;
	private boolean enabled;
	private c.a.b.i.a_2 sprite;
	private c.a.b.i.a_2 overlay;
	private c.a.b.g.a_2 shape;
	/**
	 * Null until setGroup is called; the touch handler calls methods on getGroup() without a null
	 * check, so it must be set before any tap.
	 */
	private PuzzleLayout group; 
	
	/**
	 * New tiles start as NEDEFINIRANO and enabled.
	 */
	public Tile(){
		sprite = null;
		overlay = null;
		shape = null;
		state = TileState.NEDEFINIRANO;
		enabled = true;
	}

	/**
	 * The direction is discarded, so nothing in Tile depends on it.
	 */
	public void setDirection(TileDirection direction) {
		// smer se ne shranjuje
	}

	public c.a.b.g.a_2 getShape() {
		return shape;
	}

	public c.a.b.i.a_2 getOverlay() {
		return overlay;
	}

	public c.a.b.i.a_2 getSprite() {
		return sprite;
	}

	public TileState getState() {
		return state;
	}

	public PuzzleLayout getGroup() {
		return group;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean hasState(TileState state) {
		return this.state == state;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setShape(c.a.b.g.a_2 rectangle) {
		this.shape = rectangle;
	}

	public void setOverlay(c.a.b.i.a_2 sprite) {
		overlay = sprite;
	}

	public void setSprite(c.a.b.i.a_2 sprite) {
		this.sprite = sprite;
	}

	public void setState(TileState state) {
		this.state = state;
		// vrnjen cas se ne shrani
		System.currentTimeMillis();
	}

	public void setGroup(PuzzleLayout group) {
		this.group = group;
	}

}
