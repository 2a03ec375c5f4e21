package com.learn.game.wordsearch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.database.Database;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the device's part for the tests: media that plays, the app's first launch, finding a word
 * in a grid of letters and dragging a finger over views.
 */
public final class GameTestSupport {

	/** Sets up media as a device has it, then launches the app once so its first-launch data is stored. */
	public static HomeActivity firstLaunch() {
		freshApp();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitForTasks();
		return home;
	}

	/** The app with its own new database: drops the one that an earlier test's app left open. */
	public static Context freshApp() {
		try {
			Field instance = Database.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return RuntimeEnvironment.getApplication();
	}

	/** Waits for the AsyncTasks started so far, then runs what they queued on the main thread. */
	public static void waitForTasks() {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		try {
			done.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The first and last cell index of the word in a row-major grid of letters, or null. */
	public static int[] locate(String letters, int side, String word) {
		for (int start = 0; start < letters.length(); ++start) {
			for (int stepY = -1; stepY <= 1; ++stepY) {
				for (int stepX = -1; stepX <= 1; ++stepX) {
					int row = start / side, column = start % side, index = 0;
					while ((stepX != 0 || stepY != 0) && index < word.length() && row >= 0 && row < side
							&& column >= 0 && column < side && letters.charAt(row * side + column) == word.charAt(index)) {
						++index;
						row += stepY;
						column += stepX;
					}
					if (index == word.length()) {
						return new int[] { start, (row - stepY) * side + column - stepX };
					}
				}
			}
		}
		return null;
	}

	/** Sends one touch event at (x, y) in the view's own coordinates. */
	public static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		return view.dispatchTouchEvent(event);
	}

	public static Intent nextStarted(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
