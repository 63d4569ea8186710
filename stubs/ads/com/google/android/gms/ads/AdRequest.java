// Stand-in for the Google Mobile Ads SDK, an ad service client that is not rebuilt here: a request
// carries nothing and asks no server.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {}

	public static final class Builder {
		/**
		 * This Builder has no setters, unlike the real one, which offers options such as
		 * addKeyword before build.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
