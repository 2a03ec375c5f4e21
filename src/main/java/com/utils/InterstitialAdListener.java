/*
 * Shows the shared interstitial as soon as it finishes loading; closing it does nothing.
 */
package com.utils;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {

	@Override
	public final void onAdLoaded() {
		if (GameHelper.interstitialAd.isLoaded()) {
			GameHelper.interstitialAd.show();
		}
	}

	@Override
	public final void onAdClosed() {
	}
}
