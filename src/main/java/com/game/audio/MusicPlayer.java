/*
 * Wraps one libGDX Music track with a volume level that is clamped to the level given at
 * construction and scaled by the global Settings.volume whenever it is applied. Playback goes
 * through setPlaying, which reapplies the stored level before starting the track. While the track
 * plays, fadeIn and fadeOut move that level by fadeStep on each call. Every method tolerates a
 * null track.
 */
package com.game.audio;

import com.badlogic.gdx.audio.Music;
import com.game.core.Settings;

public final class MusicPlayer {
	public Music music;
	private float volume, maxVolume;
	/**
	 * Change per fadeIn or fadeOut call, so fading all the way from 1 takes roughly a hundred
	 * calls, for example one per frame.
	 */
	private float fadeStep = 0.01f;
	private boolean playing;

	public MusicPlayer(Music music, float volume, boolean looping) {
		this.music = music;
		this.maxVolume = volume;
		this.volume = maxVolume;

		if (this.music != null) {
			this.music.setLooping(looping);
			
			try {
				// Sets the unscaled level here; Settings.volume is only multiplied in once
				// applyVolume runs.
				this.music.setVolume(volume);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void togglePlayback() {
		if (!playing) {
			setPlaying(Settings.soundEnabled);
		} else {
			setPlaying(Settings.musicEnabled);
		}
	}

	public void pause() {
		setPlaying(false);
	}

	public void stop() {
		if (this.music != null) {
			this.music.stop();
		}
	}

	private void setPlaying(boolean value) {
		if (value) {
			// Reapplying the stored level first picks up any change to Settings.volume made since
			// the last apply.
			applyVolume(volume);

			if (this.music != null && !this.music.isPlaying()) {
				this.music.play();
			}
		} else {
			if (this.music != null && this.music.isPlaying()) {
				this.music.pause();
			}
		}
	}

	public boolean isPlaying() {
		return this.music != null && this.music.isPlaying();
	}

	public void fadeIn() {
		// Stops once the next step would reach 1, and applyVolume also caps it, so with maxVolume
		// 0.5 the level never rises past 0.5.
		if (this.music != null && this.music.isPlaying() && (volume + fadeStep) < 1) {
			volume = volume + fadeStep;
			applyVolume(volume);
		}
	}

	public void fadeOut() {
		// Stops once a step would reach 0, so the level stays just above zero and the track keeps
		// playing.
		if (this.music != null && this.music.isPlaying() && (volume - fadeStep) > 0) {
			volume = volume - fadeStep;
			applyVolume(volume);
		}
	}

	private void applyVolume(float value) {
		// Clamps into 0..maxVolume and stores the result, so a request of 0.8 with maxVolume 0.6
		// leaves volume at 0.6.
		if (value < 0) {
			value = 0;
		} else if (value > maxVolume) {
			value = maxVolume;
		}

		volume = value;

		if (this.music != null) {
			try {
				// The track gets the product: Settings.volume 0.5 with volume 0.6 plays at 0.3.
				this.music.setVolume(Settings.volume * volume);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
