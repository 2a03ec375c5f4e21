/*
 * Posted from WordSearchActivity.onCreate onto the found view; it writes GameSettings.count over
 * the static wordCount when the view's queue runs it.
 */
package com.learn.game.wordsearch;

import com.utils.GameSettings;

/**
 * Shows the found/total word count.
 */
final class FoundTextUpdater implements Runnable {

	final WordSearchActivity activity;

	FoundTextUpdater(WordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.foundView
				.setText(GameSettings.count + "/" + WordSearchActivity.wordCount);
	}

}
