/*
 * Runs on the UI thread for CompletionTask, turning the timer text into seconds and saving the
 * category's time and score.
 */
package com.learn.game.wordsearch;

import com.utils.GameHelper;

final class CompletionTimeRunnable implements Runnable {

	final CompletionTask task;

	CompletionTimeRunnable(CompletionTask task) {
		this.task = task;
	}

	@Override
	public final void run() {

		String timeString = task.activity.timerView.getText().toString();
		// Text "m:ss" splits into minutes and seconds, so "2:05" gives 2*60+5 = 125; parse errors
		// here happen before the try and are not caught.
		String[] parseString = timeString.split(":");
		int minutes = Integer.parseInt(parseString[0]);
		int seconds = Integer.parseInt(parseString[1]);

		task.activity.elapsedSeconds = minutes * 60 + seconds;

		try {

			// Times under 20 seconds are raised to 20 before saving or scoring.
			if (task.activity.elapsedSeconds < 20) {
				task.activity.elapsedSeconds = 20;
			}

			// A score is computed and saved only when updateCategoryTime returns true.
			if (GameHelper.updateCategoryTime(
					task.activity.getApplicationContext(),
					task.activity.category, task.activity.elapsedSeconds)) {

				int score = GameHelper
						.computeTimeScore(task.activity.elapsedSeconds);
				GameHelper.updateCategoryScore(
						task.activity.getApplicationContext(),
						task.activity.category, score);

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
