/*
 * Builds one puzzle figure out of Tile objects and then switches those tiles between states while
 * the game runs. The figure can be a box, a crossed box, a triangle, a seven-segment digit, a
 * plus/minus sign, a multiply/divide sign, an equals sign or a single removed-stack tile. The
 * constructor stores the origin and sizes, then createTilesFor picks the helpers for the given
 * type. Each helper goes through createBaseTile, which takes a sprite from the activity's pool,
 * styles its children 1, 2 and 3 and adds the tile to the tiles list; the helper then moves the
 * sprite away from the origin. Callers set tiles to AKTIVNA, DODANA, SPLOSNA, UMAKNJENA or
 * DISABLED through activate, markAdded, dimTile, fadeTile, hideTile and deactivateTile, and the
 * is*Active checks and getDisplayedDigit read those states back. releaseAllTiles returns every
 * pooled sprite and must be the last call.
 */
package com.brivavik.movethematchespuzzles;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayout {

  // ===========================================================
  // Fields
  // ===========================================================


  public  enum  ShapeType {
		
	  /**
	   * With NEDEFINIRAN or NUMROMAN, createTilesFor matches no branch, so the layout is built
	   * with an empty tiles list and every tile field stays null.
	   */
	  NEDEFINIRAN  , 
	  BOX  ,
	  BOXCROSS ,
	  TRIANGLE  , 
	  NUMDIGIT  , 
	  NUMROMAN , 
	  PLUSMINUS , 
	  EQUAL , 
	  MULTIDIV , 
	  REMOVEDSTACK 
	  
  }
 
  
  /**
   * Static, so it is shared by every PuzzleLayout and each constructor overwrites it. It is read
   * only while tiles are being built, and that happens inside the constructor.
   */
  static float cellSize ;
  
  /**
   * Set to cellSize / 2 in createTileSprite, so it is zero until the first tile is built. The
   * helpers read it only after createBaseTile has returned. For example, a cellSize of 32 gives
   * 16.
   */
  static float halfCellSize  ;
  
  /**
   * Both offsets are the tile size divided by 2.5, so 32 gives 12.8. They are passed to each tile
   * overlay's p, with the sign of the y value depending on the helper.
   */
  static float offsetX ;
  static float offsetY ;
  
  
  /**
   * Chooses which tiles createTilesFor builds. It also halves shapeHeight for TRIANGLE and makes
   * getDisplayedDigit and showDigit return early for every type except NUMDIGIT.
   */
  PuzzleLayout.ShapeType shapeType ;

  /**
   * Each tile field is filled only by the createTilesFor branch for its type and stays null for
   * every other type. This is why the null checks in the is*Active methods matter.
   */
  Tile boxTile ;
  Tile crossTile ; 
   
  Tile baseTile ;
  Tile triangleTop ; 
  Tile triangleSide ; 
  Tile triangleTip ; 
	  
  Tile digit1 ; 
  Tile digit2 ; 
  Tile digit3 ; 
  Tile digit4 ; 
  
  Tile digit5 ;  
  Tile digit6 ; 
  Tile digit7 ; 
  
  private Tile minusBar ; 
  private Tile plusBar ;
  
  private Tile equalTop ; 
  private Tile equalBottom ; 
  
  private Tile multiplySlash ; 
  private Tile divideSlash ;
  
  private Tile removedTile ;
  
  /**
   * Every tile sprite starts at this point, and the helpers then offset it from here.
   */
  float originX ,originY  ; 
  
  /**
   * Holds each tile made by createBaseTile, in creation order, so it also holds tiles no getter
   * exposes. releaseAllTiles sets it to null, so dimAllTiles must not be called after that.
   */
  List<Tile>tiles ;
  
    
  private static float overlayRed  ;
  private static float overlayGreen  ;
  private static float overlayBlue  ;
  
  
  /**
   * fadeTileWithEffect passes these three values to a0 for the sprite and for its child 1.
   */
  private static float fadedRed = 0.2f ; 
  private static float fadedGreen = 0.2f ; 
  private static float fadedBlue = 0.0f ;
  
  /**
   * dimTileWithEffect passes these all-zero values to a0, which is how dimmed tiles differ from
   * faded ones.
   */
  private static float dimRed = 0.0f ; 
  private static float dimGreen = 0.0f ; 
  private static float dimBlue = 0.0f ;  
  
  private static float overlayAlpha = 0.23f ;
  
  /**
   * Supplies spritePool, boardLayer, tapSound and vibrate. The constructor refuses null, so later
   * code reads it without checking.
   */
  GameMatchesActivity activity= null ;
  
  /**
   * Both are recomputed from gridSpacing for each tile in createTileSprite and then read by
   * styleShapeArea.
   */
  static float shapeWidth ;
  static float shapeHeight ;
  
  
  static float gridSpacing ;
 
  

  
  // ===========================================================
  // Constructors
  // ===========================================================

  public PuzzleLayout(GameMatchesActivity pGameActivity  ,
		  				float startX , float startY , float pGridSpacing ,float pTileSize ,
		  					PuzzleLayout.ShapeType type )
  {
	  super(); 
	  
 	  // The check runs before any field is assigned, so a rejected call leaves the shared static
 	  // sizes unchanged.
 	  if (pGameActivity == null) {
		throw new IllegalArgumentException("ERR pGameActivity JE NULL");
	  } 
	  
	  
	  // The list must exist before createTilesFor runs, because createBaseTile adds each new tile
	  // to it.
	  tiles = new ArrayList<Tile>();
	  activity = pGameActivity ;
	  
	  originX = startX ; 
	  originY = startY ;
	  shapeType = type ; 
	  
	  // gridSpacing and cellSize have to be set before createTilesFor, because every sprite size
	  // and offset is derived from them.
	  gridSpacing = pGridSpacing ;
	  cellSize = pTileSize ; 
		  
	 // With a tile size of 32, each offset is 32 / 2.5 = 12.8.
	 offsetX = pTileSize/2.5f;
	 offsetY = pTileSize/2.5f;
	 
	  // Every tile, and so every pooled sprite, is created here. No other method creates tiles.
	  createTilesFor (type) ;  
 
  }

  // ===========================================================
  // Methods
  // ===========================================================

  private Tile createEqualLowerBar() {
	
	  // The y value passed is j0 plus three quarters of gridSpacing. A gridSpacing of 40 gives
	  // +30, while the upper bar gets +10, which puts the two bars 20 apart.
	  Tile  equalBottom = createRightAnchoredTile() ; 
	  equalBottom.setEnabled(false) ;  
	  
	  equalBottom.getSprite().p( equalBottom.getSprite().c0() ,
			  equalBottom.getSprite().j0() + gridSpacing/4 + gridSpacing/2 );

	return equalBottom;
}

private Tile createEqualUpperBar() {
	
	  Tile  equalTop = createRightAnchoredTile() ; 
	  equalTop.setEnabled(false) ;  
	  
	  // Only a quarter of gridSpacing is added here, so 40 gives +10.
	  equalTop.getSprite().p( equalTop.getSprite().c0() , equalTop.getSprite().j0() + gridSpacing/4 );

	return equalTop;
}

/**
 * The y value passed is j0 plus gridSpacing/2 plus halfCellSize/2. With a spacing of 40 and a cell
 * of 32 that is 20 + 8 = 28. Slashes, the vertical bar and the hidden minus bar all start from
 * this.
 */
private Tile createHorizontalBar() {
	
	  Tile  bar = createRightAnchoredTile() ;
	  bar.getSprite().p( bar.getSprite().c0(),
			  					 bar.getSprite().j0() + gridSpacing/2 + halfCellSize/2 );

	   
	return bar;
}


private Tile createHiddenHorizontalBar() {
	
	  // The result is the same bar as the plus sign's vertical stroke before it gets K(90), but it
	  // is disabled and does not turn.
	  Tile  bar = createHorizontalBar() ; 
	  // 69 is one below the 70 every tile sprite gets in createTileSprite; the divide slash uses
	  // the same value.
	  bar.getSprite().f1(69);
	  bar.setEnabled(false) ;  
	return bar;
}

/**
 * Because this starts from the horizontal bar, it keeps that bar's RIGHT offset and its raised j0.
 * Only the direction changes, to SLASH. K gets 45 here, and createReverseSlashTile later passes
 * 135.
 */
private Tile createSlashTile() { // uses the horizontal bar as base
	
	  Tile  slashTile = createHorizontalBar() ;
	  slashTile.setDirection(Tile.TileDirection.SLASH);

	  slashTile.getSprite().p( slashTile.getSprite().c0(),
			  					 slashTile.getSprite().j0()   );
	   
	  // The overlay gets (offsetX, -offsetY), the same values the DOWN tiles use, instead of the
	  // RIGHT tile's (offsetX, offsetY).
	  slashTile.getOverlay().p( offsetX + 0  ,0 - offsetY );
	  

	  slashTile.getSprite().X0(gridSpacing/2 , cellSize/2);
	  slashTile.getSprite().K(45);
	  
	  return slashTile;
}

/**
 * The BOX base and digit segment digit2 are both this plain DOWN tile at the origin.
 */
private Tile createDownBaseTile() {

	return createDownTile();
}

/**
 * The DOWN tile is moved down by one grid step of gridSpacing + cellSize/2. A spacing of 40 and a
 * cell of 32 give 56. This is segment digit5.
 */
private Tile createLowerDigitTile() { 
	
	  Tile  downTile2 = createDownTile() ;  
	  downTile2.getSprite().p( downTile2.getSprite().c0() , 
			  					downTile2.getSprite().j0() 
			  						+ gridSpacing + cellSize/2  );
	return downTile2;
}

/**
 * The DOWN tile is moved right by one grid step (56 in the same example). This is segment digit3.
 */
private Tile createRightDigitTile() {
	
	  Tile  downTile2 = createDownTile() ;  
	  downTile2.getSprite().p( downTile2.getSprite().c0()  
			  						+ gridSpacing + cellSize/2 , 
			  					downTile2.getSprite().j0() 
			  					 );
	return downTile2;
}

/**
 * The DOWN tile is moved one step right and one step down, 56 on each axis in the example. This is
 * segment digit6.
 */
private Tile createDiagonalDigitTile() {
	
	  Tile  downTile2 = createDownTile() ;  
	  downTile2.getSprite().p( downTile2.getSprite().c0()  
			  							+ gridSpacing + cellSize/2 , 
			  					downTile2.getSprite().j0() + gridSpacing + cellSize/2 
			  					 );
	return downTile2;
}


private Tile createPlainTile() {
	
	return createRightAnchoredTile();
}

/**
 * The RIGHT tile is moved down one grid step. This is segment digit4, the only segment off in the
 * pattern for 0.
 */
private Tile createLeftLowerDigitTile() {
	
	  Tile  leftLowerTile = createRightAnchoredTile() ; 
	  leftLowerTile.getSprite().p( leftLowerTile.getSprite().c0() , 
			  						leftLowerTile.getSprite().j0() 
			  						+ gridSpacing + cellSize/2  );
	return leftLowerTile;
}

/**
 * The RIGHT tile is moved down two grid steps, which is 112 with a spacing of 40 and a cell of 32.
 * This is segment digit7.
 */
private Tile createLowestDigitTile() {
	
	  Tile  leftLowestTile = createRightAnchoredTile() ;
	  leftLowestTile.getSprite().p( leftLowestTile.getSprite().c0() ,
			  						leftLowestTile.getSprite().j0() 
			  						+ (gridSpacing + cellSize/2 ) *2  );
	return leftLowestTile;
}

/**
 * This is the plus sign's stroke. It is the horizontal bar passed through X0(gridSpacing/2,
 * cellSize/2) and K(90), and it stays enabled while the minus bar built beside it is disabled.
 */
private Tile createVerticalBar() {
	
	  Tile  bar =  createHorizontalBar();  
	  bar.getSprite().p( bar.getSprite().c0() , bar.getSprite().j0()  );
	
	  bar.getSprite().X0(gridSpacing/2 , cellSize/2);
	  bar.getSprite().K(90);
	   
	return bar;
}

/**
 * Stays at the RIGHT offset and is built disabled. It is the only tile of a REMOVEDSTACK layout.
 */
private Tile createHiddenCenterTile() {
 
	  Tile  centerTile = createRightAnchoredTile() ; 
	  
	  centerTile.setEnabled(false) ;  
	  
	return centerTile;
}

/**
 * Used as the triangle's tip. It is a DOWN tile made directly from createBaseTile, so it skips
 * createDownTile's -halfCellSize/2 on j0. It gets K(120.0f) instead of 90.
 */
private Tile createDownSlashTile() {
	
	 
	  Tile  down1 = createBaseTile() ;  
	  down1.setDirection(Tile.TileDirection.DOWN);
	 
	  // This repeats the values styleShapeArea gave b0 and U. In a TRIANGLE layout shapeHeight is
	  // gridSpacing/2, so with a cell of 32 and a spacing of 40 the second value is 16 - 10 = 6.
	  down1.getShape().p(0,cellSize/2 - shapeHeight/2 ) ;
	  down1.getSprite().p( down1.getSprite().c0(), down1.getSprite().j0()  );
	   
	  down1.getOverlay().p( offsetX + 0  ,0 - offsetY );

	  down1.getSprite().X0(0.0f, cellSize);
	  down1.getSprite().K(120.0f);
	  
	  return down1;
 
}

/**
 * Built the same way as createDiagonalMiddleTile except that K gets 60 instead of 45. c0 moves by
 * a full cellSize (halfCellSize*2) and j0 moves by half a cell.
 */
private Tile createMiddleSlashTile() {
	
	
	  Tile  middle = createBaseTile() ;  
	  middle.setDirection(Tile.TileDirection.MIDDLE);
	   
	  middle.getSprite().p( middle.getSprite().c0() + halfCellSize*2, 
			  				middle.getSprite().j0() + halfCellSize );
	  middle.getOverlay().p( offsetX + 0  ,0 - offsetY/2 - offsetY/4 );
	  
	  middle.getSprite().X0(0.0f, 0.0f);
	  middle.getSprite().K(60.0f);
	  
	  return middle;
 
}

private Tile createTriangleTopTile() {
	
	  // This also assigns the triangleTop field directly. createTilesFor then stores the same
	  // returned object again.
	  triangleTop = createRightAnchoredTile() ; 
	  triangleTop.getSprite().p( triangleTop.getSprite().c0() + halfCellSize/2, 
			  							triangleTop.getSprite().j0());
	return triangleTop;
}

/**
 * Builds only the tiles for this type, and every other tile field stays null. The minus bar, the
 * divide slash, both equal bars and removed tiles are built with enabled false; the rest are
 * enabled.
 */
private void createTilesFor(PuzzleLayout.ShapeType type) {
	  if (type == PuzzleLayout.ShapeType.BOX) {
		  boxTile = createRightAnchoredTile() ;
		  baseTile = createDownTile() ;
	  } else if (type == PuzzleLayout.ShapeType.BOXCROSS) {
		  boxTile = createRightAnchoredTile() ;
		  crossTile = createDiagonalMiddleTile() ;
		  baseTile = createDownTile() ;
	  } else if (type == PuzzleLayout.ShapeType.TRIANGLE) {
		
		  triangleTop = createTriangleTopTile() ;
		  triangleSide = createMiddleSlashTile() ;
		  triangleTip = createDownSlashTile() ;
		  
	  } else if (type == PuzzleLayout.ShapeType.NUMDIGIT ) {
		  
		  // seven-segment display
		  digit1 = createPlainTile() ;
		  digit2 = createDownBaseTile() ;
		  digit3 = createRightDigitTile() ;
		  digit4 = createLeftLowerDigitTile() ;
		  digit5 = createLowerDigitTile() ;
		  digit6 = createDiagonalDigitTile() ;
		  digit7 = createLowestDigitTile() ;
		  
		  
	  } else if (type == PuzzleLayout.ShapeType.PLUSMINUS) { 
		  
		  minusBar = createHiddenHorizontalBar() ;
		  plusBar = createVerticalBar() ;  
		  
	  }  else if (type == PuzzleLayout.ShapeType.MULTIDIV) { 
		  
		this.divideSlash = createHiddenDivideSlash();
		this.multiplySlash = createSlashTile() ;  
		
	  }  else if (type == PuzzleLayout.ShapeType.EQUAL) { 
		  
		  equalTop = createEqualUpperBar() ; 
		  equalBottom = createEqualLowerBar() ;
		  
	  } else if (type== PuzzleLayout.ShapeType.REMOVEDSTACK ) {
		  
		  removedTile = createHiddenCenterTile() ;
	  }
	 
	 
}

/**
 * Ignores both arguments. Tile geometry is fixed when the layout is constructed.
 */
public void onSizeChanged(int pSurfaceWidth, int pSurfaceHeight) {
}

private c.a.b.g.a_2 styleShapeArea(c.a.b.i.a_2 baseSprite) {
	
	// This must run after createTileSprite for the same tile, because it reads the shapeWidth and
	// shapeHeight that call has just computed.
	c.a.b.g.a_2 shape = (c.a.b.g.a_2)  baseSprite.L( 3) ;
	
	 
	  shape.b0(0);
	  // cellSize/2 - shapeHeight/2. With a cell of 32 and a spacing of 40 this gives 16 - 15 = 1,
	  // or 16 - 10 = 6 in a TRIANGLE layout.
	  shape.U(cellSize/2 - shapeHeight/2 );
	  shape.x1(shapeWidth);
	  shape.v1(shapeHeight);
	  
	  
	
	return shape ;
}

private c.a.b.i.a_2 styleOverlay(c.a.b.i.a_2 baseSprite) {
	
	c.a.b.i.a_2 overlay = (c.a.b.i.a_2)  baseSprite.L( 2) ;
	
	// reset clears whatever a reused pool sprite's child 2 held before it is restyled.
	overlay.reset();
	 
	  overlay.b0(0);
	  overlay.U(0);
	  // These are the same x1 and v1 values the base sprite gets, and f1 gets -2 against the
	  // base's 70.
	  overlay.x1(gridSpacing);
	  overlay.v1(cellSize);
	  overlay.f1(-2);
	  
	   // overlayRed, overlayGreen and overlayBlue are never assigned here, so T0 gets 0, 0, 0 and
	   // 0.23.
	   overlay.T0( overlayRed, overlayGreen, overlayBlue , overlayAlpha) ;
	
	return overlay ;
}

private c.a.b.i.a_2 createTileSprite(float x , float y)  {
	
	 
	// All three statics are rewritten for every tile. The results stay the same within one layout
	// because gridSpacing, cellSize and shapeType do not change during construction.
	halfCellSize = cellSize / 2 ; 
	
	shapeWidth = gridSpacing ;
	// This is three quarters of gridSpacing, so 40 gives 30. A TRIANGLE layout uses half the width
	// instead, so 40 gives 20. styleShapeArea reads it next, for the same tile.
	shapeHeight = gridSpacing/2 + gridSpacing/4 ;
	
	if (shapeType == ShapeType.TRIANGLE ) 
		shapeHeight = shapeWidth/2;
	
	// The sprite comes from the activity's pool through d(). Because it may be reused, reset and
	// the calls after it set every value this method needs.
	c.a.b.i.a_2 baseSprite = activity.spritePool.d();
	
	baseSprite.reset();
	baseSprite.T0(1 , 1, 1, 1) ;
	baseSprite.b0(x);
	baseSprite.U(y);
	baseSprite.x1(gridSpacing);
	baseSprite.v1(cellSize);
	baseSprite.f1(70);
	 
	// Child indices are fixed: 1 is styled here, 2 in styleOverlay and 3 in styleShapeArea. The
	// casts throw ClassCastException if the pooled sprite's children are of other types.
	c.a.b.i.a_2 match = (c.a.b.i.a_2)  baseSprite.L( 1) ;
	
	match.reset();
	// gridSpacing - cellSize, so a spacing of 40 and a cell of 32 give 8.
	match.b0(gridSpacing-cellSize );
	match.U(0);
	match.x1(cellSize);
	match.v1(cellSize); 
	match.a1(1.33f);
	match.b1(1.035f);
	
	return baseSprite ; 
}

/**
 * The order is fixed. The tile is listed first so that release can find it, the overlay is styled
 * before g1 runs, and the shape is styled after. Each tile starts enabled and in state SPLOSNA.
 * Sprite and shape both get e1(tile).
 */
private Tile createBaseTile() {
	
	Tile tile = new Tile();
	tile.setEnabled(true);
	tile.setGroup(this);
	tiles.add(tile) ; 
	
	c.a.b.i.a_2 baseSprite = createTileSprite(  originX , originY  );
	tile.setSprite(baseSprite) ;
	
	tile.setState(Tile.TileState.SPLOSNA);
	
	tile.setOverlay(styleOverlay(baseSprite)); 
	baseSprite.g1() ;
	  
	tile.setShape(styleShapeArea(baseSprite));  
	
	tile.getSprite().e1(tile) ;
	tile.getShape().e1(tile) ;
	
	return tile ;
}

/**
 * c0 moves by three quarters of a cell, so a cell of 32 gives 24. The overlay gets (offsetX,
 * offsetY), which is (12.8, 12.8) for that size.
 */
private Tile createRightAnchoredTile() {
	
	 
	  Tile right1 = createBaseTile() ; 
	  right1.setDirection(Tile.TileDirection.RIGHT);
	   
	  right1.getSprite().p( right1.getSprite().c0() + halfCellSize + halfCellSize/2  , right1.getSprite().j0()  );

	  right1.getOverlay().p( offsetX + 0  ,offsetY + 0 );

	  
	  return right1;
 
}

private Tile createReverseSlashTile() {  
	  
	  Tile  slashTile = createSlashTile() ;
	  // Passes the same overlay values createSlashTile already set, and then replaces its K(45)
	  // with K(135).
	  slashTile.getOverlay().p( offsetX + 0  ,0 - offsetY );
	  slashTile.getSprite().K(135 );
	   
	  return slashTile;
	}

/**
 * The reversed slash is built disabled, with f1 at 69 like the hidden minus bar. The enabled
 * 45-degree slash beside it is the multiply stroke.
 */
private Tile createHiddenDivideSlash() {
	  
	  Tile slashTile = createReverseSlashTile(); 
	  slashTile.getSprite().f1(69);
	  slashTile.setEnabled(false) ;  
	  return slashTile ;
	 }

/**
 * This is the BOXCROSS cross tile: direction MIDDLE, moved by a full cell on c0 and half a cell on
 * j0, with K(45.0f).
 */
private Tile createDiagonalMiddleTile() {
	
	
	  Tile  middle = createBaseTile() ;  
	  middle.setDirection(Tile.TileDirection.MIDDLE);
	   
	  middle.getSprite().p( middle.getSprite().c0() + halfCellSize*2, 
			  				middle.getSprite().j0() + halfCellSize );
	  middle.getOverlay().p( offsetX + 0  ,0 - offsetY/2 - offsetY/4 );
	 
	  middle.getSprite().X0(0.0f, 0.0f);
	  middle.getSprite().K(45.0f);
	  
	  return middle;
 
}

/**
 * Moves j0 back by a quarter cell, so 32 gives -8. The overlay gets (offsetX, -offsetY), and X0(0,
 * cellSize) and K(90) are passed before the tile is returned.
 */
private Tile createDownTile() {
	
	 
	  Tile  down1 = createBaseTile() ;  
	  down1.setDirection(Tile.TileDirection.DOWN);
	 
		  down1.getSprite().p( down1.getSprite().c0(), down1.getSprite().j0() - halfCellSize/2 );
	  down1.getOverlay().p( offsetX + 0  ,0 - offsetY );
	 
	  
	  down1.getSprite().X0(0.0f, cellSize);
	  down1.getSprite().K(90);
	  
	  return down1;
 
}

/**
 * The sprite goes back to the pool only when one is present, and the field is then nulled, so a
 * second call does nothing. After release, hideTile and fadeTileWithEffect return false.
 * activateTile, dimTileWithEffect and markAddedTile must not be called on the tile, because they
 * use the sprite without checking it.
 */
public void releaseTile(Tile tile  ) {
	
	 
	if (tile.getSprite( ) != null) {
		activity.spritePool.i( tile.getSprite( )) ;
	}
	 tile.setSprite( null) ;
}

/**
 * The null check makes a second call return at once. The tile fields still point to the released
 * tiles afterwards.
 */
public void releaseAllTiles() {

	if (tiles == null)
		return ; 
	 
	for (int i = 0  ; i < tiles.size()    ; i ++ ) {
		 
			releaseTile( tiles.get(i) ) ; 
	}
	
	tiles.clear(); 
	tiles = null ; 
	
}

public Tile getBaseTile() {
	if (baseTile != null ) {
		return baseTile ;
	} 
	return null ;
}

public Tile getBoxTile() {
	if (boxTile != null ) {
		return boxTile ;
	}
	return null ;
}

/**
 * Returns -6666666 for any type other than NUMDIGIT. Each pattern tests every one of the seven
 * segments for lit or unlit, so at most one pattern can match. A segment that is DISABLED is
 * neither lit nor unlit, so no pattern matches and the result is -99999. For example, only digit3
 * and digit6 lit gives 1. The codes match the ones showDigit accepts, so showDigit(n) followed by
 * this call returns n.
 */
public int getDisplayedDigit(){
	
	if (shapeType != ShapeType.NUMDIGIT)
		return  -6666666 ;

	// a segment is lit when AKTIVNA or DODANA, unlit when UMAKNJENA or SPLOSNA
	boolean all8Yes =    ( digit1.hasState( Tile.TileState.AKTIVNA ) |  digit1.hasState(Tile.TileState.DODANA ))
			&& ( digit2.hasState( Tile.TileState.AKTIVNA ) |  digit2.hasState(Tile.TileState.DODANA ))
			&& ( digit3.hasState( Tile.TileState.AKTIVNA ) |  digit3.hasState(Tile.TileState.DODANA ))
			&& ( digit4.hasState( Tile.TileState.AKTIVNA ) |  digit4.hasState(Tile.TileState.DODANA ))
			&& ( digit5.hasState( Tile.TileState.AKTIVNA ) |  digit5.hasState(Tile.TileState.DODANA ))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.AKTIVNA ) |  digit7.hasState(Tile.TileState.DODANA ) ) ;
	
	boolean all0Yes = ( digit1.hasState( Tile.TileState.AKTIVNA )  |  digit1.hasState(Tile.TileState.DODANA ))
					&& ( digit2.hasState( Tile.TileState.AKTIVNA ) |  digit2.hasState(Tile.TileState.DODANA ))
					&& ( digit3.hasState( Tile.TileState.AKTIVNA )  |  digit3.hasState(Tile.TileState.DODANA ))
					&& ( digit4.hasState( Tile.TileState.UMAKNJENA ) |  digit4.hasState(Tile.TileState.SPLOSNA ))
					&& ( digit5.hasState( Tile.TileState.AKTIVNA ) |  digit5.hasState(Tile.TileState.DODANA ))
					&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
					&& ( digit7.hasState( Tile.TileState.AKTIVNA ) |  digit7.hasState(Tile.TileState.DODANA )) ; 
	
	boolean all9Yes =    ( digit1.hasState( Tile.TileState.AKTIVNA ) |  digit1.hasState(Tile.TileState.DODANA ))
			&& ( digit2.hasState( Tile.TileState.AKTIVNA ) |  digit2.hasState(Tile.TileState.DODANA ))
			&& ( digit3.hasState( Tile.TileState.AKTIVNA ) |  digit3.hasState(Tile.TileState.DODANA ))
			&& ( digit4.hasState( Tile.TileState.AKTIVNA ) |  digit4.hasState(Tile.TileState.DODANA ))
			&& ( digit5.hasState( Tile.TileState.UMAKNJENA ) |  digit5.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.AKTIVNA ) |  digit7.hasState(Tile.TileState.DODANA) ) ; 
	
	boolean all6Yes =   ( digit1.hasState( Tile.TileState.AKTIVNA ) |  digit1.hasState(Tile.TileState.DODANA ))
			&& ( digit2.hasState( Tile.TileState.AKTIVNA ) |  digit2.hasState(Tile.TileState.DODANA ))
			&& ( digit3.hasState( Tile.TileState.UMAKNJENA ) |  digit3.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit4.hasState( Tile.TileState.AKTIVNA ) |  digit4.hasState(Tile.TileState.DODANA ))
			&& ( digit5.hasState( Tile.TileState.AKTIVNA ) |  digit5.hasState(Tile.TileState.DODANA))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.AKTIVNA ) |  digit7.hasState(Tile.TileState.DODANA) ) ; 
	
	boolean all5Yes =   ( digit1.hasState( Tile.TileState.AKTIVNA ) |  digit1.hasState(Tile.TileState.DODANA ))
			&& ( digit2.hasState( Tile.TileState.AKTIVNA ) |  digit2.hasState(Tile.TileState.DODANA ))
			&& ( digit3.hasState( Tile.TileState.UMAKNJENA ) |  digit3.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit4.hasState( Tile.TileState.AKTIVNA ) |  digit4.hasState(Tile.TileState.DODANA ))
			&& ( digit5.hasState( Tile.TileState.UMAKNJENA ) |  digit5.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.AKTIVNA ) |  digit7.hasState(Tile.TileState.DODANA) ) ; 
	
	boolean all3Yes =   ( digit1.hasState( Tile.TileState.AKTIVNA ) |  digit1.hasState(Tile.TileState.DODANA ))
			&& ( digit2.hasState( Tile.TileState.UMAKNJENA ) |  digit2.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit3.hasState( Tile.TileState.AKTIVNA ) |  digit3.hasState(Tile.TileState.DODANA ))
			&& ( digit4.hasState( Tile.TileState.AKTIVNA ) |  digit4.hasState(Tile.TileState.DODANA ))
			&& ( digit5.hasState( Tile.TileState.UMAKNJENA ) |  digit5.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.AKTIVNA ) |  digit7.hasState(Tile.TileState.DODANA) ) ; 
	
	boolean all2Yes = ( digit1.hasState(  Tile.TileState.AKTIVNA ) |  digit1.hasState(Tile.TileState.DODANA ))
			&& ( digit2.hasState( Tile.TileState.UMAKNJENA ) |  digit2.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit3.hasState( Tile.TileState.AKTIVNA ) |  digit3.hasState(Tile.TileState.DODANA ))
			&& ( digit4.hasState( Tile.TileState.AKTIVNA ) |  digit4.hasState(Tile.TileState.DODANA ))
			&& ( digit5.hasState( Tile.TileState.AKTIVNA ) |  digit5.hasState(Tile.TileState.DODANA ))
			&& ( digit6.hasState( Tile.TileState.UMAKNJENA ) |  digit6.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit7.hasState( Tile.TileState.AKTIVNA ) |  digit7.hasState(Tile.TileState.DODANA )) ; 
	
	boolean all4Yes = ( digit1.hasState( Tile.TileState.UMAKNJENA ) |  digit1.hasState(Tile.TileState.SPLOSNA ))
						&& ( digit2.hasState( Tile.TileState.AKTIVNA ) |  digit2.hasState(Tile.TileState.DODANA ))
						&& ( digit3.hasState( Tile.TileState.AKTIVNA ) |  digit3.hasState(Tile.TileState.DODANA ))
						&& ( digit4.hasState( Tile.TileState.AKTIVNA ) |  digit4.hasState(Tile.TileState.DODANA ))
						&& ( digit5.hasState( Tile.TileState.UMAKNJENA ) |  digit5.hasState(Tile.TileState.SPLOSNA ))
						&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
						&& ( digit7.hasState( Tile.TileState.UMAKNJENA ) |  digit7.hasState(Tile.TileState.SPLOSNA )); 
	
	boolean all7Yes = ( digit1.hasState( Tile.TileState.AKTIVNA ) |  digit1.hasState(Tile.TileState.DODANA ))
			&& ( digit2.hasState( Tile.TileState.UMAKNJENA ) |  digit2.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit3.hasState( Tile.TileState.AKTIVNA) |  digit3.hasState(Tile.TileState.DODANA ))
			&& ( digit4.hasState( Tile.TileState.UMAKNJENA ) |  digit4.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit5.hasState( Tile.TileState.UMAKNJENA ) |  digit5.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.UMAKNJENA ) |  digit7.hasState(Tile.TileState.SPLOSNA )); 
	 
	boolean all1Yes = ( digit1.hasState( Tile.TileState.UMAKNJENA ) |  digit1.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit2.hasState( Tile.TileState.UMAKNJENA ) |  digit2.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit3.hasState( Tile.TileState.AKTIVNA ) |  digit3.hasState(Tile.TileState.DODANA ))
			&& ( digit4.hasState( Tile.TileState.UMAKNJENA ) |  digit4.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit5.hasState( Tile.TileState.UMAKNJENA ) |  digit5.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.UMAKNJENA ) |  digit7.hasState(Tile.TileState.SPLOSNA )) ; 
	
	boolean all11Yes = ( digit1.hasState( Tile.TileState.UMAKNJENA ) |  digit1.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit2.hasState( Tile.TileState.AKTIVNA ) | digit2.hasState(Tile.TileState.DODANA ))
			&& ( digit3.hasState( Tile.TileState.AKTIVNA ) | digit3.hasState(Tile.TileState.DODANA ))
			&& ( digit4.hasState( Tile.TileState.UMAKNJENA ) |  digit4.hasState(Tile.TileState.SPLOSNA )) 
			&& ( digit5.hasState( Tile.TileState.AKTIVNA ) |  digit5.hasState(Tile.TileState.DODANA ))
			&& ( digit6.hasState( Tile.TileState.AKTIVNA ) |  digit6.hasState(Tile.TileState.DODANA ))
			&& ( digit7.hasState( Tile.TileState.UMAKNJENA ) |  digit7.hasState(Tile.TileState.SPLOSNA)) ; 
  
	boolean allMinusYeses =  ( digit1.hasState( Tile.TileState.UMAKNJENA ) 
									|  digit1.hasState(Tile.TileState.SPLOSNA ))
									&& ( digit2.hasState( Tile.TileState.UMAKNJENA ) 
												|  digit2.hasState(Tile.TileState.SPLOSNA )) 
									&& ( digit3.hasState( Tile.TileState.UMAKNJENA )   
												|  digit3.hasState(Tile.TileState.SPLOSNA )) 
									 && ( digit4.hasState( Tile.TileState.AKTIVNA ) 
												|  digit4.hasState(Tile.TileState.DODANA ))
									  && ( digit5.hasState( Tile.TileState.UMAKNJENA )  
												|  digit5.hasState(Tile.TileState.SPLOSNA ))
									  && ( digit6.hasState( Tile.TileState.UMAKNJENA )
												|  digit6.hasState(Tile.TileState.SPLOSNA )) 
									 && ( digit7.hasState( Tile.TileState.UMAKNJENA )   
												|  digit7.hasState(Tile.TileState.SPLOSNA )) ;
	
	boolean allOffYes = ( digit1.hasState( Tile.TileState.UMAKNJENA ) |  digit1.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit2.hasState( Tile.TileState.UMAKNJENA ) |  digit2.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit3.hasState( Tile.TileState.UMAKNJENA ) |  digit3.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit4.hasState( Tile.TileState.UMAKNJENA ) |  digit4.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit5.hasState( Tile.TileState.UMAKNJENA ) |  digit5.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit6.hasState( Tile.TileState.UMAKNJENA ) |  digit6.hasState(Tile.TileState.SPLOSNA ))
			&& ( digit7.hasState( Tile.TileState.UMAKNJENA ) |  digit7.hasState(Tile.TileState.SPLOSNA )) ; 
	
	// The order of checks only affects speed, because the patterns do not overlap.
	if (all8Yes == true) {
		return 8;
	} else if (all0Yes == true) { 
		return 0;
	} else if (all9Yes == true) { 
		return 9;
	} else if (all6Yes == true) { 
		return 6;
	} else if (all5Yes == true) { 
		return 5;
	} else if (all3Yes == true) { 
		return 3;
	} else if (all2Yes == true) { 
		return 2;
	} else if (all4Yes == true) { 
		return 4;
	} else if (all7Yes == true) { 
		return 7;
	} else if (all1Yes == true) { 
		return 1;
	} else if (all11Yes == true) { 
		// 11 is digits 2, 3, 5 and 6, the two vertical pairs. -1 is digit4 alone, and -333 is
		// every segment unlit.
		return 11;
	} else if (allMinusYeses == true) { 
		return -1;
	} else if (allOffYes == true) { 
		return -333;
	}   
	
	return -99999; 
	
}

public Tile getTriangleTip() {
	if (triangleTip != null) {
		return triangleTip ; 
	}
	return null ;
}


public Tile getTriangleSide() {
	if (triangleSide != null) {
		return triangleSide ; 
	}
	return null ;
}

public Tile getTriangleTop() {
	if (triangleTop != null) {
		return triangleTop ; 
	}
	return null ;
}

public Tile getDivideSlash() {
	return divideSlash;
}

/**
 * Only for MULTIDIV layouts. true sets the stroke to AKTIVNA and false sets it to SPLOSNA through
 * dimTile, which uses the tile without a null check.
 */
public void setMultiplyActive(boolean vkljucita) {
	
	if (vkljucita) {
		activate(multiplySlash) ;
	} else {
		dimTile(multiplySlash);
	}
}

public Tile getEqualBottom() {
	return equalBottom;
}


/**
 * Returns -2 for any type other than NUMDIGIT and -1 in every other case. A value outside the
 * listed codes changes no segment. For example, 7 lights digit1, digit3 and digit6 and dims the
 * rest.
 */
public int showDigit(int val) {
	
	if (shapeType != ShapeType.NUMDIGIT)
		return  -2 ; 
	
	if (val == 8) {
		// 8 vsi on
		activate(digit1) ; activate(digit2) ; activate(digit3) ; 
		activate(digit4) ; activate(digit5) ; activate(digit6) ; activate(digit7) ;
		
	} else if ( val == 0) {
		// 0 - vsi on , centralni off
		activate(digit1) ; activate(digit2) ; activate(digit3) ; 
		dimTile(digit4) ; activate(digit5) ; activate(digit6) ; activate(digit7) ;
		
	}   else if ( val == 9) {
		activate(digit1) ; activate(digit2) ; activate(digit3) ; 
		activate(digit4) ; dimTile(digit5) ; activate(digit6) ; activate(digit7) ;
		
	}   else  if (val == 6) {
		// 6 vsi on , desno gor off
		activate(digit1) ; activate(digit2) ; dimTile(digit3) ;
		activate(digit4) ; activate(digit5) ; activate(digit6) ; activate(digit7) ;
		
	}   else  if ( val == 5) { 
		activate(digit1) ; activate(digit2) ; dimTile(digit3) ; 
		activate(digit4) ; dimTile(digit5) ; activate(digit6) ; activate(digit7) ;
		
	}   else  if (val == 3) { 
		activate(digit1) ; dimTile(digit2) ; activate(digit3) ; 
		activate(digit4) ; dimTile(digit5) ; activate(digit6) ; activate(digit7) ;
		
	}   else  if (val == 2) { 
		activate(digit1) ; dimTile(digit2) ; activate(digit3) ; 
		activate(digit4) ; activate(digit5) ; dimTile(digit6) ; activate(digit7) ;
		
	}   else  if (val == 4) { 
		dimTile(digit1) ; activate(digit2) ; activate(digit3) ; 
		activate(digit4) ; dimTile(digit5) ; activate(digit6) ; dimTile(digit7) ;
		
	}   else  if (val == 7) { 
		activate(digit1) ; dimTile(digit2) ; activate(digit3) ; 
		dimTile(digit4) ; dimTile(digit5) ; activate(digit6) ; dimTile(digit7) ;
		
	}   else  if (val == 1) { 
		// 1 Desno gor on in dol
		dimTile(digit1) ; dimTile(digit2) ; activate(digit3) ; 
		dimTile(digit4) ; dimTile(digit5) ; activate(digit6) ; dimTile(digit7) ;
		
	}    else  if ( val == 11) { 
		dimTile(digit1) ; activate(digit2) ; activate(digit3) ; dimTile(digit4) ; 
		activate(digit5) ; activate(digit6) ; dimTile(digit7) ;
		
	}   else  if (val == -333  )  { 
		// vse off
		dimTile(digit1) ; dimTile(digit2) ; dimTile(digit3) ; dimTile(digit4) ; 
		dimTile(digit5) ; dimTile(digit6) ; dimTile(digit7) ;
		
	}   else  if (val == -1  )  { 
		// samo sredina on 
		dimTile(digit1) ; dimTile(digit2) ; dimTile(digit3) ; activate(digit4) ; 
		dimTile(digit5) ; dimTile(digit6) ; dimTile(digit7) ; 
	 
		
	}  
	
	return -1; 
	
	
}

public Tile getEqualTop() {
	return equalTop;
}

/**
 * Only for PLUSMINUS layouts. The hidden minus bar is left alone, so this only turns the vertical
 * stroke on or off.
 */
public void setPlusActive(boolean vkljucita) {
	if (vkljucita) {
		activate(plusBar) ;
	} else {
		dimTile(plusBar);
	}
}

public Tile getMinusBar() {
	return minusBar;
}

/**
 * Builds two c.a.b.e.n objects. The first has 0.20 and values 1.0 to 1.11, and the second has 0.3
 * and values 1.11 back to 1.0, so the end value is where both started. Both are passed with
 * l(true) to the sprite's M in this one call.
 */
public void pulseTile(Tile tile) {
	
	
	c.a.b.e.n scaleUp = 
				  new c.a.b.e.n( 0.20f, 
						  							1.0f , 1.11f, 
						  							new c.a.b.e.f.a_2() { 
															 
							@Override
							public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
											c.a.b.b_2 pEntity) {
							}
							
							@Override
							public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
											c.a.b.b_2 pEntity) {
							}
							
						} , c.a.d.l.j.m.b()); 
 
	 scaleUp.l(true);
	 tile.getSprite() .M(scaleUp) ;
	 
	  
		c.a.b.e.n scaleDown = 
				new c.a.b.e.n( 0.3f ,  
								1.11f,1.0f, 
					  				new c.a.b.e.f.a_2() { 
	 						
								@Override
								public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
												c.a.b.b_2 pEntity) {
								}
								
								@Override
								public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
												c.a.b.b_2 pEntity) {
								}
								
							} , c.a.d.l.j.m.b()); 
	 
			scaleDown.l(true);
			tile.getSprite() .M(scaleDown) ;		  
	 
}


public Tile getRemovedTile() {
	return removedTile ; 
}

/**
 * Increments the shared zIndexCounter before passing it to f1, so each flashed tile gets a higher
 * value than every earlier one. boardLayer then gets h1(true).
 */
public void flashTile(Tile tile) {
	
	 // bring the tile to the front
	 tile.getSprite().f1(++GameMatchesActivity.zIndexCounter);
	
	activity.boardLayer.h1(true);
	
	// The values go from 1.0 to 2.0 with 0.05, then from 2.0 back to 1.0 with 0.45. Only the
	// second object gets an extra final argument, c.a.d.l.j.e.b().
	c.a.b.e.n scaleUp = 
			  new c.a.b.e.n( 0.05f, 
					  							1.0f , 2.0f,
					  							new c.a.b.e.f.a_2() {
						 
							@Override
							public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
											c.a.b.b_2 pEntity) {
							}
							
							@Override
							public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
											c.a.b.b_2 pEntity) {
							}
							
						} ); 
 
	 scaleUp.l(true);
	
	 tile.getSprite() .M(scaleUp) ;
      	 
	  
		c.a.b.e.n scaleDown = 
				new c.a.b.e.n( 0.45f ,  
												2.0f,1.0f, 
					  				new c.a.b.e.f.a_2() {
	 						
								@Override
								public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
												c.a.b.b_2 pEntity) {
								}
								
								@Override
								public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
												c.a.b.b_2 pEntity) {
								}
								
							} , c.a.d.l.j.e.b()); 
	 
			scaleDown.l(true);
			tile.getSprite() .M(scaleDown) ;
			  
			  
	
}

/**
 * Static, and scaled from the shared sceneScale instead of 1.0. A sceneScale of 1.5 gives 1.5 up
 * to 2.1 with 0.20, then back to 1.5 with 0.30.
 */
static void addPulseEffects( c.a.b.j.b_2 text ) {
	
	c.a.b.e.n scaleUp = 
			  new c.a.b.e.n( 0.20f, 
					  GameMatchesActivity.sceneScale , 
					  GameMatchesActivity.sceneScale * 1.4f ,

					  			new c.a.b.e.f.a_2() { 
							
								@Override
								public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
												c.a.b.b_2 pEntity) {
								}
								
								@Override
								public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
												c.a.b.b_2 pEntity) {
								}
								
							} , c.a.d.l.j.m.b()); 
	 	
	scaleUp.l(true);
	
	text.M(scaleUp) ; 
	
	c.a.b.e.n scaleDown = 
			  new c.a.b.e.n( 0.30f, 
					  GameMatchesActivity.sceneScale  * 1.4f ,
					  GameMatchesActivity.sceneScale,

					  	new c.a.b.e.f.a_2() { 
							
								@Override
								public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
												c.a.b.b_2 pEntity) {
								}
								
								@Override
								public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
												c.a.b.b_2 pEntity) {
								}
								
							} , c.a.d.l.j.m.b()); 
	 	
	scaleDown.l(true);
	
	text.M(scaleDown) ; 
}

/**
 * Same as activateTile without the flash and without the sound or vibration feedback.
 */
public void activate(Tile tile ) {
 
	activateTile(tile, false);
}


/**
 * Only meaningful on a REMOVEDSTACK layout, the one type where removedTile is set. True means the
 * tile is AKTIVNA or DODANA.
 */
public boolean isRemovedTileActive() {
	
	if ( removedTile.hasState( Tile.TileState.AKTIVNA  )  
			|  removedTile.hasState(Tile.TileState.DODANA ))
	 
		return true ;
	return false ;
}

/**
 * A null tile is ignored. Otherwise this reverses what dimTileWithEffect and fadeTileWithEffect
 * set: a0(1,1,1) on the sprite and child 1, E(1), and child 1 and the overlay made visible. The
 * state becomes AKTIVNA. When isAnimated is true, flashTile runs first and then playFeedback.
 */
public void activateTile(Tile tile, boolean isAnimated) {
	
	if (tile != null) 
	{
		tile.setState( Tile.TileState.AKTIVNA);
		tile.getSprite().setVisible(true);
		tile.getSprite().a0(1,1,1);
		
		tile.getSprite().L(1).a0(1,1,1);
		tile.getSprite().E(1);
		tile.getSprite().L(1).setVisible(true);
		tile.getOverlay().setVisible(true);

		if (isAnimated) {
			
			flashTile(tile); 
		}
		
		if (isAnimated) {
			
			playFeedback(tile);
		}
		
	}
	 
}



/**
 * Like the other is*Active checks, this counts AKTIVNA and DODANA as on. A layout without the tile
 * returns false.
 */
public boolean isBaseActive() {
	if (baseTile != null )
	{
		return (baseTile.hasState(Tile.TileState.AKTIVNA))
					| (baseTile.hasState(Tile.TileState.DODANA)) ;
	} 
	
	return false ;
}

/**
 * Sets the tile to DISABLED and disabled before releasing its sprite. After this the tile counts
 * as neither lit nor unlit, and a released sprite cannot be activated again.
 */
public void deactivateTile(Tile tile ) {
	
	if (tile != null) 
	{
	 
		tile.setEnabled(false);
		tile.setState ( Tile.TileState.DISABLED);
		if (tile.getSprite() != null) 
		{
			releaseTile(tile );
		}
		
	}
	 
}

public boolean isBoxActive() {
	
	if (boxTile != null) 
	{
		return (boxTile.hasState( Tile.TileState.AKTIVNA))
				| (boxTile.hasState( Tile.TileState.DODANA)) ; 
	}
	 
	return false;
}

public void markAdded(Tile tile) {
	
	markAddedTile(tile,false);
	
}

public boolean isMultiplyActive() {
	// Only valid on a MULTIDIV layout, because multiplySlash is null on every other type.
	if ( multiplySlash.hasState( Tile.TileState.AKTIVNA)
				| multiplySlash.hasState( Tile.TileState.DODANA)) 
	{
		return true ;
	} else
	return false ;
}

/**
 * activate must run first, to make the sprite, child 1 and overlay visible. The code then replaces
 * its colour with a0(0.86f,1,0.0f) and overwrites AKTIVNA with DODANA. Swapping these steps would
 * leave the tile AKTIVNA. A null tile throws at the getSprite call, even though activate skips it.
 */
public void markAddedTile(Tile tile, boolean isAnimated) {

	activate(tile);
	 
	tile.getSprite().a0(0.86f,1,0.0f);
	tile.getSprite().L(1).a0(1,1,1);
	tile.getSprite().L(1).setVisible(true);
	tile.setState ( Tile.TileState.DODANA);
	
	if (isAnimated) {
		flashTile(tile);
	}
	if (isAnimated) {
		playFeedback(tile);
	}
}

public boolean isPlusActive() {
	// Only valid on a PLUSMINUS layout, because plusBar is null on every other type.
	if ( plusBar.hasState( Tile.TileState.AKTIVNA)
				| plusBar.hasState( Tile.TileState.DODANA)) 
	{
		return true ;
	} else
	return false ;
	
}


/**
 * The tile ends in SPLOSNA like dimTile, but its sprite is hidden instead of darkened.
 */
public void clearTile(Tile tile) {

 
	hideTile(tile, false);
}

/**
 * Sound and vibration are controlled separately by the activity's static flags. Each vibration
 * passes 10 to vibrate.
 */
public void playFeedback(Tile tile) {
	
	if (GameMatchesActivity.soundEnabled) {
		activity.tapSound.play();
	}
	if (GameMatchesActivity.vibrationEnabled) {
		activity.vibrate(10);
	}
}

public boolean isTriangleTipActive() {
	
	if (triangleTip != null) {
		
		return  (triangleTip.hasState( Tile.TileState.AKTIVNA ))
				|  (triangleTip.hasState(Tile.TileState.DODANA)) ;
		 
	}
	return false; 
}



/**
 * Returns false and changes nothing once the sprite has been released. Otherwise it sets SPLOSNA
 * and hides the sprite, child 1 and the overlay, and returns true.
 */
public boolean hideTile(Tile tile, boolean isAnimated) {
	
	
	if (tile.getSprite() == null) 
	{
		return false;
	} 
	tile.setState( Tile.TileState.SPLOSNA);
	tile.getSprite().setVisible(false);
	tile.getSprite().L(1).setVisible(false);
	tile.getOverlay().setVisible(false);
	
	return true ;
}

public boolean isTriangleSideActive() {
	 
	if (triangleSide != null) {
		
		return  (triangleSide.hasState( Tile.TileState.AKTIVNA ))
				|  (triangleSide.hasState( Tile.TileState.DODANA)) ;
		 
	}
	return false; 
}

public void dimTile(Tile tile ) {
	
	dimTileWithEffect(tile, false);
}



public boolean isTriangleTopActive() {
	
	if (triangleTop != null) {
		
		return  (triangleTop.hasState( Tile.TileState.AKTIVNA) 
				|  (triangleTop.hasState( Tile.TileState.DODANA)))  ;
		 
	}
	return false; 
}

/**
 * The sprite stays visible with all-zero colour and E(0.12f), while child 1 and the overlay are
 * hidden. The state becomes SPLOSNA, which getDisplayedDigit counts as unlit. Unlike fade, this
 * has no released-sprite check.
 */
public void dimTileWithEffect(Tile tile, boolean isAnimated	) {

	
	tile.setState( Tile.TileState.SPLOSNA);
	tile.getSprite().setVisible(true);
	tile.getSprite().a0(dimRed,dimGreen,dimBlue);
	
	tile.getSprite().L(1).a0(dimRed,dimGreen,dimBlue);
	tile.getSprite().L(1).setVisible(false);
	tile.getSprite().E(0.12f);
	tile.getOverlay().setVisible(false);
	
	if (isAnimated) 
	{
		playFeedback(tile);
	}

}

 
/**
 * Every tile in the list is dimmed, including hidden or disabled ones. The list must not be null
 * and no sprite may have been released.
 */
public void dimAllTiles() {

	for (int i = 0  ; i < tiles.size()    ; i ++ ) {
		 
		dimTile( tiles.get(i) ) ; 
} 
     
	
}

/**
 * Like addPulseEffects, but it passes separate X and Y values taken from sceneScaleX and
 * sceneScaleY, and the peak factor is 1.10 instead of 1.4.
 */
public void addScaleEffects( c.a.b.j.b_2 text ) {
	 
	c.a.b.e.n scaleUp = 
			  new c.a.b.e.n( 0.20f, 
					  GameMatchesActivity.sceneScaleX  ,
					  GameMatchesActivity.sceneScaleX * 1.10f,

							  GameMatchesActivity.sceneScaleY,
							  GameMatchesActivity.sceneScaleY * 1.10f,

									 new c.a.b.e.f.a_2() { 
									 
							
								@Override
								public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
												c.a.b.b_2 pEntity) {
								}
								
								@Override
								public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
												c.a.b.b_2 pEntity) {
								}
								
							} , c.a.d.l.j.m.b()); 
	 	
	scaleUp.l(true);
	
	text.M(scaleUp) ; 
	
	c.a.b.e.n scaleDown = 
			  new c.a.b.e.n( 0.30f, 
					  GameMatchesActivity.sceneScaleX  * 1.10f ,
					  GameMatchesActivity.sceneScaleX,
							  GameMatchesActivity.sceneScaleY  * 1.10f,
							  GameMatchesActivity.sceneScaleY ,
					  			new c.a.b.e.f.a_2() { 
							
								@Override
								public void a(c.a.d.l.e<c.a.b.b_2> pEaseModifier , 
												c.a.b.b_2 pEntity) {
								}
								
								@Override
								public void d(c.a.d.l.e<c.a.b.b_2> pEaseModifier, 
												c.a.b.b_2 pEntity) {
								}
								
							} , c.a.d.l.j.m.b()); 
	 	
	scaleDown.l(true);
	 
	text.M(scaleDown) ; 
}

public void fadeTile(Tile tile)	 {
	fadeTileWithEffect(tile,false) ;
	
}

/**
 * Returns false when the sprite has been released. Otherwise the state becomes UMAKNJENA with
 * fadedRed, fadedGreen and fadedBlue and E(0.32f). Compared with dim, the tile is less dark but
 * still counts as unlit.
 */
public boolean fadeTileWithEffect(Tile tile, boolean isAnimated	) {
	
	if (tile.getSprite() == null) 
	{
		return false;
	} 
	
	tile.setState(Tile.TileState.UMAKNJENA);
	tile.getSprite().setVisible(true);
	tile.getSprite().a0(fadedRed,fadedGreen,fadedBlue);
	
	tile.getSprite().L(1).a0(fadedRed,fadedGreen,fadedBlue);
	tile.getSprite().L(1).setVisible(false);
	tile.getSprite().E(0.32f);
	tile.getOverlay().setVisible(false);
	
	if (isAnimated) 
	{
		playFeedback(tile);
	}
	return true ; 
}


/**
 * Each call toggles every listed tile's shape E between 0.20 and 0, depending on whether A0() is
 * currently 0, so repeated calls alternate. Null entries are skipped, and after releaseAllTiles
 * nothing happens.
 */
public void blinkTiles() {
	
	if (tiles != null ) 
	{
		for (int i = 0  ; i < tiles.size()    ; i ++ ) 
		{
		 Tile tile  = tiles.get(i) ;
		 
			if (tile != null) {
				
				if (tile.getShape().A0() == 0 ) 
				{ 
					tile.getShape().E(0.20f);
				} else 
				{
					tile.getShape().E(0);
				}
			}
			
		} 
		
	}
	
	
}


}
