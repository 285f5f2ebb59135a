/*
 * Wraps a function as the support ActionMenuView menu-item click listener; each click passes the
 * item to it and returns its Boolean.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class ActionMenuViewSamOnMenuItemClickListener(private val function: Function1<@ParameterName(name = "item") android.view.MenuItem?, Boolean>) : android.support.v7.widget.ActionMenuView.OnMenuItemClickListener {
  public override fun onMenuItemClick(item: android.view.MenuItem?): Boolean = function.invoke(item)
}
