package com.gw.studioz.unblock.my.car.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.game.core.BaseScreen;
import com.game.core.Prefs;
import com.game.layout.Align;
import com.game.layout.Align.Anchor;
import com.game.ui.Actor;
import com.game.ui.animation.FrameAnimation;
import com.game.ui.animation.ScrollingSprite;
import com.game.ui.parallax.LayerDecoration;
import com.game.ui.parallax.ParallaxBackground;
import com.game.ui.parallax.ParallaxLayer;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;
import com.gw.studioz.unblock.my.car.MainGame;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;

/**
 * Main menu with a parallax street scene, a car with spinning wheels, navigation buttons and a
 * credits overlay.
 */
public final class MenuScreen extends com.game.core.GameScreen {

    private GameConfig config = GameConfig.getInstance();
    private Actor playButton;
    private Actor helpButton;
    private Actor exitButton;
    private Actor moreGamesButton;
    private Actor achieveButton;
    private Actor creditButton;
    private Actor facebookButton;
    private Actor creditsCloseButton;
    private Actor rateButton;
    private Assets assets;

    private float menuX;
    private Sprite leftSprite;
    private Sprite rightSprite;
    private ParallaxBackground parallaxLayers;
    private boolean showingCredits;

    public MenuScreen() {
        screenName = "right";

        this.assets = Assets.instance;

        float width = 125;
        playButton = new Actor(assets.playSpriteA, "play");
        playButton.setPosition(width, 270);
        playButton.setPressedSprite(assets.playSpriteB);

        helpButton = new Actor(assets.helpSpriteA, "help");
        helpButton.setPosition(width, 200);
        helpButton.setPressedSprite(assets.helpSpriteB);

        exitButton = new Actor(assets.exitSprite, "exit");
        exitButton.setPosition(width, 130);

        moreGamesButton = new Actor(assets.minigameSprite, "moreGames");
        moreGamesButton.setPosition(45, 60);
        moreGamesButton.centerOrigin();

        achieveButton = new Actor(assets.achieveSprite, "achieve");
        achieveButton.setPosition(205, 60);
        achieveButton.centerOrigin();

        creditButton = new Actor(assets.creditSprite, "credit");
        creditButton.setPosition(width - 40, 15);
        creditButton.centerOrigin();

        facebookButton = new Actor(assets.fbSprite, "fb");
        facebookButton.setPosition(width, 60);
        facebookButton.centerOrigin();

        creditsCloseButton = new Actor(assets.creditsClose, "crclose");
        creditsCloseButton.setPosition(245, 120);
        creditsCloseButton.centerOrigin();

        rateButton = new Actor(assets.rateSpriteA, "rate");
        rateButton.setPosition(width + 40, 20);
        rateButton.centerOrigin();
        // Animation is enabled and then disabled right away, so the rate button starts with
        // animation off.
        rateButton.enableAnimation();
        rateButton.disableAnimation();

        float carY = 75;
        leftSprite = new Sprite(assets.wheelSprite);
        // menuX is still 0 here; onResize sets the real wheel positions.
        leftSprite.setPosition(menuX + 15, carY);
        rightSprite = new Sprite(assets.wheelSprite);
        rightSprite.setPosition(menuX + 220, carY);

        Vector2 scrollSpeed0 = new Vector2(0, -80); // background 0
        Vector2 scrollSpeed1 = new Vector2(0, -95); // background 1
        Vector2 scrollSpeed2 = new Vector2(0, -240); // background 2
        Vector2 scrollSpeed3 = new Vector2(0, -90); // background 3
        Vector2 sprite1Speed = new Vector2(-60, 0);
        Vector2 sprite2Speed = new Vector2(-80, 0);
        Vector2 sprite3Speed = new Vector2(-160, 0);
        Vector2 sprite4Speed = new Vector2(-160, 0);

        // Every layer scrolls only along X; the first vector is the start (its y places the
        // layer), the second the padding between tiles and the last the horizontal speed.
        ParallaxLayer layer0 = new ParallaxLayer(assets.buildSpriteA, scrollSpeed0, new Vector2(0, 800),
                sprite1Speed);
        ParallaxLayer layer1 = new ParallaxLayer(assets.buildSpriteB, scrollSpeed1, new Vector2(0, 800),
                sprite2Speed);
        ParallaxLayer layer2 = new ParallaxLayer(assets.roadSprite, scrollSpeed2, new Vector2(0, 800),
                sprite3Speed);
        ParallaxLayer layer3 = new ParallaxLayer(assets.treeSprite, scrollSpeed3, new Vector2(0, 800),
                sprite4Speed);

        parallaxLayers = new ParallaxBackground(layer0, layer1, layer2, layer3);
        for (ParallaxLayer layer : parallaxLayers.layers) {
            // autoScroll makes update advance layers by elapsed time instead of camera movement,
            // so the scene moves while the camera stays still.
            layer.autoScroll = true;
        }
        assets.musicTrack.togglePlayback();
        assets.defaultFont.setColor(Color.WHITE);
        // The +1 button shows on the menu and is hidden whenever the menu hands focus to an
        // overlay, an ad or a dialog.
        setPlusOneVisible(true);
    }

    @Override
    public void disposeScreen() {
        setPlusOneVisible(false);
    }

    @Override
    public void onHide() {
        assets.musicTrack.pause();
    }

    @Override
    public void onDestroy() {
        assets.musicTrack.stop();
    }

    @Override
    public void update(float deltaTime) {
        clearScreen();
        batch.begin();
        batch.draw(assets.skySprite, 0, 110);
        // each parallax layer is repeated across the visible camera width
        for (ParallaxLayer layer : parallaxLayers.layers) {
            // Offsets are tracked per layer: with autoScroll, delta is the frame time, so
            // startPosition.x shifts by ratio times seconds, for example -160 * 0.016 ≈ -2.6 for
            // the road.
            float cameraX = camera.position.x;
            if (layer.autoScroll) {
                layer.elapsed += deltaTime;
                layer.delta = layer.elapsed - layer.lastPosition;
                layer.lastPosition = layer.elapsed;
            } else {
                layer.delta = cameraX - layer.lastPosition;
                layer.lastPosition = cameraX;
            }
            layer.startPosition.x += layer.parallaxRatio.x * layer.delta;
            // Index of the first tile that reaches the left edge of the view, so drawing starts
            // just off-screen and wraps seamlessly as startPosition drifts.
            int tile = (int) Math.floor((cameraX + (layer.padding.x - layer.startPosition.x) - camera.viewportWidth / 2.0F)
                    / (layer.padding.x + layer.width));
            float tileStart = layer.startPosition.x + (tile - 1) * layer.padding.x;
            float drawX = layer.width / 2.0F * (2.0F * tile - 1.0F) + tileStart;
            // Vertical offset wraps modulo height plus padding, so a moving camera never shows a
            // gap.
            float drawY = camera.position.y - camera.position.y * layer.parallaxRatio.y % (layer.height + layer.padding.y);
            // do-while draws at least one tile and then keeps tiling until drawX passes the right
            // edge of the view.
            do {
                if (!layer.drawOnTop) {
                    BaseScreen.batch.draw(layer.region, drawX, layer.startPosition.y + drawY, layer.width, layer.height);
                }
                if (layer.decoration != null) {
                    if (layer.decoration.animation != null) {
                        // A decoration is drawn only on every decorationInterval-th tile, shifted
                        // by decorationOffset; if the interval is 0, this throws
                        // ArithmeticException.
                        if ((tile - layer.decorationOffset) % layer.decorationInterval == 0) {
                            LayerDecoration decoration = layer.decoration;
                            // tile % 3 / 100 is integer division and always 0, so step equals
                            // deltaTime.
                            float step = deltaTime + tile % 3 / 100;
                            FrameAnimation animation = decoration.animation;
                            // The frame comes from accumulated stateTime divided by frame duration
                            // and wraps through the frames; a pending duration change applies only
                            // at frame 0, so the cycle never jumps mid-loop.
                            animation.frameIndex = (int) (decoration.stateTime / animation.frameDuration);
                            animation.frameIndex %= animation.frames.length;
                            if (animation.durationChangePending && animation.frameIndex == 0) {
                                animation.frameDuration = animation.pendingFrameDuration;
                                animation.durationChangePending = false;
                            }
                            decoration.currentFrame = animation.frames[animation.frameIndex];
                            decoration.draw(step, drawX, drawY);
                            decoration.stateTime += step;
                        }
                    } else if (layer.decoration.scroller != null) {
                        if ((tile - layer.decorationOffset) % layer.decorationInterval == 0) {
                            LayerDecoration decoration = layer.decoration;
                            ScrollingSprite scroller = decoration.scroller;
                            float scrollerX = decoration.offset.x + drawX;
                            float scrollerY = decoration.offset.y + drawY;
                            scroller.x = scrollerX;
                            scroller.y = scrollerY;
                            float scrollStep = decoration.scrollStep;
                            float visibleLength = decoration.visibleLength;
                            scroller.progress = scrollStep + scroller.progress;
                            // Progress wraps in [0, 1) and picks a moving window of the texture
                            // region; both ends are capped at regionEnd so the region never
                            // overruns.
                            scroller.progress %= 1.0F;
                            scroller.currentStart = scroller.regionStart
                                    + (scroller.regionEnd - scroller.regionStart) * scroller.progress;
                            scroller.currentEnd = visibleLength * (scroller.regionEnd / scroller.width)
                                    + (scroller.regionEnd - scroller.regionStart) * scroller.progress;
                            if (scroller.currentEnd > scroller.regionEnd) {
                                scroller.currentEnd = scroller.regionEnd;
                            }
                            if (scroller.currentStart > scroller.regionEnd) {
                                scroller.currentStart = scroller.regionEnd;
                            }
                            scroller.sprites[0].setRegion(scroller.currentStart, scroller.regionY, scroller.currentEnd,
                                    scroller.regionY2);
                            // The drawn width scales the visible texture span back to screen
                            // units: if half the region is visible, half of width is drawn.
                            scroller.drawnWidth = (scroller.currentEnd - scroller.currentStart) * scroller.width
                                    / (scroller.regionEnd - scroller.regionStart);
                            scroller.sprites[0].setBounds(scroller.x, scroller.y, scroller.drawnWidth, scroller.height);
                            scroller.sprites[0].draw(BaseScreen.batch);
                        }
                    } else if ((tile - layer.decorationOffset) % layer.decorationInterval == 0) {
                        if (layer.decorationTiled) {
                            for (int col = 0; col < layer.decorationGrid.x; col++) {
                                for (int row = 0; row < layer.decorationGrid.y; row++) {
                                    // A fixed pseudo-random pattern from row, column, tile and
                                    // seed decides which grid cells draw, so the same tile always
                                    // shows the same layout; 4 % (...) binds before the addition.
                                    if ((row * 5 + col + tile * 3 + 4 % (tile * 100 + 50)) * layer.decorationSeed % 10 >= 3) {
                                        layer.decoration.draw(tile % 3 / 100 + deltaTime,
                                                layer.decorationSpacing.x * col + drawX,
                                                layer.decorationSpacing.y * row + drawY);
                                    }
                                }
                            }
                        } else {
                            layer.decoration.draw(deltaTime, drawX, drawY);
                        }
                    }
                }
                if (layer.drawOnTop) {
                    BaseScreen.batch.draw(layer.region, drawX, layer.startPosition.y + drawY, layer.width, layer.height);
                }
                tile++;
                drawX += layer.width + layer.padding.x;
            } while (drawX < camera.position.x + camera.viewportWidth / 2.0F);
        }
        assets.nameSprite.draw(batch);
        playButton.draw();
        helpButton.draw();
        exitButton.draw();
        moreGamesButton.draw();
        achieveButton.draw();
        assets.carSprite.draw(batch);
        // Both wheels turn 8 degrees per frame, so their spin follows frame rate, not time.
        leftSprite.setRotation(leftSprite.getRotation() - 8);
        rightSprite.setRotation(rightSprite.getRotation() - 8);
        leftSprite.draw(batch);
        rightSprite.draw(batch);
        rateButton.draw();
        facebookButton.draw();
        // While credits are shown, they cover the menu, and only their close button is drawn and
        // handled in place of the credit button.
        if (showingCredits) {
            batch.draw(assets.creditsMask, 0, 0, halfWidth * 2, halfHeight * 2);
            batch.draw(assets.creditsPop, halfWidth - 260, halfHeight - 118, 520, 250);
            float fontY = 80;
            assets.defaultFont.draw(batch, "Soundtrack", halfWidth - 80, halfHeight + fontY);
            assets.defaultFont.draw(batch, "The Complex - Kevin MacLeod \n           (incompetech.com)", halfWidth - 225, halfHeight + fontY - 60);
            creditsCloseButton.draw();
        } else {
            creditButton.draw();
        }
        batch.end();
    }

    @Override
    public boolean handleBack() {
        // Back closes credits if they are open; otherwise it exits the game.
        if (!showingCredits) {
            config.platformHelper.onExit();
        } else {
            showingCredits = false;
            setPlusOneVisible(true);
        }
        return false;
    }

    @Override
    public boolean onTouchDown(int pointer) {
        // Press and release handling is split by overlay state, so buttons under the credits mask
        // cannot be pressed.
        if (!showingCredits) {
            if (playButton.pressed()) {
                assets.clickSound.play();
            }
            if (helpButton.pressed()) {
                assets.clickSound.play();
            }
            if (exitButton.pressed()) {
                assets.clickSound.play();
            }
            if (moreGamesButton.pressed()) {
                assets.clickSound.play();
            }
            if (achieveButton.pressed()) {
                assets.clickSound.play();
            }
            if (rateButton.pressed()) {
                assets.clickSound.play();
            }
            if (creditButton.pressed()) {
                assets.clickSound.play();
            }
            if (facebookButton.pressed()) {
                assets.clickSound.play();
            }
        } else {
            if (creditsCloseButton.pressed()) {
                assets.clickSound.play();

            }
        }
        return false;
    }

    @Override
    public boolean onTouchUp(int pointer) {
        if (!showingCredits) {
            if (playButton.clicked()) {
                game.transitionTo(new LevelSelectScreen());
            }
            if (helpButton.clicked()) {
                game.transitionTo(new HelpScreen());
            }
            if (exitButton.clicked()) {
                config.platformHelper.onExit();
            }
            if (moreGamesButton.clicked()) {
                setPlusOneVisible(false);
                PlatformHelper.showInterstitial();
            }
            if (achieveButton.clicked()) {
                // Opening achievements marks the games-services login as done and saves it before
                // granting rewards and showing the list.
                config.gpgsLoggedIn = true;
                Prefs.putBool("LOG_IN_GPGS", config.gpgsLoggedIn);
                GameConfig.getInstance().grantRewards();
                MainGame.platformService.showAchievements();
            }
            if (rateButton.clicked()) {
                setPlusOneVisible(false);
                assets.rateDialog.setActive(true);
            }
            if (facebookButton.clicked()) {
                MainGame.platformService.openFacebook();
            }
            if (creditButton.clicked()) {
                showingCredits = true;
                setPlusOneVisible(false);
            }
        } else {
            if (creditsCloseButton.clicked()) {
                showingCredits = false;
                setPlusOneVisible(true);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchDragged(int pointer) {
        if (!showingCredits) {
            playButton.release();
            helpButton.release();
            exitButton.release();
            moreGamesButton.release();
            achieveButton.release();
            facebookButton.release();
            rateButton.release();
            creditButton.release();
        } else {
            creditsCloseButton.release();
        }
        return false;
    }

    @Override
    public void onResize() {
        float width = halfWidth;
        float height = halfHeight;

        Align.alignActorAt(playButton, Anchor.LEFT, Anchor.BOTTOM, width, height);
        Align.alignActorAt(helpButton, Anchor.LEFT, Anchor.BOTTOM, width, height);
        Align.alignActorAt(rateButton, Anchor.LEFT, Anchor.BOTTOM, width, height);
        Align.alignActorAt(creditButton, Anchor.LEFT, Anchor.BOTTOM, width, height);
        Align.alignActorAt(moreGamesButton, Anchor.LEFT, Anchor.BOTTOM, width, height);
        Align.alignActorAt(achieveButton, Anchor.LEFT, Anchor.BOTTOM, width, height);
        Align.alignActorAt(exitButton, Anchor.LEFT, Anchor.BOTTOM, width, height);
        Align.alignActorAt(facebookButton, Anchor.LEFT, Anchor.BOTTOM, width, height);

        float outX = -230;
        float outY = -40;
        Align.setAlignedCenteredPosition(assets.nameSprite, Anchor.RIGHT, Anchor.TOP,
                halfWidth, halfHeight, outX, outY);

        // The car sits 400 to the left of the right edge; wheels are 15 and 220 from its left edge
        // at the same height.
        menuX = Align.computeAlignedCoordinate(Anchor.RIGHT, halfWidth, halfWidth, -400);

        float carY = 75;
        assets.carSprite.setPosition(menuX, carY);
        leftSprite.setPosition(menuX + 15, carY);
        rightSprite.setPosition(menuX + 220, carY);

        Align.alignActorAt(creditsCloseButton, Anchor.CENTER, Anchor.CENTER, width, height);
        assets.rateDialog.layout(halfWidth, halfHeight);
    }

    private static void setPlusOneVisible(boolean visible) {
        MainGame.platformService.setPlusOneVisible(visible);
    }

    @Override
    public boolean shouldShowAds() {
        return PlatformHelper.canShowAds();
    }
}
