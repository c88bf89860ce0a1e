package com.game.ads.units;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.ads.AdCatalog;
import com.game.ads.AdEntry;
import com.game.ads.AdRequest;
import com.game.ads.App;
import com.game.ads.Game;
import com.game.ads.log.LogTag;
import com.game.callbacks.StringCallback;
import com.game.core.Entity;
import com.game.layout.Align;

/**
 * An in-game banner: placed by each screen and drawn while active. Both banners show the first game
 * of the icon unit's catalog that is not installed; a tap on it opens that game.
 */
public final class IconAd extends Entity {

    public AdRequest request;
    public final AdCatalog catalog = new AdCatalog();
    public final Sprite sprite = new Sprite(App.getInstance().bannerSprite);
    /** the game shown and its icon, kept on the icon unit */
    public AdEntry entry;
    public Sprite iconSprite;

    /**
     * x and y are the camera's centre; LEFT and BOTTOM put the banner against that edge, RIGHT
     * and TOP against the far one, CENTER in the middle.
     */
    public void place(Align.Anchor alignX, Align.Anchor alignY, float x, float y) {
        float offsetX = -sprite.getWidth() * Align.computeAlignedCoordinate(alignX, 0.5F, 0.5F, 0.0F);
        float offsetY = -sprite.getHeight() * Align.computeAlignedCoordinate(alignY, 0.5F, 0.5F, 0.0F);
        sprite.setPosition(Align.computeAlignedCoordinate(alignX, x, x, offsetX), Align.computeAlignedCoordinate(alignY, y, y, offsetY));
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void render(float delta) {
        // A banner that is inactive, or hidden by the options, draws nothing.
        if (active && Game.getInstance().moreGames.options.showBanners) {
            sprite.draw(batch);
            // The icon is always the icon unit's, so both banners show the same game.
            Sprite icon = Game.getInstance().icon.iconSprite;
            if (icon != null) {
                // The one icon sprite is shared by both banners, so it is moved each frame. It
                // sits at the banner's lower-left corner, as a square of the banner's height.
                icon.setBounds(sprite.getX(), sprite.getY(), sprite.getHeight(), sprite.getHeight());
                icon.draw(batch);
            }
        }
    }

    /**
     * Only a drawn banner that shows a game takes the touches inside it.
     */
    private boolean showsGameAt(float x, float y) {
        // Until an icon has loaded, touches pass through to what lies below.
        return active && Game.getInstance().moreGames.options.showBanners && Game.getInstance().icon.iconSprite != null
                && sprite.getBoundingRectangle().contains(x, y);
    }

    @Override
    public boolean touchDown(int pointer) {
        // tmp already holds the pointer in world coordinates, set by DefaultInputHandler.
        return showsGameAt(tmp.x, tmp.y);
    }

    @Override
    public boolean touchDragged(int pointer) {
        // Drags inside are swallowed so the screen below does not get them.
        return showsGameAt(tmp.x, tmp.y);
    }

    @Override
    public boolean touchUp(int pointer) {
        if (!showsGameAt(tmp.x, tmp.y)) {
            return false;
        }
        // The entry comes from the icon unit, matching the icon drawn.
        Game.getInstance().onAdClicked(LogTag.GBIcon, Game.getInstance().icon.entry);
        return true;
    }

    public class LoadListener extends StringCallback {

        @Override
        public void succeeded(String result) {
            catalog.load(result);
            Game game = Game.getInstance();
            // Scans from entry 0. If every game is installed, get gives null and no icon is
            // fetched.
            entry = catalog.get(game.nextIndex(catalog, 0));
            if (entry != null) {
                // Stored on this unit, while render and touches read the icon unit.
                game.fetchIcon(entry, LogTag.GBIcon, icon -> iconSprite = icon);
            }
        }
    }
}
