/*
 * Word search menu with category, quick play and settings buttons, plus a banner ad and a license
 * alert. Quick play reads all categories, picks one at random and starts WordSearchActivity with
 * its name and color under key_category and key_color.
 */
package com.learn.game.wordsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.utils.GameHelper;

import java.util.ArrayList;
import java.util.Random;

public class WordSearchHome extends Activity implements OnClickListener {

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_search_home);
		findViewById(R.id.btn_category).setOnClickListener(this);
		findViewById(R.id.quickPlyBtn).setOnClickListener(this);
		findViewById(R.id.settingsButton).setOnClickListener(this);
		GameHelper.showBannerAd(this, (LinearLayout) findViewById(R.id.layout_addview));
	}

	/**
	 * Takes a View so it can serve as a layout onClick handler; the alert shows the license_text
	 * string.
	 */
	public void onClickInfo(View view) {
		GameHelper.showAlert(this, "License", 0, this.getString(R.string.license_text));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settingsButton:
			intent = new Intent(this, SettingsActivity.class);
			GameHelper.startActivityWithTransition(this, intent);
			break;

		case R.id.btn_category:
			intent = new Intent(this, CategoryActivity.class);
			GameHelper.startActivityWithTransition(this, intent);
			break;
		case R.id.quickPlyBtn:

			ArrayList<CategoryRecord> categories = GameHelper.getCategories(this.getApplicationContext());
			CategoryRecord category = null;
			// With no categories nothing starts; otherwise nextInt(size) picks an index from 0 to
			// size-1, so 0 to 7 for eight categories.
			if (categories.size() > 0) {
				Random rand = new Random();
				category = categories.get(rand.nextInt(categories.size()));

				intent = new Intent(this, WordSearchActivity.class);
				intent.putExtra("key_category", category.categoryName);
				intent.putExtra("key_color", category.colorHex);

				GameHelper.startActivityWithTransition(this, intent);
			}
			break;
		}

	}

}
