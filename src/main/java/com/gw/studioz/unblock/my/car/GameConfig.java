/*
 * Holds the game's per-map progress and options as one shared instance, filled from preferences
 * when that instance is built. The constructor loads unlock levels, best move counts, the highest
 * unlocked map, and sound, rating and sign-in flags into its fields and into Settings. The query
 * methods then decide which maps and levels are open. grantRewards turns total progress into
 * achievement unlocks.
 */
package com.gw.studioz.unblock.my.car;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.game.core.Prefs;
import com.game.core.Settings;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;

public final class GameConfig
{
	private static GameConfig instance = null;

	/**
	 * Used as the default move count for any level with no saved record, so an unplayed level
	 * carries 10000.
	 */
	private final int moveLimit = 10000;
	public final float cellSize = 66f;
	public final boolean isIos = Gdx.app.getType().equals(Application.ApplicationType.iOS);
	public final int mapCount = 3;
	public final int extraCount = 2;
	public final int unlockStep = 2;

	public final int levelsPerMap = 30;


	public float offsetX;
	public float offsetY;

	private final int firstLevel = 0;
	private final int mapLimit = mapCount;

	public Rectangle bounds;

	public int[][] moveCounts; //Move counts per map per level
	public int[] unlockLevels; //Highest unlocked level per map

	public PlatformHelper platformHelper; 

	public int maxUnlockedMap;

	public boolean gpgsLoggedIn;

	private GameConfig()
	{
		moveCounts = new int[mapCount][levelsPerMap];
		unlockLevels = new int[mapCount];
		platformHelper = new PlatformHelper();

		// Created before any of the Prefs reads below.
		new Prefs(Settings.prefName);
		//Read the unlock levels and moves for each map
		for (int i = 0; i < mapCount; i++)
		{			
			// With no saved value, each map starts at level 3, which matches the always-open
			// levels 0 to 3 in canPlayLevel.
			unlockLevels[i] = Prefs.getInt("MAP_" + i + "_MAX_UN_LEVEL", 3);
			//Read the move counts
			for (int j = 0; j < levelsPerMap; j++)
			{
				moveCounts[i][j] = Prefs.getInt("MOVE_M" + i + "_L" + j, moveLimit);
			}
		}
		maxUnlockedMap = Prefs.getInt("MAX_UN_MAP", 0);

		//Read sound/music options
		Settings.soundEnabled = Prefs.getBool("MUSIC_ENABLE", true);
		// Music has no key of its own; it copies the sound flag read from MUSIC_ENABLE.
		Settings.musicEnabled = Settings.soundEnabled;

		Settings.isRated = Prefs.getBool("ISRATED", false);
		Settings.completionCount = Prefs.getInt("NO_OF_COMPLETION", 0);

		gpgsLoggedIn = Prefs.getBool("LOG_IN_GPGS", false);
	}

	public static GameConfig getInstance()
	{
		if (instance == null)
			createInstance();
		return instance;
	}

	/**
	 * Always builds a new instance and re-reads every preference, replacing any instance that
	 * getInstance would otherwise keep.
	 */
	public static void createInstance()
	{
		instance = new GameConfig();
	}

	public static void incrementCompletion()
	{
		Settings.completionCount++;
		// Saved at once, so the count survives even if nothing else is written.
		Prefs.putInt("NO_OF_COMPLETION", Settings.completionCount);
	}

	public void grantRewards()
	{
		int totalCompletions = 0;

		// Example: with maxUnlockedMap 1 and unlock levels 29 and 20, the sum is 30 + 21 = 51.
		// That picks index 2 and unlocks achievements 0, 1 and 2; a total below 10 unlocks none.
		for (int i = 0; i <= maxUnlockedMap; i++)
		{
			//Levels in this map +1 is count of levels completed
			totalCompletions += unlockLevels[i] + 1;
		}

		int achievementIndex = -1;
		if (totalCompletions >= 90)
			achievementIndex = 4;
		else if (totalCompletions >= 75)
			achievementIndex = 3;
		else if (totalCompletions >= 50)
			achievementIndex = 2;
		else if (totalCompletions >= 25)
			achievementIndex = 1;
		else if (totalCompletions >= 10)
			achievementIndex = 0;

		for (int i = 0; i <= achievementIndex; i++)
		{
			MainGame.platformService.unlockAchievement(i);
		}

	}

	public boolean canPlayLevel(final int level, final int map)
	{
		boolean value = false;
		if (level < levelsPerMap)
		{
			// Example: level 9 on map 0 is playable only once unlockLevels[0] reaches 9, and any
			// level of 30 or more is refused on every map.
			if (level <= 3) //Make the 1st couple levels open
				value = true;
			else
				value = unlockLevels[map] >= level; 
		}
		return value;
	}

	public boolean isMapAvailable(final int map)
	{
		return map < mapCount && maxUnlockedMap >= map;
	}

	public boolean canPromptRating()
	{
		// The prompt needs the player signed in, no earlier rating or prompt, and progress to
		// level 9 of map 0.
		return Settings.signedIn && !Settings.isRated && !Settings.ratingPrompted && canPlayLevel(9, 0);
	}
}
