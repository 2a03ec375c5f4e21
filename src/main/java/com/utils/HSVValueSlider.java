/*
 * Brightness strip for the colour picker. It draws a one-pixel-high gradient of the current hue
 * and saturation, from dark to full value, stretched over the view's height. A three-pixel grey
 * marker sits at the current value. setColor replaces hue and saturation, optionally keeping
 * brightness, and touches set brightness from x; both notify the listener and rebuild the
 * gradient. Until the first sizing the bitmap is null, so updateGradient and onDraw do nothing.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

class HSVValueSlider extends View {
   float[] hsv = new float[]{0.0F, 0.0F, 1.0F};
   private Bitmap bitmap;
   private ColorListener listener;
   private int[] pixels;
   private Rect srcRect;
   private Rect dstRect;

   public HSVValueSlider(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public HSVValueSlider(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public HSVValueSlider(Context context) {
      super(context);
   }

   public final void setListener(ColorListener listener) {
      this.listener = listener;
   }

   public final void setColor(int color, boolean keepValue) {
      // Saved first because colorToHSV overwrites all three components.
      float value = this.hsv[2];
      Color.colorToHSV(color, this.hsv);
      if(keepValue) {
         this.hsv[2] = value;
      }

      // This notifies even when nothing changed, unlike the touch path.
      if(this.listener != null) {
         this.listener.onColorChanged(Color.HSVToColor(this.hsv));
      }

      this.updateGradient();
   }

   protected void onDraw(Canvas canvas) {
      if(this.bitmap != null) {
         canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, null);
      }

   }

   protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // The source is the single gradient row and the destination is the whole view, so drawing
      // stretches that row vertically.
      this.srcRect = new Rect(0, 0, width, 1);
      this.dstRect = new Rect(0, 0, width, height);
      this.bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
      this.pixels = new int[width];
      this.updateGradient();
   }

   private void updateGradient() {
      if(this.bitmap != null) {
         int width = this.getWidth();
         float[] gradientHsv = new float[]{this.hsv[0], this.hsv[1], 1.0F};
         int markerX = (int)(this.hsv[2] * width);
         float step = 1.0F / width;
         float value = 0.0F;

         for(int x = 0; x < width; ++x) {
            // The increment comes first, so pixel x gets (x + 1) / width. At width 200, pixel 0
            // has value 0.005 and pixel 199 has 1.0.
            value += step;
            // markerX = value * width. For example, value 0.5 at width 200 marks pixels 99 to 101;
            // at value 1.0 only the last pixel is marked.
            if(x >= markerX - 1 && x <= markerX + 1) {
               // Draw the marker as an opaque gray contrasting with the current value
               this.pixels[x] = (255 - (int)(255.0F * value)) * 65793 + Color.BLACK;
            } else {
               gradientHsv[2] = value;
               this.pixels[x] = Color.HSVToColor(gradientHsv);
            }
         }

         this.bitmap.setPixels(this.pixels, 0, width, 0, 0, width, 1);
         this.invalidate();
      }
   }

   public boolean onTouchEvent(MotionEvent event) {
      boolean handled;
      switch(event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
         // x is clamped to [0, width - 1] before dividing by width, so touch never yields 1.0. For
         // example, a touch at 250 on a 200-pixel strip gives 0.995.
         float value = (float)Math.max(0, Math.min(this.bitmap.getWidth() - 1, (int)event.getX())) / this.bitmap.getWidth();
         if(this.hsv[2] != value) {
            this.hsv[2] = value;
            if(this.listener != null) {
               this.listener.onColorChanged(Color.HSVToColor(this.hsv));
            }

            this.updateGradient();
            this.invalidate();
         }

         handled = true;
         break;
      default:
         handled = super.onTouchEvent(event);
      }

      return handled;
   }
}
