/*
 * When run, shows the settings screen's interstitial ad, but only if it exists and has finished
 * loading.
 */
package com.cysavan.whitestone;

	class PendingActionRunnable implements Runnable {
		final Settings settings;
		PendingActionRunnable(Settings settings) {
			this.settings = settings;
		}
		
		@Override
		public void run() {
			if (settings.interstitialAd != null && settings.interstitialAd.isLoaded()) {
				settings.interstitialAd.show();
			}	
		}
	}
