/*
 * Caches one category row's three text views so CategoryAdapter can rebind recycled rows without
 * lookups.
 */
package com.learn.game.wordsearch;

import android.widget.TextView;

final class CategoryViewHolder {

	final CategoryAdapter adapter;

	TextView nameView;
	TextView timeView;
	TextView scoreView;

	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
