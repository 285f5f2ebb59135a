/*
 * Wraps a no-argument function as a support SwipeRefreshLayout refresh listener, calling it on
 * each refresh.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnRefreshListener(private val function: Function0<Unit>) : android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
  public override fun onRefresh(): Unit = function.invoke()
}
