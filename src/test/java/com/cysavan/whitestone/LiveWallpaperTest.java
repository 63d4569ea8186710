/*
 * Drives the live wallpaper service through WallpaperHost under Robolectric: frames animate dust
 * and sun, a touch on the settings button opens settings, launcher offsets scroll, a resize
 * re-homes the button, saved preferences apply, and dispose frees textures. The scene, state and
 * button controller are process-wide singletons, so values read after host calls come from the
 * same objects the wallpaper updates. Each test first calls host.surface, which runs the
 * wallpaper's create, then advances it with host.frame; touches and offsets take effect only at a
 * later frame.
 */
package com.cysavan.whitestone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import wallpaperhost.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	private LiveWallpaper wallpaper;
	private WallpaperHost host;
	private final ButtonController buttons = ButtonController.getInstance();
	private final WallpaperScene scene = WallpaperScene.getInstance();
	private final WallpaperState state = WallpaperState.getInstance();

	@Before
	public void start() throws Exception {
		// A failed assumption marks the test skipped, not failed, on architectures whose natives
		// cannot load.
		assumeTrue("libGDX 0.9.9 ships its desktop natives for x86 only", System.getProperty("os.arch").matches("amd64|x86_64"));
		wallpaper = Robolectric.buildService(LiveWallpaper.class).create().get();
		host = new WallpaperHost(wallpaper);
	}

	@After
	public void dispose() {
		// Disposes only when a test got as far as loading textures, so the static texture list
		// starts empty for the next test; a skipped test leaves host null.
		if (host != null && LiveWallpaper.textures.size > 0) Gdx.app.getApplicationListener().dispose();
	}

	/**
	 * Renders as many frames as fit in the wall-clock span, so the frame count depends on machine
	 * speed.
	 */
	private void renderFor(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) host.frame();
	}

	private void renderUntilScrolledTo(float target) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (Math.abs(state.scrollOffset - target) > 0.5f && System.currentTimeMillis() < end) host.frame();
	}

	private Intent openedActivity() {
		// The wallpaper starts activities through the application context, so that shadow records
		// them; null means nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void framesMoveDustAndSun() throws Exception {
		host.surface(480, 800);
		assertEquals(10, LiveWallpaper.textures.size);
		host.frame();
		// Baseline taken after one frame and compared after 300 ms of frames.
		float dustY = DustField.particles[0].y;
		float sunAngle = scene.sun.sunAngle, time = wallpaper.assets.time;

		renderFor(300);

		assertNotEquals(dustY, DustField.particles[0].y, 0.01f);
		assertTrue(scene.sun.sunAngle > sunAngle);
		assertTrue(wallpaper.assets.time > time);
	}

	@Test
	public void settingsButtonPressesThenOpensSettingsOnRelease() throws Exception {
		host.surface(480, 800);
		host.frame();
		float homeX = buttons.button.getX(), homeY = buttons.button.getY();

		// (20, 110) is expected to hit the settings button; the press shows at the next frame as x
		// plus 2 and y minus 2, with nothing opened until release.
		host.touch(MotionEvent.ACTION_DOWN, 20, 110);
		host.frame();
		assertEquals(homeX + 2, buttons.button.getX(), 0f);
		assertEquals(homeY - 2, buttons.button.getY(), 0f);
		assertNull(openedActivity());

		// Release opens settings in a new task and returns the button to its home y.
		host.touch(MotionEvent.ACTION_UP, 20, 110);
		host.frame();
		Intent intent = openedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(homeY, buttons.button.getY(), 0f);

		// A press and release at (300, 400), away from the button, must start nothing.
		host.touch(MotionEvent.ACTION_DOWN, 300, 400);
		host.frame();
		host.touch(MotionEvent.ACTION_UP, 300, 400);
		host.frame();
		assertNull(openedActivity());
	}

	@Test
	public void launcherOffsetScrollsUnlessScrollingIsOff() throws Exception {
		host.surface(480, 800);
		// Offset 1 is the last launcher page; on a 480-wide surface the scroll is expected to
		// settle at -544.
		host.offset(1f);
		renderUntilScrolledTo(-544f);
		assertEquals(-544f, state.scrollOffset, 1f);

		// With scrolling off the target becomes -272, exactly half of -544, reached with no new
		// offset call.
		Settings.screenScrolling = false;
		renderUntilScrolledTo(-272f);
		assertEquals(-272f, state.scrollOffset, 1f);
	}

	@Test
	public void landscapeResizeRehomesTheButton() throws Exception {
		host.surface(480, 800);
		// The second call only resizes, since create ran on the first.
		host.surface(800, 480);

		assertEquals(800, LiveWallpaper.screenWidth);
		assertEquals(480, LiveWallpaper.screenHeight);
		// In landscape the button's home y is 420 minus the placement setting, and the title sits
		// 30 below the button.
		assertEquals(420 - Settings.buttonPlacement, buttons.button.getY(), 0f);
		assertEquals(buttons.button.getY() - 30, scene.title.getY(), 0f);
	}

	@Test
	public void createAppliesSavedValuesAndForcesTheShortcutForAnotherVersion() throws Exception {
		// Written before the first surface call so that create reads them.
		wallpaper.getSharedPreferences("applingwhitestone", 0).edit()
			.putInt("sButtonPlacement", 100).putBoolean("sSun", false)
			.putBoolean("sSettingsShortcut", false).putInt("sCurAppVersion", 113).commit();

		host.surface(480, 800);

		// Placement 100 puts the button at y 640 on the 800-high surface; the shortcut stays drawn
		// though saved false, because saved version 113 is not the current one.
		assertEquals(640f, buttons.button.getY(), 0f);
		assertFalse(scene.sun.sunSprite.isDrawn());
		assertTrue(buttons.button.isDrawn());
	}

	@Test
	public void disposeLetsANewCreateRebuild() throws Exception {
		host.surface(480, 800);
		Gdx.app.getApplicationListener().dispose();
		assertEquals(0, LiveWallpaper.textures.size);
		assertEquals(0, wallpaper.regionAtlas.getCount());

		// A fresh service and host must load all ten textures again after the dispose above.
		new WallpaperHost(Robolectric.buildService(LiveWallpaper.class).create().get()).surface(480, 800);
		assertEquals(10, LiveWallpaper.textures.size);
	}

	@Test
	public void leavingSettingsAppliesThemToTheRunningScene() throws Exception {
		host.surface(480, 800);
		host.frame();

		// Pausing settings is the step expected to push the new flags into the running scene, with
		// no frame in between.
		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
		settings.get().getSharedPreferences("applingwhitestone", 0).edit()
			.putBoolean("cbp_sun", false).putBoolean("cbp_dust", false).commit();
		// The shortcut flag is set on the static directly, not through preferences.
		Settings.showSettingsShortcut = false;
		settings.pause();

		assertFalse(scene.sun.sunSprite.isDrawn());
		assertFalse(DustField.particles[0].sprite.isDrawn());
		assertFalse(buttons.button.isDrawn());
	}
}
