/*
 * Wraps a function as an AdapterView item-click listener; the adapter view, clicked child view,
 * position and id are forwarded unchanged and in order.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnItemClickListener(private val function: Function4<android.widget.AdapterView<*>?, android.view.View?, Int, Long, Unit>) : android.widget.AdapterView.OnItemClickListener {
  public override fun onItemClick(view: android.widget.AdapterView<*>?, subview: android.view.View?, position: Int, id: Long): Unit = function.invoke(view, subview, position, id)
}
