package com.learn.game.wordsearch;

import android.os.AsyncTask;

/**
 * First launch: stores the built-in categories and the word list off the main thread.
 */
final class FirstLaunchSetupTask extends AsyncTask<Void, Void, Void> {

	final HomeActivity activity;

	FirstLaunchSetupTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Void... args) {
		HomeActivity.addBuiltInCategories(activity);
		HomeActivity.loadWordList(activity);
		return null;
	}

}
