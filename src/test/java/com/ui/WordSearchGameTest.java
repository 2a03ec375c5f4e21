/*
 * Drives the word search screens under Robolectric. Helpers launch a game from the menu or
 * straight from an intent carrying category and color extras, then read the grid's letter cells
 * and drag across a word's line with synthetic touch events. The tests check the found counter,
 * the m:ss timer, the result screen and score recorded after every word is found, state kept
 * across recreation, and how a drag snaps to a straight line.
 */
package com.ui;

import static com.learn.game.wordsearch.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.learn.game.wordsearch.CongratulationActivity;
import com.learn.game.wordsearch.R;
import com.learn.game.wordsearch.WordSearchActivity;
import com.learn.game.wordsearch.WordSearchHome;
import com.utils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WordSearchGameTest {

	private static WordsearchGridView grid(WordSearchActivity game) {
		return (WordsearchGridView) game.findViewById(R.id.wordsearchGrid);
	}

	/**
	 * Joins the cells' text in child order, which the locate calls treat as row-major with one
	 * letter per cell.
	 */
	private static String letters(WordsearchGridView grid) {
		StringBuilder letters = new StringBuilder();
		for (int index = 0; index < grid.getChildCount(); ++index) {
			letters.append(((TextView) grid.getChildAt(index)).getText());
		}
		return letters.toString();
	}

	/** Drags from the first cell to the last one of the given line and lifts. */
	static void drag(WordsearchGridView grid, int from, int to) {
		View first = grid.getChildAt(from), last = grid.getChildAt(to);
		touch(grid, MotionEvent.ACTION_DOWN, first.getLeft() + first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f);
		// Besides the press, a move is sent over the first cell, because a selection can also
		// begin from a move alone, as the diagonal test relies on.
		touch(grid, MotionEvent.ACTION_MOVE, first.getLeft() + first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f);
		touch(grid, MotionEvent.ACTION_MOVE, last.getLeft() + last.getWidth() / 2f, last.getTop() + last.getHeight() / 2f);
		touch(grid, MotionEvent.ACTION_UP, last.getLeft() + last.getWidth() / 2f, last.getTop() + last.getHeight() / 2f);
	}

	static void find(WordsearchGridView grid, String word) {
		// Takes the grid as square, so 100 cells give a side of 10.
		int side = (int) Math.sqrt(grid.getChildCount());
		int[] line = locate(letters(grid), side, word);
		drag(grid, line[0], line[1]);
	}

	/**
	 * Clicks quick play, catches the intent that the menu starts, and builds the game from it;
	 * idling lets posted work run before the grid is read.
	 */
	private static WordSearchActivity quickPlay() {
		WordSearchHome menu = Robolectric.buildActivity(WordSearchHome.class).setup().get();
		menu.findViewById(R.id.quickPlyBtn).performClick();
		Intent intent = nextStarted(menu);
		WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class, intent).setup().get();
		idle();
		return game;
	}

	@Test
	public void aGameHidesTheCategoryWordsAndMarksAFoundOne() {
		firstLaunch();
		WordSearchActivity game = quickPlay();
		WordsearchGridView grid = grid(game);
		String category = game.getIntent().getStringExtra("key_category");
		// Every hidden word must come from the word list for the category the menu chose.
		java.util.List<String> all = java.util.Arrays.asList(GameHelper.getWordsForCategory(game, category));
		TextView found = (TextView) game.findViewById(R.id.foundView);
		int total = grid.wordAdapter.getCount();
		assertTrue(total > 0);
		assertEquals("0/" + total, found.getText().toString());
		String first = ((Word) grid.wordAdapter.getItem(0)).getText();
		assertTrue(all.contains(first));
		find(grid, first);
		idle();
		assertEquals("1/" + total, found.getText().toString());
		assertTrue(grid.foundWords.contains(new Word(first)));
		// Sixty-five seconds of idling must show as "1:05", one minute and five padded seconds.
		idleFor(65000);
		assertEquals("1:05", ((TextView) game.findViewById(R.id.timerView)).getText().toString());
	}

	public static void findAll(WordSearchActivity game) {
		findAll(grid(game));
	}

	/**
	 * Finds each word in adapter order; after the last one the game finishes and opens its result.
	 */
	private static void findAll(WordsearchGridView grid) {
		for (int index = 0; index < grid.wordAdapter.getCount(); ++index) {
			find(grid, ((Word) grid.wordAdapter.getItem(index)).getText());
		}
	}

	/**
	 * Skips the menu by building the game from an intent carrying the same extras the menu sets.
	 */
	private static WordSearchActivity play(String category, String color) {
		Intent intent = new Intent().putExtra("key_category", category).putExtra("key_color", color);
		WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class, intent).setup().get();
		idle();
		return game;
	}

	@Test
	public void finishingTwoGamesRecordsEachOnceAndOpensOneResultEach() {
		firstLaunch();
		ActivityController<WordSearchActivity> first = Robolectric.buildActivity(WordSearchActivity.class,
				new Intent().putExtra("key_category", "BIRDS").putExtra("key_color", "#af1f90")).setup();
		// Thirty seconds pass before the words are found, so the result reports a time of 30.
		idleFor(30000);
		findAll(grid(first.get()));
		waitForTasks();
		Intent result = nextStarted(first.get());
		assertEquals(CongratulationActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("BIRDS", result.getStringExtra("key_category"));
		assertEquals("#af1f90", result.getStringExtra("key_color"));
		assertEquals(30, result.getIntExtra("key_time", 0));
		assertTrue(first.get().isFinishing());
		// The stored score is 100000 divided by the seconds taken, using integer division: 100000
		// / 30 = 3333.
		assertEquals(100000 / 30, GameHelper.getCategoryScore(first.get(), "BIRDS"));
		// The first game is torn down before the second starts, so any later result could only
		// come from a repeat by either game.
		first.pause().stop().destroy();

		WordSearchActivity second = play("CITY", "#185868");
		idleFor(40000);
		findAll(grid(second));
		waitForTasks();
		assertEquals("CITY", nextStarted(second).getStringExtra("key_category"));
		// A second poll returning null shows each finished game opens exactly one result.
		assertNull(nextStarted(second));
		assertNull(nextStarted(first.get()));
		// The earlier BIRDS score must survive while CITY gets 100000 / 40 = 2500.
		assertEquals(100000 / 30, GameHelper.getCategoryScore(second, "BIRDS"));
		assertEquals(100000 / 40, GameHelper.getCategoryScore(second, "CITY"));
	}

	@Test
	public void aRotationKeepsTheGridTheFoundWordsAndTheCount() {
		firstLaunch();
		ActivityController<WordSearchActivity> controller = Robolectric.buildActivity(WordSearchActivity.class,
				new Intent().putExtra("key_category", "FOODS").putExtra("key_color", "#a79d77")).setup();
		WordsearchGridView grid = grid(controller.get());
		String word = ((Word) grid.wordAdapter.getItem(1)).getText();
		find(grid, word);
		String letters = letters(grid);
		int total = grid.wordAdapter.getCount();
		// Recreating the activity stands in for a rotation: the grid view is new, yet the letters,
		// word count, found word and counter must match.
		controller.recreate();
		idle();
		WordsearchGridView rotated = grid(controller.get());
		assertNotSame(grid, rotated);
		assertEquals(letters, letters(rotated));
		assertEquals(total, rotated.wordAdapter.getCount());
		assertTrue(rotated.foundWords.contains(new Word(word)));
		assertEquals("1/" + total, ((TextView) controller.get().findViewById(R.id.foundView)).getText().toString());
	}

	@Test
	public void aDragSelectsAStraightLineAndOnlyAPlacedWordCountsOnce() {
		firstLaunch();
		WordSearchActivity game = play("ANIMALS", "#ab2249");
		WordsearchGridView grid = grid(game);
		View start = grid.getChildAt(0);
		float size = start.getWidth();
		// A move with no press starts a selection at the center of cell 0.
		touch(grid, MotionEvent.ACTION_MOVE, size / 2, size / 2);
		// Two cells right and one down is nearest the down-right diagonal.
		touch(grid, MotionEvent.ACTION_MOVE, size * 2.5f, size * 1.5f);
		int side = (int) Math.sqrt(grid.getChildCount());
		// Cell (r, r) has index r * side + r, so the snapped diagonal covers 0, side + 1 and 2 *
		// side + 2.
		assertEquals(java.util.Arrays.asList(grid.getChildAt(0), grid.getChildAt(side + 1), grid.getChildAt(2 * side + 2)),
				grid.getFocusViews());
		touch(grid, MotionEvent.ACTION_UP, size * 2.5f, size * 1.5f);

		TextView found = (TextView) game.findViewById(R.id.foundView);
		int total = grid.wordAdapter.getCount();
		// A drag that starts and ends on one cell must not count as a word.
		drag(grid, 0, 0);
		idle();
		assertEquals("0/" + total, found.getText().toString());
		String word = ((Word) grid.wordAdapter.getItem(0)).getText();
		find(grid, word);
		// Finding the same word a second time leaves both the counter and the found set unchanged.
		find(grid, word);
		idle();
		assertEquals("1/" + total, found.getText().toString());
		assertEquals(1, grid.foundWords.size());
	}
}
