package com.game.ads;

import com.game.ads.log.LogTag;
import com.game.ads.screens.BubbleGameScreen;
import com.game.ui.Actor;

import java.util.ArrayList;

/**
 * The bubbles of the more-games screen, one per game not installed, and its button.
 */
public final class BubbleField {

    /** seconds before the button can be used */
    public static float showDelay = 2.0F;

    final BubbleGameScreen screen;
    final Game owner;
    public final ArrayList<Bubble> items = new ArrayList<>();
    public int count;
    public final Actor button = new Actor(App.getInstance().buttonSprite, "");
    public boolean ready, released;
    public float elapsed;
    public float centerX, centerY;
    public boolean randomCorner = true;
    public boolean cornerRight, cornerTop, lastRight, lastTop;

    public BubbleField(BubbleGameScreen screen, Game owner) {
        this.screen = screen;
        this.owner = owner;
    }

    /**
     * Start spots are spread evenly along the middle of the screen.
     */
    public float startX(int index) {
        // With count 3 and centerX 400, the spots are 200, 400 and 600.
        return centerX * 2.0F * (index + 1) / (count + 1);
    }

    public float startY(int index) {
        return centerY;
    }

    /**
     * Sends every bubble off in a random direction and starts the button's delay over.
     */
    public void arrange() {
        // Uses count, which setUninstalled sets from the rebuilt list.
        for (int i = 0; i < count; i++) {
            Bubble bubble = items.get(i);
            // Every bubble keeps its own speed and gets a new random direction.
            bubble.velocity.setToRandomDirection().scl(bubble.speed);
        }
        ready = false;
        elapsed = 0.0F;
        // The current corner is remembered as the last one.
        lastRight = cornerRight;
        lastTop = cornerTop;
    }

    /**
     * An empty field counts as all popped.
     */
    public boolean allPopped() {
        for (int i = 0; i < count; i++) {
            if (!items.get(i).popped) {
                return false;
            }
        }
        return true;
    }

    /**
     * The bubble goes, its icon stays.
     */
    public void pop(Bubble bubble) {
        bubble.popped = true;
        // Alpha 0 hides only the bubble art. The icon is a separate sprite.
        bubble.sprite.setAlpha(0.0F);
    }

    /**
     * One bubble per catalog index; the icons are fetched into the external cache.
     */
    public void setUninstalled(ArrayList<Integer> ids) {
        items.clear();
        for (int id : ids) {
            // Each id is a catalog index, not an entry id.
            final Bubble bubble = new Bubble(screen.catalog.get(id));
            items.add(bubble);
            if (owner.moreGames.options.showIcons) {
                // The icon may arrive later, on the render thread. It goes to the bubble captured
                // here, sized to the radius, which is half the bubble's width.
                owner.fetchIcon(bubble.entry, LogTag.GBMore, icon -> {
                    bubble.icon = icon;
                    bubble.icon.setSize(bubble.radius, bubble.radius);
                    bubble.sync();
                });
            }
        }
        // Set only after the list is rebuilt.
        count = items.size();
    }
}
