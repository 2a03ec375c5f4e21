/*
 * Click handler that finishes the SettingsActivity it was built with, whichever view it is
 * attached to.
 */
package com.learn.game.wordsearch;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the settings screen.
 */
final class SettingsCloseListener implements OnClickListener {

	final SettingsActivity activity;

	SettingsCloseListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
