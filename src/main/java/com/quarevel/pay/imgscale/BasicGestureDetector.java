/*
 * Turns raw single-pointer touch events into drag and fling callbacks on the listener. A press
 * starts a velocity tracker and remembers the position; moves become drags only after travelling
 * the touch slop, after which each move reports its delta; a release after dragging may report a
 * fling and then detaches. The tracker is released on release and cancel, and every event is
 * reported as handled.
 */
package com.quarevel.pay.imgscale;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class BasicGestureDetector extends GestureHandler {
   private boolean dragging;
   float lastX;
   float lastY;
   final float minFlingVelocity;
   final float touchSlop;
   private VelocityTracker velocityTracker;

   public BasicGestureDetector(Context context) {
      ViewConfiguration configuration = ViewConfiguration.get(context);
      this.minFlingVelocity = (float)configuration.getScaledMinimumFlingVelocity();
      this.touchSlop = (float)configuration.getScaledTouchSlop();
   }

   @Override
   public boolean isInProgress() {
      return false;
   }

   @Override
   public boolean onTouchEvent2(MotionEvent ev) {
      boolean handled = true;
      switch(ev.getAction()) {
      // Action codes 0 to 3 are down, up, move and cancel.
      case 0:
         this.velocityTracker = VelocityTracker.obtain();
         if(this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
         }

         this.lastX = this.getEventX(ev);
         this.lastY = this.getEventY(ev);
         this.dragging = false;
         break;
      case 1:
         if(this.dragging && this.velocityTracker != null) {
            this.lastX = this.getEventX(ev);
            this.lastY = this.getEventY(ev);
            this.velocityTracker.addMovement(ev);
            // Units of 1000 give velocities in pixels per second.
            this.velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = this.velocityTracker.getXVelocity();
            float yVelocity = this.velocityTracker.getYVelocity();
            // A fling needs the faster axis to reach the minimum fling velocity; both velocities
            // reach the listener negated.
            if(Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
               this.listener.onFling(this.lastX, this.lastY, -xVelocity, -yVelocity);
            }
            Log.d("VersionedGestureDetector.CupcakeDetector", "onTouchEvent() getXVelocity() = " + xVelocity);
            this.detach();
         }

         if(this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
         }
         break;
      case 2:
         float x = this.getEventX(ev);
         float y = this.getEventY(ev);
         float dx = x - this.lastX;
         float dy = y - this.lastY;
         // Until dragging starts, lastX and lastY stay at the press point, so distance is measured
         // from there; e.g. slop 8 with dx 6 and dy 6 gives about 8.49, which starts the drag and
         // reports the whole 6,6 delta at once.
         if((!this.dragging)) {
            this.dragging = Math.sqrt((double)(dx * dx + dy * dy)) >= (double)this.touchSlop ? true : false;
         }

         if(this.dragging) {
            this.listener.onDrag(dx, dy);
            this.lastX = x;
            this.lastY = y;
            if(this.velocityTracker != null) {
               this.velocityTracker.addMovement(ev);
            }
         }
         break;
      case 3:
         if(this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
         }
         break;
      default:
         break;
      }
      return handled;
   }

   float getEventX(MotionEvent event) {
      return event.getX();
   }

   float getEventY(MotionEvent event) {
      return event.getY();
   }
}
