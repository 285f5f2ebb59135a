/*
 * Wraps a function as a MediaPlayer info listener, forwarding the player and both info codes and
 * returning its Boolean.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnInfoListener(private val function: Function3<android.media.MediaPlayer?, Int, Int, Boolean>) : android.media.MediaPlayer.OnInfoListener {
  public override fun onInfo(mp: android.media.MediaPlayer?, what: Int, extra: Int): Boolean = function.invoke(mp, what, extra)
}
