/*
 * Eight screen directions, each with a fixed angle in degrees where RIGHT is 0, DOWN is 90 and UP
 * is 270. fromAngle maps a radian value onto one of the eight. The boolean helpers group the
 * constants by horizontal or vertical side, or as diagonal.
 */
package com.ui;

public enum Direction {
   RIGHT(0.0F),
   UP_RIGHT(315.0F),
   UP(270.0F),
   UP_LEFT(225.0F),
   LEFT(180.0F),
   DOWN_LEFT(135.0F),
   DOWN(90.0F),
   DOWN_RIGHT(45.0F);

   private float angle;

   private Direction(float angle) {
      this.angle = angle;
   }

   // Maps an angle in radians to the nearest of the eight directions.
   public static Direction fromAngle(float radians) {
      Direction direction;
      // The chain is checked in order, so each branch only sees values the earlier ones rejected.
      // For example, 0.5 falls between 0.3927 and 1.1780 and gives UP_RIGHT, and -1.5 reaches the
      // final else as DOWN. The input is not normalised, so 4.0 gives LEFT.
      if(radians <= 0.3926990032196045 && radians >= -0.3926990032196045) {
         direction = RIGHT;
      } else if(radians > 0.3926990032196045 && radians < 1.1780970096588135) {
         direction = UP_RIGHT;
      } else if(radians >= 1.1780970096588135 && radians <= 1.9634950160980225) {
         direction = UP;
      } else if(radians > 1.9634950160980225 && radians < 2.7488930225372314) {
         direction = UP_LEFT;
      } else if(radians >= 2.7488930225372314 || radians <= -2.7488930225372314) {
         direction = LEFT;
      } else if(radians < -1.9634950160980225 && radians > -2.7488930225372314) {
         direction = DOWN_LEFT;
      } else if(radians > -1.1780970096588135 || radians < -1.9634950160980225) {
         direction = DOWN_RIGHT;
      } else {
         direction = DOWN;
      }

      return direction;
   }

   public final float getAngle() {
      return this.angle;
   }

   public final boolean isRight() {
      return this == RIGHT || this == UP_RIGHT || this == DOWN_RIGHT;
   }

   public final boolean isLeft() {
      return this == LEFT || this == UP_LEFT || this == DOWN_LEFT;
   }

   public final boolean isUp() {
      return this == UP || this == UP_LEFT || this == UP_RIGHT;
   }

   public final boolean isDown() {
      return this == DOWN || this == DOWN_LEFT || this == DOWN_RIGHT;
   }

   /**
    * True only for the four two-axis directions.
    */
   public final boolean isDiagonal() {
      return this == UP_RIGHT || this == DOWN_RIGHT || this == UP_LEFT || this == DOWN_LEFT;
   }
}
