// Stand-in for Google Mobile Ads: the ad listener under its other name.
package com.google.android.gms.ads;

public class a_2 extends AdListener {
}
