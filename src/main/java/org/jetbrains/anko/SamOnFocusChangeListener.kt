/*
 * Wraps a function as a View focus-change listener, forwarding the view and whether it now has
 * focus, with nothing returned.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnFocusChangeListener(private val function: Function2<@ParameterName(name = "v") android.view.View?, @ParameterName(name = "hasFocus") Boolean, Unit>) : android.view.View.OnFocusChangeListener {
  public override fun onFocusChange(v: android.view.View?, hasFocus: Boolean): Unit = function.invoke(v, hasFocus)
}
