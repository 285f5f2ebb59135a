/*
 * Wraps a function as a MediaPlayer prepared listener, passing it the player once it is prepared.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnPreparedListener(private val function: Function1<android.media.MediaPlayer?, Unit>) : android.media.MediaPlayer.OnPreparedListener {
  public override fun onPrepared(mp: android.media.MediaPlayer?): Unit = function.invoke(mp)
}
