package com.utils;

final class WheelToSliderListener implements ColorListener {

   final HSVColorPickerDialog slider;

   WheelToSliderListener(HSVColorPickerDialog dialog) {
      this.slider = dialog;
   }

   public final void onColorChanged(Integer color) {
      // True keeps the slider's brightness when the wheel changes.
      this.slider.valueSlider.setColor(((Integer)color).intValue(), true);
   }
}
