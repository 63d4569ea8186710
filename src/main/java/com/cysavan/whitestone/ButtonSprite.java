/*
 * A sprite that acts as a push button, driven by the touch fields of the shared WallpaperState
 * singleton. A "down" touch inside the bounds pushes it 2 pixels right and 2 down and marks it
 * pressed. A later "up" touch puts it back at its home position and reports one release.
 */
package com.cysavan.whitestone;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ButtonSprite extends VisibleSprite {
		
	private boolean pressed;
	private boolean touched;
	private boolean pressStarted;
	private boolean released;
	private float homeX;
	private float homeY;
	
	WallpaperState touchInput;
	/**
	 * Also moves the home point, so later releases snap back here and not to the constructor
	 * position.
	 */
	public void setHomePosition(float x, float y) { setPosition(x,y); this.homeX = x; this.homeY = y; }

	public ButtonSprite(float x, float y, TextureRegion texture) {

		super(texture);
		super.setPosition(x, y);
		
		this.homeX = x;
		this.homeY = y;
		
		// initialize the touch hold lightweight structure
		touchInput = WallpaperState.getInstance();				
	}
	
	/**
	 * Clears touched on every call, so a hidden sprite or a touch outside its bounds always
	 * reports a miss.
	 */
	private boolean hitTest() {
		
		touched = false;
		
		if (isDrawn()) {
			float hitX = touchInput.screenX;
			float hitY = touchInput.screenY;
		
			// The bounds are strict, so touches on an edge miss: with x=10 and width=50, hitX 10
			// or 60 misses while 11 hits.
			if ((hitX >  getX()) && (hitX < getX()+getWidth()) && (hitY > getY()) && (hitY < getY()+getHeight())) {
				touched = true;
			}
		}
	
		return touched;
	}	
		
	/**
	 * Returns true only on the call that sees the "down" touch inside the bounds; pressed stays
	 * set until tryRelease clears it.
	 */
	public boolean tryPress() {
		pressStarted = false;
		
		if (touchInput.touchAction.equals("down")) {
			if (hitTest()) {
				pressed = true;
				
				// The +2/-2 offset from home gives the pushed-in look; it is measured from home,
				// so repeated down events do not drift.
				setPosition(homeX+2, homeY-2);
				pressStarted = true;
			}
		}
		
		return pressStarted;
	}
	
	/**
	 * Runs tryPress first so a down event seen in the same call can still start a press. It then
	 * reports true only when an "up" arrives while pressed, which restores the home position.
	 */
	public boolean tryRelease() {
		
		tryPress();
		released = false;
		
		if (touchInput.touchAction.equals("up")) {			
			if (pressed) {
				pressed = false;
				setPosition(homeX, homeY);
				released = true;
			}
		}
		
		return released;
	}
		
}
