// Stand-in for Google Mobile Ads' listener (not served here): onAdLoaded() is called when an ad has loaded.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}
}
