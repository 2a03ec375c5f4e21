/*
 * Settings screen: the sound button's background shows the key_sound setting, green when on and
 * gray when off, read once in onCreate. The close, sound, how-to-play and reset views each get
 * their own listener class holding this activity.
 */
package com.learn.game.wordsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.utils.GameHelper;

public class SettingsActivity extends Activity {

	Button soundButton;
	boolean sound = true;

	private Context activity;
	private String supportEmail = "support@mail.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		activity = this;

		soundButton = (Button) findViewById(R.id.soundView);

		sound = GameHelper.readBoolean(this, "key_sound");
		if (sound)
			soundButton.setBackgroundResource(R.drawable.button_green);
		else
			soundButton.setBackgroundResource(R.drawable.button_gray);

		findViewById(R.id.closeView).setOnClickListener(new SettingsCloseListener(this));

		findViewById(R.id.soundView).setOnClickListener(new SoundToggleListener(this));

		findViewById(R.id.howView).setOnClickListener(new HowToPlayListener(this));

		findViewById(R.id.resetView).setOnClickListener(new ResetProgressListener(this));

	}

}
