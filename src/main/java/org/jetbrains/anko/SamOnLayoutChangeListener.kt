/*
 * Wraps a nine-argument function as a View layout-change listener, forwarding the view and both
 * its new and old bounds.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnLayoutChangeListener(private val function: Function9<@ParameterName(name = "v") android.view.View?, @ParameterName(name = "left") Int, @ParameterName(name = "top") Int, @ParameterName(name = "right") Int, @ParameterName(name = "bottom") Int, @ParameterName(name = "oldLeft") Int, @ParameterName(name = "oldTop") Int, @ParameterName(name = "oldRight") Int, @ParameterName(name = "oldBottom") Int, Unit>) : android.view.View.OnLayoutChangeListener {
  /**
   * Argument order matters: the new left, top, right and bottom come before the old four, matching
   * the function's parameter order.
   */
  public override fun onLayoutChange(v: android.view.View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int): Unit =
      function.invoke(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
}
