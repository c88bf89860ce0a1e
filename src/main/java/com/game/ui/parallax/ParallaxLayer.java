package com.game.ui.parallax;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One repeating strip of a parallax background; the screen moves and tiles it.
 */
public class ParallaxLayer {
	public TextureRegion region;
	public float width, height;
	/** where the strip starts; y places it */
	public Vector2 startPosition;
	/** gap between tiles */
	public Vector2 padding;
	/** movement per camera unit, or per second when autoScroll is set */
	public Vector2 parallaxRatio;
	public boolean autoScroll;
	public float elapsed, delta, lastPosition;
	public boolean drawOnTop;
	public LayerDecoration decoration;
	public int decorationOffset, decorationInterval, decorationSeed;
	public boolean decorationTiled;
	public Vector2 decorationGrid = new Vector2(), decorationSpacing = new Vector2();

	public ParallaxLayer(TextureRegion region, Vector2 startPosition, Vector2 padding, Vector2 parallaxRatio) {
		this.region = region;
		// Region size is read once. Swapping region later leaves width and height as they were.
		this.width = region.getRegionWidth();
		this.height = region.getRegionHeight();
		// The vectors are kept by reference, so a vector shared between layers changes all of
		// them.
		this.startPosition = startPosition;
		this.padding = padding;
		this.parallaxRatio = parallaxRatio;
	}
}
