/*
 * Home screen: on creation it shows a banner ad and, while the first-launch flag is set, starts
 * FirstLaunchSetupTask and clears the flag. Two static helpers register the built-in categories
 * and bulk-load the word list from assets into tbl_word_list. The three public click handlers open
 * the word search menu, the DogWord screen or a store search.
 */
package com.learn.game.wordsearch;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.database.Database;
import com.utils.GameHelper;
import com.utils.PreferenceHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class HomeActivity extends Activity {

	// Registers the built-in categories with their colors.
	static void addBuiltInCategories(HomeActivity activity) {
		GameHelper.addCategory(activity, "#ab2249", "", "ANIMALS");
		GameHelper.addCategory(activity, "#af1f90", "", "BIRDS");
		GameHelper.addCategory(activity, "#b7565e", "", "PLANTS");
		GameHelper.addCategory(activity, "#a79d77", "", "FOODS");
		GameHelper.addCategory(activity, "#3d5035", "", "VEHICLES");
		GameHelper.addCategory(activity, "#8b1046", "", "COUNTRY");
		GameHelper.addCategory(activity, "#185868", "", "CITY");
		GameHelper.addCategory(activity, "#177c34", "", "MISCELLANEOUS");
	}

	// Loads "id;category;word;found" lines from the assets into the word table.
	static void loadWordList(HomeActivity activity) {
		Database db = Database.getInstance(activity);
		// try-with-resources closes the asset reader, and the finally block closes the database on
		// every path.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("word_list.txt")))) {
			db.open();
			ArrayList<ContentValues> rows = new ArrayList<>();
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line needs four ';'-separated fields, as in "1;ANIMALS;CAT;0". A short line
				// or a non-numeric id or found throws, and since rows are inserted only after the
				// loop, nothing from that file is inserted.
				String[] parts = line.split(";");
				int id = Integer.parseInt(parts[0]);
				String category = parts[1];
				String word = parts[2];
				int found = Integer.parseInt(parts[3]);
				ContentValues values = new ContentValues();
				values.put("id", id);
				values.put("word", word);
				values.put("found", found);
				values.put("category", category);
				rows.add(values);
			}
			db.insertRows("tbl_word_list", rows);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		GameHelper.showBannerAd(this, (LinearLayout) findViewById(R.id.layout_addview));
		if (PreferenceHelper.getPreference(this, PreferenceHelper.firstLaunchKey)) {
			new FirstLaunchSetupTask(this).execute();
			// The flag is cleared right after the task starts, so only the first onCreate that
			// sees it set starts the setup.
			PreferenceHelper.clearPreference(this, PreferenceHelper.firstLaunchKey);
		}

	}

	/**
	 * Takes a View so it can serve as a layout onClick handler.
	 */
	public void matchWord(View v) {
		GameHelper.startActivityWithTransition(this, new Intent(this, WordSearchHome.class));
	}

	public void createWord(View v) {
		GameHelper.startActivityWithTransition(this, new Intent(this, DogWord.class));
	}

	public void clickMoreApp(View v) {
		Uri uri = Uri.parse("market://search?q=" + "sample studio");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			// Any failure to start, such as no app handling the market: scheme, is caught and
			// ignored.
			startActivity(goToMarket);
		} catch (Exception e) {

		}
	}

}
