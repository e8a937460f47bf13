/*
 * Gives every target passed to a its own SineModifier through target.a().M. The end value and the
 * end amplitude are drawn between their configured bounds when randomized is true; otherwise they
 * are used exactly as configured.
 */
package com.brivavik.movethematchespuzzles;

import java.util.Random;

public class RandomSineModifierFactory<T extends c.a.b.b_2> implements c.a.b.f.f.e<T> {

	/**
	 * One clock-seeded generator, shared by every factory instance of this class.
	 */
	private static final Random random = new Random(System.currentTimeMillis());
	
	private float duration;
	private float minValue;
	private float maxValue;
	private float minAmplitude;
	private float maxAmplitude;
	private boolean randomized;
		
	public RandomSineModifierFactory(float duration, float minValue, float maxValue, float minAmplitude, float maxAmplitude, boolean randomized) {
		this.duration = duration;
		this.minValue = minValue;
		this.maxValue = maxValue;		
		this.minAmplitude = minAmplitude;
		this.maxAmplitude = maxAmplitude;
		this.randomized = randomized;
	}
		
	@Override
	public void a(c.a.b.f.c_2<T> target) {
		if(randomized){
			// For example, minAmplitude 1, maxAmplitude 3 and a draw of 0.5 give an end amplitude
			// of 2; the start values stay fixed.
			target.a().M(new SineModifier(duration, minValue, minValue + random.nextFloat() * (maxValue - minValue), minAmplitude, minAmplitude + random.nextFloat() * (maxAmplitude - minAmplitude)));
		}else{
			target.a().M(new SineModifier(duration, minValue, maxValue, minAmplitude, maxAmplitude));
		}
	}

}
