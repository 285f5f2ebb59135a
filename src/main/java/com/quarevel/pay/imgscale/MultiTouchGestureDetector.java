/*
 * Extends the drag and fling detector to follow one active pointer among several, switching
 * pointers when the active one lifts, then lets the base logic read coordinates from that pointer.
 */
package com.quarevel.pay.imgscale;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
class MultiTouchGestureDetector extends BasicGestureDetector {
   /**
    * -1 means no pointer is being followed.
    */
   private int activePointerId = -1;
   private int activePointerIndex = 0;

   public MultiTouchGestureDetector(Context context) {
      super(context);
   }

   @Override
   public boolean onTouchEvent2(MotionEvent ev) {
      // Masking with 255 drops the pointer-index bits, so e.g. 0x0106 becomes 6, a non-primary
      // pointer going up, with index 1 taken from bits 8 to 15.
      switch(ev.getAction() & 255) {
      case 0:
         this.activePointerId = ev.getPointerId(0);
         break;
      case 1:
      case 3:
         this.activePointerId = -1;
         break;
      case 2:
      case 4:
      case 5:
      default:
         break;
      case 6:
         // a pointer went up: if it was the active one, switch to the other pointer
         int pointerIndex = (ev.getAction() & '\uff00') >> 8;
         int pointerId = ev.getPointerId(pointerIndex);
         if(pointerId == this.activePointerId) {
            // Only two pointers are considered; lastX and lastY move to the new pointer so the
            // next move does not jump.
            int newPointerIndex = pointerIndex == 0?1:0;
            this.activePointerId = ev.getPointerId(newPointerIndex);
            this.lastX = ev.getX(newPointerIndex);
            this.lastY = ev.getY(newPointerIndex);
         }
      }

      this.activePointerIndex = ev.findPointerIndex(this.activePointerId != -1?this.activePointerId:0);
      return super.onTouchEvent2(ev);
   }

   @Override
   float getEventX(MotionEvent event) {
      float x;
      // If reading the followed pointer fails, the event's primary coordinate is used.
      try {
         x = event.getX(this.activePointerIndex);
      } catch (Exception e) {
         x = event.getX();
      }

      return x;
   }

   @Override
   float getEventY(MotionEvent event) {
      float y;
      try {
         y = event.getY(this.activePointerIndex);
      } catch (Exception e) {
         y = event.getY();
      }

      return y;
   }
}
