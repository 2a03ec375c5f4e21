/*
 * Callback that receives a colour as a packed ARGB Integer whenever a picker component changes it.
 */
package com.utils;

public interface ColorListener {
   public void onColorChanged(Integer value);
}
