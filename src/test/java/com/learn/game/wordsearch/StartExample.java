/*
 * Prints what the launch path reaches instead of asserting it, so it fails only if a step throws.
 * Media info is set first, as firstLaunch does, giving each player the screens create a 100 ms
 * duration. The home screen is then built from the intent the splash started after the looper
 * passes 2 s.
 */
package com.learn.game.wordsearch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher does, lets the splash screen's 2 s pass and prints the screen it
 * reached with that screen's buttons. Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		System.out.println("Screen: " + home.getClass().getSimpleName());
		printButtons(home.getWindow().getDecorView());
	}

	/**
	 * Prints each Button's text by walking the view tree depth first, children in index order.
	 * Leaf views that are not buttons print nothing.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int index = 0; index < ((ViewGroup) view).getChildCount(); ++index) {
				printButtons(((ViewGroup) view).getChildAt(index));
			}
		}
	}
}
