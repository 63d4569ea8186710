package com.cysavan.whitestone;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Input, scrolling and scene state shared through getInstance(). Other instances made with new do
 * not share these fields.
 */
public class WallpaperState {

	// Current touch type: down, up, move or none
	String touchAction;
	
	// Current touch location
	int screenX;
	int screenY;
	
	// Swipe start and end x
	float pressX;
	float releaseX;
	
	// Wallpaper swipe offset
	float wallpaperOffset;
	
	// Current swipe velocity
	float swipeVelocity;
	
	float scrollOffset;
	float scrollTarget;
	
	boolean previewing;
	boolean landscape;
	boolean active;

	private static WallpaperState instance = null;

	public static WallpaperState getInstance() {
		if (instance == null) {
			instance = new WallpaperState();
		}

		return instance;
	}
	
	public WallpaperState () {
		this.touchAction = "";
		// 0.5 is the middle of the 0..1 offset range, so the view starts centred.
		this.wallpaperOffset = 0.5f;
		this.active = false;
	}
	
	/**
	 * Converts screenX and screenY in place, truncating to int. Calling it twice would unproject
	 * already-converted values.
	 */
	public void unprojectTouch(OrthographicCamera cam) {
		Vector3 touchPos = new Vector3();
		touchPos.set(screenX, screenY, 0);
		cam.unproject(touchPos);
		screenX = (int)touchPos.x;
		screenY = (int)touchPos.y;	
	}
	
}
