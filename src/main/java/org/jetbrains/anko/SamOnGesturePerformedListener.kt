/*
 * Wraps a function as a GestureOverlayView listener for performed gestures, forwarding the overlay
 * and the recognized gesture, either possibly null, with no result returned.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnGesturePerformedListener(private val function: Function2<@ParameterName(name = "overlay") android.gesture.GestureOverlayView?, @ParameterName(name = "gesture") android.gesture.Gesture?, Unit>) : android.gesture.GestureOverlayView.OnGesturePerformedListener {
  public override fun onGesturePerformed(overlay: android.gesture.GestureOverlayView?, gesture: android.gesture.Gesture?): Unit = function.invoke(overlay, gesture)
}
