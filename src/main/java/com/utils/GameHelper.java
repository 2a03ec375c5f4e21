/*
 * Static helpers shared across the game: preference reads and writes, short sound effects, banner
 * and interstitial ads, animated activity launches, and the category and word tables. Two static
 * fields hold state between calls: mediaPlayer keeps the one sound currently playing, and
 * interstitialAd is read by InterstitialAdListener when the ad loads. Each database method fetches
 * the Database singleton, opens it, and closes it in a finally block, so callers never hold it
 * open. Most of them swallow errors and return a zero, empty or partial result instead of
 * throwing.
 */
package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.database.Database;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.learn.game.wordsearch.CategoryRecord;
import com.learn.game.wordsearch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class GameHelper {
	public static final File externalStorageDir = Environment
			.getExternalStorageDirectory();

	/**
	 * The dialog is not cancelable, so back or an outside tap won't close it; only the OK button
	 * dismisses it. The title is set on the built dialog rather than on the builder.
	 */
	public static void showAlert(Context context, String title, int iconId,
			String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(iconId);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogClickListener());
		AlertDialog alert = builder.create();
		alert.setTitle(title);
		alert.show();
	}

	/**
	 * commit writes synchronously and returns whether the value reached storage.
	 */
	public static final boolean saveBoolean(final Context context,
			final String key, final boolean value) {
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}

	/**
	 * A key that was never saved reads as true.
	 */
	public static final boolean readBoolean(final Context context,
			final String key) {
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return pref.getBoolean(key, true);
	}

	public static final boolean saveLong(final Context context,
			final String key, final long value) {
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor edit = pref.edit();
		edit.putLong(key, value);
		return edit.commit();
	}

	/**
	 * Package-visible so InterstitialAdListener can show it; each loadInterstitialAd call replaces
	 * it.
	 */
	static InterstitialAd interstitialAd;

	/**
	 * Holds at most one player: playSound stops and releases the previous one first, so a new
	 * sound cuts off one still playing.
	 */
	private static MediaPlayer mediaPlayer = null;

	public static void playSlideSound(Context context, boolean isSoundOn) {
		if (isSoundOn) {
			playSound(context, R.raw.slide);
		}
	}

	public static void playLevelUpSound(Context context, boolean isSoundOn) {
		if (isSoundOn) {
			playSound(context, R.raw.level_up);
		}
	}

	private static void playSound(Context context, int resId) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(context, resId);
		mediaPlayer.setLooping(false);
		mediaPlayer.start();
	}

	/**
	 * Integer division, so shorter times score higher: 250 gives 400 and 300 gives 333. An
	 * actualGameTime of 0 throws ArithmeticException.
	 */
	public static int computeTimeScore(final int actualGameTime) {
		return 100000 / actualGameTime;
	}

	/**
	 * Loading is asynchronous, and LayoutAdListener makes the container visible once the ad
	 * arrives. Clearing the container first keeps repeated calls from stacking banners.
	 */
	public static void showBannerAd(final Context context,
			final LinearLayout adLayoutContainer) {
		final AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.add_mov_id));
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new LayoutAdListener(adLayoutContainer));
		final AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adLayoutContainer.removeAllViews();
		adLayoutContainer.addView(adView);
	}

	/**
	 * There is no show call here: InterstitialAdListener shows the ad from onAdLoaded, so it
	 * appears as soon as loading finishes.
	 */
	public static void loadInterstitialAd(final Activity activity) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity
				.getString(R.string.ad_unit_id_inter));
		final AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.setAdListener(new InterstitialAdListener());
		interstitialAd.loadAd(adRequest);
	}

	public static void startActivityWithTransition(final Activity activity,
			final Intent intent) {
		activity.startActivity(intent);
		// Must follow startActivity for the slide animation to apply to this launch.
		activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/* SQL SERVICES */
	public static void addCategory(final Context context,
			final String color, final String imageName, final String category) {
		// New rows start with time and score 0. getCategoryTime and updateCategoryTime treat a
		// time of 0 as no best time yet.
		final Database dataBase = Database.getInstance(context);
		try {
			dataBase.open();
			final ContentValues values = new ContentValues();
			values.put("time", 0);
			values.put("color", color);
			values.put("image", imageName);
			values.put("score", 0);
			values.put("category", category);
			dataBase.insert("tbl_category", values);
		} catch (final Exception e) {
			// a failed insert is ignored
		} finally {
			if (dataBase != null) {
				dataBase.close();
			}
		}
	}

	/**
	 * Returns a raw list of CategoryRecord, one per row. On an exception it returns the records
	 * read before the failure, after finally has closed the cursor and database.
	 */
	public static ArrayList getCategories(final Context context) {
		Cursor cursor = null;
		final ArrayList categories = new ArrayList();
		final Database dataBase = Database.getInstance(context);
		try {
			dataBase.open();
			final String sql = "select *  from tbl_category";
			cursor = dataBase.query(sql);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						final CategoryRecord catRecord = new CategoryRecord();
						// The row's id column is stored as the record's word count, and the image
						// column as its label.
						catRecord.setWordCount(cursor.getInt(cursor
								.getColumnIndex("id")));
						catRecord.setTimeSeconds(cursor.getInt(cursor
								.getColumnIndex("time")));
						catRecord.setColorHex(cursor.getString(cursor
								.getColumnIndex("color")));
						catRecord.setLabel(cursor.getString(cursor
								.getColumnIndex("image")));
						catRecord.setScore(cursor.getInt(cursor
								.getColumnIndex("score")));
						catRecord.setCategoryName(cursor.getString(cursor
								.getColumnIndex("category")));
						categories.add(catRecord);
					} while (cursor.moveToNext());
				}
			}
		} catch (final Exception e) {
			return categories;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dataBase != null) {
				dataBase.close();
			}
		}
		return categories;
	}

	/**
	 * Returns the category's distinct words in upper case, or an empty array when the query fails
	 * or gives no cursor. Distinct is applied before upper-casing, so "cat" and "Cat" both come
	 * back as "CAT".
	 */
	public static String[] getWordsForCategory(final Context context,
			final String category) {
		Cursor cursor = null;
		String[] array;
		final List<String> list = new ArrayList<String>();
		final Database dataBase = Database.getInstance(context);
		try {
			dataBase.open();
			// Doubling single quotes keeps the name inside the SQL string literal: Kid's Words
			// becomes 'Kid''s Words'.
			final String sql = "Select distinct word from tbl_word_list where category='"
					+ category.replace("'", "''") + "'";
			cursor = dataBase.query(sql);
			List<String> data;
			if (cursor != null) {
				data = new ArrayList<String>();
				if (cursor.moveToFirst()) {
					do {
						data.add(cursor.getString(0).toUpperCase());
					} while (cursor.moveToNext());
				}
			} else {
				data = list;
			}
			array = new String[data.size()];
			array = data.toArray(array);
			return array;
		} catch (final Exception e) {
			// list is never filled, so this is always an empty array.
			return list.toArray(new String[list.size()]);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dataBase != null) {
				dataBase.close();
			}
		}
	}

	/**
	 * Keeps the lowest completion time. With a stored 90, a time of 75 is written and returns
	 * true, while 120 leaves the row unchanged and returns false. A stored 0 accepts any time. The
	 * read and the write use separate open and close cycles.
	 */
	public static boolean updateCategoryTime(final Context context,
			final String category, final int time) {
		final int currentTime = getCategoryTime(context, category);
		boolean isUpdated = false;
		if (currentTime == 0 || time < currentTime) {
			final Database dataBase = Database.getInstance(context);
			try {
				dataBase.open();
				final String strCategory = category.replace("'", "''");
				final ContentValues values = new ContentValues();
				values.put("time", time);
				dataBase.update("tbl_category", values,
						"category='" + strCategory + "'");
			} catch (final Exception e) {
				// a failed update still counts as a new best time
			} finally {
				if (dataBase != null) {
					dataBase.close();
				}
			}
			isUpdated = true;
		}
		return isUpdated;
	}

	/**
	 * Gives 0 when the row is missing, its time is 0, or the query fails; updateCategoryTime reads
	 * 0 as no record yet.
	 */
	private static int getCategoryTime(final Context context,
			final String category) {
		Cursor cursor = null;
		int storedTime = 0;
		int time = 0;
		final Database dataBase = Database.getInstance(context);
		try {
			dataBase.open();
			final String strCategory = category.replace("'", "''");
			cursor = dataBase.query("Select time from tbl_category where category='"
					+ strCategory + "'");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					storedTime = cursor.getInt(cursor
							.getColumnIndex("time"));
					if (storedTime != 0) {
						time = storedTime;
					}
				}
			}
		} catch (final Exception e) {
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dataBase != null) {
				dataBase.close();
			}
		}
		return time;
	}

	/**
	 * Overwrites the score unconditionally, unlike updateCategoryTime, which keeps only
	 * improvements. Failures are only printed.
	 */
	public static void updateCategoryScore(final Context context,
			final String category, final int score) {
		final Database dataBase = Database.getInstance(context);
		try {
			dataBase.open();
			final String strCategory = category.replace("'", "''");
			final ContentValues values = new ContentValues();
			values.put("score", score);
			dataBase.update("tbl_category", values, "category='" + strCategory + "'");
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (dataBase != null) {
				dataBase.close();
			}
		}
	}

	/**
	 * Gives 0 when the category has no row or the query fails.
	 */
	public static int getCategoryScore(final Context context,
			final String category) {
		Cursor cursor = null;
		int score = 0;
		final Database dataBase = Database.getInstance(context);
		try {
			dataBase.open();
			final String strCategory = category.replace("'", "''");
			cursor = dataBase.query("Select score from tbl_category where category='"
					+ strCategory + "'");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					score = cursor.getInt(cursor
							.getColumnIndex("score"));
				}
			}
		} catch (final Exception e) {
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dataBase != null) {
				dataBase.close();
			}
		}
		return score;
	}

	/**
	 * A null where clause updates every row, zeroing all times and scores while leaving the
	 * categories and word lists in place. Returns false if the update throws.
	 */
	public static boolean resetCategories(final Context context) {
		boolean isReset = false;
		final Database dataBase = Database.getInstance(context);
		try {
			dataBase.open();
			final ContentValues values = new ContentValues();
			values.put("time", 0);
			values.put("score", 0);
			dataBase.update("tbl_category", values, null);
			isReset = true;
		} catch (final Exception e) {
			return false;
		} finally {
			if (dataBase != null) {
				dataBase.close();
			}
		}
		return isReset;
	}

}
