package com.game.core;

public final class Settings {
	/** game settings */
	public static String gameId = "gw", prefName = "gwPref";
	/** level */
	public static int currentLevel;
	/** sound */
	public static float volume = 1.0f;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	/** pref */
	public static boolean ratingPrompted = false;
	/** game state */
	public static boolean paused;
	/** debug */
	public static boolean debugMode = false;
}
