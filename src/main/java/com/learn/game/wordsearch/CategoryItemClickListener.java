/*
 * Click handler for one category row: it plays the slide sound if the key_sound setting allows,
 * then starts WordSearchActivity for that row's category. The name and color go under key_category
 * and key_color, the extras WordSearchActivity reads in onCreate, with request code 10.
 */
package com.learn.game.wordsearch;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.utils.GameHelper;

final class CategoryItemClickListener implements OnClickListener {

	final CategoryAdapter adapter;
	final int position;

	CategoryItemClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		boolean sound = GameHelper.readBoolean(adapter.activity,
				"key_sound");
		GameHelper.playSlideSound(adapter.activity, sound);

		Intent intent = new Intent(adapter.activity, WordSearchActivity.class);
		intent.putExtra(
				"key_category",
				((CategoryRecord) adapter.activity.categories.get(position)).categoryName);
		intent.putExtra(
				"key_color",
				((CategoryRecord) adapter.activity.categories.get(position)).colorHex);

		adapter.activity.startActivityForResult(intent, 10);
		adapter.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

	}

}
