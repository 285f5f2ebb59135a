/*
 * Wraps a no-argument function as an AutoCompleteTextView dismiss listener, calling it on each
 * dismissal.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnDismissListener(private val function: Function0<Unit>) : android.widget.AutoCompleteTextView.OnDismissListener {
  public override fun onDismiss(): Unit = function.invoke()
}
