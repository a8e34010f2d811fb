package app.ui.motion

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

/**
 * Fling defaults; the distance ignores its context, so flings are never capped.
 */
internal object FlingDefaults {
  /**
   * No limit on the fling distance.
   */
  val maximumFlingDistance: (FlingContext) -> Float = { Float.MAX_VALUE }

  /**
   * The default spring animation.
   */
  val springAnimationSpec: AnimationSpec<Float> = spring(stiffness = 400f)
}
