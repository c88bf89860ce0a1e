/*
 * Loads an internal text file that pairs keys with platform ids for achievements and leaderboards.
 * The constructor reads the file and parseConfig fills achievementIds and leaderboardIds in file
 * order. Because keepKeys is set, it also fills the raw key lists. The print methods dump both
 * lists only when verbose is on. On iOS each id that contains a dash is cut down to the part
 * between its first and second dash.
 */
package com.game.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

public final class AchievementConfig {
	public ArrayList<String> achievementIds = new ArrayList<String>();
	public ArrayList<String> leaderboardIds = new ArrayList<String>();
	
	public ArrayList<String> achievementKeys, leaderboardKeys;
	
	private String[] tokens;
	private boolean verbose = false;
	private boolean keepKeys = false, isIos;
	
	public AchievementConfig(String configPath) {
		isIos = Gdx.app.getType() == Application.ApplicationType.iOS;
		
		keepKeys = true;
		verbose = false;
		
		String rawFile = Gdx.files.internal(configPath).readString();		
		parseConfig(rawFile);
		
		if(verbose) {
			printAchievements();
			printLeaderboards();
		}
	}
	
	private void parseConfig(String contents) {
		// Splits on runs of commas, double quotes and line breaks, so "achievement_a","xyz" yields
		// an empty token, achievement_a and xyz.
		String[] parts = contents.split("[,\"\\r\\n]+");
		boolean isAchievement = false, isLeaderboard = false;
		
		if(keepKeys) {
			achievementKeys = new ArrayList<String>();
			leaderboardKeys = new ArrayList<String>();
		}
		
		// A token starting with achievement or leaderboard is a key and arms its flag. The next
		// token that is not a key becomes that key's id and clears the flag. Tokens seen while no
		// flag is armed are skipped.
		for(int i = 0; i < parts.length; i++) {			
			if(parts[i].startsWith("achievement")) {
				if(keepKeys) {
					achievementKeys.add(parts[i]);
				}
				
				isAchievement = true;
			}
			else if(parts[i].startsWith("leaderboard")) {				
				if(keepKeys) {
					leaderboardKeys.add(parts[i]);
				}
				
				isLeaderboard = true;
			}
			else if (isAchievement) {
				if(!isIos) {
					achievementIds.add(parts[i]);
				} else {
					achievementIds.add(stripPrefix(parts[i]));
				}
				
				isAchievement = false;
			}else if (isLeaderboard) {
				if(!isIos) {
					leaderboardIds.add(parts[i]);
				} else {
					leaderboardIds.add(stripPrefix(parts[i]));
				}
				
				isLeaderboard = false;
			}
		}
	}
	
	private String stripPrefix(String value) {
		// For "ab-cd-ef" the split gives ab, cd, ef and cd is returned; values without a dash come
		// back unchanged.
		if(value.contains("-")) {
			tokens = value.split("-");
			value = tokens[1];
		}
		
		return value;
	}
	
	private void printAchievements() {
		System.out.println("Achievements");
		
		// Keys are printed by the same index as ids, relying on both lists having been filled in
		// step.
		int count = achievementIds.size();
		for(int i = 0; i < count; i++) {
			System.out.print(i+" : ");
			if(keepKeys) {
				System.out.print(achievementKeys.get(i)+" ");
			}
			
			System.out.println(achievementIds.get(i));
		}
	}
	
	private void printLeaderboards() {
		System.out.println("Leaderboards");
		
		int count = leaderboardIds.size();
		for(int i = 0; i < count; i++) {
			System.out.print(i+" : ");
			if(keepKeys) {
				System.out.print(leaderboardKeys.get(i)+" ");
			}
			
			System.out.println(leaderboardIds.get(i));
		}
	}
}
