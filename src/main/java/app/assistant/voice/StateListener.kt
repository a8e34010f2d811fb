package app.assistant.voice

import app.instruction.PcmPlayerImpl.PlayerState

/**
 * A fun interface, so a lambda taking a PlayerState can implement it.
 */
fun interface StateListener {
  fun onStateChange(state: PlayerState)
}
