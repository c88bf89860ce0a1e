/*
 * Entities in update and draw order; count mirrors items.size(), kept in step by Entity.
 */
package com.game.core;

import java.util.ArrayList;

public final class EntityList {
	boolean anyOnTop;
	public int count;
	public ArrayList<Entity> items = new ArrayList<Entity>();
}
