package com.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.learn.game.wordsearch.R;
import com.learn.game.wordsearch.WordSearchActivity;
import com.utils.GameSettings;

import java.util.List;

/**
 * Holds the grid and the list of its words, with the found ones highlighted.
 */
public class WordsearchGridFragment extends Fragment implements WordListListener {

   private WordsearchGridView gridView;
   private GridView wordList;

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.wordsearch_grid_fragment, container, false);
      this.gridView = (WordsearchGridView)view.findViewById(R.id.wordsearchGrid);
      this.wordList = (GridView)view.findViewById(R.id.wordList);
      this.gridView.setWordListListener(this);
      return view;
   }

   // Called with the grid's words when it is built and again when its saved state comes back.
   public void onWordsChanged(List words) {
      WordAdapter adapter = new WordAdapter(this, this.getActivity(), words);
      adapter.addFoundWords(this.gridView.foundWords);
      this.gridView.wordAdapter = adapter;
      this.wordList.setAdapter(adapter);
      WordSearchActivity.setWordCount(words.size());
      WordSearchActivity.setFoundCount(this.gridView.foundWords.size());
      GameSettings.count = this.gridView.foundWords.size();
   }
}
