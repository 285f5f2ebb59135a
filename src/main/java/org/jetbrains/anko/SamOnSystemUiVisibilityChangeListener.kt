/*
 * Wraps a function as a View system-UI visibility listener, passing it each new visibility flags
 * value.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnSystemUiVisibilityChangeListener(private val function: Function1<Int, Unit>) : android.view.View.OnSystemUiVisibilityChangeListener {
  public override fun onSystemUiVisibilityChange(visibility: Int): Unit = function.invoke(visibility)
}
