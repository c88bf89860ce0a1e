/*
 * Plays a libGDX Sound at its local volume of 1 scaled by Settings.volume, gated by
 * Settings.musicEnabled, and logs an error instead of playing when the sound is null.
 */
package com.game.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.game.core.Settings;

public final class SoundEffect {
	public Sound sound;
	private float volume;
	
	public SoundEffect(Sound sound) {
		this.sound = sound;
		this.volume = 1f;
	}

	public void play() {
		if(Settings.musicEnabled) {
			if(this.sound != null) {
				sound.play(Settings.volume * volume);
			}
			else {
				Gdx.app.error("GW", "WARNING!!! sound is null");
			}
		}
	}
}
