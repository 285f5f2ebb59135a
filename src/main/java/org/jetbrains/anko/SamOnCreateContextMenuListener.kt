/*
 * Wraps a three-argument function as a View context-menu creation listener, forwarding the menu,
 * the view and the menu info in the order received, each possibly null.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnCreateContextMenuListener(private val function: Function3<android.view.ContextMenu?, android.view.View?, android.view.ContextMenu.ContextMenuInfo?, Unit>) : android.view.View.OnCreateContextMenuListener {
  public override fun onCreateContextMenu(menu: android.view.ContextMenu?, v: android.view.View?, menuInfo: android.view.ContextMenu.ContextMenuInfo?): Unit = function.invoke(menu, v, menuInfo)
}
