// Stand-in for Google Mobile Ads' interstitial (not served here): no network, a load completes on
// the main looper, and showing it only logs that it was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class e {

	final Handler handler = new Handler(Looper.getMainLooper());
	String adUnitId;
	AdListener listener;
	boolean loaded;

	public e(final Context context) {
	}

	public void a(final String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(final AdListener listener) {
		this.listener = listener;
	}

	public void a(final b_2 request) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		Log.i("InterstitialAd", "shown: " + adUnitId);
	}
}
