// Stand-in for the Mobile Ads SDK's banner view: a plain View of its ad size. Loading fetches
// nothing, over no network; it only logs the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	/**
	 * Unlike the SDK, an unset ad unit ID is not rejected.
	 */
	public void loadAd(final AdRequest pAdRequest) {
		Log.i("Ads", "loadAd " + this.mAdUnitId + " " + this.mAdSize.mWidth + "x" + this.mAdSize.mHeight);
	}

	/** Nothing loads or refreshes here, so pausing, resuming and destroying have nothing to stop. */
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension(Math.round(this.mAdSize.mWidth * density), Math.round(this.mAdSize.mHeight * density));
	}
}
