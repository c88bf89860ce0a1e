package com.game.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Orthographic camera that fits the device screen into the design size, keeping the aspect
 * ratio, and shifts the view by offset.
 */

public final class ViewportCamera extends OrthographicCamera {
	/** design size in game units */
	private float designWidth;
	/**
	 * Always 480; only the width can be set.
	 */
	private float designHeight;
	
	/** ratio between viewWidth and viewHeight */
	private float aspectRatio; // width/height or height/width
	
	/**
	 * Scratch vector reused by update to build the look-at target without allocating each frame.
	 */
	private Vector3 tmpPosition = new Vector3();
	/**
	 * Fraction of the viewport to shift the view by; 0.5 on x moves the projection half a view
	 * width.
	 */
	public Vector2 offset = new Vector2();
	/** visible size in design units */
	public float viewWidth, viewHeight;
	
	/** logs the aspect ratio when the viewport is updated */
	public boolean debugMode;
	
	public ViewportCamera() {
		// Sets the design to 854x480 and computes the viewport straight away, so Gdx.graphics must
		// already exist when the camera is built.
		setDesignWidth(854f);
	}
	
	/** Sets the design width and recomputes the viewport */
	public final void setDesignWidth(float designWidth) {
		// near is set to 0 here, and update passes its absolute value to the projection.
		this.near = 0f;
		this.designWidth = designWidth;
		this.designHeight = 480f;
		updateViewport();
	}
	
	/**
	 * Fits the device size into the design size and positions the camera
	 */
	public final void updateViewport() {
		float devWidth = Gdx.graphics.getWidth();
		float devHeight = Gdx.graphics.getHeight();

		this.viewWidth = devWidth;
		this.viewHeight = devHeight;
		
		// compute proper aspect
		float scaleX = devWidth / this.designWidth;
		float scaleY = devHeight / this.designHeight;
		
		// Landscape first fits the width; if that makes the height exceed the design, it fits the
		// height instead. On 1920x1080 the view is 854x480.
		if (devWidth > devHeight) {
			viewWidth = designWidth;
			viewHeight = devHeight / scaleX;
			
			if (viewHeight > designHeight) {
				viewHeight = designHeight;
				viewWidth = devWidth / scaleY;
			}
		} else {
			viewHeight = designHeight;
			viewWidth = devWidth / scaleY;
			
			if (viewWidth > designWidth) {
				viewWidth = designWidth;
				viewHeight = devHeight / scaleX;
			}
		}
		
		if (this.viewWidth > this.viewHeight) {
			aspectRatio = viewWidth / viewHeight;
		} else {
			aspectRatio = viewHeight / viewWidth;
		}

		super.setToOrtho(false, viewWidth, viewHeight);
		
		if(debugMode){
			Gdx.app.log("AR", ""+aspectRatio);
		}
		
		//the center point is (camera.viewportWidth / 2, camera.viewportHeight / 2) 
		float cx = this.viewportWidth / 2.0f;
		float cy = this.viewportHeight / 2.0f;		
		
		// Centres the camera on the viewport; update moves the projection by the offset.
		this.position.set(cx, cy, 0f);

		this.update();
	}
	
	/**
	 * Rebuilds the projection with the offset applied
	 */
	@Override
	public final void update() {
		// The projection edges are moved by the offset times the visible size.
		float left = -this.viewportWidth * this.zoom / 2 + this.viewWidth * this.offset.x;
		float right = this.viewportWidth * this.zoom / 2 + this.viewWidth * this.offset.x;
		float top = this.viewportHeight * this.zoom / 2 + this.viewHeight * this.offset.y;
		float bottom = -this.viewportHeight * this.zoom / 2 + this.viewHeight * this.offset.y;
		
		this.projection.setToOrtho(left, right, bottom, top, Math.abs(this.near), Math.abs(this.far));
		this.view.setToLookAt(this.position, this.tmpPosition.set(this.position).add(this.direction), this.up);
		this.combined.set(this.projection);
		// Combined is projection times view; the inverse is recomputed here so the frustum matches
		// the new matrices.
		Matrix4.mul(this.combined.val, this.view.val);

		this.invProjectionView.set(this.combined);
		Matrix4.inv(this.invProjectionView.val);
		this.frustum.update(this.invProjectionView);
	}
}
