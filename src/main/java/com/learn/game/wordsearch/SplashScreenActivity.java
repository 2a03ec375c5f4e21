/*
 * Splash screen that schedules SplashDelayRunnable 2000 ms after onCreate on a main-thread
 * Handler.
 */
package com.learn.game.wordsearch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreenActivity extends Activity {

	Handler handler = new Handler();

	Runnable navigateRunnable = new SplashDelayRunnable(SplashScreenActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash_screen);

		handler.postDelayed(navigateRunnable, 2000);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending callback stops a splash destroyed early, as by back, from still
		// opening HomeActivity.
		handler.removeCallbacks(navigateRunnable);
		super.onDestroy();

	}

}
