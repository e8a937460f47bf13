/*
 * Supplies a transparent bitmap of a fixed size. The constructors store width and height in c_4
 * and d_2, f and a report them, and e fills a width by height pixel array with 0 and turns it into
 * a Bitmap in the requested config.
 */
package com.brivavik.movethematchespuzzles;

import android.graphics.Bitmap;

/**
 * Ova klasa ustvari prazno, prozorno texturo.
 * 
 */
public class BlankTexture extends org.andengine.opengl.texture.g.e.a_2 implements org.andengine.opengl.texture.g.c.d.c_2 {

	public BlankTexture(final int pTextureWidth,
			final int pTextureHeight) {
		// Delegates with x and y of 0.
		this(0, 0, pTextureWidth, pTextureHeight);
	}

	public BlankTexture(final int pTextureX,
			final int pTextureY, final int pTextureWidth,
			final int pTextureHeight) {
		super(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		// Width and height are kept here because a, e, f and toString all read c_4 and d_2.
		this.c_4 = pTextureWidth;
		this.d_2 = pTextureHeight;
	}

	@Override
	public int a() {
		return this.d_2;
	}

	@Override
	public Bitmap e(final Bitmap.Config pBitmapConfig) {
		// Ustvari bitmap velikost obstojece texture z vsemi vrednostmi = 0
		final int[] pixelValues = new int[this.c_4 * this.d_2];
		// Vsaka vrstica
		for (int row = 0; row < this.d_2; row++) {
			// Vsak stolpec
			for (int column = 0; column < this.c_4; column++) {
				pixelValues[row
						* this.c_4 + column] = 0;
			}
		}
		// Every pixel int is 0, which has alpha 0, so a 4 x 2 texture yields 8 fully transparent
		// pixels; a width or height of 0 makes createBitmap throw IllegalArgumentException.
		return Bitmap.createBitmap(pixelValues, this.c_4, this.d_2,
				pBitmapConfig);
	}

	@Override
	public int f() {
		return this.c_4;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		sb.append(BlankTexture.class.getSimpleName());
		sb.append("(");
		sb.append(this.c_4);
		sb.append(" x ");
		sb.append(this.d_2);
		sb.append(")");

		return sb.toString();
	}

}
