/*
 * Ends a finished game: onPreExecute stops the countdown, doInBackground posts
 * CompletionTimeRunnable to the UI thread to record time and score, and onPostExecute builds the
 * result intent for CongratulationActivity. If the interstitial has loaded it is shown, and
 * InterstitialCloseListener later opens the result screen; otherwise the result screen opens at
 * once and the game screen finishes.
 */
package com.learn.game.wordsearch;

import android.content.Intent;
import android.os.AsyncTask;

final class CompletionTask extends AsyncTask<String, String, Object> {

	final WordSearchActivity activity;

	CompletionTask(WordSearchActivity activity) {
		this.activity = activity;
	}

	int elapsedSeconds;

	@Override
	protected final void onPreExecute() {
		activity.timer.cancel();
	}

	@Override
	protected final Object doInBackground(String... args) {

		activity.runOnUiThread(new CompletionTimeRunnable(this));

		return elapsedSeconds;
	}

	@Override
	protected final void onPostExecute(final Object obj) {
		activity.resultIntent = new Intent(activity,
				CongratulationActivity.class);
		activity.resultIntent.putExtra("key_category",
				activity.category);
		activity.resultIntent.putExtra("key_color", activity.color);
		activity.resultIntent.putExtra("key_time",
				activity.elapsedSeconds);
		activity.resultIntent.putExtra("key_game_time",
				activity.elapsedSeconds);

		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		} else {
			activity.startActivity(activity.resultIntent);
			activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			activity.finish();
		}

	}

}
