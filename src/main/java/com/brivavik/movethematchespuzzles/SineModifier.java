package com.brivavik.movethematchespuzzles;

/**
 * Writes back through pShape.b0 the value captured by p plus a sine offset whose amplitude is
 * tweened from startAmplitude to endAmplitude.
 */
public class SineModifier extends c.a.b.e.p {

	// ===========================================================
	// Fields
	// ===========================================================

	private float baseValue;
	
	private float startAmplitude;
	private float endAmplitude;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Creates a sine modifier with custom start and end amplitudes:
	 * Tweens the amplitude from the start to the end factor.
	 * @param pDuration
	 * @param pStartAmplitude
	 * @param pEndAmplitude
	 */
	public SineModifier(final float pDuration, final float pMinValue, float pMaxValue, final float pStartAmplitude, final float pEndAmplitude) {
		super(pDuration, pMinValue, pMaxValue);

		this.startAmplitude = pStartAmplitude;
		this.endAmplitude = pEndAmplitude;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void p(final c.a.b.b_2 pShape, final float pValue) {
		this.baseValue = pShape.c0();
	}

	@Override
	protected void q(final c.a.b.b_2 pShape, final float pAlpha, final float pValue) {
		// Linear interpolation: start 2, end 0 and pAlpha 0.5 give amplitude 1.
		final float amplitude = this.startAmplitude + (this.endAmplitude - this.startAmplitude) * pAlpha;
		// With amplitude 1 and pValue π/2 this writes baseValue + 1. baseValue is only set in p,
		// so it is 0 if q runs before p.
		pShape.b0(this.baseValue + amplitude * (float) Math.sin(pValue));
	}
}
