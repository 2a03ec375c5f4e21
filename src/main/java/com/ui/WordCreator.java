/*
 * Parcelable creator that rebuilds Word objects from a Parcel and allocates Word arrays.
 */
package com.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class WordCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new Word(parcel);
   }

   public final Object[] newArray(int size) {
      return new Word[size];
   }
}
