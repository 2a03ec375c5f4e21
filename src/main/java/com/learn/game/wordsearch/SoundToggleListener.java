package com.learn.game.wordsearch;

import android.view.View;
import android.view.View.OnClickListener;

import com.utils.GameHelper;

/**
 * Turns sound on or off, stores it under key_sound and shows it on the button: green when on,
 * gray when off.
 */
final class SoundToggleListener implements OnClickListener {

	final SettingsActivity activity;

	SoundToggleListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.sound = !GameHelper.readBoolean(activity, "key_sound");
		GameHelper.saveBoolean(activity, "key_sound", activity.sound);
		activity.soundButton.setBackgroundResource(activity.sound ? R.drawable.button_green
				: R.drawable.button_gray);
	}

}
