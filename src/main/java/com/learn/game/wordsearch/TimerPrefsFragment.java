/*
 * Preference screen built from R.xml.preferences. Edits to the pref_timer_minutes text field pass
 * through TimerMinutesChangeListener, whose return value decides whether the new value is saved.
 */
package com.learn.game.wordsearch;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;

public final class TimerPrefsFragment extends PreferenceFragment {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		EditTextPreference minutesEditPref = (EditTextPreference) findPreference("pref_timer_minutes");
		minutesEditPref.setOnPreferenceChangeListener(new TimerMinutesChangeListener(this));
	}

}
