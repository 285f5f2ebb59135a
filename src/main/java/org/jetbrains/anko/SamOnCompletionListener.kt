/*
 * Wraps a function as a MediaPlayer completion listener, passing the finished player, possibly
 * null, to it.
 */
package org.jetbrains.anko

@Suppress("DEPRECATION", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal class SamOnCompletionListener(private val function: Function1<android.media.MediaPlayer?, Unit>) : android.media.MediaPlayer.OnCompletionListener {
  public override fun onCompletion(mp: android.media.MediaPlayer?): Unit = function.invoke(mp)
}
