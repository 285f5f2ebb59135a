/*
 * Wraps a function as a View click listener, handing each clicked view, possibly null, straight to
 * it.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnClickListener(private val function: Function1<@ParameterName(name = "v") android.view.View?, Unit>) : android.view.View.OnClickListener {
  public override fun onClick(v: android.view.View?): Unit = function.invoke(v)
}
