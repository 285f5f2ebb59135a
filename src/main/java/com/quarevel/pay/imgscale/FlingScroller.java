/*
 * Adapts the platform Scroller to the Flinger operations, so fling, stop, stepping and position
 * reads go straight to it.
 */
package com.quarevel.pay.imgscale;

import android.content.Context;
import android.widget.Scroller;

class FlingScroller extends Flinger {
   private Scroller scroller;

   public FlingScroller(Context context) {
      this.scroller = new Scroller(context);
   }

   @Override
   public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
      // The plain Scroller fling has no overscroll bounds, so overX and overY do not reach it.
      this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
   }

   @Override
   public void forceFinished(boolean finished) {
      this.scroller.forceFinished(finished);
   }

   @Override
   public boolean advance() {
      // True while the fling is still moving, after updating the current position.
      return this.scroller.computeScrollOffset();
   }

   @Override
   public int getCurrentX() {
      return this.scroller.getCurrX();
   }

   @Override
   public int getCurrentY() {
      return this.scroller.getCurrY();
   }
}
