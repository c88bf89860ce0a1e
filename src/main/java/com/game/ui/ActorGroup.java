package com.game.ui;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * Actors laid out together: Align places the group and each actor keeps its own position
 * relative to it.
 */
public class ActorGroup {
	public ArrayList<Actor> actors = new ArrayList<Actor>();
	public int size;
	public int selectedIndex = -1;
	public Vector2 localPosition = new Vector2();
	public Vector2 position = new Vector2();

	public void add(Actor actor) {
		actors.add(actor);
		// size is cached and only add updates it. Changing actors directly leaves the loops on the
		// old count.
		size = actors.size();
	}

	public Actor get(int index) {
		return actors.get(index);
	}

	/** Presses the actor under the point; true if there is one. */
	public boolean pressAt(float x, float y, int pointer) {
		boolean hit = false;
		// Tests every actor without stopping at a hit, so actors outside the point drop any
		// earlier press.
		for (int i = 0; i < size; i++) {
			if (actors.get(i).touchDown(x, y, pointer)) {
				hit = true;
			}
		}
		return hit;
	}

	public void draw() {
		for (int i = 0; i < size; i++) {
			actors.get(i).draw();
		}
	}
}
