package com.game.core;

public abstract class Entity extends BaseScreen {
	/** render flag on the top of the screen */
	public boolean onTop;
	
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
}
