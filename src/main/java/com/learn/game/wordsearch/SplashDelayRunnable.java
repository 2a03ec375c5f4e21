/*
 * Run by SplashScreenActivity's handler after its delay; it hands the navigation to
 * HomeLaunchRunnable through runOnUiThread.
 */
package com.learn.game.wordsearch;

/**
 * Waits and then launches main activity.
 */
final class SplashDelayRunnable implements Runnable {

	final SplashScreenActivity activity;

	SplashDelayRunnable(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new HomeLaunchRunnable(this));
	}

}
