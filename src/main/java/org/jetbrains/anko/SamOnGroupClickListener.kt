/*
 * Wraps a four-argument function as an ExpandableListView group-click listener, forwarding the
 * list, the clicked view, the group position and the group id, and returning the function's
 * Boolean to the list.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnGroupClickListener(private val function: Function4<@ParameterName(name = "parent") android.widget.ExpandableListView?, @ParameterName(name = "v") android.view.View?, @ParameterName(name = "groupPosition") Int, @ParameterName(name = "id") Long, Boolean>) : android.widget.ExpandableListView.OnGroupClickListener {
  public override fun onGroupClick(parent: android.widget.ExpandableListView?, v: android.view.View?, groupPosition: Int, id: Long): Boolean = function.invoke(parent, v, groupPosition, id)
}
