/*
 * Wraps a function as a NumberPicker value-change listener, forwarding the picker, then the old
 * value, then the new value, matching the function's parameter order.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnValueChangeListener(private val function: Function3<@ParameterName(name = "v") android.widget.NumberPicker?, @ParameterName(name = "oldVal") Int, @ParameterName(name = "newVal") Int, Unit>) : android.widget.NumberPicker.OnValueChangeListener {
  public override fun onValueChange(view: android.widget.NumberPicker?, oldValue: Int, newValue: Int): Unit = function.invoke(view, oldValue, newValue)
}
