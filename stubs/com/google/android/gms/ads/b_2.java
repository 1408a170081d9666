// Stand-in for Google Mobile Ads: the ad request under its other name.
package com.google.android.gms.ads;

public final class b_2 extends AdRequest {
}
