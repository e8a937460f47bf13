/*
 * Builds and recycles board cells and runs the game's tap rules on them. createCell makes a cell
 * sprite with a match sprite, a stroke and a hidden touch area as children, and e hands such cells
 * out. g and h switch a cell between shown and hidden. Each touch reads and writes static counters
 * in GameMatchesActivity (addedCount, removedCount, placedCount, moveLimit, lastRemovedTile,
 * lastRemovedState) and asks the cell's PuzzleLayout to change the tile, so all cells share one
 * game state.
 */
package com.brivavik.movethematchespuzzles;

import android.view.MotionEvent;

/**
 * Objekt namenjen shranjevanju celic igralnega polja, ki so namenjene
 * uporabi namesto trajnega ustvarjanja/unicevanja objektov.
 * 
 */
public class CellPool extends c.a.d.f.c.a_2<c.a.b.i.a_2> {

	/**
	 * Source of textures, the vertex buffer manager, layers, sounds, texts and controls; never
	 * null after construction.
	 */
	private GameMatchesActivity activity;

	/**
	 * Konstruktor poola celic
	 * 
	 * @param pGameActivity
	 *            activity igre
	 */
	public CellPool(final GameMatchesActivity pGameActivity) {
		// preverim, da ni podan null argument, in ga zapisem v instancno
		// spremenljivko
		if (pGameActivity == null) {
			// Rejecting null here stops every later activity call in createCell and the touch
			// handler from failing mid-game.
			throw new IllegalArgumentException(
					"NN:ERR POOL KONSTRUKTOR pGameActivity JE NULL");
		}
		activity = pGameActivity;
	}

	/**
	 * Metoda za ustvarjanje interaktivnega podrocja znotraj celice
	 * 
	 * @param x
	 *            polozaj v x
	 * @param y
	 *            polozaj v y
	 * @param width
	 *            sirina podrocja
	 * @param height
	 *            visina podrocja
	 * @return grafirani element celice igre
	 */
	private c.a.b.g.a_2 createTouchArea(float x,
			final float y, final float width, final float height) {
		/* Vrne objekt tipal */
		return new c.a.b.g.a_2(
				x, y, width, height,
				activity.getVertexBufferObjectManager()) {

			// Returns false, leaving the touch unhandled, while a tile animates, after game over
			// or when the tile is disabled; otherwise it returns true, even when no branch acted.
			@Override
			public boolean i(c.a.c.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				// preverim, ali je kateri slide ze v animaciji,ce je potem ne
				// delam nic
				if (activity.isAnimating()) {
					return false;
				}

				// ce je se konec igre ne delam nic
				if (GameMatchesActivity.gameOver) {
					return false;
				}
				// uzmem placico
				Tile cell = (Tile) K0();

				// placica ne sme biti v animaciji itd.
				if (!cell.isEnabled()) {
					return false;
				}
				// group je instanca celotne plosce ali mape puzzla
				PuzzleLayout group = cell.getGroup();
				// Only ACTION_DOWN and ACTION_UP are handled; other actions change nothing.
				switch (pSceneTouchEvent.a()) {
				case MotionEvent.ACTION_DOWN:
					// Each press starts with touchHandled false and no remembered removal, and the
					// first matching state branch sets touchHandled, so at most one branch acts
					// per press.
					GameMatchesActivity.touchHandled = false;
					GameMatchesActivity.lastRemovedTile = null;
					GameMatchesActivity.lastRemovedState = null;
					if (!GameMatchesActivity.touchHandled
							&& cell.hasState(Tile.TileState.SPLOSNA)) {
						GameMatchesActivity.touchHandled = true;
						GameMatchesActivity.log("*** operationadd"
								+ GameMatchesActivity.addMode);
						// With neither moveMode nor unlimitedMoves set, this is add mode: a tap
						// adds a match only when addMode is also set, and with all three flags
						// false nothing happens. With moveLimit 2 the taps take addedCount from 0
						// to 1 to 2, and a third tap only plays limitFeedback and pulses the
						// texts.
						if (!GameMatchesActivity.moveMode
								&& !GameMatchesActivity.unlimitedMoves) {
							if (!GameMatchesActivity.moveMode
									&& GameMatchesActivity.addMode
									|| GameMatchesActivity.unlimitedMoves) {
								GameMatchesActivity.touchHandled = true;
								if (GameMatchesActivity.addedCount >= 0
										&& GameMatchesActivity.addedCount < GameMatchesActivity.moveLimit
										|| GameMatchesActivity.unlimitedMoves) {
									group.markAddedTile(cell, true);
									if (GameMatchesActivity.addedCount >= 0) {
										GameMatchesActivity.addedCount++;
									}
									activity.moveIndicator
											.popMatch();
								}
								else if (GameMatchesActivity.addedCount == GameMatchesActivity.moveLimit) {
									activity.playFeedback(activity.limitFeedback);
									PuzzleLayout.addPulseEffects(activity.limitText);
									PuzzleLayout.addPulseEffects(activity.movesText);
								}
							}
						}
						else if (GameMatchesActivity.removedCount > 0
								&& GameMatchesActivity.placedCount < GameMatchesActivity.moveLimit
								|| GameMatchesActivity.unlimitedMoves) {

							// Decrementing only while positive keeps removedCount from going below
							// 0 when unlimitedMoves lets this branch run with nothing removed.
							if (GameMatchesActivity.removedCount > 0) {
								GameMatchesActivity.removedCount--;
							}
							activity.moveIndicator
									.popMatch();
							GameMatchesActivity.placedCount++;
							group.markAddedTile(cell, true);
						}
						else {
							// Reached in move or unlimited mode when no placement was allowed; the
							// warning is given only once removedCount equals moveLimit.
							if (((!GameMatchesActivity.moveMode && !GameMatchesActivity.addMode) || GameMatchesActivity.unlimitedMoves)
									&& GameMatchesActivity.removedCount == GameMatchesActivity.moveLimit) {
								activity.playFeedback(activity.limitFeedback);
								PuzzleLayout.addPulseEffects(activity.limitText);
								PuzzleLayout.addPulseEffects(activity.movesText);
							}
						}
					}
					else if (!GameMatchesActivity.touchHandled
							&& cell.hasState(Tile.TileState.DODANA)) {
						GameMatchesActivity.touchHandled = true;
						// In add mode, tapping an added tile takes the addition back and returns
						// one match to the indicator.
						if (GameMatchesActivity.addMode
								&& !GameMatchesActivity.unlimitedMoves) {
							if ((GameMatchesActivity.addMode || GameMatchesActivity.unlimitedMoves)) {
								if (GameMatchesActivity.addedCount <= GameMatchesActivity.moveLimit
										|| GameMatchesActivity.unlimitedMoves) {
									GameMatchesActivity.addedCount--;
									activity.moveIndicator.pushMatch();
									group.dimTileWithEffect(cell, true);
								}
								else if (GameMatchesActivity.addedCount == GameMatchesActivity.moveLimit
										&& !GameMatchesActivity.unlimitedMoves) {
									activity.playFeedback(activity.limitFeedback);
									PuzzleLayout.addPulseEffects(activity.limitText);
									PuzzleLayout.addPulseEffects(activity.movesText);
								}
							}
						}
						else if (GameMatchesActivity.removedCount < GameMatchesActivity.moveLimit
								&& GameMatchesActivity.placedCount > 0
								|| GameMatchesActivity.unlimitedMoves) {
							// The tile and its state before dimming are remembered so that a
							// release on an active or added cell can put it back.
							GameMatchesActivity.lastRemovedTile = cell;
							GameMatchesActivity.lastRemovedState = cell.getState();
							GameMatchesActivity.removedCount++;
							activity.moveIndicator.pushMatch();
							// placedCount stays at 0 or above; an added tile removed here counts
							// as one placement undone.
							if (GameMatchesActivity.placedCount > 0) {
								GameMatchesActivity.placedCount--;
							}
							group.dimTileWithEffect(cell, true);
						}
					}
					else if (!GameMatchesActivity.touchHandled
							&& cell.hasState(Tile.TileState.AKTIVNA)) {
						GameMatchesActivity.touchHandled = true;
						if (GameMatchesActivity.addMode
								&& !GameMatchesActivity.unlimitedMoves) {
							if (GameMatchesActivity.addMode) {
								// Add mode does not remove existing matches, so the tap only
								// scales the hint text and plays the limit sound.
								group.addScaleEffects(activity.hintText);
								activity
										.playFeedback(activity.limitFeedback);
							}
						}
						else if (GameMatchesActivity.removedCount
								+ GameMatchesActivity.placedCount >= GameMatchesActivity.moveLimit
								&& !GameMatchesActivity.unlimitedMoves) {

							// Removals and placements share the limit: with moveLimit 1, after one
							// removal (1 + 0) or after placing it (0 + 1), further taps on active
							// tiles only warn.
							if (GameMatchesActivity.moveMode) {
								activity.playFeedback(activity.limitFeedback);
								PuzzleLayout.addPulseEffects(activity.movesText);
								if (GameMatchesActivity.placedCount == GameMatchesActivity.moveLimit) {
									PuzzleLayout.addPulseEffects(activity.limitText);
								}
							}
							else {
								if (GameMatchesActivity.feedbackEnabled) {
									activity.limitFeedback
											.play();
								}
								PuzzleLayout.addPulseEffects(activity.movesText);
								if (GameMatchesActivity.removedCount == GameMatchesActivity.moveLimit) {
									PuzzleLayout.addPulseEffects(activity.limitText);
								}

							}
						}
						else {
							// Worked case: with moveLimit 1 and both counts at 0, the tile fades,
							// removedCount becomes 1, and lastRemovedTile lets the release restore
							// it.
							GameMatchesActivity.lastRemovedTile = cell;
							GameMatchesActivity.lastRemovedState = cell.getState();
							GameMatchesActivity
									.log("**STANJE LAST REMOVED:"
											+ cell.getState());
							GameMatchesActivity.removedCount++;

							if (!GameMatchesActivity.unlimitedMoves) {
								activity.moveIndicator
										.pushMatch();
							}
							group.fadeTileWithEffect(cell, true);
						}

					}
					else if (!GameMatchesActivity.touchHandled
							&& cell.hasState(Tile.TileState.UMAKNJENA)) {
						GameMatchesActivity.touchHandled = true;
						if ((GameMatchesActivity.removedCount > 0 && GameMatchesActivity.placedCount < GameMatchesActivity.moveLimit)
								|| GameMatchesActivity.unlimitedMoves) {

							// A removed tile is put back, giving one removal back; this is blocked
							// once placedCount reaches moveLimit, unless moves are unlimited.
							group.activateTile(cell, true);
							if (GameMatchesActivity.removedCount > 0) {
								GameMatchesActivity.removedCount--;
							}
							activity.moveIndicator
									.popMatch();
						}
					}

					// Every press ends with a solution check and a control refresh, whether or not
					// a branch acted.
					activity.checkSolution();
					activity.updateControls(false);

					break;
				case MotionEvent.ACTION_UP:
					// Release handling acts only in move mode, and only when this press removed a
					// tile and the release lands on a different cell, so the press and release
					// together move one match between cells.
					if (GameMatchesActivity.moveMode) {
						if (GameMatchesActivity.lastRemovedTile != null
								&& !GameMatchesActivity.lastRemovedTile.equals(cell)) {
							// Reset so that at most one target branch below can act.
							GameMatchesActivity.touchHandled = false;

							if (cell.hasState(Tile.TileState.SPLOSNA)) {

								GameMatchesActivity.touchHandled = true;

								if (GameMatchesActivity.moveMode) {

									if ((GameMatchesActivity.removedCount > 0 && GameMatchesActivity.placedCount < GameMatchesActivity.moveLimit)
											|| GameMatchesActivity.unlimitedMoves) {
										// Clearing the remembered tile makes the placement final,
										// so a later release in the same gesture cannot restore
										// the removed tile.
										GameMatchesActivity.lastRemovedTile = null;
										GameMatchesActivity.lastRemovedState = null;
										if (GameMatchesActivity.removedCount > 0) {
											GameMatchesActivity.removedCount--;
										}
										activity.moveIndicator
												.popMatch();
										GameMatchesActivity.placedCount++;
										group.markAddedTile(cell, true);
									}
									else {
										if (GameMatchesActivity.removedCount == GameMatchesActivity.moveLimit) {
											activity.playFeedback(activity.limitFeedback);
											PuzzleLayout
													.addPulseEffects(activity.limitText);
											PuzzleLayout
													.addPulseEffects(activity.movesText);
										}
									}
								}
							}
							else if (!GameMatchesActivity.touchHandled
									&& cell.hasState(Tile.TileState.UMAKNJENA)) {

								GameMatchesActivity.touchHandled = true;
								if ((GameMatchesActivity.removedCount > 0 && GameMatchesActivity.placedCount < GameMatchesActivity.moveLimit)
										|| GameMatchesActivity.unlimitedMoves) {
									GameMatchesActivity.lastRemovedTile = null;
									GameMatchesActivity.lastRemovedState = null;

									if (GameMatchesActivity.removedCount > 0) {
										GameMatchesActivity.removedCount--;
									}
									group.activateTile(cell, true);
									activity.moveIndicator
											.popMatch();
								}
							}
							else if (!GameMatchesActivity.touchHandled
									&& (cell.hasState(Tile.TileState.AKTIVNA) || cell
											.hasState(Tile.TileState.DODANA))) {

								// zadnjo odstranjeno placico vrnem v prejsnje
								// stanje
								GameMatchesActivity.removedCount--;
								GameMatchesActivity
										.log("LAST REMOVED BACK TO:"
												+ GameMatchesActivity.lastRemovedState);
								// A release on an occupied cell undoes the removal: the tile
								// returns to AKTIVNA through activate, or to DODANA through
								// markAdded, with placedCount raised again to match the decrement
								// made when it was removed.
								if (GameMatchesActivity.lastRemovedState == Tile.TileState.AKTIVNA) {
									GameMatchesActivity.lastRemovedTile.getGroup()
											.activate(GameMatchesActivity.lastRemovedTile);
								}
								if (GameMatchesActivity.lastRemovedState == Tile.TileState.DODANA) {
									GameMatchesActivity.lastRemovedTile.getGroup()
											.markAdded(GameMatchesActivity.lastRemovedTile);
									GameMatchesActivity.placedCount++;
								}
								GameMatchesActivity.lastRemovedTile = null;
								GameMatchesActivity.lastRemovedState = null;

								activity.moveIndicator
										.popMatch();

								activity
										.playFeedback(activity.undoFeedback);
							}

							activity
									.updateControls(false);
							activity.checkSolution();
							activity
									.updateControls(false);
						}
					}

					break;
				}
				return true;
			}
		};
	}

	/**
	 * Each cell is a base sprite from cellTextureRegion carrying a match sprite, a darkened stroke
	 * of q1() by q1() and an invisible touch area. The cell is added to boardLayer and the touch
	 * area to gameScene through o1.
	 */
	private c.a.b.i.a_2 createCell() {
		// Kontejner ali swipablna celica na plosci
		c.a.b.i.a_2 puzzleCell = new c.a.b.i.a_2(
				0, 0,
				activity.cellTextureRegion,
				activity.getVertexBufferObjectManager());
		puzzleCell.f1(70);
		puzzleCell.V0(true);

		// Element celice - sama slika slidea
		c.a.b.a_2 sprite = new c.a.b.i.a_2(
				0, 0,
				activity.matchTextureRegion,
				activity.getVertexBufferObjectManager());
		sprite.V0(true);
		sprite.d1(1);
		sprite.a1(1.25f);
		puzzleCell.s0(sprite);

		// Element celice - sloj s ramom celice, ki je podlaga za sliko
		c.a.b.a_2 stroke = new c.a.b.i.a_2(
				0, 0,
				puzzleCell.q1(),
				puzzleCell.q1(),
				activity.cellTextureRegion,
				activity.getVertexBufferObjectManager());
		stroke.V0(true);
		stroke.f1(-2);
		stroke.T0(0, 0, 0, 0.22f);
		stroke.d1(2);
		puzzleCell.s0(stroke);
		// The touch zone is three quarters of q1() tall and centred on o1(): with q1() and o1()
		// both 80, zoneLength is 60 and the zone starts at y = 40 - 30 = 10.
		float zoneLength = puzzleCell.q1() / 2f + puzzleCell.q1() / 4f;
		float zoneHandle = (puzzleCell.o1() / 2f - zoneLength / 2f);
		c.a.b.g.a_2 clickZone = createTouchArea(0, zoneHandle, puzzleCell.q1(),
				zoneLength);
		clickZone.V0(true);
		clickZone.setVisible(false);
		clickZone.E(0);
		clickZone.d1(3);
		puzzleCell.s0(clickZone);

		activity.boardLayer.s0(puzzleCell);
		activity.gameScene.o1(clickZone);
		return puzzleCell;
	}

	public int totalCount() {
		return b() + c();
	}

	/**
	 * Each call builds a new cell through createCell, so the cell is already attached to
	 * boardLayer and its touch area to gameScene.
	 */
	@Override
	public c.a.b.i.a_2 e() {
		return createCell();
	}

	/**
	 * Shows the cell with f1(71) and W0(false). h undoes this with W0(true), sets f1 back to 70
	 * (the value createCell sets) and b0(-400), and hides it.
	 */
	@Override
	protected void g(c.a.b.i.a_2 o) {
		o.W0(false);
		o.f1(71);
		o.setVisible(true);
	}

	@Override
	protected void h(c.a.b.i.a_2 enteredCell) {
		enteredCell.f1(70);
		enteredCell.setVisible(false);
		enteredCell.b0(-400);
		enteredCell.W0(true);
	}
}
