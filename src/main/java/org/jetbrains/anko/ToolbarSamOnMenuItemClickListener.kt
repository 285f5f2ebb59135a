/*
 * Wraps a function as the support Toolbar menu-item click listener, passing each clicked item and
 * returning the function's Boolean.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class ToolbarSamOnMenuItemClickListener(private val function: Function1<@ParameterName(name = "item") android.view.MenuItem?, Boolean>) : android.support.v7.widget.Toolbar.OnMenuItemClickListener {
  public override fun onMenuItemClick(item: android.view.MenuItem?): Boolean = function.invoke(item)
}
