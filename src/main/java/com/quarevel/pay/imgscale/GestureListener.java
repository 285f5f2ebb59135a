/*
 * Receives drag deltas, pinch scale factors with their focus point, and fling start points and
 * velocities.
 */
package com.quarevel.pay.imgscale;

public interface GestureListener {
   void onDrag(float dx, float dy);

   void onScale(float scaleFactor, float focusX, float focusY);

   void onFling(float startX, float startY, float velocityX, float velocityY);
}
