package com.game.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.game.core.BaseScreen;

/**
 * A line of text drawn centred on its position.
 */
public class Box {
	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();
	private String text;
	private float x, y;

	public Box(BitmapFont font, String text) {
		this.font = font;
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		// The layout is measured when the text is set, so draw centres using this text's size.
		layout.setText(font, text);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The text's y is its top, so adding half the height centres it: 20-unit-high text at y = 100
	 * is drawn from 110.
	 */
	public void draw() {
		// drawn from the text, so it takes the font's colour of the moment
		font.draw(BaseScreen.batch, text, x - layout.width / 2, y + layout.height / 2);
	}
}
