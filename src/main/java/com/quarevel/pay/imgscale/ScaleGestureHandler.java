/*
 * Adds pinch detection: each event goes first to the platform ScaleGestureDetector, whose
 * callbacks go to a ScaleListener built around this handler, then on to the multi-touch drag and
 * fling logic.
 */
package com.quarevel.pay.imgscale;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
class ScaleGestureHandler extends MultiTouchGestureDetector {
   private final ScaleGestureDetector.OnScaleGestureListener gestureListener = new ScaleListener(this);
   private final ScaleGestureDetector scaleDetector;

   public ScaleGestureHandler(Context context) {
      super(context);
      this.scaleDetector = new ScaleGestureDetector(context, this.gestureListener);
   }

   @Override
   public boolean isInProgress() {
      // Reports progress only for the pinch, not for drags.
      return this.scaleDetector.isInProgress();
   }

   @Override
   public boolean onTouchEvent2(MotionEvent ev) {
      this.scaleDetector.onTouchEvent(ev);
      return super.onTouchEvent2(ev);
   }
}
