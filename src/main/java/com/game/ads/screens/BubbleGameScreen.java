/*
 * Runs a bubble-popping screen: bubbles drift and bounce inside the camera view, touches pop them,
 * and once all are popped a corner button launches the first bubble. setActive puts every bubble
 * back at its start point after layout has sized the play area, backdrop and button. update moves
 * the bubbles, bounces them off the walls and resolves at most one pair collision, while render
 * plays each bubble's squash animation. The touch handlers share skipRelease to swallow a release
 * that was already acted on, and field.released decides whether touches are consumed or passed on.
 */
package com.game.ads.screens;

import com.game.ads.App;
import com.game.ads.Bubble;
import com.game.ads.BubbleField;
import com.game.ads.Game;
import com.game.ads.Layout;
import com.game.core.BaseScreen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public final class BubbleGameScreen extends GameScreen {

    /**
     * When set, the launch button closes the screen at once, and isDone reports true whether or
     * not the bubbles are popped.
     */
    public boolean instant;
    public Sprite backdrop;
    public BubbleField bubbles;

    /**
     * Catalog indexes of entries that are neither installed nor blocked; RefreshCallback fills it
     * and hands it to the bubble field.
     */
    public ArrayList<Integer> uninstalledIds;

    /**
     * Set after a release launched the bubble or closed the screen, so a further release is
     * swallowed; every touchDown clears it.
     */
    private boolean skipRelease;

    public BubbleGameScreen(Game game) {
        uninstalledIds = new ArrayList<>();
        this.owner = game;
        backdrop = new Sprite(this.owner.getBackdrop());
        bubbles = new BubbleField(this, owner);
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);

        if (this.active) {
            // An empty field cannot be played, so the screen deactivates itself and asks the game
            // for restartScreen instead.
            if (bubbles.count == 0) {
                super.setActive(false);
                game.restartScreen();
                return;
            }
            // Layout runs first; then released is cleared so touches are consumed again, and every
            // bubble returns to its start point before the field is arranged.
            layout();
            BubbleField field = this.bubbles;
            field.released = false;
            for (int i = 0; i < field.count; i++) {
                field.items.get(i).placeAt(field.startX(i), field.startY(i));
            }
            field.arrange();
        }
        if (this.active) {
            com.game.core.GameScreen.refreshServices();
        } else {
            game.restartScreen();
        }
    }

    @Override
    public final void update(float delta) {
        if (active) {
            BubbleField field = this.bubbles;
            for (int i = 0; i < field.count; i++) {
                Bubble bubble = field.items.get(i);
                // The labeled block lets a held bubble that is not launched skip both movement and
                // the wall checks; a launched bubble skips movement but still bounces.
                walls: {
                    if (!bubble.launched) {
                        if (bubble.held) {
                            break walls;
                        }
                        bubble.position.add(bubble.velocity.x * delta, bubble.velocity.y * delta);
                        bubble.sync();
                    }
                    // bounce off the edges of the play area
                    if (bubble.position.x > bubble.areaHalfWidth * 2.0F - bubble.radius) {
                        bubble.velocity.x = -Math.abs(bubble.velocity.x);
                        bubble.squash(true, true);
                    } else if (bubble.position.x < bubble.radius) {
                        bubble.velocity.x = Math.abs(bubble.velocity.x);
                        bubble.squash(true, true);
                    }
                    if (bubble.position.y > bubble.areaHalfHeight * 2.0F - bubble.radius) {
                        bubble.velocity.y = -Math.abs(bubble.velocity.y);
                        bubble.squash(true, false);
                    } else if (bubble.position.y < bubble.radius) {
                        bubble.velocity.y = Math.abs(bubble.velocity.y);
                        bubble.squash(true, false);
                    }
                }
                // Once the first bubble is launched, only that bubble is processed, and the ready
                // timer and collisions stop.
                if (field.items.get(0).launched) {
                    return;
                }
            }
            // Ready turns on after showDelay seconds of summed frame time; until then the launch
            // button is neither drawn nor touchable.
            if (!field.ready) {
                field.elapsed += delta;
                if (field.elapsed >= BubbleField.showDelay) {
                    field.ready = true;
                }
            }
            // handles at most one collision per frame
            for (int i = 0; i < field.count - 1; i++) {
                Bubble first = field.items.get(i);
                for (int j = i + 1; j < field.count; j++) {
                    Bubble second = field.items.get(j);
                    boolean collided;
                    // Held bubbles take no part in collisions; each bubble of a touching pair
                    // bounces away from the other's center.
                    if (!first.held && !second.held) {
                        first.updateBounds();
                        Circle bounds = first.bounds;
                        second.updateBounds();
                        if (bounds.overlaps(second.bounds)) {
                            first.bounceFrom(second.position.x, second.position.y);
                            second.bounceFrom(first.position.x, first.position.y);
                            collided = true;
                        } else {
                            collided = false;
                        }
                    } else {
                        collided = false;
                    }
                    if (collided) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void render(float delta) {
        if (active) {
            BubbleField field = this.bubbles;
            Sprite background = backdrop;
            if (field.count > 0) {
                // After launch the backdrop is hidden and only the first bubble is drawn.
                if (!field.items.get(0).launched) {
                    background.draw(BaseScreen.batch);
                }
                for (int i = 0; i < field.count; i++) {
                    Bubble bubble = field.items.get(i);
                    // Progress grows by step each frame, not by delta, and the eased size change
                    // adds to the sprite's current size; direction flips after each pass. With
                    // step 0.25 a pass takes four frames, and three passes end the squash.
                    if (bubble.squashing && bubble.progress < 1.0F) {
                        bubble.progress += bubble.step;
                        if (bubble.progress > 1.0F) {
                            bubble.progress = 1.0F;
                        }
                        bubble.eased = Interpolation.circleOut.apply(bubble.progress);
                        bubble.sprite.setSize(bubble.sprite.getWidth() + bubble.stretchX * bubble.eased * bubble.direction, bubble.sprite.getHeight() - bubble.stretchY * bubble.eased * bubble.direction);
                        if (bubble.progress == 1.0F) {
                            bubble.squashCount++;
                            bubble.progress = 0.0F;
                            bubble.direction *= -1.0F;
                            if (bubble.squashCount >= 3) {
                                bubble.squashCount = 0;
                                bubble.squash(false, false);
                            }
                        }
                    }
                    bubble.sprite.draw(batch);
                    if (bubble.icon != null) {
                        bubble.icon.draw(batch);
                    }
                    if (field.items.get(0).launched) {
                        break;
                    }
                }
                // The launch button shows only after the ready delay and once every bubble is
                // popped.
                if (field.ready && field.allPopped()) {
                    field.button.render();
                }
            }
        }
    }

    @Override
    public final void layout() {
        BubbleField field = this.bubbles;
        // Half the camera view becomes the field center and each bubble's half-extent, so the
        // walls in update match the visible area.
        float halfWidth = com.game.core.GameScreen.camera.viewWidth / 2.0F;
        float halfHeight = com.game.core.GameScreen.camera.viewHeight / 2.0F;
        field.centerX = halfWidth;
        field.centerY = halfHeight;
        for (int i = 0; i < field.count; i++) {
            Bubble bubble = field.items.get(i);
            bubble.areaHalfWidth = field.centerX;
            bubble.areaHalfHeight = field.centerY;
        }
        // the button never lands in the same corner twice in a row
        if (field.randomCorner) {
            field.cornerRight = MathUtils.randomBoolean();
            field.cornerTop = MathUtils.randomBoolean();
            // If the random pick repeats the last corner, both axes flip to the diagonally
            // opposite corner.
            if (field.cornerRight == field.lastRight && field.cornerTop == field.lastTop) {
                field.cornerRight = !field.lastRight;
                field.cornerTop = !field.lastTop;
            }
        } else {
            // Without random placement the button always moves diagonally, for example from
            // bottom-left to top-right.
            field.cornerRight = !field.lastRight;
            field.cornerTop = !field.lastTop;
        }
        // The button sits Layout.margin in from the two chosen edges.
        field.button.setPosition(field.cornerRight ? field.centerX * 2.0F - Layout.margin : Layout.margin, field.cornerTop ? field.centerY * 2.0F - Layout.margin : Layout.margin);
        backdrop.setSize(com.game.core.GameScreen.camera.viewWidth, com.game.core.GameScreen.camera.viewHeight);
    }

    @Override
    public final boolean isDone() {
        return active && (instant || bubbles.allPopped());
    }

    @Override
    public final boolean touchDown(int pointer) {
        skipRelease = false;
        if (!active) {
            return false;
        }
        boolean popped = false;
        BubbleField field = this.bubbles;
        float x = tmp.x;
        float y = tmp.y;
        // A launched first bubble reacts only to itself; when hit it is popped, the field
        // rearranged and the screen reactivated. Otherwise the button takes the press only when
        // ready, and the press pops the topmost bubble under it. A button hit only plays the click
        // sound, because launching happens on release.
        if (field.count > 0) {
            if (field.items.get(0).launched) {
                if (field.items.get(0).touchDown(x, y)) {
                    field.pop(field.items.get(0));
                    field.arrange();
                    popped = true;
                }
            } else if (!field.ready || !field.button.touchDown(x, y, 0)) {
                for (int i = field.count - 1; i >= 0; i--) {
                    if (field.items.get(i).touchDown(x, y)) {
                        field.pop(field.items.get(i));
                        break;
                    }
                }
            } else {
                App.getInstance().clickSound.play();
            }
        }
        if (popped) {
            setActive(true);
        }
        // Presses are consumed until the field is released; after launch they pass to whatever is
        // below.
        return !bubbles.released;
    }

    @Override
    public final boolean touchDragged(int pointer) {
        if (!active) {
            return false;
        }
        BubbleField field = this.bubbles;
        float x = tmp.x;
        float y = tmp.y;
        boolean will = false;
        if (field.count > 0) {
            if (field.items.get(0).launched) {
                will = field.items.get(0).touchDragged(x, y);
            } else if (!field.ready || !field.button.touchDragged(x, y, 0)) {
                for (int i = field.count - 1; i >= 0; i--) {
                    if (field.items.get(i).touchDragged(x, y)) {
                        will = true;
                        break;
                    }
                }
            } else {
                will = true;
            }
        }
        // Until the first bubble is launched into the game, all drags are consumed.
        if (will || !bubbles.released) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean touchUp(int pointer) {
        // Because skipRelease lasts only until the next press, it swallows just a release that
        // arrives without a new touchDown.
        if (!active) {
            if (skipRelease) {
                skipRelease = false;
                return true;
            }
            return false;
        }
        if (skipRelease) {
            skipRelease = false;
            return true;
        }
        BubbleField field = this.bubbles;
        float x = tmp.x;
        float y = tmp.y;
        // The button counts only when ready, the field is not empty, the first bubble is not yet
        // launched and the release lands on it.
        boolean launcherReady = field.ready && field.count > 0 && !field.items.get(0).launched && field.button.touchUp(x, y, 0);
        if (!launcherReady) {
            if (field.count > 0 && field.items.get(0).launched) {
                field.items.get(0).touchUp(x, y);
            } else {
                // the topmost bubble under the pointer takes the release
                for (int i = field.count - 1; i >= 0 && !field.items.get(i).touchUp(x, y); i--) {
                }
            }
            return !bubbles.released;
        }
        if (instant) {
            skipRelease = true;
            setActive(false);
            return true;
        }
        // A button release before every bubble is popped is consumed with no action. On launch the
        // first bubble's x speed is 80 to 100 percent of its speed, and its y speed is the full
        // speed: speed 200 gives x from 160 to 200 and y 200.
        if (bubbles.allPopped()) {
            field.released = false;
            boolean launched;
            if (field.count > 0) {
                Bubble first = field.items.get(0);
                float startX = field.startX(0);
                float startY = field.startY(0);
                first.launched = true;
                first.position.set(startX, startY);
                first.velocity.set(first.speed * MathUtils.random(0.8F, 1.0F), first.speed);
                first.startFlight();
                for (int i = 1; i < field.count; i++) {
                    field.items.get(i).placeAt(field.startX(i), field.startY(i));
                }
                // Setting released lets later touches fall through.
                field.released = true;
                launched = true;
            } else {
                launched = false;
            }
            // An empty field deactivates the screen; otherwise restartScreen is called with the
            // bubble in flight.
            if (!launched) {
                setActive(false);
            } else {
                game.restartScreen();
            }
            skipRelease = true;
        }
        return true;
    }
}
