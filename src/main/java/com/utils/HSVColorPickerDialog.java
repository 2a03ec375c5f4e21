/*
 * Alert dialog for picking a colour, with a hue and saturation wheel above a brightness slider and
 * a preview swatch. A wheel touch goes through WheelToSliderListener into the slider, which keeps
 * its brightness. The slider then reports the combined colour through PreviewColorListener, which
 * stores selectedColor and repaints the preview. Dragging the slider reaches PreviewColorListener
 * directly. OK and Cancel share DialogButtonListener, which hands selectedColor to the caller's
 * listener on OK.
 */
package com.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.learn.game.wordsearch.R;

public final class HSVColorPickerDialog extends AlertDialog {

   final ColorListener colorListener;
   int selectedColor;
   HSVValueSlider valueSlider;

   private HSVColorWheel colorWheel;
   View previewView;
   /**
    * The field initialiser runs before the constructor body, but the listener only reads the
    * dialog's fields when a button is clicked.
    */
   private DialogInterface.OnClickListener buttonListener = new DialogButtonListener(this);

   public HSVColorPickerDialog(Context context, int color, ColorListener colorListener) {
      super(context);
      this.selectedColor = color;
      this.colorListener = colorListener;
      this.colorWheel = new HSVColorWheel(context);
      this.valueSlider = new HSVValueSlider(context);
      // dp values become pixels by multiplying by density and truncating. For example, 20 dp at
      // density 2.0 gives 40 px, and a 1 dp border at density 0.75 truncates to 0.
      int dialogPadding = (int)(20.0F * context.getResources().getDisplayMetrics().density);
      int borderWidth = (int)(1.0F * context.getResources().getDisplayMetrics().density);
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      wheelParams.bottomMargin = (int)(20.0F * context.getResources().getDisplayMetrics().density);
      colorWheel.setListener(new WheelToSliderListener(this));
      // Seeds the wheel's shared hsv array so its selector starts on the initial colour.
      Color.colorToHSV(color, this.colorWheel.hsv);
      this.colorWheel.invalidate();
      this.colorWheel.setId(R.id.my_edit_text_1);
      layout.addView(this.colorWheel, wheelParams);
      int sliderHeight = (int)(50.0F * context.getResources().getDisplayMetrics().density);
      FrameLayout sliderFrame = new FrameLayout(context);
      // The padding leaves a borderWidth black frame round the slider.
      sliderFrame.setBackgroundColor(Color.BLACK);
      sliderFrame.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
      sliderFrame.setId(R.id.my_button_1);
      // Height is the slider plus a border on each side, e.g. 100 + 2 * 2 = 104 px at density 2.
      LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2 * borderWidth + sliderHeight);
      sliderParams.bottomMargin = (int)(20.0F * context.getResources().getDisplayMetrics().density);
      layout.addView(sliderFrame, sliderParams);
      // This runs before the slider's listener is attached, so the initial colour fires no preview
      // callback. Passing keepValue false takes the colour's own brightness.
      this.valueSlider.setColor(color, false);
      this.valueSlider.setListener(new PreviewColorListener(this));
      sliderFrame.addView(this.valueSlider);
      FrameLayout previewFrame = new FrameLayout(context);
      previewFrame.setBackgroundColor(Color.BLACK);
      LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sliderHeight + 2 * borderWidth);
      previewFrame.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
      layout.addView(previewFrame, previewParams);
      this.previewView = new View(context);
      // The preview shows the initial colour until the first change.
      this.previewView.setBackgroundColor(this.selectedColor);
      previewFrame.addView(this.previewView);
      // Both buttons share one listener.
      this.setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this.buttonListener);
      this.setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this.buttonListener);
      // The padding spaces the content from the dialog's edges.
      this.setView(layout, dialogPadding, dialogPadding, dialogPadding, dialogPadding);
   }
}
