/*
 * Callbacks for sign-in completion and for score changes, carrying the new score.
 */
package com.game.core;

public interface ServiceCallback {
	void onSignedIn();
	void onScoreChanged(int newScore);
}
