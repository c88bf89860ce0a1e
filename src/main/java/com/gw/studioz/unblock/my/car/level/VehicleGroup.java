/*
 * Holds vehicles and updates each one per frame; size is counted only by add and bounds the loop,
 * so vehicles put straight into the list are skipped.
 */
package com.gw.studioz.unblock.my.car.level;

import java.util.ArrayList;

public final class VehicleGroup {
	public ArrayList<Vehicle> vehicles;
	public int size;

	public VehicleGroup() {
		vehicles = new ArrayList<Vehicle>();
	}

	public void add(Vehicle vehicle) {
		vehicles.add(vehicle);
		size++;
	}

	public void updateAll(boolean levelSolved) {
		for (int i = 0; i < size; i++) {
			vehicles.get(i).update(levelSolved);
		}
	}
}
