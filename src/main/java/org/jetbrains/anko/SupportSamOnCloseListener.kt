/*
 * Wraps a no-argument function as the support SearchView close listener, returning whatever
 * Boolean it yields.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SupportSamOnCloseListener(private val function: Function0<Boolean>) : android.support.v7.widget.SearchView.OnCloseListener {
  public override fun onClose(): Boolean = function.invoke()
}
