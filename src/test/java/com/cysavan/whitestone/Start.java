/*
 * Runs the app end to end under Robolectric and prints results instead of asserting: the landing
 * text, the texture count, and dust, sun and scroll values before and after three seconds of
 * frames at launcher offset 1. It ends by tapping the settings button's spot and printing which
 * activity, if any, was started.
 */
package com.cysavan.whitestone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaperhost.WallpaperHost;

/**
 * The start: opens the landing screen, then runs the live wallpaper through the host stand-in and
 * prints what came out. Run it with the README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		AppRedirection landing = Robolectric.setupActivity(AppRedirection.class);
		System.out.println("Landing screen: " + ((TextView) landing.findViewById(R.id.simpletext)).getText());

		WallpaperHost host = new WallpaperHost(Robolectric.buildService(LiveWallpaper.class).create().get());
		host.surface(480, 800);
		System.out.println("Textures loaded: " + LiveWallpaper.textures.size);
		WallpaperScene scene = WallpaperScene.getInstance();
		WallpaperState state = WallpaperState.getInstance();
		// The after line reads this same object, so it shows new coordinates only if particles are
		// moved in place.
		DustParticle dust = DustField.particles[0];
		System.out.printf("Before: dust 0 at (%.1f, %.1f), sun angle %.2f, scroll offset %.1f%n",
			dust.x, dust.y, scene.sun.sunAngle, state.scrollOffset);

		// Set before the loop so the scroll runs during the three seconds of frames.
		host.offset(1f);
		long end = System.currentTimeMillis() + 3000;
		int frames = 0;
		while (System.currentTimeMillis() < end) {
			host.frame();
			frames++;
		}
		System.out.printf("After %d frames: dust 0 at (%.1f, %.1f), sun angle %.2f, scroll offset %.1f%n",
			frames, dust.x, dust.y, scene.sun.sunAngle, state.scrollOffset);

		// Each touch is followed by a frame, since touches are handed on only at the next frame.
		host.touch(MotionEvent.ACTION_DOWN, 20, 110);
		host.frame();
		host.touch(MotionEvent.ACTION_UP, 20, 110);
		host.frame();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("Settings button opened: " + (opened == null ? "nothing" : opened.getComponent().getClassName()));
	}
}
