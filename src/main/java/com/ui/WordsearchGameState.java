/*
 * Carries the grid's saved state through a Parcel after the view's own super state. The Parcel
 * constructor reads letters, words, found words and found cells in the same order writeToParcel
 * writes them, so a change on one side must be made on the other.
 */
package com.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The grid's saved state: its letters, its words, the found words and the cells they cover.
 */
public class WordsearchGameState extends View.BaseSavedState {

   public static final Parcelable.Creator CREATOR = new GameStateCreator();

   /**
    * Row-major and side times side long, matching foundCells index for index.
    */
   char[] letters;
   String[] words;
   String[] foundWords;
   boolean[] foundCells;

   WordsearchGameState(Parcelable superState) {
      super(superState);
   }

   WordsearchGameState(Parcel parcel) {
      super(parcel);
      this.letters = parcel.createCharArray();
      this.words = parcel.createStringArray();
      this.foundWords = parcel.createStringArray();
      this.foundCells = parcel.createBooleanArray();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeCharArray(this.letters);
      parcel.writeStringArray(this.words);
      parcel.writeStringArray(this.foundWords);
      parcel.writeBooleanArray(this.foundCells);
   }
}
