package io.gallero.sdk.barcode.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import barcode.BarcodesResultListener
import barcode.R
import frame.FrameHandler
import geometry.PolygonImageSize
import io.gallero.sdk.ui.BasePolygonView
import polygon.BarcodeFrameHandler
import polygon.BarcodeHighlightDelegate
import polygon.BarcodeItemBinder
import polygon.BarcodeItemFactory
import polygon.BarcodeItemPositionHandler
import polygon.BarcodePolygon
import polygon.HighlightPolygonStyle
import polygon.PolygonAppearanceDelegate
import polygon.PolygonValueClickListener
import polygon.TextStyle

/**
 * Interactive overlay. It redraws every frame while attached and reports the text of a tapped
 * polygon through polygonValueClickListener.
 */
class BarcodePolygonsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), BasePolygonView {

    /** Gets/sets the polygon style for all states (FILL, STROKE, TEXT). */
    var polygonStyle: HighlightPolygonStyle = HighlightPolygonStyle(
        true,
        true,
        0f,
        2f,
        Color.WHITE,
        Color.BLACK,
        Color.WHITE,
        Color.BLACK,
        true
    )

    /** Gets/sets the text style of the barcode labels. */
    var textStyle: TextStyle = TextStyle(
        Color.WHITE,
        Color.BLACK,
        Color.BLACK,
        Color.WHITE,
        BarcodeOverlayTextFormat.CODE_AND_TYPE
    )

    // Delegates

    /** Gets/sets the barcode appearance delegate: implement this interface to decide whether barcode polygon should
     * be drawn and what colors to use if any. For confirmed barcode polygon. */
    var barcodeAppearanceDelegate: PolygonAppearanceDelegate = PolygonAppearanceDelegate.default()
    /** Gets/sets the barcode visibility highlighted delegate: implement this interface to decide whether barcode polygon should
     * be drawn and what colors to use if any. For highlighted barcode polygon. */
    var barcodeHighlightDelegate: BarcodeHighlightDelegate? = null

    /**
     * Barcode polygon click/touch interface
     */
    var polygonValueClickListener: PolygonValueClickListener? = null

    /**
     * Size and offset of the drawing area.
     */
    val viewport: PolygonImageSize = PolygonImageSize()

    /** Gets/sets the factory for the rect item view. */
    var barcodeItemViewFactory: BarcodeItemFactory = BarcodeItemFactory.default(this)
    /** Gets/sets the binder for the view whenever barcode changed state (visible or invisible). */
    var barcodeItemViewBinder: BarcodeItemBinder = BarcodeItemBinder.default()
    /** Gets/sets the handler for the view whenever new position calculated. */
    var barcodeItemPositionHandler: BarcodeItemPositionHandler = BarcodeItemPositionHandler.default()
    /** Internal. */
    val frameHandler: FrameHandler = BarcodeFrameHandler.simple(this)
    /** Internal. Should be connected to Detector's result handler. */
    val barcodesResultHandler: BarcodesResultListener = BarcodesResultListener.default()

    /** Whether this View should react on BarcodeDetectionResult and render found polygons. */
    var processingEnabled: Boolean
        get() = frameHandler.isEnabled
        set(value) { frameHandler.isEnabled = value }

    // Data Storage

    private val items: List<BarcodePolygon> = emptyList()
    /**
     * Keys are kept in ascending natural String order. The comparator matches String.compareTo.
     */
    private val viewHeap: MutableMap<String, View> =
        sortedMapOf(Comparator { first, second -> first.compareTo(second) })

    // Animations

    private var animator: ValueAnimator? = null

    init {
        // FrameLayout skips onDraw by default, so without this polygons would never be drawn.
        setWillNotDraw(false)
        attrs?.let {
            // parse data
            val a = context.obtainStyledAttributes(it, R.styleable.BarcodePolygonsView)
            // The finally block recycles the TypedArray even if an attribute read throws.
            try {
                val polygonFillColor = a.getColor(
                    R.styleable.BarcodePolygonsView_polygonFillColor,
                    Color.WHITE
                )
                // Unlike the static view, the default fill color here is white, so fill stays on
                // unless XML sets the color to transparent.
                val polygonFill = polygonFillColor != DEFAULT_VALUE
                val polygonStrokeColor = a.getColor(
                    R.styleable.BarcodePolygonsView_polygonStrokeColor,
                    Color.WHITE
                )
                val polygonRoundedCornersRadius = a.getDimension(
                    R.styleable.BarcodePolygonsView_polygonRoundedCornersRadius,
                    resources.getDimension(common.R.dimen.polygon_stroke_radius)
                )
                val polygonFillHighlightedColor =
                    a.getColor(R.styleable.BarcodePolygonsView_polygonFillHighlightedColor, Color.BLACK)
                // Highlighted fill defaults to black, so it too is off only when set to
                // transparent.
                val polygonFillHighlighted = polygonFillHighlightedColor != DEFAULT_VALUE
                val polygonStrokeHighlightedColor =
                    a.getColor(R.styleable.BarcodePolygonsView_polygonStrokeHighlightedColor, Color.BLACK)
                val polygonStrokeWidth = a.getDimension(
                    R.styleable.BarcodePolygonsView_polygonStrokeWidth,
                    resources.getDimension(common.R.dimen.polygon_stroke_width)
                )
                val textColor = a.getColor(R.styleable.BarcodePolygonsView_textColor, DEFAULT_VALUE_WHITE)
                val textHighlightedColor =
                    a.getColor(R.styleable.BarcodePolygonsView_textHighlightedColor, Color.BLACK)
                val textContainerColor =
                    a.getColor(R.styleable.BarcodePolygonsView_textContainerColor, Color.BLACK)
                val textContainerHighlightedColor =
                    a.getColor(R.styleable.BarcodePolygonsView_textContainerHighlightedColor, DEFAULT_VALUE_WHITE)

                val polygonDrawShadow = a.getBoolean(R.styleable.BarcodePolygonsView_drawShadow, false)

                // apply data
                polygonStyle = HighlightPolygonStyle(
                    polygonFill,
                    polygonFillHighlighted,
                    polygonRoundedCornersRadius,
                    polygonStrokeWidth,
                    polygonStrokeColor,
                    polygonStrokeHighlightedColor,
                    polygonFillColor,
                    polygonFillHighlightedColor,
                    polygonDrawShadow
                )
                // The text format has no XML attribute and is always CODE_AND_TYPE.
                textStyle = TextStyle(
                    textColor,
                    textHighlightedColor,
                    textContainerColor,
                    textContainerHighlightedColor,
                    BarcodeOverlayTextFormat.CODE_AND_TYPE
                )
            } finally {
                // clean up
                a.recycle()
            }
        }
    }

    // Additional View methods ---

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (barcodeItemView in items) {
            barcodeItemView.draw(canvas, barcodeItemPositionHandler)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewport.apply {
            offsetX = 0
            offsetY = 0
            width = w
            height = h
        }
    }

    override fun onTouchEvent(
        event: MotionEvent?
    ): Boolean {
        // Only ACTION_DOWN is handled, so the callback fires on press, not release. Returning
        // false leaves the gesture unconsumed, and later events of that gesture are not delivered
        // here.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            // When several items match, only the first in list order is reported.
            val barcodeItemView = this@BarcodePolygonsView.items.firstOrNull { value ->
                val trialArea = RectF()
                trialArea.set(value.rect)
                trialArea.intersects(x, y, 0F, 0F)
            }
            // Nothing happens if no item matches, its text is null, or no listener is set.
            barcodeItemView?.text?.let {
                polygonValueClickListener?.onValueClick(it)
            }
            return false
        }

        // Any other action falls through to the default FrameLayout handling.
        return super.onTouchEvent(event)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The animator starts here because the display is null until the view is attached. Each
        // reattach creates a new animator.
        updateRefreshRatePolygons()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancelling stops further invalidate calls on a detached view.
        animator?.cancel()
    }

    /** Redraws the polygons continuously at the display's refresh rate. */
    private fun updateRefreshRatePolygons() {
        // The float refresh rate is truncated, for example 59.94 Hz becomes 59. The animated value
        // is never read. Only the per-frame update callback matters.
        val displayRefreshRateMax = this.display.refreshRate
        animator = ValueAnimator.ofInt(displayRefreshRateMax.toInt()).apply {
            duration = 1_000 // one second per cycle
            repeatMode = ValueAnimator.RESTART
            // The animator restarts every second forever, so redraws continue until it is
            // cancelled on detach.
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                invalidate()
            }
            start()
        }
    }

    companion object {

        /**
         * Color.TRANSPARENT is 0, and the fill flags compare against it.
         */
        private const val DEFAULT_VALUE = Color.TRANSPARENT
        private const val DEFAULT_VALUE_WHITE = Color.WHITE
    }
}
