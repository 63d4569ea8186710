/*
 * In portrait, eases the shared scrollOffset each frame toward a target taken from the swipe
 * offset; landscape pins the offset at 0 and the target at -200.
 */
package com.cysavan.whitestone;

import com.badlogic.gdx.Gdx;

public class ScrollController {

	private WallpaperState state;
	public ScrollController () {
		state = WallpaperState.getInstance();
	}
	
	private void easeOffset(float swipeOffset, float backWidth) {
		// The target is -offset times the 544 px overflow of a 1024-wide background in portrait,
		// so 0.5 gives -272; the gap closes by 3×delta per frame and stops within 0.1.
		float eased = -swipeOffset*(backWidth - LiveWallpaper.screenWidth); 
		if (state.scrollOffset > eased + 0.1) {
			state.scrollOffset -= (state.scrollOffset - eased)*Gdx.graphics.getDeltaTime()*3.0f;
	    }
		if (state.scrollOffset < eased - 0.1) {
			state.scrollOffset += (eased - state.scrollOffset)*Gdx.graphics.getDeltaTime()*3.0f;
	    }
	}
	
	public void update(float swipeOffset) {
		if (!state.landscape) {
			if (Settings.screenScrolling) {
				easeOffset(swipeOffset, 1024.0f);
			} else {
				easeOffset(0.5f, 1024.0f);
			}
			state.scrollTarget = 0.0f;
		}
		
		if (state.landscape) {
			state.scrollOffset = 0.0f;
			state.scrollTarget = -200.0f;
		}	
	}
}
