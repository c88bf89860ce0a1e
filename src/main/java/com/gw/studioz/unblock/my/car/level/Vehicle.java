/*
 * Moves a background vehicle with a random sprite along y: oncoming ones are flipped and go up,
 * others go down 3 per frame. After 1500 units from origin, about 500 frames, the vehicle gets a
 * new random sprite and restarts at a copy of origin.
 */
package com.gw.studioz.unblock.my.car.level;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.gw.studioz.unblock.my.car.Assets;

import java.util.Random;

public final class Vehicle {
	public Vector2 position;
	private Vector2 origin;
	public Sprite sprite;
	private Random random;
	public final boolean oncoming;

	public Vehicle(Random random, Vector2 origin, boolean oncoming) {
		this.oncoming = oncoming;
		this.origin = origin.cpy();
		this.random = random;
		createSprite();
		setPosition(origin);
	}

	/**
	 * Stores the vector itself, so callers pass origin.cpy() to keep later moves from shifting
	 * origin.
	 */
	private void setPosition(Vector2 position) {
		this.position = position;
		sprite.setPosition(this.position.x, this.position.y);
	}

	private void moveTo(float x, float y) {
		position.set(x, y);
		sprite.setPosition(x, y);
	}

	public void update(boolean levelSolved) {
		if (oncoming) {
			// When the level is solved, oncoming vehicles move only above y 100, at 3.5 per frame
			// instead of 3.
			if (position.y < origin.y + 1500) {
				if (levelSolved) {
					if (position.y > 100) {
						moveTo(position.x, position.y + 3.5f);
					}
				} else {
					moveTo(position.x, position.y + 3f);
				}
			} else {
				createSprite();
				setPosition(origin.cpy());
			}
		} else {
			if (position.y > origin.y - 1500) {
				moveTo(position.x, position.y - 3f);
			} else {
				reset();
			}
		}
	}

	public void reset() {
		createSprite();
		setPosition(origin.cpy());
	}

	private void createSprite() {
		// A new Sprite on each call lets the flip apply only to this vehicle; runSprites must not
		// be empty, or nextInt throws.
		sprite = new Sprite(Assets.instance.runSprites[random.nextInt(Assets.instance.runSprites.length)]);
		if(oncoming){
			sprite.flip(false, true);
		}
	}
}
