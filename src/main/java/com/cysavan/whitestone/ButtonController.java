/*
 * Owns one settings-shortcut sprite built from texture region 0. It places the sprite by
 * orientation and the stored placement offset, and pulses its scale. Each update clears the static
 * settingsRequested flag and then sets it on a release or a press, depending on API level, so
 * callers must read the flag after update in the same frame.
 */
package com.cysavan.whitestone;

import android.os.Build;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ButtonController {
	
	private static ButtonController instance = null;

    public ButtonSprite button;
    static boolean settingsRequested;
    private int scaleDirection = 1;
	private float scale = 1.0f;
    
	public static ButtonController getInstance() {
		if (instance == null) {
			instance = new ButtonController();
		}
		return instance;
	}
	
	/**
	 * Bounces the scale between about 0.9 and 1.1 at one unit per second; at 1.12 the direction
	 * flips to -1, and a 0.016 s frame gives 1.104.
	 */
	private void pulse(float delta) {
		if (scale > 1.1f) {
			scaleDirection = -1;
		}
		if (scale < 0.9f) {
			scaleDirection = 1;
		}
		
		scale += scaleDirection*delta;
		button.setScale(scale);
	}
	
	public void update(float delta) {
		
		settingsRequested = false;
		
		//Pulse the button while the stored app version differs
		if (Settings.appVersion != 114) {
			pulse(delta);
		}

		//On API 14 and above settings open when the button is released
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (button.tryRelease())) {
			settingsRequested = true;
		}
		
		//Below API 14 settings open when the button is pressed
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (button.tryPress())) {
			settingsRequested = true;
		}
		
	}

	public void draw (SpriteBatch batch) {
		batch.begin();
		button.draw(batch, 0.5f);
		batch.end();
	}
	
	public void createButton() {
		
		button = new ButtonSprite(5, 670, LiveWallpaper.textures.get(0));
	}
	
	public void repositionButton() {
		
		if (button.touchInput.landscape) {
			// The home y is 420 or 740 minus the stored placement, so the default 60 gives 360 in
			// landscape or 680 in portrait.
			button.setHomePosition(5, 420 - Settings.buttonPlacement);
		} else {
			button.setHomePosition(5, 740 - Settings.buttonPlacement);
		}
	}
	
	public void refreshLayout() {
		
		button.setDrawn(Settings.showSettingsShortcut);
		
		if (button.touchInput.landscape) {
			button.setHomePosition(5, 420 - Settings.buttonPlacement);
		} else {
			button.setHomePosition(5, 740 - Settings.buttonPlacement);
		}
	}
}
