/*
 * Wraps a function as a TimePicker time-change listener, forwarding the picker, the hour of day
 * and the minute unchanged and in that order.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnTimeChangedListener(private val function: Function3<@ParameterName(name = "view") android.widget.TimePicker?, @ParameterName(name = "hourOfDay") Int, @ParameterName(name = "minute") Int, Unit>) : android.widget.TimePicker.OnTimeChangedListener {
  public override fun onTimeChanged(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int): Unit = function.invoke(view, hourOfDay, minute)
}
