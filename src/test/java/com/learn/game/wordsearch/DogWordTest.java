/*
 * Drives the DogWord game on a 6x6 letter grid with real touch events, checking word finding, the
 * countdown setting and how selection treats adjacent and revisited cells. The helpers read the
 * grid's letters in child order and find a puzzle word's two end cells with
 * GameTestSupport.locate. They expand those ends into the straight line of cells between them,
 * then feed the cells either straight to the grid or to the window as a down, moves and an up. The
 * first two tests reach the game through the home screen after firstLaunch; the last starts from a
 * fresh database holding one custom word.
 */
package com.learn.game.wordsearch;

import static com.learn.game.wordsearch.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.preference.EditTextPreference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.database.Database;
import com.utils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DogWordTest {

	/**
	 * Takes only the first character of each cell's text, so a cell showing "QU" contributes Q.
	 * This keeps the string one character per cell in the row-major order that locate expects.
	 */
	private static String letters(CellGridLayout grid) {
		StringBuilder letters = new StringBuilder();
		for (int index = 0; index < grid.getChildCount(); ++index) {
			letters.append(((TextView) grid.getChildAt(index)).getText().charAt(0));
		}
		return letters.toString();
	}

	/** Touches each cell in turn through the screen's window, then lifts. */
	private static void drag(DogWord game, int... cells) {
		// The events go to the decor view, so each cell's centre is offset by the grid's position
		// in the window.
		int[] origin = new int[2];
		game.grid.getLocationInWindow(origin);
		for (int index = 0; index < cells.length; ++index) {
			View cell = game.grid.getChildAt(cells[index]);
			float x = origin[0] + cell.getLeft() + cell.getWidth() / 2f, y = origin[1] + cell.getTop() + cell.getHeight() / 2f;
			touch(game.getWindow().getDecorView(), index == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
		}
		// The up goes through the activity at (0, 0) and ends the gesture; the tests read the
		// found count right after drag returns.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * Turns the two end cells into the whole line. steps is the larger of the row and column
	 * distance, and each cell adds an equal share of the end-to-end difference. For ends 2 and 20
	 * (column 2, rows 0 to 3), steps is 3 and the cells are 2, 8, 14 and 20. On a straight line
	 * the difference is a multiple of steps, so the integer division is exact. Math.max(steps, 1)
	 * keeps a word whose ends coincide from dividing by zero. The 6 is the row length of the
	 * 36-cell grid.
	 */
	private static int[] line(DogWord game, String word) {
		int[] ends = locate(letters(game.grid), DogWord.SIDE, word);
		int steps = Math.max(Math.abs(ends[1] / 6 - ends[0] / 6), Math.abs(ends[1] % 6 - ends[0] % 6));
		int[] cells = new int[steps + 1];
		for (int index = 0; index <= steps; ++index) {
			cells[index] = ends[0] + index * (ends[1] - ends[0]) / Math.max(steps, 1);
		}
		return cells;
	}

	private static int textColor(DogWord game, int cell) {
		return ((TextView) game.grid.getChildAt(cell)).getCurrentTextColor();
	}

	/**
	 * Opens the game as a player does. First launch stores the data, then the home screen's second
	 * button is clicked, and DogWord is built from the intent that click started.
	 */
	private static DogWord start() {
		HomeActivity home = firstLaunch();
		((ViewGroup) home.findViewById(R.id.layout_addview).getParent()).getChildAt(1).performClick();
		return Robolectric.buildActivity(DogWord.class, nextStarted(home)).setup().get();
	}

	@Test
	public void aWordLightsAsFoundThenAlreadyFoundAndOtherPathsReset() {
		DogWord game = start();
		assertEquals(36, game.grid.getChildCount());
		assertTrue(letters(game.grid).matches("[A-Z]{36}"));
		String word = game.grid.getPuzzle().getWords().get(0);
		int total = game.grid.getPuzzle().getWords().size();
		int[] cells = line(game, word);
		assertEquals("0/" + total, ((TextView) game.findViewById(R.id.foundView)).getText().toString());

		// The canvas records lines drawn into it. It starts with none, and after a down plus one
		// move onto the word's second cell, one line has been drawn.
		Canvas canvas = new Canvas();
		game.findViewById(R.id.canvasView).draw(canvas);
		assertEquals(0, shadowOf(canvas).getLinePaintHistoryCount());
		// These touches go straight to the grid in its own coordinates, so no window offset is
		// needed.
		touch(game.grid, MotionEvent.ACTION_DOWN, centre(game, cells[0]), middle(game, cells[0]));
		touch(game.grid, MotionEvent.ACTION_MOVE, centre(game, cells[1]), middle(game, cells[1]));
		game.findViewById(R.id.canvasView).draw(canvas);
		assertEquals(1, shadowOf(canvas).getLinePaintHistoryCount());
		// Ends the partial selection before the full word is dragged.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

		// A full drag finds the word: its first cell shows gestureColor and the count rises to 1.
		// After 200 ms the cell is back to the normal text colour.
		drag(game, cells);
		int gesture = game.getResources().getColor(R.color.gestureColor);
		assertEquals(gesture, textColor(game, cells[0]));
		assertEquals("1/" + total, ((TextView) game.findViewById(R.id.foundView)).getText().toString());
		idleFor(200);
		int normal = game.getResources().getColor(R.color.primary_text_default_material_light);
		assertEquals(normal, textColor(game, cells[0]));

		// The same word dragged again flashes alreadyColor and leaves the count at 1.
		drag(game, cells);
		assertEquals(game.getResources().getColor(R.color.alreadyColor), textColor(game, cells[0]));
		assertEquals("1/" + total, ((TextView) game.findViewById(R.id.foundView)).getText().toString());
		idleFor(200);

		// A one-cell drag on the last cell changes neither its colour nor the count.
		drag(game, 35);
		assertEquals(normal, textColor(game, 35));
		assertEquals("1/" + total, ((TextView) game.findViewById(R.id.foundView)).getText().toString());
	}

	/**
	 * X of the cell's centre in the grid's own coordinates, for touches sent straight to the grid.
	 */
	private static float centre(DogWord game, int cell) {
		View view = game.grid.getChildAt(cell);
		return view.getLeft() + view.getWidth() / 2f;
	}

	private static float middle(DogWord game, int cell) {
		View view = game.grid.getChildAt(cell);
		return view.getTop() + view.getHeight() / 2f;
	}

	@Test
	public void theCountdownFollowsTheSettingAndEndsTheGame() {
		DogWord game = start();
		assertEquals("3:00", ((TextView) game.findViewById(R.id.timerView)).getText().toString());
		// The minutes are set as the settings screen does it: the preference's change listener
		// accepts "1", then the text is stored. A game built afterwards reads the new value.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		EditTextPreference minutes = (EditTextPreference) ((TimerPrefsFragment) settings.getFragmentManager()
				.findFragmentById(R.id.timerPrefs)).findPreference("pref_timer_minutes");
		assertTrue(minutes.getOnPreferenceChangeListener().onPreferenceChange(minutes, "1"));
		minutes.setText("1");
		game = Robolectric.buildActivity(DogWord.class).setup().get();
		assertEquals("1:00", ((TextView) game.findViewById(R.id.timerView)).getText().toString());
		// Half the minute in, the clock reads 0:30 and the grid is still enabled. At 0:00 the grid
		// is disabled and the cells show the found tile background.
		idleFor(30000);
		assertEquals("0:30", ((TextView) game.findViewById(R.id.timerView)).getText().toString());
		assertTrue(game.grid.isEnabled());
		idleFor(30000);
		assertEquals("0:00", ((TextView) game.findViewById(R.id.timerView)).getText().toString());
		assertFalse(game.grid.isEnabled());
		assertEquals(R.drawable.found_tile_bg, shadowOf(game.grid.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void selectionIsAdjacentWithoutRevisitsAndAQCellReadsQu() {
		// A fresh database with one category whose only word is "quiz" makes QUIZ the sole puzzle
		// word, hence the later 1/1. Its first cell reads "QU", so Q and U share one cell.
		Context context = freshApp();
		GameHelper.addCategory(context, "#000000", "", "QUIZZES");
		ContentValues quiz = new ContentValues();
		quiz.put("category", "QUIZZES");
		quiz.put("word", "quiz");
		Database db = Database.getInstance(context);
		db.open();
		db.insert("tbl_word_list", quiz);
		db.close();
		DogWord game = Robolectric.buildActivity(DogWord.class).setup().get();
		int[] cells = line(game, "QUIZ");
		assertEquals("QU", ((TextView) game.grid.getChildAt(cells[0])).getText().toString());

		// The path touches cells 0, 2, 7 and then 0 again. Cell 2 is two columns away, so it is
		// not added. Cell 7 is diagonal to 0, so it is. Returning to 0 revisits a cell. The word
		// is therefore the texts of cells 0 and 7 only.
		touch(game.grid, MotionEvent.ACTION_DOWN, centre(game, 0), middle(game, 0));
		touch(game.grid, MotionEvent.ACTION_MOVE, centre(game, 2), middle(game, 2));
		touch(game.grid, MotionEvent.ACTION_MOVE, centre(game, 7), middle(game, 7));
		touch(game.grid, MotionEvent.ACTION_MOVE, centre(game, 0), middle(game, 0));
		String expected = ((TextView) game.grid.getChildAt(0)).getText().toString()
				+ ((TextView) game.grid.getChildAt(7)).getText();
		assertEquals(expected, game.grid.getWord());
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idleFor(200);

		// Finding the only word completes the puzzle: the count reads 1/1, the grid is disabled
		// and the tiles show the found background, as when the timer runs out.
		drag(game, cells);
		assertEquals("1/1", ((TextView) game.findViewById(R.id.foundView)).getText().toString());
		idleFor(200);
		assertFalse(game.grid.isEnabled());
		assertEquals(R.drawable.found_tile_bg, shadowOf(game.grid.getChildAt(0).getBackground()).getCreatedFromResId());
	}
}
