/*
 * Preference click handler that calls the settings screen's shareApp and reports the click as
 * handled.
 */
package com.cysavan.whitestone;

import android.preference.Preference;

	class OpenSettingsListener implements Preference.OnPreferenceClickListener {
		final Settings settings;
		OpenSettingsListener(Settings settings) {
			this.settings = settings;
		}
		 
		@Override
		public boolean onPreferenceClick(Preference preference) {
			settings.shareApp();
			return true;
		}
}
