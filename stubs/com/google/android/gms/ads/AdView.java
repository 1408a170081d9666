// Stand-in for Google Mobile Ads' banner view (not served here): no network, a load completes on
// the main looper and calls the listener; it measures as a standard banner and shows a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Handler handler = new Handler(Looper.getMainLooper());
	AdListener listener;
	final Runnable loaded = new Runnable() {

		@Override
		public void run() {
			if (listener != null) {
				listener.onAdLoaded();
			}
		}
	};

	public AdView(final Context context) {
		super(context);
	}

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		canvas.drawColor(Color.DKGRAY);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 2f);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.7f, paint);
	}

	/** Releases the view: a load still pending is dropped. */
	public void destroy() {
		handler.removeCallbacks(loaded);
	}

	/**
	 * Size and unit ID are ignored here, while the real AdView's loadAd throws
	 * IllegalStateException unless both were set.
	 */
	public void setAdSize(final AdSize adSize) {
	}

	public void setAdUnitId(final String adUnitId) {
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Nothing is fetched; a set listener gets onAdLoaded once the main looper runs.
	 */
	public void loadAd(final AdRequest request) {
		handler.post(loaded);
	}
}
