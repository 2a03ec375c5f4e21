package com.ui;

import android.view.MotionEvent;
import android.view.View;

final class GridTouchListener implements View.OnTouchListener {

   final WordsearchGridView gridView;
   GridTouchListener(WordsearchGridView gridView) {
      this.gridView = gridView;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      // 1 is ACTION_UP, 3 ACTION_CANCEL and 2 ACTION_MOVE; ACTION_DOWN does nothing.
      switch(event.getAction()) {
      case 1:
      case 3:
         this.gridView.endSelection();
         break;
      case 2:
         this.gridView.selectAt(event.getX(), event.getY());
      }

      // Always consumes the event, so the view keeps getting the gesture.
      return true;
   }
}
