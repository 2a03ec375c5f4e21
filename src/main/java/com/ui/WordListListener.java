/*
 * Callback that receives the new word list whenever it changes.
 */
package com.ui;

import java.util.List;

public interface WordListListener {
   public void onWordsChanged(List words);
}
