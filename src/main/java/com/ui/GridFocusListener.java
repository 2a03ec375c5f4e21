/*
 * Keeps the grid's selection and cell colours in step with focus. When a cell gains focus during a
 * selection, the selection is extended to that cell's centre. The cell's character label is then
 * reset to black, unless the cell is one of the grid's current focus views, so highlighted cells
 * keep their colour. Outside a selection, the label is always reset.
 */
package com.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.learn.game.wordsearch.R;

import java.util.Iterator;
import java.util.List;

final class GridFocusListener implements View.OnFocusChangeListener {

   final WordsearchGridView gridView;

   GridFocusListener(WordsearchGridView gridView) {
      this.gridView = gridView;
   }

   public final void onFocusChange(View view, boolean hasFocus) {
      if(hasFocus && this.gridView.selecting) {
         Rect bounds = WordsearchGridView.getViewBounds(view);
         this.gridView.selectAt(bounds.centerX(), bounds.centerY());
      }

      if(this.gridView.selecting) {
         List focusViews = this.gridView.getFocusViews();
         // With no focus list, the label colour is left unchanged.
         if(focusViews == null) {
            return;
         }

         Iterator iterator = focusViews.iterator();

         // Reset the text color only if the view is not part of the current selection
         do {
            if(!iterator.hasNext()) {
               ((TextView)view.findViewById(R.id.lbl_char)).setTextColor(Color.parseColor("#000000"));
               return;
            }
         } while(!((View)iterator.next()).equals(view));
      } else {
         ((TextView)view.findViewById(R.id.lbl_char)).setTextColor(Color.parseColor("#000000"));
      }

   }
}
