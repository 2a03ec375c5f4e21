/*
 * Checks the pause, settings and result screens around the WordSearchActivity game, using the main
 * looper's clock to see how far the game's timer runs. Each screen is built from the intent the
 * screen before it started. Sounds are observed through GameHelper's static mediaPlayer field,
 * which is read and cleared by reflection.
 */
package com.learn.game.wordsearch;

import static com.learn.game.wordsearch.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.EditTextPreference;
import android.view.KeyEvent;
import android.widget.TextView;

import com.utils.GameHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the button and expects the next started activity to be the given screen.
	 */
	private static void assertOpens(Activity from, int button, Class<?> screen) {
		from.findViewById(button).performClick();
		assertEquals(screen.getName(), nextStarted(from).getComponent().getClassName());
	}

	@Test
	public void pauseStopsTheClockAndEachWayBackResumesIt() {
		firstLaunch();
		WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class,
				new Intent().putExtra("key_category", "CITY").putExtra("key_color", "#185868")).setup().get();
		// After 10 s of play the game is paused. The clock must still read 0:10 after 20 s on the
		// pause screen.
		idleFor(10000);
		game.findViewById(R.id.pauseButton).performClick();
		Intent pause = nextStarted(game);
		PausedActivity paused = Robolectric.buildActivity(PausedActivity.class, pause).setup().get();
		assertEquals("CITY", text(paused, R.id.nameView));
		idleFor(20000);
		assertEquals("0:10", text(game, R.id.timerView));
		// Resume finishes the pause screen and the clock runs again, so 5 s later it reads 0:15.
		paused.findViewById(R.id.resumeButton).performClick();
		assertTrue(paused.isFinishing());
		idleFor(5000);
		assertEquals("0:15", text(game, R.id.timerView));

		game.findViewById(R.id.pauseButton).performClick();
		paused = Robolectric.buildActivity(PausedActivity.class, nextStarted(game)).setup().get();
		idleFor(3000);
		// Back resumes as well: the 3 s spent paused are not counted, and 2 s later the clock
		// reads 0:17.
		assertTrue(paused.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(paused.isFinishing());
		idleFor(2000);
		assertEquals("0:17", text(game, R.id.timerView));

		// A pause screen rebuilt from the first pause intent is used for restart. Restart reopens
		// CITY with only FLAG_ACTIVITY_CLEAR_TOP set. The settings and category buttons then open
		// their screens.
		paused = Robolectric.buildActivity(PausedActivity.class, pause).setup().get();
		paused.findViewById(R.id.restartButton).performClick();
		Intent restart = nextStarted(paused);
		assertEquals(WordSearchActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("CITY", restart.getStringExtra("key_category"));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
		assertOpens(paused, R.id.settingsButton, SettingsActivity.class);
		assertOpens(paused, R.id.categoryButton, CategoryActivity.class);
	}

	/**
	 * Returns the player GameHelper last stored and clears the field. A later call therefore sees
	 * only what was stored since, and null means nothing was.
	 */
	private static MediaPlayer lastSound() throws ReflectiveOperationException {
		Field player = GameHelper.class.getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		MediaPlayer sound = (MediaPlayer) player.get(null);
		player.set(null, null);
		return sound;
	}

	@Test
	public void settingsSwitchSoundExplainResetAndTakeTheMinutes() throws Exception {
		firstLaunch();
		// Gives ANIMALS a best time so the reset below has a value to clear.
		GameHelper.updateCategoryTime(freshApp(), "ANIMALS", 70);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Sound off: the flag is false and the button turns grey. With sound off, the pause
		// screen's settings click leaves no player.
		settings.findViewById(R.id.soundView).performClick();
		assertFalse(GameHelper.readBoolean(settings, "key_sound"));
		assertEquals(R.drawable.button_gray, shadowOf(settings.soundButton.getBackground()).getCreatedFromResId());
		// Clears any player left by earlier sounds.
		lastSound();
		PausedActivity menu = Robolectric.buildActivity(PausedActivity.class).setup().get();
		menu.findViewById(R.id.settingsButton).performClick();
		assertNull(lastSound());
		// Sound on again: the flag is true, the button turns green, and the same click stores a
		// player.
		settings.findViewById(R.id.soundView).performClick();
		assertTrue(GameHelper.readBoolean(settings, "key_sound"));
		assertEquals(R.drawable.button_green, shadowOf(settings.soundButton.getBackground()).getCreatedFromResId());
		menu.findViewById(R.id.settingsButton).performClick();
		assertNotNull(lastSound());

		settings.findViewById(R.id.howView).performClick();
		assertEquals(settings.getString(R.string.how_to_play),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		settings.findViewById(R.id.resetView).performClick();
		assertEquals(0, ((CategoryRecord) GameHelper.getCategories(settings).get(0)).timeSeconds);
		assertNotNull(ShadowToast.getTextOfLatestToast());

		TimerPrefsFragment timer = (TimerPrefsFragment) settings.getFragmentManager().findFragmentById(R.id.timerPrefs);
		EditTextPreference minutes = (EditTextPreference) timer.findPreference("pref_timer_minutes");
		// The minutes preference refuses zero, text that is not a number and empty text. It
		// accepts 5 and shows it as "5 min" in its summary.
		for (String refused : new String[] { "0", "abc", "" }) {
			assertFalse(refused, minutes.getOnPreferenceChangeListener().onPreferenceChange(minutes, refused));
		}
		assertTrue(minutes.getOnPreferenceChangeListener().onPreferenceChange(minutes, "5"));
		assertEquals("5 min", minutes.getSummary().toString());

		settings.findViewById(R.id.closeView).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void theResultShowsPointsTimeAndBestScoreAndLeadsOn() {
		firstLaunch();
		WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class,
				new Intent().putExtra("key_category", "FOODS").putExtra("key_color", "#a79d77")).setup().get();
		// After 12 s of play findAll completes the puzzle. waitForTasks lets the background work
		// finish before the result intent is read; the intent carries 20 s and the best score for
		// FOODS becomes 5000.
		idleFor(12000);
		com.ui.WordSearchGameTest.findAll(game);
		waitForTasks();
		Intent result = nextStarted(game);
		assertEquals(20, result.getIntExtra("key_time", 0));
		assertEquals(5000, GameHelper.getCategoryScore(game, "FOODS"));

		// Each button gets a new result screen built from the same intent. All three start the
		// same category with its colour.
		for (int button : new int[] { R.id.againLayout, R.id.newLayout, R.id.closeView }) {
			CongratulationActivity screen = Robolectric.buildActivity(CongratulationActivity.class, result).setup().get();
			assertEquals("FOODS", text(screen, R.id.subView));
			assertEquals("5000 Points", text(screen, R.id.pointsView));
			assertEquals("0:20", text(screen, R.id.timeView));
			assertEquals("5000", text(screen, R.id.best_score));
			screen.findViewById(button).performClick();
			Intent again = nextStarted(screen);
			assertEquals(WordSearchActivity.class.getName(), again.getComponent().getClassName());
			assertEquals("FOODS", again.getStringExtra("key_category"));
			assertEquals("#a79d77", again.getStringExtra("key_color"));
		}
		// A result intent without a colour, carrying 125 s, shows 800 points and 2:05. Its lobby
		// and main buttons open the category list and the home screen.
		CongratulationActivity screen = Robolectric.buildActivity(CongratulationActivity.class,
				new Intent().putExtra("key_category", "FOODS").putExtra("key_time", 125)).setup().get();
		assertEquals("800 Points", text(screen, R.id.pointsView));
		assertEquals("2:05", text(screen, R.id.timeView));
		assertOpens(screen, R.id.lobbyLayout, CategoryActivity.class);
		assertOpens(screen, R.id.main_screen, HomeActivity.class);
	}
}
