/*
 * Axis-aligned rectangle tests: intersects uses strict comparisons, so rectangles that only share
 * an edge do not overlap, while containsPoint counts points on the border as inside.
 */
package com.game.core;

import com.badlogic.gdx.math.Rectangle;

public final class Collisions {

	public static boolean intersects(Rectangle rectA, Rectangle rectB) {
		return rectA.x < rectB.x + rectB.width
				&& rectA.x + rectA.width > rectB.x
				&& rectA.y < rectB.y + rectB.height
				&& rectA.y + rectA.height > rectB.y;
	}

	public static boolean containsPoint(Rectangle rect, float pointX, float pointY) {
		return rect.x <= pointX && rect.x + rect.width >= pointX
				&& rect.y <= pointY && rect.y + rect.height >= pointY;
	}
}
