/*
 * Posted to the UI thread by SplashDelayRunnable and reaches the splash through its activity
 * field. Finishing the splash after starting HomeActivity keeps it off the back stack.
 */
package com.learn.game.wordsearch;

import android.content.Intent;

/**
 * Opens the home screen and closes the splash screen.
 */
final class HomeLaunchRunnable implements Runnable {

	final SplashDelayRunnable splashDelayRunnable;

	HomeLaunchRunnable(SplashDelayRunnable splashDelayRunnable) {
		this.splashDelayRunnable = splashDelayRunnable;
	}

	@Override
	public final void run() {
		splashDelayRunnable.activity.startActivity(
				new Intent(splashDelayRunnable.activity, HomeActivity.class));
		splashDelayRunnable.activity.finish();
	}

}
