/*
 * Shutter button that inflates two button containers, one for automatic and one for manual
 * capture, and shows only the one that matches the current mode. XML attributes can set the manual
 * drawable, the four colors and the starting mode. In automatic mode two images spin in opposite
 * directions at different speeds; showAutoButton starts the spin and showManualButton stops it. An
 * oval outline matching the view's size is installed on each size change.
 */
package io.gallero.sdk.ui.camera

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.dallemex.dallemex.R

/**
 * Custom view for shutter button with auto and manual mode.
 *
 * @param context The context
 * @param attrs   The set of attributes
 */
class ShutterButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Mode in which shutter button shows the manual or the auto button.
     */
    enum class Mode(val modeValue: Int) {
        /**
         * modeValue is the integer read from the shutterButtonDefaultMode attribute, so 0 selects
         * Auto and 1 selects Manual.
         */
        Auto(0),
        Manual(1),
    }

    private val autoOuterImage: ImageView
    private val autoInnerImage: ImageView
    private val manualImage: ImageView

    private val autoButton: View
    private val manualButton: View

    /**
     * Starts as Auto and is replaced by the XML attribute in init.
     */
    private var mode: Mode = DEFAULT_MODE

    private val innerRotationAnimator: ObjectAnimator
    private val outerRotationAnimator: ObjectAnimator

    init {

        // Inflating with attachToRoot true puts the layout's children inside this FrameLayout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.shutter_button, this, true)

        autoOuterImage = findViewById(R.id.take_picture_auto_outer)
        autoInnerImage = findViewById(R.id.take_picture_auto_inner)
        manualImage = findViewById(R.id.take_picture_manual)
        autoButton = findViewById(R.id.takePictureAutoBtn)
        manualButton = findViewById(R.id.takePictureManualBtn)

        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShutterButton,
            0, 0
        )

        // The attribute array must be returned to the system with recycle, so reading it is
        // wrapped in try/finally.
        try {
            var drawable = array.getDrawable(R.styleable.ShutterButton_shutterButtonManualImage)
            if (drawable != null) {
                setManualButtonDrawable(drawable)
            }

            // A color of 0 means "not set" here, so fully transparent black given in XML is
            // ignored and the layout's own color stays; the same holds for the three colors below.
            val color = array.getColor(R.styleable.ShutterButton_shutterButtonManualOuterColor, 0)
            if (color != 0) {
                setShutterButtonManualOuterColor(color)
            }

            val color2 = array.getColor(R.styleable.ShutterButton_shutterButtonManualInnerColor, 0)
            if (color2 != 0) {
                setShutterButtonManualInnerColor(color2)
            }

            val color3 = array.getColor(R.styleable.ShutterButton_shutterButtonAutoOuterColor, 0)
            if (color3 != 0) {
                setShutterButtonAutoOuterColor(color3)
            }

            val color4 = array.getColor(R.styleable.ShutterButton_shutterButtonAutoInnerColor, 0)
            if (color4 != 0) {
                setShutterButtonAutoInnerColor(color4)
            }

            val defaultModeValue = array.getInt(R.styleable.ShutterButton_shutterButtonDefaultMode, DEFAULT_MODE.modeValue)

            // An unknown value such as 5 matches no mode, so find returns null and Auto is used.
            this.mode = Mode.values().find { it.modeValue == defaultModeValue } ?: DEFAULT_MODE
            // Only visibility is applied here; the spin does not start until showAutoButton or
            // startAnimations is called, even when the starting mode is Auto.
            updateButtonVisibility()

        } finally {
            array.recycle()
        }

        // The inner image turns 0 to 360 degrees clockwise every 2500 ms and the outer image turns
        // 360 to 0 every 3600 ms. A linear interpolator with infinite restart gives a steady spin
        // with no visible jump, because 0 and 360 degrees are the same angle.
        innerRotationAnimator = ObjectAnimator.ofFloat(autoInnerImage, "rotation", 0f, 360f)
        innerRotationAnimator.setRepeatCount(ValueAnimator.INFINITE)
        innerRotationAnimator.setRepeatMode(ValueAnimator.RESTART)
        innerRotationAnimator.setDuration(INNER_ROTATION_DURATION_MS.toLong())
        innerRotationAnimator.interpolator = LinearInterpolator()

        outerRotationAnimator = ObjectAnimator.ofFloat(autoOuterImage, "rotation", 360f, 0f)
        outerRotationAnimator.setRepeatCount(ValueAnimator.INFINITE)
        outerRotationAnimator.setRepeatMode(ValueAnimator.RESTART)
        outerRotationAnimator.setDuration(OUTER_ROTATION_DURATION_MS.toLong())
        outerRotationAnimator.interpolator = LinearInterpolator()
    }

    fun startAnimations() {
        innerRotationAnimator.start()
        outerRotationAnimator.start()
    }

    /**
     * cancel leaves each image at whatever angle it had reached rather than snapping back to 0.
     */
    fun stopAnimations() {
        innerRotationAnimator.cancel()
        outerRotationAnimator.cancel()
    }

    fun updateButtonVisibility() {
        when (mode) {
            ShutterButton.Mode.Manual -> {
                manualButton.visibility = View.VISIBLE
                autoButton.visibility = View.GONE
            }

            ShutterButton.Mode.Auto -> {
                manualButton.visibility = View.GONE
                autoButton.visibility = View.VISIBLE
            }
        }

    }

    /**
     * The animators repeat forever, so they are cancelled here to stop them from running while the
     * view is no longer shown.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (innerRotationAnimator.isRunning) {
            innerRotationAnimator.cancel()
        }
        if (outerRotationAnimator.isRunning) {
            outerRotationAnimator.cancel()
        }
    }


    /**
     * The outline provider is created once and its size is updated on each later call, so the oval
     * always fits the current bounds; for example, a 120 by 80 view gets a 120 by 80 ellipse.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (outlineProvider == null || outlineProvider !is ShutterOutline) {
            outlineProvider = ShutterOutline(w, h)
        }
        ((outlineProvider) as ShutterOutline).width = w
        ((outlineProvider) as ShutterOutline).height = h

    }

    /**
     * Set custom drawable for manual button
     *
     * @param drawable Interior drawable
     */
    fun setManualButtonDrawable(drawable: Drawable) {
        manualImage.setImageDrawable(drawable)
    }

    /**
     * Set inner color for auto button
     *
     * @param color Inner color
     */
    fun setShutterButtonAutoInnerColor(color: Int) {
        // Despite the name, this tints both rotating images of the auto button, the outer one as
        // well as the inner one.
        autoOuterImage.setColorFilter(color)
        autoInnerImage.setColorFilter(color)
    }

    /**
     * Set outer color for auto button
     *
     * @param color Outer color
     */
    fun setShutterButtonAutoOuterColor(color: Int) {
        // The cast requires the layout to give the button a GradientDrawable background. mutate
        // gives this view its own copy of the drawable's state, so the new color does not reach
        // other views sharing the same drawable.
        val drawable = (autoButton.background as GradientDrawable).mutate() as GradientDrawable
        drawable.setColor(color)
    }

    /**
     * Set inner color for manual button
     *
     * @param color Inner color
     */
    fun setShutterButtonManualInnerColor(color: Int) {
        manualImage.setColorFilter(color)
    }

    /**
     * Set outer color for manual button
     *
     * @param color Outer color
     */
    fun setShutterButtonManualOuterColor(color: Int) {
        val drawable = (manualButton.background as GradientDrawable).mutate() as GradientDrawable
        drawable.setColor(color)
    }

    /**
     * Show auto button
     */
    fun showAutoButton() {
        mode = Mode.Auto
        updateButtonVisibility()
        startAnimations()
    }

    /**
     * Show manual button
     */
    fun showManualButton() {
        mode = Mode.Manual
        updateButtonVisibility()
        stopAnimations()
    }

    /**
     * ViewOutlineProvider exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    private inner class ShutterOutline(var width: Int, var height: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, width, height)
        }
    }

    companion object {
        private const val OUTER_ROTATION_DURATION_MS = 3600
        private const val INNER_ROTATION_DURATION_MS = 2500
        private val DEFAULT_MODE = Mode.Auto
    }
}
