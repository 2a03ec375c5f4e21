package com.learn.game.wordsearch;

import com.google.android.gms.ads.AdListener;

/**
 * Reloads the interstitial and opens the result screen once the ad is closed.
 */
final class InterstitialCloseListener extends AdListener {

	final WordSearchActivity activity;

	InterstitialCloseListener(WordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		// A new ad is requested for the next game. resultIntent is set by CompletionTask before
		// the ad is shown.
		activity.loadInterstitial();
		activity.startActivity(activity.resultIntent);
		activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
		activity.finish();
	}
}
