package com.learn.game.wordsearch;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.utils.GameHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The second grid game: drag through adjacent letters to spell the words hidden in a 6x6 grid of
 * a random category before the countdown runs out.
 */
public class DogWord extends Activity {

	public static final String TAG = "DogWord";

	// Game states handed to CellGridLayout.highlightState.
	static final int WORD_FOUND = 1;
	static final int WORD_ALREADY_FOUND = 2;
	static final int WORD_NONE = 3;

	static final int SIDE = 6;

	CellGridLayout grid;
	private TextView timerView, foundView;
	private List<String> words;
	private final Set<String> foundWords = new HashSet<String>();
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dog_word);
		timerView = (TextView) findViewById(R.id.timerView);
		foundView = (TextView) findViewById(R.id.foundView);
		grid = (CellGridLayout) findViewById(R.id.cellGrid);
		for (int index = 0; index < SIDE * SIDE; ++index) {
			TextView cell = new TextView(this);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(24);
			cell.setBackgroundResource(R.drawable.tile_bg);
			grid.addView(cell);
		}
		grid.setCanvasView((CanvasView) findViewById(R.id.canvasView));

		String[] candidates = new String[0];
		ArrayList categories = GameHelper.getCategories(this);
		if (categories.size() > 0) {
			CategoryRecord category = (CategoryRecord) categories.get(new Random().nextInt(categories.size()));
			candidates = GameHelper.getWordsForCategory(this, category.categoryName);
		}
		WordSearchPuzzle puzzle = new WordSearchPuzzle(SIDE, candidates);
		words = puzzle.getWords();
		grid.setPuzzle(puzzle);
		showFoundCount();

		String minutes = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_timer_minutes", "3");
		timer = new CountDownTimer(Integer.parseInt(minutes) * 60000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				showTime((int) ((millisUntilFinished + 999) / 1000));
			}

			@Override
			public void onFinish() {
				showTime(0);
				endGame();
			}
		}.start();
	}

	private void showTime(int seconds) {
		timerView.setText(seconds / 60 + ":" + String.format("%02d", seconds % 60));
	}

	private void showFoundCount() {
		foundView.setText(foundWords.size() + "/" + words.size());
	}

	final void endGame() {
		timer.cancel();
		grid.setEnabled(false);
		grid.showFoundColors();
	}

	/**
	 * The grid leaves the lift to this screen: the selection is judged, shown and cleared. A Q cell
	 * reads "QU", so a placed word is matched in that form.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && grid.isEnabled()) {
			String word = grid.getWord();
			int state = WORD_NONE;
			for (String placed : words) {
				if (word.equals(placed.replace("Q", "QU"))) {
					state = foundWords.add(placed) ? WORD_FOUND : WORD_ALREADY_FOUND;
					break;
				}
			}
			grid.highlightState(state);
			grid.clearSelection();
			showFoundCount();
			if (state == WORD_FOUND && foundWords.size() == words.size()) {
				// After the highlight's own 200 ms redraw, so the found colours stay.
				grid.postDelayed(new Runnable() {
					@Override
					public void run() {
						endGame();
					}
				}, 200);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
