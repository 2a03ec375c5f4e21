/*
 * List adapter that shows one non-clickable row per word, with only the first letter capitalised.
 * Words in the found set get the settings' highlight colour as background. addFoundWord refreshes
 * the list at once, while addFoundWords only changes the set, so bulk additions appear on the next
 * redraw.
 */
package com.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.learn.game.wordsearch.R;
import com.utils.GameSettings;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WordAdapter extends BaseAdapter implements ListAdapter {

   final WordsearchGridFragment fragment;
   private Context context;
   private List words;
   /**
    * Membership uses HashSet, so matching follows Word's equals and hashCode.
    */
   private Set foundWords;

   public WordAdapter(WordsearchGridFragment fragment, Context context, List words) {
      this.fragment = fragment;
      this.context = context;
      this.words = words;
      this.foundWords = new HashSet();
   }

   public final int getCount() {
      return this.words.size();
   }

   public final boolean areAllItemsEnabled() {
      return false;
   }

   /**
    * Every row is disabled so taps do nothing; areAllItemsEnabled must agree by returning false.
    */
   public final boolean isEnabled(int position) {
      return false;
   }

   /**
    * No notifyDataSetChanged here, so the list shows these words only once it next redraws.
    */
   public final void addFoundWords(Collection words) {
      this.foundWords.addAll(words);
   }

   public final void addFoundWord(Word word) {
      this.foundWords.add(word);
      this.notifyDataSetChanged();
   }

   public final Object getItem(int position) {
      return this.words.get(position);
   }

   public final long getItemId(int position) {
      // The id is simply the position.
      return position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // A recycled row is reused when given; otherwise one is inflated without a parent.
         convertView = LayoutInflater.from(this.context).inflate(R.layout.wordsearch_word, null);
      }

      Word word = (Word)this.getItem(position);
      TextView label = (TextView)convertView.findViewById(R.id.lbl_word);
      convertView.setFocusable(false);
      label.setFocusable(false);
      // An empty word would make substring(0, 1) throw, so every word needs at least one
      // character. For example, "cAT" becomes "cat" and then "Cat".
      String text = word.getText().toLowerCase();
      // Capitalize the first letter only
      label.setText(text.substring(0, 1).toUpperCase() + text.substring(1));
      if(this.foundWords.contains(word)) {
         label.setBackgroundColor(GameSettings.highlightColor);
      } else {
         // Recycled rows may still carry an old highlight, so unfound words must get a transparent
         // background explicitly.
         label.setBackgroundColor(Color.parseColor("#00000000"));
      }

      return convertView;
   }
}
