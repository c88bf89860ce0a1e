/*
 * Draws a reward popup: a backdrop, a close button, a mascot with a badge that bounces with
 * sparkles now and then, and a message label that appears after readyDelay seconds. update drives
 * a readiness timer and a cycle of one second of rest followed by a three-second bounce phase.
 * Opening resets those timers. Closing marks the rating prompt as shown, then either exits through
 * the platform services or calls restartScreen. A release closes the popup when it hits the close
 * button, or when it hits the label once that is ready.
 */
package com.game.ads.screens;

import com.game.ads.App;
import com.game.core.Entity;
import com.game.core.PlatformServices;
import com.game.core.Settings;
import com.game.layout.Align;
import com.game.ui.Actor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class RewardPopup extends Entity {

    public Sprite closeButton;
    public Sprite mascot;
    public Sprite backdrop;
    public ParticleEffect sparkles;
    public Sprite badge;
    public Actor messageLabel;
    private boolean bouncing;
    private float timer;
    private float badgeY;
    private float badgeX;
    private boolean ready;
    private float readyTimer;
    /**
     * Seconds the popup must be open before the label is drawn and takes touches; it is static, so
     * every popup shares it.
     */
    public static float readyDelay = 3.0F;
    /**
     * When set, closing exits through host and skips layout and restartScreen.
     */
    public boolean pendingExit;
    private final float maxHeight = 190.0F;
    private float bounceOffset;
    private boolean bounceActive;
    private int bounceDir = -1;
    private final float bounceTime = 3.0F;
    private final float bounceSpeed = 1.0F;
    private PlatformServices host;
    private RewardPopup.CloseListener listener;

    public RewardPopup(PlatformServices gameServices, RewardPopup.CloseListener listener) {
        host = gameServices;
        this.listener = listener;
        App app = App.getInstance();
        closeButton = app.closeSprite;
        mascot = app.mascotSprite;
        backdrop = app.backdropSprites[0];
        sparkles = app.sparkleEffect;
        badge = app.badgeSprite;
        messageLabel = new Actor(app.labelSprites[0], "");
        messageLabel.setPosition(30.0F, -30.0F);
        messageLabel.pack();
    }

    @Override
    public final void update(float delta) {
        if (!active) {
            return;
        } else {
            if (!ready) {
                readyTimer += delta;
                if (readyTimer >= readyDelay) {
                    ready = true;
                }
            }

            if (bouncing) {
                if (bounceActive) {
                    // The offset moves 0.6 per update, down past -6 and back up past 0, once per
                    // bounce phase; it moves per frame, so its speed follows the frame rate.
                    bounceOffset += 0.6F * bounceDir;
                    if (bounceDir < 0) {
                        if (bounceOffset < -6F) {
                            bounceDir = 1;
                        }
                    } else if (bounceOffset > 0F) {
                        bounceDir = -1;
                        bounceActive = false;
                    }
                }
                timer += delta;
                if (timer > bounceTime) {
                    bounceOffset = 0F;
                    timer = 0F;
                    bouncing = false;
                }
            } else {
                // After more than one second of rest a new bounce phase starts and the sparkle
                // effect is reset.
                timer += delta;
                if (timer > 1.0F) {
                    timer = 0F;
                    bouncing = true;
                    bounceActive = true;
                    bounceDir = -1;
                    sparkles.reset();
                }
            }
            return;
        }
    }

    @Override
    public final void render(float delta) {
        if (!active) {
            return;
        } else {
            backdrop.draw(batch);
            closeButton.draw(batch);
            if (bouncing) {
                sparkles.draw(batch, delta);
            }
            mascot.draw(batch);
            // The badge follows the mascot's current y, 8 units lower, plus the bounce offset;
            // badgeX is fixed in layout.
            badgeY = (mascot.getY() - 8F) + bounceOffset;
            badge.setCenter(badgeX, badgeY);
            badge.draw(batch);
            if (ready) {
                messageLabel.render();
            }
            return;
        }
    }

    @Override
    public final void layout() {
        if (!active) {
            return;
        } else {
            layout(com.game.core.GameScreen.camera.viewWidth / 2.0F, com.game.core.GameScreen.camera.viewHeight / 2.0F);
            return;
        }
    }

    public final void layout(float x, float y) {
        Align.getInstance();
        Align.setAlignedCenteredPosition(closeButton, Align.Anchor.CENTER, Align.Anchor.CENTER, x, y, 0F, 0F);
        Align.getInstance();
        Align.setAlignedCenteredPosition(mascot, Align.Anchor.CENTER, Align.Anchor.CENTER, x, y, 0F, 5F);
        Align.getInstance();
        Align.alignActorAt(messageLabel, Align.Anchor.LEFT, Align.Anchor.TOP, x, y);
        Align.getInstance();
        // badgeX comes from computeAlignedCoordinate with the center x and a width of 95, moved 8
        // units left.
        badgeX = Align.computeAlignedCoordinate(Align.Anchor.CENTER, x, x, 95F) - 8F;
        sparkles.setPosition(x, y);
    }

    @Override
    public final boolean isDone() {
        return active;
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        if (!this.active) {
            // Closing always marks the rating prompt as shown, whether it then exits or restarts.
            Settings.ratingPrompted = true;
            if (pendingExit) {
                host.exitGame();
                return;
            }

        } else {
            // Opening clears all animation and readiness state, so the label waits a full
            // readyDelay again.
            bounceOffset = 0F;
            bouncing = false;
            timer = 0F;
            bouncing = false;
            bounceActive = false;
            bounceDir = -1;
            ready = false;
            readyTimer = 0F;
        }
        // layout repositions only while active, so on closing this call does nothing.
        layout();
        if (this.active) {
            com.game.core.GameScreen.refreshServices();
        } else {
            game.restartScreen();
        }
    }

    @Override
    public final boolean touchDown(int pointer) {
        if (!active) {
            return false;
        }
        // Presses on an active popup are always consumed; the click sound plays only when the
        // label is ready and activated.
        if (ready && messageLabel.isActivated()) {
            App.getInstance().clickSound.play();
        }
        return true;
    }

    @Override
    public final boolean touchDragged(int pointer) {
        if (!active) {
            return false;
        }
        if (ready && messageLabel.isReleased()) {

        }
        return true;
    }

    @Override
    public final boolean touchUp(int pointer) {
        if (!active) {
            return false;
        }
        // The close button is tested first; it opens the store page, and the listener hears about
        // it when that succeeds.
        if (closeButton.getBoundingRectangle().contains(tmp.x, tmp.y)) {
            // The popup closes whether or not rateGame succeeds.
            if (host.rateGame() && listener != null) {
                listener.onClose();
            }
            setActive(false);
        } else if (ready && messageLabel.isTouchedUp()) {
            setActive(false);
        }
        return true;
    }

    public interface CloseListener {

        void onClose();
    }
}
