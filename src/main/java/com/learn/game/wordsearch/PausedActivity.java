/*
 * Pause menu shown over a game: it receives the category name and color from WordSearchActivity
 * and shows the name. Resume, close and back each write key_time_start with the current time and
 * finish; GamePrefsChangeListener turns that write into a restart of the countdown from its saved
 * remaining time. Restart relaunches the game with the same extras, and the other buttons open
 * settings or the category list.
 */
package com.learn.game.wordsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.utils.GameHelper;

public class PausedActivity extends Activity implements OnClickListener {

	private Button resumeButton, settingsButton, categoryButton, restartButton;
	private TextView nameView, closeView;
	private Context context;

	private String category, color;
	private boolean sound = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paused);
		context = this;

		// Kept to pass unchanged to a restarted WordSearchActivity.
		category = getIntent().getStringExtra("key_category");
		color = getIntent().getStringExtra("key_color");

		nameView = (TextView) findViewById(R.id.nameView);
		nameView.setText(category);

		closeView = (TextView) findViewById(R.id.closeView);
		closeView.setOnClickListener(this);

		resumeButton = (Button) findViewById(R.id.resumeButton);
		resumeButton.setOnClickListener(this);

		restartButton = (Button) findViewById(R.id.restartButton);
		restartButton.setOnClickListener(this);

		settingsButton = (Button) findViewById(R.id.settingsButton);
		settingsButton.setOnClickListener(this);

		categoryButton = (Button) findViewById(R.id.categoryButton);
		categoryButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// key_sound is reread on every click, so a change made in settings takes effect without
		// recreating this screen.
		sound = GameHelper.readBoolean(this, "key_sound");
		GameHelper.playSlideSound(context, sound);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.closeView:
		case R.id.resumeButton:
			// The current time makes each write a new value, so the change listener fires even on
			// repeated resumes.
			GameHelper.saveLong(this, "key_time_start", System.currentTimeMillis());
			finish();
			break;
		case R.id.restartButton:
			intent = new Intent(this, WordSearchActivity.class);
			intent.putExtra("key_category", category);
			intent.putExtra("key_color", color);
			// CLEAR_TOP finishes the running game screen and those above it and starts a fresh
			// instance, so its onCreate resets the found counts and starts a new timer.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			GameHelper.startActivityWithTransition(this, intent);
			break;
		case R.id.settingsButton:
			GameHelper.startActivityWithTransition(this, new Intent(this, SettingsActivity.class));
			break;
		case R.id.categoryButton:
			intent = new Intent(this, CategoryActivity.class);
			// Clear the activities above the category screen
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			GameHelper.startActivityWithTransition(this, intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) // listen for the
															// back button
	{
		boolean result = false;
		// Back acts like resume, so the countdown restarts rather than the game being left
		// stopped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameHelper.saveLong(this, "key_time_start", System.currentTimeMillis());
			finish();
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

}
