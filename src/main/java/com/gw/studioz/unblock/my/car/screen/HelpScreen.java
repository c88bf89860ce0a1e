package com.gw.studioz.unblock.my.car.screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.game.core.BaseScreen;
import com.game.core.Collisions;
import com.game.input.GestureHandler;
import com.game.layout.Align;
import com.game.layout.Align.Anchor;
import com.game.ui.Actor;
import com.game.ui.Box;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;
import com.gw.studioz.unblock.my.car.level.Car;
import com.gw.studioz.unblock.my.car.level.LevelBuilder;

/**
 * Tutorial board: the player slides piece 1 and then piece 2 out of the way, and a hand sprite
 * shows which piece to drag next.
 */
public final class HelpScreen extends com.game.core.GameScreen {

    private boolean levelDone;
    private Assets assets;
    private LevelBuilder board;
    private Rectangle boardBounds;
    private Rectangle car1Rect;
    private Rectangle car2Rect;
    private Actor handButton;
    private Box moveLabel;
    private Actor closeButton;
    private Car selectedCar;
    private Vector2 dragStart;
    private boolean touching;
    private float dragDirX;
    private float dragDirY;
    private int margin;
    private int moveCount;
    private int handOffsetX;
    private int handOffsetY;
    private int handOffsetXVertical;
    private boolean started;
    private int activeCarIndex;

    private GestureHandler inputListener;
    private GameConfig config;

    public HelpScreen() {
        config = GameConfig.getInstance();
        margin = 66;
        assets = Assets.instance;
        activeCarIndex = 1;
        handOffsetX = 90;
        handOffsetXVertical = 60;
        handOffsetY = 100;

        // Pieces 1 and 2 are read by index below, so this board must hold at least three pieces.
        board = new LevelBuilder(2, -1);
        boardBounds = config.bounds;
        // Copies of the start bounds, so moved pieces can be checked against where they began.
        car1Rect = new Rectangle(board.pieces.get(1).bounds);
        car2Rect = new Rectangle(board.pieces.get(2).bounds);

        handButton = new Actor(assets.helpHand, "hand");
        // The hand starts 90 to the right of and 100 above piece 1, the first piece the tutorial
        // points at.
        handButton.setPosition(board.pieces.get(1).position.cpy().add(handOffsetX, handOffsetY));

        moveLabel = new Box(assets.defaultFont, moveCount + "");
        moveLabel.setPosition(720, 420);

        closeButton = new Actor(assets.helpClose, "close");
        closeButton.setPosition(60, 60);
        closeButton.centerOrigin();

        inputListener = new GestureHandler() {
            @Override
            public boolean touchDown(float x, float y, int pointer, int button) {
                // A zero delta leaves position unchanged but marks the touched piece as grabbed
                // and records its drag start.
                dragCar(0, 0);
                return super.touchDown(x, y, pointer, button);
            }

            @Override
            public boolean pan(float x, float y, float deltaX, float deltaY) {
                // Each delta is clamped to [-50, 50], so a fast swipe moves a piece at most 50 per
                // event.
                if (deltaX > 50) {
                    deltaX = 50;
                }
                if (deltaX < -50) {
                    deltaX = -50;
                }
                if (deltaY > 50) {
                    deltaY = 50;
                }
                if (deltaY < -50) {
                    deltaY = -50;
                }
                // Only the larger axis is kept: a pan of (30, -40) becomes (0, -40), and on a tie
                // (25, 25) the Y part is dropped.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    deltaX = 0;
                } else {
                    deltaY = 0;
                }
                // A zero delta counts as negative, so the direction is always 1 or -1 and never 0.
                if (deltaX > 0) {
                    dragDirX = 1;
                } else {
                    dragDirX = -1;
                }
                if (deltaY > 0) {
                    dragDirY = 1;
                } else {
                    dragDirY = -1;
                }
                dragCar(deltaX, deltaY);
                return super.pan(x, y, deltaX, deltaY);
            }

            private void dragCar(float deltaX, float deltaY) {
                // Once the board is solved, drags are ignored while the target drives out.
                levelDone = checkLevelDone();
                if (levelDone) {
                    return;
                }
                for (Car car : board.pieces) {
                    // A piece already marked grabbed keeps following the drag even if the finger
                    // slides off it, until lateUpdate clears the flag.
                    if ((Collisions.containsPoint(car.bounds, BaseScreen.tmp.x, BaseScreen.tmp.y) && touching)
                            || car.grabbed) {
                        // Only the first event of a drag records the selection and start position;
                        // later events must not reset dragStart.
                        if (!car.grabbed) {
                            selectedCar = car;
                            dragStart = car.position.cpy();
                        }
                        car.grabbed = true;
                        Vector2 blockPosition = new Vector2(car.position);
                        Rectangle bounds = new Rectangle(car.bounds);
                        boolean resolved = false;

                        // Vertical pieces take the negated Y delta and horizontal pieces take the
                        // X delta.
                        if (car.vertical) {
                            bounds.y += -deltaY;
                        } else {
                            bounds.x += deltaX;
                        }
                        boolean collided = false;
                        for (Car other : board.pieces) {
                            // A hit with either the proposed bounds or the current bounds blocks
                            // the move, so a piece already overlapping another cannot move at all.
                            if (other != car
                                    && (Collisions.intersects(bounds, other.bounds) || Collisions
                                    .intersects(car.bounds, other.bounds))) {
                                collided = true;
                                break;
                            }
                        }

                        if (!collided) {
                            // Without a collision, Car.resolveCollision against the exit area
                            // decides first; only if it does not resolve does the raw delta apply.
                            resolved = Car.resolveCollision(bounds, boardBounds, blockPosition, car);
                            if (resolved) {
                                car.position.set(blockPosition);
                                car.bounds.set(bounds);
                            }
                        }
                        if (!collided && !resolved) {
                            if (car.vertical) {
                                car.position.add(0, -deltaY);
                            } else {
                                car.position.add(deltaX, 0);
                            }
                        }
                        // Bounds are rebuilt from position at the end, so both stay in sync
                        // whichever branch ran.
                        car.syncBounds();
                    }
                }
            }
        };
    }

    /**
     * Returns true only once the path is clear and the engine sound has finished playing; side
     * effects include counting the final move and starting the sound once.
     */
    private boolean checkLevelDone() {
        for (Car car : board.pieces) {
            if (car != board.target) {
                float x = board.target.bounds.x;
                float y = board.target.bounds.y;
                Rectangle bounds = car.bounds;
                // any car inside the strip in front of the target car blocks the level
                if (x < bounds.x + bounds.width && x + 800 > bounds.x && y < bounds.y + bounds.height
                        && config.cellSize + y > bounds.y) {
                    return false;
                }
            }
        }
        // The move that clears the path is counted here, because onTouchUp is not reached for it
        // once the level is done.
        if (selectedCar != null) {
            moveCount++;
            moveLabel.setText(moveCount + "");
            selectedCar = null;
        }
        if (!started) {
            assets.engineSound.togglePlayback();
        }
        started = true;
        // While the engine sound plays, this stays false, so the target drives off only after the
        // sound ends.
        return !assets.engineSound.isPlaying();
    }

    @Override
    public void lateUpdate(float deltaTime) {
        // This is checked only after the first successful clear; before that, levelDone comes from
        // drag events.
        if (started) {
            levelDone = checkLevelDone();
        }
        if (levelDone) {
            board.target.move();
        } else {
            // If any other piece is grabbed, each piece is unmarked and touching is reset every
            // frame, so a drag must be renewed by input events.
            for (Car car : board.pieces) {
                for (Car other : board.pieces) {
                    if (other != car) {
                        if (other.grabbed) {
                            car.grabbed = false;
                            touching = false;
                        }
                    }
                }
                car.syncBounds();
            }
        }
        // Once the target has driven past y 450, the tutorial returns to the menu.
        if (board.target.position.y > 450) {
            handleBack();
        }
    }

    @Override
    public void update(float deltaTime) {
        clearScreen();
        batch.begin();
        batch.draw(assets.bgSprites[2], 0, 0);
        for (int i = 0, n = board.pieces.size(); i < n; i++) {
            board.pieces.get(i).draw(batch);
        }
        batch.draw(assets.horizontalBar, 650, 400);
        batch.draw(assets.verticalBar, 750, 30);
        moveLabel.draw();
        batch.draw(assets.helpMask, 0, 0);

        if (!levelDone) {
            handButton.draw();
        }
        closeButton.draw();
        batch.end();
        // With nothing selected, the hand slides 1 unit per frame toward the active piece and then
        // jumps back, looping a drag hint: down for piece 2, left for piece 1.
        if (selectedCar == null) {
            Car activeCar = board.pieces.get(activeCarIndex);
            if (activeCarIndex == 2) {
                if (handButton.getY() > activeCar.bounds.y + margin * 2) {
                    handButton.step(0, -1);
                } else {
                    handButton.moveTo(activeCar.position.cpy().add(handOffsetXVertical, handOffsetY));
                }
            } else {
                if (handButton.getX() > activeCar.bounds.x + margin) {
                    handButton.step(-1, 0);
                } else {
                    handButton.moveTo(activeCar.position.cpy().add(handOffsetX, handOffsetY));
                }
            }
        } else {
            Car activeCar = board.pieces.get(activeCarIndex);
            if (activeCarIndex == 2) {
                // During a drag, the hand follows the active piece until it has moved more than
                // margin (66) away from its start.
                if (activeCar.position.y > car2Rect.y - margin) {
                    handButton
                            .moveTo(activeCar.position.x + handOffsetXVertical, activeCar.position.y
                                    + handOffsetY);
                }
            } else {
                if (activeCar.bounds.x > car1Rect.x - margin) {
                    handButton.moveTo(activeCar.position.x + handOffsetX, activeCar.position.y
                            + handOffsetY);
                } else {
                    // Once piece 1 has moved left past its start by more than margin, the hand
                    // moves on to piece 2.
                    handButton.moveTo(board.pieces.get(2).position.cpy().add(
                            handOffsetXVertical, handOffsetY));
                }
            }
        }
    }

    @Override
    public boolean handleBack() {
        game.transitionTo(new MenuScreen());
        return false;
    }

    @Override
    public void clearEntities() {
        super.clearEntities();
        // The gesture listener is re-attached each time entities are cleared, so pan and touch
        // events reach this screen.
        inputListener.attach(game);
    }

    @Override
    public boolean onTouchDown(int pointer) {
        // Any touch down marks a touch as active; dragCar needs this to pick up a piece under the
        // pointer.
        touching = true;
        if (closeButton.pressed()) {
            assets.clickSound.play();
        }
        return false;
    }

    @Override
    public boolean onTouchUp(int pointer) {
        // Releasing a drag frees every piece and snaps it along its lane in the last drag
        // direction; the snap may clear the path, so it is checked again.
        if (!levelDone) {
            for (Car car : board.pieces) {
                car.grabbed = false;
                car.clampToLane(dragDirX, dragDirY);
            }
            levelDone = checkLevelDone();
        }
        if (selectedCar != null) {
            // A move is counted only if the selected piece actually left its start position.
            if (dragStart.x != selectedCar.position.x || dragStart.y != selectedCar.position.y) {
                moveCount++;
                moveLabel.setText(moveCount + "");
            }
            selectedCar = null;
            // While piece 1 still overlaps its start rectangle, the tutorial keeps pointing at it;
            // otherwise it moves on to piece 2.
            if (Collisions.intersects(board.pieces.get(1).bounds, car1Rect)) {
                activeCarIndex = 1;
                handButton.moveTo((board.pieces.get(activeCarIndex).position
                        .cpy().add(handOffsetX, handOffsetY)));
            } else {

                activeCarIndex = 2;
                handButton
                        .moveTo(board.pieces
                                .get(activeCarIndex).position.cpy().add(
                                        handOffsetXVertical, handOffsetY));
            }
        }
        if (closeButton.clicked()) {
            handleBack();
        }
        return false;
    }

    @Override
    public boolean onTouchDragged(int pointer) {
        closeButton.release();
        return false;
    }

    @Override
    public void onResize() {
        Align.alignActor(closeButton, Anchor.LEFT, Anchor.BOTTOM);
    }
}
