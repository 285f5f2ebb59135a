/*
 * Wraps a function as a View long-click listener, returning the function's Boolean as the callback
 * result.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnLongClickListener(private val function: Function1<@ParameterName(name = "v") android.view.View?, Boolean>) : android.view.View.OnLongClickListener {
  public override fun onLongClick(v: android.view.View?): Boolean = function.invoke(v)
}
