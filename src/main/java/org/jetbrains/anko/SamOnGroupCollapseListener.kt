/*
 * Wraps a function as an ExpandableListView group-collapse listener, passing it the position of
 * each collapsed group.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnGroupCollapseListener(private val function: Function1<@ParameterName(name = "groupPosition") Int, Unit>) : android.widget.ExpandableListView.OnGroupCollapseListener {
  public override fun onGroupCollapse(groupPosition: Int): Unit = function.invoke(groupPosition)
}
