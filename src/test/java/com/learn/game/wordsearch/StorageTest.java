/*
 * Checks the categories and words GameHelper stores in the database. It covers what first launch
 * stores, that a second launch adds nothing, distinct upper-cased words for a category name with
 * an apostrophe, and best times, scores and their reset.
 */
package com.learn.game.wordsearch;

import static com.learn.game.wordsearch.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.database.Database;
import com.utils.GameHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	/**
	 * Opens the shared database, reads count(*) for the table, and closes both the cursor and the
	 * database before returning. The table name goes straight into the SQL.
	 */
	private static int count(Context context, String table) {
		Database db = Database.getInstance(context);
		db.open();
		Cursor cursor = db.query("select count(*) from " + table);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	@Test
	public void firstLaunchStoresTheCategoriesAndWordsOnce() {
		// firstLaunch returns the home activity, used here as the context.
		Context context = firstLaunch();
		List<CategoryRecord> categories = GameHelper.getCategories(context);
		assertEquals(8, categories.size());
		assertEquals("ANIMALS", categories.get(0).categoryName);
		assertEquals("#ab2249", categories.get(0).colorHex);
		assertEquals("MISCELLANEOUS", categories.get(7).categoryName);
		assertEquals(80, count(context, "tbl_word_list"));
		assertTrue(Arrays.asList(GameHelper.getWordsForCategory(context, "CITY")).contains("PARIS"));

		// A second home launch must leave the counts at 8 categories and 80 words.
		Robolectric.buildActivity(HomeActivity.class).setup();
		waitForTasks();
		assertEquals(8, count(context, "tbl_category"));
		assertEquals(80, count(context, "tbl_word_list"));
	}

	@Test
	public void wordsComeBackDistinctAndUpperCasedForAnyCategoryName() {
		Context context = freshApp();
		Database db = Database.getInstance(context);
		db.open();
		// "ball" is stored twice and "kite" once. The lookup returns BALL and KITE once each for
		// the apostrophe name, and an unknown category gives an empty array.
		for (String word : new String[] { "ball", "ball", "kite" }) {
			ContentValues values = new ContentValues();
			values.put("category", "KID'S TOYS");
			values.put("word", word);
			db.insert("tbl_word_list", values);
		}
		db.close();
		assertEquals(Arrays.asList("BALL", "KITE"), Arrays.asList(GameHelper.getWordsForCategory(context, "KID'S TOYS")));
		assertEquals(0, GameHelper.getWordsForCategory(context, "NONE").length);
	}

	@Test
	public void onlyALowerTimeReplacesTheBestAndResetClearsTimesAndScores() {
		Context context = freshApp();
		GameHelper.addCategory(context, "#123456", "", "KID'S TOYS");
		GameHelper.addCategory(context, "#654321", "", "SPORTS");
		// A best time is replaced only by a lower one: 90 is stored, 120 is refused and 75
		// replaces it.
		assertTrue(GameHelper.updateCategoryTime(context, "KID'S TOYS", 90));
		assertFalse(GameHelper.updateCategoryTime(context, "KID'S TOYS", 120));
		assertTrue(GameHelper.updateCategoryTime(context, "KID'S TOYS", 75));
		GameHelper.updateCategoryScore(context, "KID'S TOYS", 1333);
		assertEquals(1333, GameHelper.getCategoryScore(context, "KID'S TOYS"));
		assertEquals(0, GameHelper.getCategoryScore(context, "SPORTS"));
		CategoryRecord toys = (CategoryRecord) GameHelper.getCategories(context).get(0);
		assertEquals(75, toys.timeSeconds);
		assertEquals(1333, toys.score);

		// Reset keeps both categories but zeroes their times and scores. After it, even 200 s
		// counts as a new best.
		assertTrue(GameHelper.resetCategories(context));
		List<CategoryRecord> categories = GameHelper.getCategories(context);
		assertEquals(2, categories.size());
		assertEquals(0, categories.get(0).timeSeconds);
		assertEquals(0, categories.get(0).score);
		assertTrue(GameHelper.updateCategoryTime(context, "KID'S TOYS", 200));
	}
}
