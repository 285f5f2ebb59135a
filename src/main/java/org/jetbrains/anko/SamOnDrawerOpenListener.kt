/*
 * Wraps a no-argument function as a SlidingDrawer open listener, calling it each time the drawer
 * opens.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnDrawerOpenListener(private val function: Function0<Unit>) : android.widget.SlidingDrawer.OnDrawerOpenListener {
  public override fun onDrawerOpened(): Unit = function.invoke()
}
