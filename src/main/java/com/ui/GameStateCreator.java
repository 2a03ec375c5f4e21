/*
 * Parcelable creator that rebuilds WordsearchGameState objects from a Parcel and allocates typed
 * arrays of them.
 */
package com.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class GameStateCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new WordsearchGameState(parcel);
   }

   public final Object[] newArray(int size) {
      return new WordsearchGameState[size];
   }
}
