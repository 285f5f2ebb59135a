/*
 * Wraps a function as a View hover listener, forwarding the view and motion event and returning
 * the function's Boolean as the callback result.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnHoverListener(private val function: Function2<@ParameterName(name = "v") android.view.View?, @ParameterName(name = "event") android.view.MotionEvent?, Boolean>) : android.view.View.OnHoverListener {
  public override fun onHover(v: android.view.View?, event: android.view.MotionEvent?): Boolean = function.invoke(v, event)
}
