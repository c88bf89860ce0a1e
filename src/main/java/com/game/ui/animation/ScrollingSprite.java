package com.game.ui.animation;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A sprite showing a moving window of its texture region, at x, y with the given size.
 */
public class ScrollingSprite {
	public Sprite[] sprites;
	/**
	 * x, y, width and height place the sprite. progress and the texture coordinates choose the
	 * part of the region shown.
	 */
	public float x, y, width, height, drawnWidth;
	/** position of the window in [0, 1) */
	public float progress;
	/** texture coordinates of the region and of the window */
	public float regionStart, regionEnd, regionY, regionY2, currentStart, currentEnd;
}
