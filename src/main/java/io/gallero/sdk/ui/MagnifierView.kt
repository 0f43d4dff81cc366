/*
 * Shows a circular, twice-magnified view of one point of an image over a crop image view.
 * setupMagnifier copies the image view's bitmap into a shared MagnifierState as a clamped
 * BitmapShader and registers this view with the image view. drawMagnifier then sets a point given
 * as fractions of the bitmap size. dispatchDraw paints the circle, rotated to match the image, and
 * draws a frame bitmap on top. The frame bitmap is decoded on attach and recycled on detach, and
 * detaching also calls release on the state.
 */
package io.gallero.sdk.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.dallemex.dallemex.R.dimen as DimenIds
import com.dallemex.dallemex.R.drawable as DrawableIds
import com.dallemex.dallemex.R.styleable as MagnifierStyleableIds

/**
 * Magnifier view that can draw frame image and scaled bitmap of concrete position. Used in crop
 * view for displaying magnifier above selected points.
 */
class MagnifierView : View {
    /**
     * Holds the copied bitmap, its shader and paint, the draw matrix, the rotation in radius and
     * the offsets; its magnifierView points back at this view.
     */
    private val magnifier = MagnifierState(this)
    private var magnifierDrawableResourceId: Int = 0
    private var magnifierRadius: Float = 0f
    private var magnifierMargin: Float = 0f
    private var magnifierFrameBitmap: Bitmap? = null
    /**
     * When true, dispatchDraw moves the circle from the left margin to the right edge for some
     * quadrants of the zoom point.
     */
    private var enableBounding = false
    /**
     * Zoom point as fractions of the bitmap size; null means no circle is drawn.
     */
    private var zoomPoint: PointF? = null

    /**
     * Attributes fall back to the default frame drawable, the dimension resources and bounding
     * enabled.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(
                attrs, MagnifierStyleableIds.MagnifierView,
                0, 0)
        try {
            magnifierDrawableResourceId = a.getResourceId(MagnifierStyleableIds.MagnifierView_magnifierImageSrc,
                    DrawableIds.ui_crop_magnifier)
            magnifierRadius = a.getDimension(MagnifierStyleableIds.MagnifierView_magnifierRadius,
                    resources.getDimension(DimenIds.magnifier_raduis))
            magnifierMargin = a.getDimension(MagnifierStyleableIds.MagnifierView_magnifierMargin,
                    resources.getDimension(DimenIds.magnifier_margin))
            enableBounding = a.getBoolean(MagnifierStyleableIds.MagnifierView_magnifierEnableBounding, true)
        } finally {
            a.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        zoomPoint?.let { zoomPoint ->
            magnifier.bitmap?.let { bitmap ->
                val bitmapZoomPoint = PointF(zoomPoint.x * bitmap.width, zoomPoint.y * bitmap.height)
                var bitmapOffsetX = magnifier.magnifierView.magnifierMargin
                val bitmapOffsetY = magnifier.magnifierView.magnifierMargin

                // looking for closest corner if bounding enable
                if (magnifier.magnifierView.enableBounding) {
                    // Quadrant of the offset zoom point against half the bitmap size, with y
                    // growing downward: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left.
                    var corner = 1
                    magnifier.bitmap?.let {
                        val realZoomPointX = bitmapZoomPoint.x + magnifier.offsetX
                        val realZoomPointY = bitmapZoomPoint.y + magnifier.offsetY
                        if (realZoomPointX < it.width shr 1) {
                            if (!(realZoomPointY < it.height shr 1)) {
                                corner = 4
                            }
                        } else if (realZoomPointY < it.height shr 1) {
                            corner = 2
                        } else {
                            corner = 3
                        }
                    }
                    // The rotation picks which quadrant sends the circle right. At 0 degrees the
                    // term is 0, so corner 1 moves it. At 90 it is 270 / 90 = 3, so corner 4 moves
                    // it. At 270 it is 1, so corner 2 moves it.
                    if (corner - ((360f - magnifier.radius) % 360f / 90).toInt() == 1) {
                        // Right edge: view width minus the circle's diameter and one margin.
                        bitmapOffsetX = magnifier.magnifierView.width - magnifier.magnifierView.magnifierRadius * 2 - magnifier.magnifierView.magnifierMargin
                    }
                }
                
                val magnifierMatrix = magnifier.matrix
                // Scale 2, then shift so the zoom point lands on the circle's center. With point
                // (200, 300), radius 50 and margin 10, the translation is (-340, -540), so (400,
                // 600) maps to (60, 60).
                magnifierMatrix.setScale(2f, 2f)
                magnifierMatrix.postTranslate(-bitmapZoomPoint.x * 2 + magnifier.magnifierView.magnifierRadius + bitmapOffsetX,
                        -bitmapZoomPoint.y * 2 + magnifier.magnifierView.magnifierRadius + bitmapOffsetY)

                magnifier.shader?.setLocalMatrix(magnifierMatrix)

                magnifier.paint?.let { magnifierPaint ->
                    canvas.save()
                    // Rotating about the circle's center turns the magnified content by the image
                    // rotation without moving the circle.
                    canvas.rotate(magnifier.radius, bitmapOffsetX + magnifier.magnifierView.magnifierRadius, bitmapOffsetY + magnifier.magnifierView.magnifierRadius)
                    canvas.drawCircle(bitmapOffsetX + magnifier.magnifierView.magnifierRadius,
                            bitmapOffsetY + magnifier.magnifierView.magnifierRadius,
                            magnifier.magnifierView.magnifierRadius,
                            magnifierPaint)
                    canvas.restore()
                }

                // The frame is drawn unrotated with its top-left at the circle's bounding box,
                // above the magnified content.
                magnifier.magnifierView.magnifierFrameBitmap?.let {
                    canvas.drawBitmap(it, bitmapOffsetX, bitmapOffsetY, null)
                }
            }
            // Returning Unit limits the elvis branch to a null zoom point, even when no bitmap is
            // set.
            Unit
        } ?: canvas.drawColor(Color.TRANSPARENT)
    }

    /**
     * Stored in the state's radius field and used as degrees both for canvas.rotate and for the
     * bounding quadrant choice.
     */
    fun setImageRotation(rotation: Float) {
        magnifier.radius = rotation
        invalidate()
    }

    /**
     * Setups linked ui crop view to magnifier and initialize magnifier shader.
     */
    fun setupMagnifier(view: EditPolygonImageView) {
        val magnifier = magnifier
        view.drawable.toBitmap()?.let { shown ->
            if (!shown.isRecycled) {
                // The magnifier draws and later recycles its own copy; the image view keeps its
                // bitmap.
                val bmp = shown.copy(Bitmap.Config.ARGB_8888, true)
                // A previous setup's state is released before its bitmap, shader and paint are
                // replaced.
                if (magnifier.shader != null) {
                    magnifier.release()
                }

                // A hairline black border on the copy's edge pixels makes CLAMP tiling show black,
                // not stretched image edges, near the border.
                Canvas(bmp).apply {
                    Paint().apply {
                        color = Color.BLACK
                        style = Paint.Style.STROKE
                        strokeWidth = 0f
                        drawRect(0f, 0f, bmp.width - 1f, bmp.height - 1f, this)
                    }
                }
                magnifier.bitmap = bmp
                magnifier.shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                magnifier.paint = Paint().apply { shader = magnifier.shader }
                // Starts from the image view's current rotation; setImageRotation updates it
                // later.
                magnifier.radius = view.rotation
                magnifier.magnifierView.apply {
                    magnifier.setViewSize(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
                }
            }
        }
        // Registration happens even when the drawable's bitmap was recycled and no shader was
        // built.
        view.setMagnifier(this)
    }

    /**
     * Passing null hides the circle, the same as eraseMagnifier.
     */
    fun drawMagnifier(zoomPoint: PointF?) {
        this.zoomPoint = zoomPoint
        invalidate()
    }

    fun eraseMagnifier() {
        this.zoomPoint = null
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val magnifierImageFrameBitmapOptions = BitmapFactory.Options()
        magnifierImageFrameBitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888

        // decodeResource returns null for resources it cannot decode, such as vector drawables, so
        // the drawable is rasterized instead.
        magnifierFrameBitmap = BitmapFactory.decodeResource(resources, magnifierDrawableResourceId,
                magnifierImageFrameBitmapOptions)
        if (magnifierFrameBitmap == null) {
            val drawable = resources.getDrawable(magnifierDrawableResourceId)
            magnifierFrameBitmap = drawable.toBitmap()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        magnifierFrameBitmap?.recycle()
        // Nulling the field stops dispatchDraw from drawing a recycled frame; onAttachedToWindow
        // decodes a new one.
        magnifierFrameBitmap = null

        magnifier.release()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Passes the content size inside the padding.
        magnifier.setViewSize(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
    }

    fun setEnableBounding(enableBounding: Boolean) {
        // Takes effect on the next redraw, since no invalidate is requested here.
        this.enableBounding = enableBounding
    }
}
