/*
 * Checks the landing activity under Robolectric: its greeting names the app, and each of its two
 * buttons starts one activity and closes the landing screen. Every test gets a freshly set-up
 * activity from open(), clicks, then reads the intent Robolectric recorded instead of launching
 * it.
 */
package com.cysavan.whitestone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {

	private AppRedirection landing;

	@Before
	public void open() {
		// setupActivity runs create, start and resume, so the views exist before each test looks
		// them up.
		landing = Robolectric.setupActivity(AppRedirection.class);
	}

	@Test
	public void thanksByAppName() {
		String text = ((TextView) landing.findViewById(R.id.simpletext)).getText().toString();
		assertTrue(text, text.startsWith("Thank you for installing '" + landing.getString(R.string.app_name) + "'"));
	}

	@Test
	public void setWallpaperOpensTheLiveWallpaperPicker() {
		landing.findViewById(R.id.button1).performClick();

		// Robolectric queues started intents rather than launching them; this takes the first from
		// that queue.
		Intent intent = shadowOf(landing).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// This extra names the wallpaper service that the picker should preselect.
		ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName(landing, LiveWallpaper.class), component);
		assertTrue(landing.isFinishing());
	}

	@Test
	public void settingsOpensSettingsInANewTask() {
		landing.findViewById(R.id.button2).performClick();

		Intent intent = shadowOf(landing).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// Only the new-task bit is checked, so other flags on the intent do not matter.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(landing.isFinishing());
	}
}
