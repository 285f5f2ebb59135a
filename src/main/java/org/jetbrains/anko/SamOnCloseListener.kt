/*
 * Wraps a no-argument function as a SearchView close listener, returning whatever Boolean it
 * yields.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnCloseListener(private val function: Function0<Boolean>) : android.widget.SearchView.OnCloseListener {
  public override fun onClose(): Boolean = function.invoke()
}
