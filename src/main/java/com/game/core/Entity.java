package com.game.core;

public abstract class Entity extends BaseScreen {
	/** render flag on the top of the screen */
	public boolean onTop;
	/** an active entity is an overlay: drawn last and given touches before the screen */
	public boolean active;
	
	public Entity() {
		EntityList entities = game.getEntities();
		// Every entity registers itself on construction, so BaseGame.game must be set first.
		entities.items.add(this);
		entities.count = entities.items.size();
	}
	
	public void setOnTop(boolean onTop) {
		this.onTop = onTop;
		
		if(this.onTop) {
			EntityList entities = game.getEntities();
			
			// Moves the entity to the end of the list so it updates and draws last.
			entities.items.remove(this);
			entities.items.add(this);
			entities.count = entities.items.size();		
		}
	}

	public void setActive(boolean active) {
		this.active = active;

		if(this.active) {
			setOnTop(true);
		}
	}

	/** Draws the overlay; BaseGame.render calls it inside the batch for active entities on top. */
	public void render(float delta) {
	}

	public void layout() {
	}

	public boolean isDone() {
		return false;
	}

	public boolean touchDown(int pointer) {
		return false;
	}

	public boolean touchDragged(int pointer) {
		return false;
	}

	public boolean touchUp(int pointer) {
		return false;
	}
}
