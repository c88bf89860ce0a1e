package com.game.ads;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.game.ads.log.LogTag;
import com.game.core.Entity;

/**
 * A bubble of the more-games screen around one game's icon. Once launched it flies on by itself.
 */
public final class Bubble extends Entity {

    public final AdEntry entry;
    public final Sprite sprite;
    public Sprite icon;
    public final Vector2 position = new Vector2();
    public final Vector2 velocity = new Vector2();
    public final Circle bounds = new Circle();
    public float radius;
    /**
     * In world units per second, since update scales velocity by delta.
     */
    public float speed = 150.0F;
    public float areaHalfWidth, areaHalfHeight;
    public boolean popped, held, launched;

    public boolean squashing;
    public float progress, eased, stretchX, stretchY;
    public float direction = 1.0F;
    /** progress added per frame, so one squash step takes 5 frames */
    public float step = 0.2F;
    public int squashCount;

    public Bubble(AdEntry entry) {
        this.entry = entry;
        sprite = new Sprite(App.getInstance().bubbleSprite);
        // The art is square, and the radius is half its width.
        radius = sprite.getWidth() / 2.0F;
    }

    @Override
    public void update(float delta) {
        if (launched) {
            // Only launched bubbles move. Placed or held ones stay where they are.
            position.mulAdd(velocity, delta);
            sync();
        }
    }

    /**
     * Puts the art on the position.
     */
    public void sync() {
        // Position is the centre, and sprites are placed by their lower-left corner. For example,
        // a 64-wide sprite at x 100 starts at 68.
        sprite.setPosition(position.x - sprite.getWidth() / 2.0F, position.y - sprite.getHeight() / 2.0F);
        if (icon != null) {
            icon.setPosition(position.x - icon.getWidth() / 2.0F, position.y - icon.getHeight() / 2.0F);
        }
    }

    /**
     * Back at a start spot, whole and free.
     */
    public void placeAt(float x, float y) {
        position.set(x, y);
        popped = false;
        held = false;
        launched = false;
        sprite.setAlpha(1.0F);
        // With the wobble off, the sprite is back to full diameter.
        squash(false, false);
        sync();
    }

    public void startFlight() {
        popped = false;
        sprite.setAlpha(1.0F);
        sync();
    }

    /**
     * Starts or stops the wobble; a side wall narrows the bubble, a floor or ceiling flattens it.
     */
    public void squash(boolean on, boolean horizontal) {
        // The size is reset to the diameter on every call, undoing any stretch.
        sprite.setSize(radius * 2.0F, radius * 2.0F);
        squashing = on;
        progress = 0.0F;
        squashCount = 0;
        direction = 1.0F;
        stretchX = stretchY = horizontal ? -3.0F : 3.0F;
    }

    public void updateBounds() {
        // The circle takes the current values, so call this again after moving.
        bounds.set(position, radius);
    }

    /**
     * Moves away from the given point at the bubble's speed.
     */
    public void bounceFrom(float x, float y) {
        // Bouncing from the bubble's own centre gives a zero vector, which nor leaves at zero, so
        // the bubble stops.
        velocity.set(position.x - x, position.y - y).nor().scl(speed);
    }

    public boolean touchDown(float x, float y) {
        // The test is by centre distance, with the edge counting as a hit. A miss clears held.
        held = position.dst(x, y) <= radius;
        return held;
    }

    /**
     * A held bubble follows the pointer.
     */
    public boolean touchDragged(float x, float y) {
        if (held) {
            position.set(x, y);
            sync();
        }
        return held;
    }

    /**
     * The release of a held bubble opens its game.
     */
    public boolean touchUp(float x, float y) {
        boolean wasHeld = held;
        // Cleared before reporting, so one press reports at most one click.
        held = false;
        if (wasHeld) {
            // The release counts wherever the pointer is, as long as the bubble was held.
            Game.getInstance().onAdClicked(LogTag.GBMore, entry);
        }
        return wasHeld;
    }
}
