/*
 * Reveals the banner container once its ad loads; until then the container keeps whatever
 * visibility the layout gave it.
 */
package com.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

final class LayoutAdListener extends AdListener {
	final LinearLayout layout;

	LayoutAdListener(final LinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		layout.setVisibility(View.VISIBLE);
	}

}
