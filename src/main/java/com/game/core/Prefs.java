/*
 * Static wrapper over one libGDX Preferences store. It starts on a store named defaultPref, and
 * constructing a Prefs switches every static call to the named store. Each getter and setter
 * flushes immediately after.
 */
package com.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class Prefs {
	public static Preferences prefs = Gdx.app.getPreferences("defaultPref");

	public Prefs(String prefName) {
		prefs = Gdx.app.getPreferences(prefName);
	}
	
	public static int getInt(final String key, final int defaultValue) {
		final int value = prefs.getInteger(key, defaultValue);
		prefs.flush();
		return value;
	}

	public static void putInt(final String key, final int value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}
	
	public static boolean getBool(final String key, final boolean defaultValue) {
		final boolean value = prefs.getBoolean(key, defaultValue);
		prefs.flush();
		return value;
	}

	public static void putBool(final String key, final boolean value) {
		prefs.putBoolean(key, value);
		prefs.flush();
	}
}
