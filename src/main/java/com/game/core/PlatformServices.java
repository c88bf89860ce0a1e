/*
 * Hooks the game calls on the platform for rating, sign-in, opening apps and links, ads, exit, and
 * leaderboard and achievement reporting; ShareTarget lists share destinations. BaseGame.platform
 * holds one implementation, and GameScreen checks it for null before calling it.
 */
package com.game.core;

public interface PlatformServices {
	boolean rateGame();
	boolean openFacebook();
	
	void signIn();
	void signOut();
	
	boolean openApp(String packageName, String source);
	
	void openUrl(String url);	
	void showAds();
	void exitGame();
	
	void setAdsEnabled(boolean advertsEnabled);
	void reportAchievement(boolean achieve, String achievementId);
	void reportLeaderboard(boolean score, String leaderboardId);
	
	void showLeaderboard(int id);
	void showAchievements();
	
	enum ShareTarget {
		FACEBOOK,
		MESSENGER, 
		TWITTER,
		GMAIL,
		GOOGLE_PLUS,
		WHATS_APP,
		DEFAULT
	}
}
