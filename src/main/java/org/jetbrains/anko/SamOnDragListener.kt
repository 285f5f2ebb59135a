/*
 * Wraps a function as a View drag listener, passing the view and drag event and returning the
 * function's Boolean as the callback result.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnDragListener(private val function: Function2<@ParameterName(name = "v") android.view.View?, @ParameterName(name = "event") android.view.DragEvent?, Boolean>) : android.view.View.OnDragListener {
  public override fun onDrag(v: android.view.View?, event: android.view.DragEvent?): Boolean = function.invoke(v, event)
}
