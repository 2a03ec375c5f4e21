/*
 * Passes each wheel colour to the slider while keeping its brightness; the slider then notifies
 * the preview in turn.
 */
package com.utils;

final class WheelToSliderListener implements ColorListener {

   final HSVColorPickerDialog dialog;

   WheelToSliderListener(HSVColorPickerDialog dialog) {
      this.dialog = dialog;
   }

   public final void onColorChanged(Integer color) {
      this.dialog.valueSlider.setColor(color, true);
   }
}
