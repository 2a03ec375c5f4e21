/*
 * Game screen for one category, started with key_category and key_color extras. onCreate sizes the
 * grid from screen width, loads the category's words and highlight color into GameSettings,
 * preloads an interstitial, starts the countdown and registers GamePrefsChangeListener. That
 * listener reacts to preference keys written during play. Found and total word counts are static
 * fields set through static methods. GameCountDownTimer writes the countdown fields on every tick,
 * so pausing cancels the timer and startTimer later resumes from remainingMillis.
 */
package com.learn.game.wordsearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.utils.GameHelper;
import com.utils.GameSettings;

public class WordSearchActivity extends FragmentActivity implements OnClickListener {

	private RelativeLayout titleLayout;
	TextView foundView;
	private static EditText enteredEdit;
	private ImageView pauseButton;

	/**
	 * Starts at Long.MAX_VALUE and then holds the milliseconds left at the last tick, which
	 * startTimer uses for the next countdown.
	 */
	long remainingMillis = Long.MAX_VALUE;
	int remainingSeconds = 0;
	int seconds, minutes, elapsedSeconds = 0;

	CountDownTimer timer;
	boolean sound = true;

	String category, color;

	/**
	 * Static, so all game screens share one total and one found count; onCreate resets foundCount
	 * to 0.
	 */
	static int wordCount;
	static int foundCount = 0;

	TextView timerView;

	Intent resultIntent;

	private SharedPreferences prefs;
	private OnSharedPreferenceChangeListener prefListener;

	InterstitialAd interstitialAd;

	static int incrementFoundCount() {
		// Post-increment: it returns the count before adding one, so 3 returns 3 and leaves 4.
		return foundCount++;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		foundCount = 0;

		displayMetrics = getResources().getDisplayMetrics();
		density = displayMetrics.density;
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		screenWidthDp = (int) (screenWidth / density);

		// Grid size from width in dp: 1080 px at density 3.0 is 360 dp, giving 9; 1440 px at 3.5
		// is about 411 dp, giving 10.
		if (screenWidthDp >= 370)
			GameSettings.gridSize = 10;
		else
			GameSettings.gridSize = 9;

		color = getIntent().getStringExtra("key_color");
		category = getIntent().getStringExtra("key_category");
		Log.e("tag", ">>>category:" + category);

		GameSettings.highlightColor = Color.parseColor(color);

		GameSettings.labels = GameHelper.getWordsForCategory(this.getApplicationContext(), category);

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_inter));
		interstitialAd.setAdListener(new InterstitialCloseListener(this));
		// Loading now gives the ad time to be ready when CompletionTask checks isLoaded.
		loadInterstitial();

		setContentView(R.layout.activity_wordsearch);

		// Reset because GameSettings.count is static and would otherwise carry over from an
		// earlier game.
		GameSettings.count = 0;
		Log.i("tag", ">>>onCreate");

		titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
		titleLayout.setBackgroundColor(Color.parseColor("#31121d"));

		timerView = (TextView) findViewById(R.id.timerView);

		startTimer();

		pauseButton = (ImageView) findViewById(R.id.pauseButton);
		pauseButton.setOnClickListener(this);

		enteredEdit = (EditText) findViewById(R.id.enteredEdit);
		foundView = (TextView) findViewById(R.id.foundView);

		foundView.post(new FoundTextUpdater(this));

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Kept in a field because SharedPreferences holds registered listeners only weakly;
		// without it the listener could be collected and stop receiving changes.
		prefListener = new GamePrefsChangeListener(this);
		prefs.registerOnSharedPreferenceChangeListener(prefListener);

	}

	/**
	 * Uses the EditText of the most recently created game screen; the field is null until one has
	 * been created, and again once that screen is destroyed.
	 */
	public static void showEnteredText(String matchedWord) {
		enteredEdit.setText(matchedWord);
		enteredEdit.setTextColor(Color.parseColor("#e5e5e5"));
	}

	final void loadInterstitial() {
		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public static void setFoundCount(int size) {
		foundCount = size;
	}

	public static void setWordCount(int size) {
		Log.i("DREG", " sz =" + size);
		wordCount = size;
	}

	final void startTimer() {
		timer = new GameCountDownTimer(this, remainingMillis);
		timer.start();
	}

	private float density;
	private int screenWidth, screenWidthDp;

	private DisplayMetrics displayMetrics;

	@Override
	public void onClick(View v) {
		sound = GameHelper.readBoolean(this, "key_sound");
		GameHelper.playSlideSound(this, sound);
		switch (v.getId()) {
		case R.id.pauseButton:
			// Cancelling leaves remainingMillis at the last tick, and PausedActivity resumes the
			// game by writing key_time_start.
			timer.cancel();
			Intent intent = new Intent(this, PausedActivity.class);
			intent.putExtra("key_category", category);
			intent.putExtra("key_color", color);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		if (timer != null)
			timer.cancel();
		prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		// Cleared only if the static field still points at this screen's view, so a newer game
		// screen's EditText is left in place.
		if (enteredEdit == findViewById(R.id.enteredEdit))
			enteredEdit = null;
		super.onDestroy();
	}

}
