/*
 * Builds the splash screen from a launcher intent and steps the main looper's clock. Before 2 s
 * nothing has started; at 2 s the home screen has started and the splash is finishing.
 */
package com.learn.game.wordsearch;

import static com.learn.game.wordsearch.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void theSplashOpensHomeAfterTwoSecondsAndCloses() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// 1900 ms is just short of the 2 s delay, so no activity may have been started yet.
		idleFor(1900);
		assertNull(nextStarted(splash));
		idleFor(100);
		assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
