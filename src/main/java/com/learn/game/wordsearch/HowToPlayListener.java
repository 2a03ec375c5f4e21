/*
 * Settings-screen click handler that shows an alert titled "How to Play" with the text of
 * R.string.how_to_play.
 */
package com.learn.game.wordsearch;

import android.view.View;
import android.view.View.OnClickListener;

import com.utils.GameHelper;

/**
 * Shows how to play in an alert.
 */
final class HowToPlayListener implements OnClickListener {

	final SettingsActivity activity;

	HowToPlayListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		GameHelper.showAlert(activity, "How to Play", 0, activity.getString(R.string.how_to_play));
	}

}
