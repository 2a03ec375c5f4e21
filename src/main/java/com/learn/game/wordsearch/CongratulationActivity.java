/*
 * End-of-round screen: reads the category, color and elapsed seconds from the launching intent,
 * plays a level-up sound if sound is on, and shows points, time and the category's best score.
 * Each of the five click targets plays a slide sound, finishes this activity and starts another
 * with CLEAR_TOP. The close, again and new targets all reopen WordSearchActivity with the same
 * category and color, the lobby target opens CategoryActivity and the main-screen target opens
 * HomeActivity.
 */
package com.learn.game.wordsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.utils.GameHelper;

public class CongratulationActivity extends Activity implements View.OnClickListener
{
    private TextView closeButton;
    private TextView timeView;
    private TextView pointsView;
    private String category, color;
    private int timeSeconds;
    private Context context;
    private boolean soundEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulation);

        context = this;
        category = getIntent().getStringExtra("key_category");
        color = getIntent().getStringExtra("key_color");
        // A missing time extra reads as 0, while -1 means no time is shown.
        timeSeconds = getIntent().getIntExtra("key_time", 0);
        soundEnabled = GameHelper.readBoolean(CongratulationActivity.this, "key_sound");
        GameHelper.playLevelUpSound(CongratulationActivity.this, soundEnabled);

        closeButton = (TextView) findViewById(R.id.closeView);
        closeButton.setOnClickListener(this);
        
        timeView = (TextView) findViewById(R.id.timeView);
        pointsView = (TextView) findViewById(R.id.pointsView);
        subtitleView = (TextView) findViewById(R.id.subView);
        subtitleView.setText(category);
        bestScoreView = (TextView)findViewById(R.id.best_score);

        findViewById(R.id.againLayout).setOnClickListener(this);
        findViewById(R.id.newLayout).setOnClickListener(this);
        findViewById(R.id.lobbyLayout).setOnClickListener(this);
        findViewById(R.id.main_screen).setOnClickListener(this);
        
        // Points are computed even for -1; only the time text is skipped then.
        pointsView.setText(GameHelper.computeTimeScore(timeSeconds) +" Points");
        if(timeSeconds != -1)
        {
	        // Both parts go through abs, so 125 gives "2:05" and -75 gives "1:15".
	        int minutes = Math.abs(timeSeconds/60);
	        int seconds = Math.abs(timeSeconds%60);
	        timeView.setText(minutes + ":" + String.format("%02d", seconds));
        }
        
		// Concatenating with "" turns the stored best score into text.
		bestScoreView.setText(""+GameHelper.getCategoryScore(this, category));
    }
    
    private TextView subtitleView, bestScoreView;
    
    @Override
    public void onClick(View v)
    {
    	// The sound setting is read again at click time, so the current value is used rather than
    	// the one read in onCreate.
    	soundEnabled = GameHelper.readBoolean(CongratulationActivity.this, "key_sound");
		GameHelper.playSlideSound(context, soundEnabled);

		// finish only marks this activity to close; the code below still runs and starts the next
		// screen from this context.
		finish();
    	switch(v.getId())
    	{
    		case R.id.closeView:
                Intent homeGame = new Intent(CongratulationActivity.this, WordSearchActivity.class);
                homeGame.putExtra("key_category", category);
                homeGame.putExtra("key_color", color);
                homeGame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                GameHelper.startActivityWithTransition(CongratulationActivity.this, homeGame);
    			break;
    			
    		case R.id.againLayout:
                homeGame = new Intent(CongratulationActivity.this, WordSearchActivity.class);
                homeGame.putExtra("key_category", category);
                homeGame.putExtra("key_color", color);
                homeGame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                GameHelper.startActivityWithTransition(CongratulationActivity.this, homeGame);
    			break;
    			
    		case R.id.newLayout:
                homeGame = new Intent(CongratulationActivity.this, WordSearchActivity.class);
                homeGame.putExtra("key_category", category);
                homeGame.putExtra("key_color", color);
                homeGame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                GameHelper.startActivityWithTransition(CongratulationActivity.this, homeGame);
    			break;
    			
    		case R.id.lobbyLayout:
    			// This local Intent hides the category field for the rest of the switch.
    			Intent category = new Intent(CongratulationActivity.this, CategoryActivity.class);
                category.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                GameHelper.startActivityWithTransition(CongratulationActivity.this, category);
    			break;
    			
    		case R.id.main_screen:
    			Intent mainScreen = new Intent(CongratulationActivity.this, HomeActivity.class);
    			mainScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			GameHelper.startActivityWithTransition(CongratulationActivity.this, mainScreen);
    			break;
    	}
    }
}
