/*
 * One-second countdown for a game screen. Each tick stores the remaining milliseconds on the
 * activity, so startTimer can later resume from there, and shows the remaining time as m:ss.
 */
package com.learn.game.wordsearch;

import android.os.CountDownTimer;

final class GameCountDownTimer extends CountDownTimer {

	final WordSearchActivity activity;

	GameCountDownTimer(WordSearchActivity activity, long millisInFuture) {
		super(millisInFuture, 1000);
		this.activity = activity;
	}

	@Override
	public final void onTick(final long millisUntilFinished) {

		activity.remainingMillis = millisUntilFinished;
		// The long is cast to int and then divided: 125000 ms gives 125 seconds, then minutes 2
		// and seconds 5, shown as "2:05".
		activity.seconds = (int) millisUntilFinished / 1000;
		activity.remainingSeconds = activity.seconds;
		activity.elapsedSeconds = Math.abs(activity.seconds);
		activity.minutes = Math.abs(activity.seconds / 60);
		activity.seconds = Math.abs(activity.seconds % 60);

		activity.timerView.setText(activity.minutes + ":"
				+ String.format("%02d", activity.seconds));
	}

	@Override
	public final void onFinish() {
	}

}
