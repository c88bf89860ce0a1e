/*
 * Draws the old screen, run one frame each call, under a black quad whose alpha is progress, so
 * the view darkens from the old screen at 0 to full black at 1. The quad's white texture is made
 * once in the constructor and is released by dispose.
 */
package com.game.scene.transition.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.game.core.BaseScreen;
import com.game.core.GameScreen;

/**
 * Fades the old screen out to black.
 */
public final class FadeEffect extends Effect {
	private final Texture blank;

	public FadeEffect(float duration) {
		super(duration);
		// One white pixel is enough because the batch stretches it over the view and tints it with
		// its colour.
		final Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		blank = new Texture(pixmap);
		// The texture holds its own copy of the pixels, so the pixmap can be freed at once.
		pixmap.dispose();
	}

	@Override
	public void render(GameScreen from, GameScreen to, float progress, float delta) {
		// The old screen runs before the batch begins here, so the quad is drawn after it and
		// covers it.
		from.update(delta);

		BaseScreen.batch.begin();
		// Alpha is progress: at 0.5 the old screen shows through half-darkened.
		BaseScreen.batch.setColor(0, 0, 0, progress);
		BaseScreen.batch.draw(blank, 0, 0, BaseScreen.halfWidth * 2, BaseScreen.halfHeight * 2);
		// Reset the tint so later draws with the shared batch are not blackened.
		BaseScreen.batch.setColor(Color.WHITE);
		BaseScreen.batch.end();
	}

	@Override
	public void dispose() {
		blank.dispose();
	}
}
