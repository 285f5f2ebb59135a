/*
 * Wraps a function as a NumberPicker scroll listener; each scroll-state change passes the picker
 * and its new scroll state to the function.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnScrollListener(private val function: Function2<@ParameterName(name = "v") android.widget.NumberPicker?, @ParameterName(name = "scrollState") Int, Unit>) : android.widget.NumberPicker.OnScrollListener {
  public override fun onScrollStateChange(view: android.widget.NumberPicker?, scrollState: Int): Unit = function.invoke(view, scrollState)
}
