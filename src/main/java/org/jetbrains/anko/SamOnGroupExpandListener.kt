/*
 * Wraps a function as an ExpandableListView group-expand listener, passing it the position of each
 * expanded group.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnGroupExpandListener(private val function: Function1<@ParameterName(name = "groupPosition") Int, Unit>) : android.widget.ExpandableListView.OnGroupExpandListener {
  public override fun onGroupExpand(groupPosition: Int): Unit = function.invoke(groupPosition)
}
