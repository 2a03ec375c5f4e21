/*
 * Builds a square grid of letter cells from a random puzzle made of GameSettings.gridSize and
 * GameSettings.labels, and turns drags into straight selections checked against the hidden words.
 * selectAt, fed one touch point at a time, rebuilds focusViews, and endSelection judges it; both
 * repaint through paintCells. letters, foundCells and the child views share one row-major index,
 * so cell i sits at row i / side, column i % side.
 */
package com.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learn.game.wordsearch.R;
import com.learn.game.wordsearch.WordSearchActivity;
import com.learn.game.wordsearch.WordSearchPuzzle;
import com.utils.GameHelper;
import com.utils.GameSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The word-search grid: a square of letter cells built from GameSettings. A drag selects the
 * straight line of cells from its first cell, and a selection that spells a hidden word not yet
 * found marks it found.
 */
public class WordsearchGridView extends ViewGroup {

   /**
    * True from the first selectAt of a drag until endSelection; while it is set, startIndex stays
    * fixed.
    */
   boolean selecting;
   WordAdapter wordAdapter;
   /**
    * Holds Word objects, not strings, and keeps insertion order, so saved state lists the finds in
    * the order they were made.
    */
   final Set foundWords = new LinkedHashSet();
   private WordListListener wordListListener;
   private char[] letters;
   private List words;
   private boolean[] foundCells;
   private int side;
   private int cellSize;
   private int startIndex;
   private final List focusViews = new ArrayList();

   public WordsearchGridView(Context context, AttributeSet attrs) {
      super(context, attrs);
      WordSearchPuzzle puzzle = new WordSearchPuzzle(GameSettings.gridSize, GameSettings.labels);
      char[] letters = new char[puzzle.width() * puzzle.height()];
      for(int index = 0; index < letters.length; ++index) {
         // Flattens row by row: with width 6, index 7 reads row 1, column 1.
         letters[index] = puzzle.letterAt(index / puzzle.width(), index % puzzle.width());
      }
      this.words = puzzle.getWords();
      this.foundCells = new boolean[letters.length];
      this.buildCells(letters);
      this.setOnTouchListener(new GridTouchListener(this));
   }

   private void buildCells(char[] letters) {
      this.letters = letters;
      // Assumes letters.length is a perfect square, as the constructor and saved state supply.
      this.side = (int)Math.sqrt(letters.length);
      // Old cells are cleared first, so a restore replaces the grid rather than appending to it.
      this.removeAllViews();
      for(int index = 0; index < letters.length; ++index) {
         TextView cell = (TextView)LayoutInflater.from(this.getContext()).inflate(R.layout.wordsearch_cell, this, false);
         cell.setText(String.valueOf(letters[index]));
         cell.setOnFocusChangeListener(new GridFocusListener(this));
         this.addView(cell);
      }
      this.paintCells();
   }

   public final void setWordListListener(WordListListener listener) {
      this.wordListListener = listener;
      List list = new ArrayList();
      for(Object text : this.words) {
         list.add(new Word((String)text));
      }
      // Each call hands over a fresh list of Word objects; the restore path calls this again so
      // the word list refreshes.
      listener.onWordsChanged(list);
   }

   public static Rect getViewBounds(View view) {
      return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
   }

   public final List getFocusViews() {
      return this.focusViews;
   }

   // Selects the line of cells from the first cell of the drag towards (x, y).
   final void selectAt(float x, float y) {
      // cellSize stays 0 until onMeasure has run, and touch positions cannot be mapped to cells
      // before that.
      if(this.cellSize == 0) {
         return;
      }
      if(!this.selecting) {
         this.selecting = true;
         this.startIndex = this.cellAt(y) * this.side + this.cellAt(x);
      }
      Rect start = getViewBounds(this.getChildAt(this.startIndex));
      float dx = x - start.centerX();
      float dy = y - start.centerY();
      // dy is negated because screen y grows downward while atan2 expects y to grow upward.
      Direction direction = Direction.fromAngle((float)Math.atan2(-dy, dx));
      int stepX = direction.isRight() ? 1 : (direction.isLeft() ? -1 : 0);
      int stepY = direction.isDown() ? 1 : (direction.isUp() ? -1 : 0);
      int row = this.startIndex / this.side;
      int column = this.startIndex % this.side;
      // Length in cells along the longer axis. With cellSize 50, a start at column 4 of 6 and a
      // 180px drag to the right, round(3.6) gives 4 steps; the loop below trims this to 1, since
      // columns 8, 7 and 6 lie outside.
      int steps = Math.round(Math.max(Math.abs(dx), Math.abs(dy)) / this.cellSize);
      while(steps > 0 && (this.outside(row + steps * stepY) || this.outside(column + steps * stepX))) {
         --steps;
      }
      // The selection is rebuilt from scratch on every move, so pulling a drag back drops cells.
      this.focusViews.clear();
      StringBuilder text = new StringBuilder();
      for(int step = 0; step <= steps; ++step) {
         int index = (row + step * stepY) * this.side + column + step * stepX;
         this.focusViews.add(this.getChildAt(index));
         text.append(this.letters[index]);
      }
      this.paintCells();
      WordSearchActivity.showEnteredText(text.toString());
   }

   private int cellAt(float position) {
      return Math.max(0, Math.min(this.side - 1, (int)(position / this.cellSize)));
   }

   private boolean outside(int position) {
      return position < 0 || position >= this.side;
   }

   final void endSelection() {
      if(!this.selecting) {
         return;
      }
      this.selecting = false;
      StringBuilder text = new StringBuilder();
      for(Object cell : this.focusViews) {
         text.append(this.letters[this.indexOfChild((View)cell)]);
      }
      Word word = new Word(text.toString());
      // contains rules out text that is no hidden word, and add returning false rules out a word
      // already found.
      if(this.words.contains(word.getText()) && this.foundWords.add(word)) {
         for(Object cell : this.focusViews) {
            this.foundCells[this.indexOfChild((View)cell)] = true;
         }
         // wordAdapter must already be set, as WordsearchGridFragment.onWordsChanged does.
         this.wordAdapter.addFoundWord(word);
         ++GameSettings.count;
         this.changePreference("key_found");
         // Equal sizes mean every hidden word is found, since foundWords only gains words that
         // pass the contains check.
         if(this.foundWords.size() == this.words.size()) {
            this.changePreference("key_game_completed");
         }
      }
      this.focusViews.clear();
      this.paintCells();
   }

   // Writes a value that differs from the stored one, so the game's preference listener is called.
   private void changePreference(String key) {
      // Adds 1 to the stored long, read as 0 when absent, so successive calls write 1, then 2, and
      // so on.
      GameHelper.saveLong(this.getContext(), key,
            PreferenceManager.getDefaultSharedPreferences(this.getContext()).getLong(key, 0) + 1);
   }

   private void paintCells() {
      for(int index = 0; index < this.getChildCount(); ++index) {
         TextView label = (TextView)this.getChildAt(index).findViewById(R.id.lbl_char);
         // Focus takes priority over found, so a found cell inside a live selection shows gray.
         if(this.focusViews.contains(this.getChildAt(index))) {
            label.setBackgroundColor(Color.parseColor("#808080"));
            label.setTextColor(Color.WHITE);
         } else if(this.foundCells[index]) {
            label.setBackgroundColor(GameSettings.highlightColor);
            label.setTextColor(Color.WHITE);
         } else {
            label.setBackgroundColor(Color.TRANSPARENT);
            label.setTextColor(Color.BLACK);
         }
      }
   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int size = MeasureSpec.getSize(widthMeasureSpec);
      if(MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
         size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
      }
      // Integer division drops the leftover pixels: 500px over 6 cells gives 83px cells and a
      // 498px grid.
      this.cellSize = size / this.side;
      int cellSpec = MeasureSpec.makeMeasureSpec(this.cellSize, MeasureSpec.EXACTLY);
      for(int index = 0; index < this.getChildCount(); ++index) {
         this.getChildAt(index).measure(cellSpec, cellSpec);
      }
      this.setMeasuredDimension(this.cellSize * this.side, this.cellSize * this.side);
   }

   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      for(int index = 0; index < this.getChildCount(); ++index) {
         int x = index % this.side * this.cellSize;
         int y = index / this.side * this.cellSize;
         this.getChildAt(index).layout(x, y, x + this.cellSize, y + this.cellSize);
      }
   }

   protected Parcelable onSaveInstanceState() {
      WordsearchGameState state = new WordsearchGameState(super.onSaveInstanceState());
      // letters and foundCells are stored by reference, not copied; words and foundWords become
      // new string arrays.
      state.letters = this.letters;
      state.words = (String[])this.words.toArray(new String[0]);
      state.foundWords = new String[this.foundWords.size()];
      int index = 0;
      for(Object word : this.foundWords) {
         state.foundWords[index++] = ((Word)word).getText();
      }
      state.foundCells = this.foundCells;
      return state;
   }

   protected void onRestoreInstanceState(Parcelable parcelable) {
      WordsearchGameState state = (WordsearchGameState)parcelable;
      // The superclass gets only its own part of the state, unwrapped from this one.
      super.onRestoreInstanceState(state.getSuperState());
      this.words = Arrays.asList(state.words);
      this.foundCells = state.foundCells;
      this.foundWords.clear();
      for(String text : state.foundWords) {
         this.foundWords.add(new Word(text));
      }
      // Cells are rebuilt after foundCells is replaced, so paintCells shows the restored finds.
      this.buildCells(state.letters);
      // When a listener is already set, it is told again so the list and counts match the restored
      // finds.
      if(this.wordListListener != null) {
         this.setWordListListener(this.wordListListener);
      }
   }
}
