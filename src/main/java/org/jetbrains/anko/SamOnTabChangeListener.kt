/*
 * Wraps a function as a TabHost tab-change listener, passing it the new tab's id, possibly null.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnTabChangeListener(private val function: Function1<String?, Unit>) : android.widget.TabHost.OnTabChangeListener {
  public override fun onTabChanged(tabId: String?): Unit = function.invoke(tabId)
}
