package com.quarevel.pay.imgscale;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
   private final ScaleGestureHandler handler;

   ScaleListener(ScaleGestureHandler handler) {
      this.handler = handler;
   }

   @Override
   public boolean onScale(ScaleGestureDetector detector) {
      this.handler.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
      return true;
   }

   @Override
   public boolean onScaleBegin(ScaleGestureDetector detector) {
      return true;
   }

   @Override
   public void onScaleEnd(ScaleGestureDetector detector) {
   }
}
