/*
 * Keeps the engine, the activity and the menu graphics in one shared instance. init must run
 * before loadMenuResources, because both texture helpers read the engine and the activity. Each
 * helper builds a new atlas of the requested size, places a BlankTexture at its origin, gets a
 * region for the asset path at that same origin, and passes the atlas to engine.u().a.
 * loadMenuResources sets the asset base path first and then keeps the two regions the helpers
 * return.
 */
package com.brivavik.movethematchespuzzles;

import org.andengine.engine.Engine;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class GameResources {

	// Singleton
	private static GameResources instance;
	GameMatchesActivity activity;
	Engine engine;
	AgeGateTouchListener ageGateTouchListener;
	AgeGateScene ageGateScene;

	// Menu
	private org.andengine.opengl.texture.g.c.a_2 menuAtlas;
	private org.andengine.opengl.texture.g.c.a_2 cakeAtlas;
	org.andengine.opengl.texture.i.f menuButtonsRegion;
	org.andengine.opengl.texture.i.b_2 cakeRegion;
	public c.a.b.i.b_2 pageBackwardButton;
	public c.a.b.i.b_2 pageForwardButton;
	
	
	
	// Singleton: returns instance
	static GameResources getInstance() {
		if (instance == null) {
			instance = new GameResources();
		}
		return instance;
	}
	
	/**
	 * Returns only the region; the atlas built here is reached by the caller only through that
	 * region.
	 */
	org.andengine.opengl.texture.i.b_2 createTextureRegion(org.andengine.opengl.texture.g.c.a_2 atlas, String pAssetPath, int width, int height){
		atlas = new org.andengine.opengl.texture.g.c.a_2(this.engine.u(), width, height, org.andengine.opengl.texture.e.h);
		org.andengine.opengl.texture.g.c.b_2.f(atlas, new BlankTexture(width, height), 0, 0);
		
		org.andengine.opengl.texture.i.b_2 textureRegion;
		textureRegion = org.andengine.opengl.texture.g.c.b_2.a(atlas, this.activity, pAssetPath, 0, 0);
		this.engine.u().a(atlas);	
		
		return textureRegion;
	}
	
	/**
	 * loadMenuResources calls this with a 256×128 atlas and tile arguments 2 and 1.
	 */
	private org.andengine.opengl.texture.i.f createTiledTextureRegion(org.andengine.opengl.texture.g.c.a_2 atlas, String pAssetPath, int width, int height, int pTileWidth, int pTileHeight){
		atlas = new org.andengine.opengl.texture.g.c.a_2(this.engine.u(), width, height, org.andengine.opengl.texture.e.g);
		org.andengine.opengl.texture.g.c.b_2.f(atlas, new BlankTexture(width, height), 0, 0);
		
		org.andengine.opengl.texture.i.f tiledTextureRegion;
		tiledTextureRegion = org.andengine.opengl.texture.g.c.b_2.h(atlas, this.activity, pAssetPath, 0, 0, pTileWidth, pTileHeight);
		this.engine.u().a(atlas);	
		
		return tiledTextureRegion;
	}
	
	/**
	 * Delegates to the activity, so it also needs init to have run.
	 */
	VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.activity.getVertexBufferObjectManager();
	}

	/**
	 * Until this runs, engine and activity are null and any texture helper throws
	 * NullPointerException.
	 */
	void init(Engine engine, GameMatchesActivity activity) {
		this.engine = engine;
		this.activity = activity;
		
	}
	
	// creates the menu textures
    synchronized void loadMenuResources() {
		
		// Texture
		org.andengine.opengl.texture.g.c.b_2.l("gfx/MENU/");

		this.menuButtonsRegion = createTiledTextureRegion(this.menuAtlas, "menu_buttons.png", 256, 128, 2, 1);
		this.cakeRegion = createTextureRegion(this.cakeAtlas, "cake.png", 208, 320);
    }

}
