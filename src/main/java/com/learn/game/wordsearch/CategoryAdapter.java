/*
 * Binds each CategoryRecord in the owning CategoryActivity's categories list to a recycled row
 * view. getCount and getItem read that list, and getView fills a CategoryViewHolder, sets the row
 * background and attaches a CategoryItemClickListener that carries the row position.
 */
package com.learn.game.wordsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Produces views for UI elements
 */
public final class CategoryAdapter extends BaseAdapter {

	final CategoryActivity activity;

	private LayoutInflater inflater;
	CategoryViewHolder holder;
	private Context context;

	public CategoryAdapter(CategoryActivity activity, final Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);

		this.context = context;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {

		View v = convertView;

		// A new row is inflated and its three text views are looked up once; the holder is stored
		// as the view's tag, so a recycled convertView skips the lookups.
		if (v == null) {
			v = inflater.inflate(R.layout.category_container, null);
			holder = new CategoryViewHolder(this);
			holder.nameView = (TextView) v.findViewById(R.id.nameView);
			holder.timeView = (TextView) v.findViewById(R.id.timeView);
			holder.scoreView = (TextView) v.findViewById(R.id.scoreView);

			v.setTag(holder);
		} else {
			holder = (CategoryViewHolder) v.getTag();
		}

		CategoryRecord category = (CategoryRecord) activity.categories
				.get(position);
		holder.nameView.setText(category.categoryName);
		// A score of 0 is shown as "-" instead of a number.
		if(category.score != 0)
			holder.scoreView.setText("" + category.score);
		else
			holder.scoreView.setText("-");
		// Seconds become m:ss: 125 gives minutes 2 and seconds 5, shown as "2:05". abs keeps the
		// digits positive if the stored value is negative, and 0 shows "-".
		if(category.timeSeconds != 0){
			int minutes = Math.abs(category.timeSeconds / 60);
			int seconds = Math.abs(category.timeSeconds % 60);
			holder.timeView.setText(minutes + ":"
					+ String.format("%02d", seconds));
		}else
			holder.timeView.setText("-");

		v.setBackgroundResource(CategoryActivity.getCategoryBackgroundId(activity,
				position));

		// A new listener is set on every bind because a recycled view may now stand for another
		// position.
		v.setOnClickListener(new CategoryItemClickListener(this, position));

		return v;
	}

	@Override
	public final long getItemId(final int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final int getCount() {
		return activity.categories.size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.categories.get(position);

	}
}
