/*
 * Wraps a function as a MediaPlayer error listener, forwarding the player and both error codes and
 * returning the function's Boolean.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnErrorListener(private val function: Function3<android.media.MediaPlayer?, Int, Int, Boolean>) : android.media.MediaPlayer.OnErrorListener {
  public override fun onError(mp: android.media.MediaPlayer?, what: Int, extra: Int): Boolean = function.invoke(mp, what, extra)
}
