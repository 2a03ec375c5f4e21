package com.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class GameStateCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      // The (byte) 0 argument picks the Parcel constructor overload.
      return new WordsearchGridView$WordsearchGameState(parcel, (byte) 0);
   }

   public final Object[] newArray(int size) {
      return new WordsearchGridView$WordsearchGameState[size];
   }
}
