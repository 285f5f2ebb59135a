/*
 * Wraps a no-argument function as a SlidingDrawer close listener, calling it each time the drawer
 * closes.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnDrawerCloseListener(private val function: Function0<Unit>) : android.widget.SlidingDrawer.OnDrawerCloseListener {
  public override fun onDrawerClosed(): Unit = function.invoke()
}
