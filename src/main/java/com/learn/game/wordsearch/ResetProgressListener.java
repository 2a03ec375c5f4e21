/*
 * Settings click handler that asks GameHelper to reset the categories and shows a short toast only
 * when that call returns true; otherwise it shows nothing.
 */
package com.learn.game.wordsearch;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.utils.GameHelper;

/**
 * Clears every category's best time and score.
 */
final class ResetProgressListener implements OnClickListener {

	final SettingsActivity activity;

	ResetProgressListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (GameHelper.resetCategories(activity)) {
			Toast.makeText(activity, "Progress reset", Toast.LENGTH_SHORT).show();
		}
	}

}
