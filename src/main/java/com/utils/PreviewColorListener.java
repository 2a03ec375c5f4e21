/*
 * Receives colours from the brightness slider, keeps the latest as the dialog's selected colour
 * and repaints the preview.
 */
package com.utils;

final class PreviewColorListener implements ColorListener {

   final HSVColorPickerDialog dialog;

   PreviewColorListener(HSVColorPickerDialog hsvColorPickerDialog) {
      this.dialog = hsvColorPickerDialog;
   }

   public final void onColorChanged(Integer color) {
      // The Integer must be non-null, because it is unboxed.
      this.dialog.selectedColor = color.intValue();
      this.dialog.previewView.setBackgroundColor(color.intValue());
   }
}
