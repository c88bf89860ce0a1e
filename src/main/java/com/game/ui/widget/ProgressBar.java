package com.game.ui.widget;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * A bar of a background and a fill; the screen crops the fill by progress. By default the bar is
 * horizontal and fills from the left as progress grows.
 */
public class ProgressBar {
	public Sprite background, fill;
	public float progress;
	public float x, y;
	public boolean horizontal = true, reverse, invert = true;
	/** where the fill sits on the background: centred on it */
	public Vector2 fillOffset = new Vector2();
	public float paddingX, paddingY;
	public float fillWidth, fillHeight;
	/** texture coordinates of the whole fill */
	public float u, v, u2, v2;

	public ProgressBar(Sprite background, Sprite fill) {
		this.background = background;
		this.fill = fill;

		// Without a fill, the size, texture coordinates and offset all stay 0.
		if (fill != null) {
			fillWidth = fill.getWidth();
			fillHeight = fill.getHeight();
			// Read once here. Changing fill later leaves them describing the old fill.
			u = fill.getU();
			v = fill.getV();
			u2 = fill.getU2();
			v2 = fill.getV2();

			if (background != null) {
				// Centres the fill: a 200x40 background with a 180x20 fill gives an offset of (10,
				// 10).
				fillOffset.set((background.getWidth() - fillWidth) / 2, (background.getHeight() - fillHeight) / 2);
			}
		}
	}
}
