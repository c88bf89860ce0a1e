package com.game.ui.parallax;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.game.core.BaseScreen;
import com.game.ui.animation.FrameAnimation;
import com.game.ui.animation.ScrollingSprite;

/**
 * Art drawn on the tiles of a parallax layer: a frame animation, a scrolling sprite or a plain
 * sprite, at offset from the tile.
 */
public class LayerDecoration {
	public FrameAnimation animation;
	public ScrollingSprite scroller;
	public Sprite currentFrame;
	public float stateTime;
	public Vector2 offset = new Vector2();
	public float scrollStep, visibleLength;

	public void draw(float delta, float x, float y) {
		// setPosition places the lower-left corner at the tile plus offset. currentFrame must be
		// set before the first draw.
		currentFrame.setPosition(x + offset.x, y + offset.y);
		currentFrame.draw(BaseScreen.batch);
	}
}
