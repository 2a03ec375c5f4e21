/*
 * Stores a picked color on CategoryActivity as an int and as a "#RRGGBB" string; the mask drops
 * alpha, so 0xFF112233 becomes "#112233".
 */
package com.learn.game.wordsearch;

import com.utils.ColorListener;

final class ColorSelectListener implements ColorListener {

	final CategoryActivity activity;

	ColorSelectListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onColorChanged(Integer integer) {
		activity.defaultColor = integer;
		activity.hexColor = String.format("#%06X", (0xFFFFFF & activity.defaultColor));
	}

}
