/*
 * Base for the touch handlers: create chooses a detector class by platform version and wires in
 * the listener that subclasses call back.
 */
package com.quarevel.pay.imgscale;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Window;

public abstract class GestureHandler {
   GestureListener listener;
   private Window window;
   private ScaleView view;

   public static GestureHandler create(Context context, GestureListener listener) {
      int sdkVersion = Build.VERSION.SDK_INT;
      Object detector;
      // E.g. version 7 gets the multi-touch detector, 8 and above add pinch scaling, and below 5
      // only single-pointer drags and flings.
      if(sdkVersion < 5) {
         detector = new BasicGestureDetector(context);
      } else if(sdkVersion < 8) {
         detector = new MultiTouchGestureDetector(context);
      } else {
         detector = new ScaleGestureHandler(context);
      }

      ((GestureHandler)detector).listener = listener;
      return (GestureHandler)detector;
   }

   public void attach(Window window, ScaleView view) {
      this.window = window;
      this.view = view;
   }

   public void detach() {
      if(this.window != null) {
      }
   }

   public abstract boolean isInProgress();

   public abstract boolean onTouchEvent2(MotionEvent event);
}
