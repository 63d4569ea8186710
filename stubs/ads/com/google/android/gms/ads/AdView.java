// Stand-in for the Google Mobile Ads SDK's banner, an ad service client that is not rebuilt here:
// an empty view that keeps the last request it was given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, whereas the real AdView is a ViewGroup that hosts the ad content.
 */
public class AdView extends View {

	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
