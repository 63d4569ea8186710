// Stand-in for the Google Mobile Ads SDK's interstitial, an ad service client that is not rebuilt
// here: it serves no ad, so isLoaded() answers false unless a test's own call sets loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public AdRequest request;
	public boolean loaded;
	public int shown;

	public InterstitialAd(Context context) {}

	/**
	 * The unit id is ignored, where the real class needs it set before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Only counts calls, where the real one displays a full-screen ad.
	 */
	public void show() {
		shown++;
	}
}
