/*
 * Wraps one word's text so it can travel in a Parcel and sit in hash sets. The parcel holds only
 * the string, which the Parcel constructor reads back.
 */
package com.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A word of the list; two words are equal when their text is.
 */
public class Word implements Parcelable {

   public static final Parcelable.Creator CREATOR = new WordCreator();

   private final String text;

   public Word(String text) {
      this.text = text;
   }

   public Word(Parcel parcel) {
      this.text = parcel.readString();
   }

   public final String getText() {
      return this.text;
   }

   /**
    * Equality by text, with hashCode on the same string, lets the grid's found set reject a second
    * find of one word.
    */
   public boolean equals(Object other) {
      return other instanceof Word && this.text.equals(((Word)other).text);
   }

   public int hashCode() {
      return this.text.hashCode();
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.text);
   }
}
