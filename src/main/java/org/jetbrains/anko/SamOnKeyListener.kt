/*
 * Wraps a function as a View key listener, forwarding the view, key code and key event and
 * returning the function's Boolean as the callback's result.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnKeyListener(private val function: Function3<@ParameterName(name = "v") android.view.View?, @ParameterName(name = "keyCode") Int, @ParameterName(name = "event") android.view.KeyEvent?, Boolean>) : android.view.View.OnKeyListener {
  public override fun onKey(v: android.view.View?, keyCode: Int, event: android.view.KeyEvent?): Boolean = function.invoke(v, keyCode, event)
}
