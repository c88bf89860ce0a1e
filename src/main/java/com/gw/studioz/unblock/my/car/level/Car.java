/*
 * Models one car on the grid, keeping position as its centre and bounds as a rectangle whose
 * bottom-left corner is the centre minus half the size; each method that moves the car rewrites
 * the other value so the two stay matched. move drives the car off the board, clampToLane snaps it
 * to cells, resolveCollision pushes it back inside an obstacle and draw places the sprite at the
 * corner.
 */
package com.gw.studioz.unblock.my.car.level;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;

public final class Car {
	private GameConfig game;
	private float laneWidth;
	private final int endX;
	private Sprite sprite;
	public Rectangle bounds;
	public boolean vertical, grabbed;
	public float width, height;
	public final Vector2 position;
	public float targetX;
	float speedOffset = 0;
	public int variant;

	public Car(int lane, Boolean vertical, float x, float y, float width, float height, int variant) {
		game = GameConfig.getInstance();
		position = new Vector2(x, y);
		// Example: x 100 and width 60 give bounds.x 70.
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		// size of one grid cell in pixels
		laneWidth = game.cellSize;
		targetX = game.offsetX + laneWidth * 4f;

		this.vertical = vertical;
		this.width = width;
		this.height = height;
		this.variant = variant;
		// how far past targetX the car drives before turning off
		switch (lane) {
			case 1:
				endX = 233;
				break;
			case 2:
				endX = 229;
				break;
            default:
                endX = 213;
		}
		// Variant 0 is the hero car; other variants index the lane's row from zero, so variant 1
		// uses carRunSprites[lane][0].
		if (this.variant == 0) {
			sprite = Assets.instance.heroCar;
		} else {
			sprite = Assets.instance.carRunSprites[lane][this.variant - 1];
		}
		// The Sprite comes from Assets rather than being created here, so its rotation is set back
		// to 0.
		sprite.setRotation(0f);
	}
	
	public void syncBounds() {
		this.bounds.x = this.position.x - width / 2;
		this.bounds.y = this.position.y - height / 2;
	}
	
	public void move() {
		// With targetX 340 and lane 1, the car moves right until x reaches 573. The turn then adds
		// 2 degrees a frame and reaches 90 after 45 frames, having moved 45 units right and 45 up.
		// After that the car climbs 2 a frame.
		if (position.x < targetX + endX) {
			position.x += 4f;
		} else {
			float rot = sprite.getRotation();
			if (rot < 90f) {
				sprite.setRotation(rot + 2f);
				position.x += 1f;
				position.y += 1f;
			} else {
				position.y += 2f;
			}
		}
		bounds.x = position.x - width / 2;
		bounds.y = position.y - height / 2;
	}

	// snaps the car to the grid along its axis of movement
	public void clampToLane(float dx, float dy) {
	    // With a cell of 80, offsetX 20 and bounds.x 150, x is 50, so moving right snaps to 180
	    // and any other dx snaps to 100.
	    float x = (bounds.x - game.offsetX) % laneWidth;

        if(!vertical) {
            if (x != 0) {
                if (dx>0f) {
                    bounds.x += laneWidth - x;
                } else {
                    bounds.x -= x;
                }
            }
        }

        float y = (bounds.y - game.offsetY) % laneWidth;
        if(vertical) {
            if (y != 0) {
                // Unlike the horizontal case, a positive dy snaps down to the lower cell edge and
                // any other dy snaps up.
                if (dy>0f) {
                    bounds.y -= y;
                } else {
                    bounds.y += laneWidth - y;
                }
            }
        }
		position.x = bounds.x + width / 2;
		position.y = bounds.y + height / 2;
	}

	/**
	 * Only the first edge found out of range is corrected per call, checked in the order left,
	 * bottom, right, top. The passed rectangle and vector change in place; item is updated only
	 * when true is returned, and a right-edge overrun by the hero car returns false.
	 */
	public static boolean resolveCollision(Rectangle airplane, Rectangle obstacle, Vector2 position, Car item) {

		boolean collided = true;
		if (airplane.x < obstacle.x) {
			airplane.x = obstacle.x;
			position.x = airplane.x + item.width / 2;
		} else if (airplane.y < obstacle.y) {
			airplane.y = obstacle.y;
			position.y = airplane.y + item.height / 2;
		} else if (airplane.x + item.width > obstacle.x + obstacle.width) {
			airplane.x = obstacle.x + obstacle.width - item.width;
			position.x = airplane.x + item.width / 2;
			if (item.variant == 0) {
				collided = false;
			}
		} else if (airplane.y + item.height > obstacle.y + obstacle.height) {
			airplane.y = obstacle.y + obstacle.height - item.height;
			position.y = airplane.y + item.height / 2;
		} else {
			collided = false;
		}
		// move the object
		if (collided) {
			item.position.set(position);
			item.bounds.set(airplane);
		}
		return collided;
	}

	public void draw(SpriteBatch sb) {
		sprite.setPosition(position.x - width / 2, position.y - height / 2);
		sprite.draw(sb);
	}
}
