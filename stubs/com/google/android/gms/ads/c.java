// Stand-in for Google Mobile Ads: the builder of the b_2 ad request.
package com.google.android.gms.ads;

public final class c {

	public b_2 a() {
		return new b_2();
	}
}
