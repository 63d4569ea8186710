/*
 * Exercises the settings activity under Robolectric: preference changes, the share, disclaimer and
 * shortcut entries, the back path, and the ad stubs. Each test builds a set-up activity; click
 * calls a preference's listener directly and then drains the main looper, so posted dialogs and
 * activity starts happen before the assertions. Edits change the Settings statics at once, while
 * the stored s-prefixed copies are written only when the activity pauses.
 */
package com.cysavan.whitestone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivityController<Settings> controller;
	private Settings settings;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(Settings.class).setup();
		settings = controller.get();
	}

	private void click(String key) {
		// findPreference gives null for an unknown key, so a misspelled key fails here with a null
		// pointer.
		Preference preference = settings.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void changesApplyAtOnceAndAreSavedOnLeaving() {
		assertTrue(settings.getListView().getAdapter().getCount() >= 11);

		SharedPreferences preferences = settings.getSharedPreferences("applingwhitestone", 0);
		// Writing to the shared preferences fires the settings' change listener; lp_buttons is
		// stored as the string "100" and read back as the int 100.
		preferences.edit().putBoolean("cbp_dust", false).putString("lp_buttons", "100").commit();
		assertFalse(Settings.dustEnabled);
		assertEquals(100, Settings.buttonPlacement);

		// Pausing saves under s-prefixed keys along with the current app version, 114.
		controller.pause();
		assertFalse(preferences.getBoolean("sDust", true));
		assertEquals(100, preferences.getInt("sButtonPlacement", 0));
		assertEquals(114, preferences.getInt("sCurAppVersion", 0));
	}

	@Test
	public void shareOffersTheStoreLink() {
		click("cbp_share");

		// The share entry starts a chooser that wraps a plain-text send intent.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void disclaimerOkClosesTheScreen() {
		click("checkBoxSettingsInfo");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Disclaimer", shadowOf(dialog).getTitle().toString());
		// The looper must run before the activity reports finishing and the dialog is gone.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(settings.isFinishing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shortcutDialogCheckboxSetsTheFlag() {
		// Starts true so the dialog's checkbox shows checked and one click turns the flag off.
		Settings.showSettingsShortcut = true;
		click("pref_settings_shortcut");

		CheckBox box = ShadowDialog.getLatestDialog().findViewById(R.id.checkbox012);
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(Settings.showSettingsShortcut);
	}

	@Test
	public void backOpensTheLandingScreenWhenNoSceneWasBuilt() {
		// As in a process where the wallpaper has not run.
		WallpaperScene.getInstance().ground = null;

		// With the scene's ground null, back starts the landing activity and finishes settings.
		settings.onBackPressed();
		ShadowLooper.idleMainLooper();

		assertEquals(AppRedirection.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void adsLoadAndALoadedInterstitialShowsOnBack() {
		// Both ads are requested during setup; the stubs keep the last request.
		assertNotNull(((AdView) settings.findViewById(R.id.adView)).request);
		assertNotNull(settings.interstitialAd.request);

		// With no interstitial loaded, back shows none; once the test sets loaded, the next back
		// shows it once.
		settings.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals(0, settings.interstitialAd.shown);

		settings.interstitialAd.loaded = true;
		settings.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals(1, settings.interstitialAd.shown);
	}
}
