/*
 * Wraps a function as a ViewStub inflate listener, forwarding the stub and the view it inflated,
 * either possibly null.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnInflateListener(private val function: Function2<android.view.ViewStub?, android.view.View?, Unit>) : android.view.ViewStub.OnInflateListener {
  public override fun onInflate(stub: android.view.ViewStub?, inflated: android.view.View?): Unit = function.invoke(stub, inflated)
}
