/*
 * Wraps a function as an AdapterView item long-click listener, forwarding view, child view,
 * position and id, and returning the function's Boolean to the AdapterView.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnItemLongClickListener(private val function: Function4<android.widget.AdapterView<*>?, android.view.View?, Int, Long, Boolean>) : android.widget.AdapterView.OnItemLongClickListener {
  public override fun onItemLongClick(view: android.widget.AdapterView<*>?, subview: android.view.View?, position: Int, id: Long): Boolean = function.invoke(view, subview, position, id)
}
