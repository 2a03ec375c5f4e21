/*
 * Registered by WordSearchActivity on the default shared preferences. Each key written elsewhere
 * triggers one action: key_found raises the found count, key_game_completed starts CompletionTask,
 * and key_time_start restarts the countdown.
 */
package com.learn.game.wordsearch;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.util.Log;
import android.widget.Toast;

import com.utils.GameHelper;
import com.utils.GameSettings;

/**
 * Reacts to found words, game completion and timer restarts.
 */
final class GamePrefsChangeListener implements OnSharedPreferenceChangeListener {

	final WordSearchActivity activity;

	GamePrefsChangeListener(WordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if ("key_found".equals(key)) {

			activity.sound = GameHelper.readBoolean(activity,
					"key_sound");
			GameHelper.playLevelUpSound(activity, activity.sound);

			Log.i("DREG", "Found Before=" + WordSearchActivity.foundCount);
			// foundCount is incremented here, but the shown text comes from GameSettings.count
			// over wordCount.
			WordSearchActivity.incrementFoundCount();
			Log.i("DREG", "Found After=" + WordSearchActivity.foundCount);

			activity.foundView.setText(GameSettings.count + "/"
					+ WordSearchActivity.wordCount);

		}

		if ("key_game_completed".equals(key)) {

			Toast.makeText(activity, "Game Completed", Toast.LENGTH_SHORT).show();

			// A new task is made each time, since an AsyncTask instance can run only once.
			CompletionTask task = new CompletionTask(activity);
			task.execute();
		}

		if ("key_time_start".equals(key)) {

			Log.i("tag", ">>>key change: ");
			// Starts a new countdown from the activity's saved remainingMillis, as after
			// PausedActivity writes key_time_start.
			activity.startTimer();
		}

	}
}
