/*
 * Wraps a function as a View generic-motion listener; each motion event is passed with its view,
 * and the function's Boolean becomes the callback's result.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnGenericMotionListener(private val function: Function2<@ParameterName(name = "v") android.view.View?, @ParameterName(name = "event") android.view.MotionEvent?, Boolean>) : android.view.View.OnGenericMotionListener {
  public override fun onGenericMotion(v: android.view.View?, event: android.view.MotionEvent?): Boolean = function.invoke(v, event)
}
