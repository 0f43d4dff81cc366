package io.gallero.sdk.camera

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

import app.camera.SnapFlashHolder

/**
 * A view to trigger flash animation.
 */
class SnapFlashView(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

  /**
   * The end listener receives this view; all spring setup is deferred to first use.
   */
  private val snapAnimator: SpringAnimation by lazy {
    SpringAnimation(this, DynamicAnimation.ALPHA, 0f).apply {
      spring.setDampingRatio(1f)
      spring.setStiffness(200f)
      addEndListener(SnapFlashHolder(this@SnapFlashView))
    }
  }

  /**
   * Starts hidden; showFlash makes the white background visible at 0.9 alpha.
   */
  init {
    visibility = GONE
    setBackgroundColor(Color.WHITE)
  }

  /**
   * This method runs the flash animation.
   */
  fun runSnapAnimation() {
    snapAnimator.start()
  }

  /**
   * This method prepares the view for the flash animation.
   */
  fun showFlash() {
    alpha = 0.9f
    visibility = VISIBLE
    snapAnimator.animateToFinalPosition(0f)
  }
}
