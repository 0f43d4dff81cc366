/*
 * Draws a black rectangle over the whole view, and a ValueAnimator drives its opacity.
 * startProgressAnimation slowly raises a level from 0 to 100, and stopProgressAnimation fades it
 * back to 0 in 100 ms. The animator's listener stores the level in currentAlpha and invalidates,
 * and onDraw maps the level onto the paint alpha. Both calls are posted, so they run in order on
 * the UI thread.
 */
package io.gallero.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import com.dallemex.dallemex.R.styleable as ViewStyleableIds

/*
 Animated overlay view that fades in with animation and fades out quickly.
 */
class FadeAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var paint: Paint
    /**
     * Animation level from 0 to ANIMATION_MAX_VALUE, not a paint alpha; at 0 nothing is drawn.
     */
    private var currentAlpha: Int = 0
    private var animator: ValueAnimator
    private var bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
    var useBounceInterpolator = false
    private val linearInterpolator = LinearInterpolator()
    private val bounceInterpolator = BounceInterpolator()

    companion object {
        const val MAX_ALPHA = 150
        const val ANIMATION_DURATION = 3000L
        const val ANIMATION_LINEAR_DURATION = 500L
        const val ANIMATION_MAX_VALUE = 100
        const val ANIMATION_UNFADE_DURATION = 100L
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops updates, so the listener no longer invalidates a detached view.
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (currentAlpha > 0) {
            // Scales the level to at most MAX_ALPHA with integer division: level 50 gives 150 * 50
            // / 100 = 75.
            paint.alpha = MAX_ALPHA * currentAlpha / ANIMATION_MAX_VALUE
            canvas.drawRect(bounds, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keeps the drawn rectangle equal to the view's current size.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    constructor(context: Context) : this(context, null)

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK

        val a = context.theme.obtainStyledAttributes(
                attrs, ViewStyleableIds.FadeAnimationView,
                0, 0)
        try {
            // The attribute defaults to true and overrides the field's false initial value,
            // because this block runs after that initializer.
            useBounceInterpolator = a.getBoolean(ViewStyleableIds.FadeAnimationView_use_bounce_interpolator, true)
        } finally {
            a.recycle()
        }

        animator = ValueAnimator.ofInt(ANIMATION_MAX_VALUE)
        animator.addUpdateListener { animation ->
            if (visibility == View.VISIBLE) {
                // Updates are dropped while the view is not visible, so currentAlpha keeps its
                // last value.
                currentAlpha = animation.animatedValue as Int
                invalidate()
            }
        }
    }

    fun startProgressAnimation() {
        post {
            // A start request is ignored while any animation is running, including the fade-out.
            if (!animator.isRunning) {
                animator.duration = if (useBounceInterpolator) ANIMATION_DURATION else ANIMATION_LINEAR_DURATION
                animator.setIntValues(0, ANIMATION_MAX_VALUE)
                animator.interpolator = if (useBounceInterpolator) bounceInterpolator else linearInterpolator
                animator.start()
            }
        }
    }

    fun stopProgressAnimation() {
        post {
            animator.cancel()
            if (currentAlpha > 0) {
                // Fades out from the level already reached, because cancel leaves currentAlpha
                // where it was; at level 0 only a redraw is requested.
                animator.duration = ANIMATION_UNFADE_DURATION
                animator.interpolator = linearInterpolator
                animator.setIntValues(currentAlpha, 0)
                animator.start()
            }
            invalidate()
        }
    }
}
