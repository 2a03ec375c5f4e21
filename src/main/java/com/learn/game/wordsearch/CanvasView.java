/*
 * Draws the current letter selection as line segments joining consecutive selected cells over the
 * grid. The grid width, the cell size and the selection array come in through setGrid, and onDraw
 * reads the array again on each draw, so changes the caller makes to it show up after the next
 * invalidate. Stroke color and width come from android-namespace attributes on the XML element,
 * with white and 2 as fallbacks.
 */
package com.learn.game.wordsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CanvasView extends View {
  private int          gridWidth;
  private int          cellSize;
  private byte[]       selectedCells;

  private Paint strokePaint = new Paint();

  public CanvasView(Context context, AttributeSet attrs) {
    super(context, attrs);
    int colorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
            "gestureColor", android.R.color.white);
    this.strokePaint.setColor(getResources().getColor(colorId));
    this.strokePaint.setStrokeWidth(attrs.getAttributeFloatValue(
            "http://schemas.android.com/apk/res/android",
            "gestureStrokeWidth", 2));
    this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
  }

  public final void setGrid(int gridWidth, int cellSize, byte[] selectedCells) {
    this.gridWidth = gridWidth;
    this.cellSize = cellSize;
    this.selectedCells = selectedCells;
  }

  @Override protected void onDraw(Canvas canvas) {
    // Nothing is drawn before setGrid has supplied an array and a positive width, which also keeps
    // the modulo and division below off zero.
    if(this.selectedCells == null || this.gridWidth <= 0)
       return;

    float deltaX;
    float deltaY;

    // Each pair of neighbouring entries gives one segment, and the first -1 ends drawing, because
    // -1 marks the end of the selection.
    for (int cellIndex = 0; cellIndex < this.selectedCells.length - 1; ++cellIndex) {
      byte cellId1 = this.selectedCells[cellIndex];
      byte cellId2 = this.selectedCells[cellIndex + 1];
      if (cellId1 < 0 || cellId2 < 0) {
        return;
      }
      // Endpoints sit at 0.3 of a cell, and each end is pushed 0.013 of a cell outward along the
      // direction of travel; e.g. width 5, cells 6 to 7 gives x from 1.287 to 2.313 cells at y 1.3
      // cells.
      int deltaX1 = cellId2 % this.gridWidth - cellId1 % this.gridWidth;
      deltaX = deltaX1 == 0 ? 0 : (deltaX1 > 0 ? 0.013F : -0.013F);
      int deltaY1 = cellId2 / this.gridWidth - cellId1 / this.gridWidth;
      deltaY = deltaY1 == 0 ? 0 : (deltaY1 > 0 ? 0.013F : -0.013F);
      canvas.drawLine((cellId1 % this.gridWidth + 0.3F - deltaX) * this.cellSize, (cellId1 / this.gridWidth + 0.3F -
              deltaY) * this.cellSize, (cellId2 % this.gridWidth + 0.3F + deltaX) *
              this.cellSize, (cellId2 / this.gridWidth + 0.3F + deltaY) *
              this.cellSize, this.strokePaint);
    }
  }
}
