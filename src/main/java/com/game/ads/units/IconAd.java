package com.game.ads.units;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.ads.AdCatalog;
import com.game.ads.AdRequest;
import com.game.ads.App;
import com.game.ads.Game;
import com.game.callbacks.StringCallback;
import com.game.core.Entity;
import com.game.layout.Align;

/**
 * An in-game banner: placed by each screen and drawn while active.
 */
public final class IconAd extends Entity {

    public AdRequest request;
    public final AdCatalog catalog = new AdCatalog();
    public final Sprite sprite = new Sprite(App.getInstance().bannerSprite);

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
        if (active && Game.getInstance().moreGames.options.showBanners) {
            sprite.draw(batch);
        }
    }

    public class LoadListener extends StringCallback {

        @Override
        public void refreshInstalled(String result) {
            catalog.load(result);
        }
    }
}
