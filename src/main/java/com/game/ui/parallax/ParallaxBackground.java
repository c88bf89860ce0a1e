package com.game.ui.parallax;

/**
 * The layers of a parallax scene, drawn back to front.
 */
public class ParallaxBackground {
	public ParallaxLayer[] layers;

	public ParallaxBackground(ParallaxLayer... layers) {
		// Keeps the given array, not a copy, so later changes to it show here.
		this.layers = layers;
	}
}
