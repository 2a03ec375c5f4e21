/*
 * Routes raw grid touches to the selection: each move extends it to the touch point, and lifting
 * or cancelling ends it.
 */
package com.ui;

import android.view.MotionEvent;
import android.view.View;

final class GridTouchListener implements View.OnTouchListener {

   final WordsearchGridView gridView;
   GridTouchListener(WordsearchGridView gridView) {
      this.gridView = gridView;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      // ACTION_DOWN does nothing.
      switch(event.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
         this.gridView.endSelection();
         break;
      case MotionEvent.ACTION_MOVE:
         this.gridView.selectAt(event.getX(), event.getY());
      }

      // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
      // coming to this listener.
      return true;
   }
}
