/*
 * Wraps a four-argument function as a CalendarView date-change listener, forwarding the view and
 * the selected year, month and day of month unchanged and in that order.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnDateChangeListener(private val function: Function4<@ParameterName(name = "view") android.widget.CalendarView?, @ParameterName(name = "year") Int, @ParameterName(name = "month") Int, @ParameterName(name = "dayOfMonth") Int, Unit>) : android.widget.CalendarView.OnDateChangeListener {
  public override fun onSelectedDayChange(view: android.widget.CalendarView?, year: Int, month: Int, dayOfMonth: Int): Unit = function.invoke(view, year, month, dayOfMonth)
}
