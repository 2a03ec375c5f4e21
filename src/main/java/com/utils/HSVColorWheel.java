/*
 * View that draws a hue and saturation disc with a cross-shaped selector and turns touches into
 * colours. onSizeChanged computes the geometry and renders the disc into a bitmap once; onDraw
 * only blits that bitmap and places the cross from hsv. A touch sets hue from the angle around the
 * centre and saturation from the distance, then notifies the listener. Brightness (hsv[2]) is
 * never changed here; the dialog seeds the whole hsv array directly.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

class HSVColorWheel extends View {
   private ColorListener listener;
   /**
    * cellSize is the pixel edge of one rendered cell. The disc is computed per cell, and each cell
    * is drawn as a cellSize square.
    */
   private int cellSize;
   private int handleRadius;
   /**
    * cellRadius, innerRadius and ringWidth are in cells; inside innerRadius the disc is opaque,
    * and the ring beyond it fades out.
    */
   private float cellRadius;
   private float innerRadius;
   private float ringWidth;
   private float radius;
   /**
    * saturationRadius is the pixel distance from the centre at which saturation reaches 1.
    */
   private float saturationRadius;
   private int cellsWide;
   private int cellsHigh;
   private int[] cellColors;
   private Paint paint = new Paint();
   /**
    * Shared with the dialog, which writes the starting colour straight into it.
    */
   float[] hsv = new float[]{0.0F, 0.0F, 1.0F};
   private Rect bounds;
   private Bitmap bitmap;
   private int[] pixels;
   private Point selectorPoint = new Point();
   private int padding;
   private final Context context;

   public HSVColorWheel(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
      this.initDimensions();
   }

   public HSVColorWheel(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      this.initDimensions();
   }

   public HSVColorWheel(Context context) {
      super(context);
      this.context = context;
      this.initDimensions();
   }

   private void initDimensions() {
      float density = this.context.getResources().getDisplayMetrics().density;
      // onSizeChanged divides by cellSize, so it must come out at least 1, which needs a density
      // of at least 0.5. At density 2, cellSize is 4, handleRadius 20 and padding 10.
      this.cellSize = (int)(density * 2.0F);
      this.handleRadius = (int)(10.0F * density);
      this.paint.setStrokeWidth((int)(density * 2.0F));
      // The padding is half the handle, so the cross stays partly visible at the disc's edge.
      this.padding = this.handleRadius / 2;
   }

   public final void setListener(ColorListener listener) {
      this.listener = listener;
   }

   protected void onDraw(Canvas canvas) {
      if(this.bitmap != null) {
         canvas.drawBitmap(this.bitmap, null, this.bounds, null);
         float hueRadians = this.hsv[0] / 180.0F * (float)Math.PI;
         // Hue 0 lies on the left, because the disc's hue is atan2 plus 180 degrees; hence the
         // negated cosine and sine. For example, hue 180 at saturation 1 puts the cross at radius
         // + saturationRadius, on the right edge.
         this.selectorPoint.x = this.bounds.left + (int)(-(float)Math.cos(hueRadians) * this.hsv[1] * this.saturationRadius + this.radius);
         this.selectorPoint.y = (int)(-(float)Math.sin(hueRadians) * this.hsv[1] * this.saturationRadius + this.radius) + this.bounds.top;
         canvas.drawLine(this.selectorPoint.x - this.handleRadius, this.selectorPoint.y, this.selectorPoint.x + this.handleRadius, this.selectorPoint.y, this.paint);
         canvas.drawLine(this.selectorPoint.x, this.selectorPoint.y - this.handleRadius, this.selectorPoint.x, this.selectorPoint.y + this.handleRadius, this.paint);
      }

   }

   protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Bounds are inset by padding on every side, and the bitmap matches their size. The width
      // must exceed twice the padding, or createBitmap throws. For example, width 300 gives 280 x
      // 280 bounds, radius 140, saturationRadius 135.8, 70 cells, cellRadius 35, innerRadius 33.95
      // and ringWidth 1.05.
      this.bounds = new Rect(this.padding, this.padding, width - this.padding, height - this.padding);
      this.bitmap = Bitmap.createBitmap(width - this.padding * 2, height - this.padding * 2, Bitmap.Config.ARGB_8888);
      // Half the shorter side, in integer division.
      this.radius = Math.min(this.bounds.width(), this.bounds.height()) / 2;
      this.saturationRadius = 0.97F * this.radius;
      this.cellsWide = this.bounds.width() / this.cellSize;
      this.cellsHigh = this.bounds.height() / this.cellSize;
      this.cellRadius = Math.min(this.cellsWide, this.cellsHigh) / 2;
      this.innerRadius = this.cellRadius * 0.97F;
      this.ringWidth = this.cellRadius - this.innerRadius;
      this.cellColors = new int[this.cellsWide * this.cellsHigh];
      this.pixels = new int[this.bounds.width() * this.bounds.height()];
      this.rebuildBitmap();
   }

   // Renders the wheel at cell resolution, then scales the cells up into the bitmap.
   private void rebuildBitmap() {
      int width = this.bounds.width();
      int height = this.bounds.height();
      float[] cellHsv = new float[]{0.0F, 0.0F, 1.0F};
      int cellX = (int)(-this.cellRadius);
      int cellY = (int)(-this.cellRadius);

      int index;
      // Cells are filled row by row, with cellX and cellY relative to the centre. The row test
      // comes before the step, so index 0 already raises cellY. With cellRadius 35, the first row
      // has cellY -34 and cellX running from -35 to 34.
      for(index = 0; index < this.cellColors.length; ++index) {
         if(index % this.cellsWide == 0) {
            cellX = (int)(-this.cellRadius);
            ++cellY;
         } else {
            ++cellX;
         }

         double distance = Math.sqrt(cellX * cellX + cellY * cellY);
         if(distance <= this.cellRadius) {
            cellHsv[0] = (float)(Math.atan2(cellY, cellX) / Math.PI * 180.0D) + 180.0F;
            // Saturation reaches 1 at innerRadius and exceeds it in the ring.
            cellHsv[1] = (float)(distance / this.innerRadius);
            int alpha;
            if(distance <= this.innerRadius) {
               alpha = 255;
            } else {
               // Fade out the outer edge for a smooth border
               alpha = 255 - (int)((distance - this.innerRadius) / this.ringWidth * 255.0D);
            }

            this.cellColors[index] = Color.HSVToColor(alpha, cellHsv);
         } else {
            // Cells outside the disc stay fully transparent.
            this.cellColors[index] = 0;
         }
      }

      // Pixels are written at x * height + y and cells are read at row + cellsHigh * column. These
      // two swaps line up with setPixels' row-major layout when the view is square, as onMeasure
      // requests.
      for(index = 0; index < width; ++index) {
         int column = index / this.cellSize;
         // Pixels beyond the last whole cell reuse the edge cell. For example, pixel 280 with
         // cellSize 4 would be column 70 and is clamped to 69.
         if(column >= this.cellsWide) {
            column = this.cellsWide - 1;
         }

         for(int y = 0; y < height; ++y) {
            int row = y / this.cellSize;
            if(row >= this.cellsHigh) {
               row = this.cellsHigh - 1;
            }

            this.pixels[index * height + y] = this.cellColors[row + this.cellsHigh * column];
         }
      }

      this.bitmap.setPixels(this.pixels, 0, width, 0, 0, width, height);
      this.invalidate();
   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The view is always square, at the smaller offered size; the spec modes are ignored.
      int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
      this.setMeasuredDimension(size, size);
   }

   public boolean onTouchEvent(MotionEvent event) {
      boolean handled;
      switch(event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
         if(this.listener != null) {
            int touchX = (int)event.getX();
            int touchY = (int)event.getY();
            // Offsets from the disc centre feed the same atan2 hue formula used to render it, so a
            // touch picks the colour drawn under the finger.
            int dx = (int)(touchX - this.bounds.left - this.radius);
            int dy = (int)(touchY - this.bounds.top - this.radius);
            double distance = Math.sqrt(dx * dx + dy * dy);
            this.hsv[0] = (float)(Math.atan2(dy, dx) / Math.PI * 180.0D) + 180.0F;
            // Clamping to [0, 1] gives full saturation for touches outside the disc. For example,
            // distance 140 over 135.8 is 1.03, which clamps to 1.
            this.hsv[1] = Math.max(0.0F, Math.min(1.0F, (float)(distance / this.saturationRadius)));
            this.listener.onColorChanged(Color.HSVToColor(this.hsv));
         }

         this.invalidate();
         handled = true;
         break;
      default:
         handled = super.onTouchEvent(event);
      }

      return handled;
   }

}
