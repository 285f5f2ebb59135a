/*
 * Wraps a function as a TextView editor-action listener, forwarding the view, action id and
 * possibly null key event, and returning its Boolean to the TextView.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnEditorActionListener(private val function: Function3<@ParameterName(name = "v") android.widget.TextView?, @ParameterName(name = "actionId") Int, @ParameterName(name = "event") android.view.KeyEvent?, Boolean>) : android.widget.TextView.OnEditorActionListener {
  public override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean = function.invoke(v, actionId, event)
}
