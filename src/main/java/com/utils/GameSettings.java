/*
 * Process-wide mutable settings in static fields, visible to every reader. Vibration and sound
 * start enabled and count at zero; the remaining fields stay at Java defaults until assigned.
 */
package com.utils;

public final class GameSettings {

   public static int gridSize;
   public static int highlightColor;
   public static String[] labels;
   public static int count = 0;

   public static boolean vibrateEnabled;
   public static boolean soundEnabled;

   static {
      count = 0;
      vibrateEnabled = true;
      soundEnabled = true;
   }
}
