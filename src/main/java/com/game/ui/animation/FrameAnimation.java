package com.game.ui.animation;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Frames shown in turn, frameDuration seconds each; a new duration waits for frame 0.
 */
public class FrameAnimation {
	public Sprite[] frames;
	public int frameIndex;
	public float frameDuration;
	/**
	 * Set with pendingFrameDuration. The new duration applies once frameIndex is back at 0.
	 */
	public boolean durationChangePending;
	public float pendingFrameDuration;
}
