/*
 * Wraps a function as a RatingBar change listener, forwarding the bar, the new rating and whether
 * the user made the change.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnRatingBarChangeListener(private val function: Function3<android.widget.RatingBar?, Float, Boolean, Unit>) : android.widget.RatingBar.OnRatingBarChangeListener {
  public override fun onRatingChanged(ratingBar: android.widget.RatingBar?, rating: Float, fromUser: Boolean): Unit =
      function.invoke(ratingBar, rating, fromUser)
}
