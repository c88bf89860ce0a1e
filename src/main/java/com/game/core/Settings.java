package com.game.core;

public final class Settings {
	/** game settings */
	public static String gameId = "gw", prefName = "gwPref";
	/** levels completed */
	public static int completionCount;
	/** sound */
	public static float volume = 1.0f;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	/** pref */
	public static boolean ratingPrompted = false;
	/** rated */
	public static boolean isRated;
	/** signed in */
	public static boolean signedIn = false;
}
