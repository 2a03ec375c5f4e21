package com.learn.game.wordsearch;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

/**
 * Accepts a whole number of minutes from 1 up and shows it as the summary; refuses anything else.
 */
final class TimerMinutesChangeListener implements OnPreferenceChangeListener {

	final TimerPrefsFragment fragment;

	TimerMinutesChangeListener(TimerPrefsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		try {
			if (Integer.parseInt(newValue.toString()) >= 1) {
				preference.setSummary(newValue + " min");
				return true;
			}
		} catch (NumberFormatException e) {
			// not a whole number
		}
		return false;
	}

}
