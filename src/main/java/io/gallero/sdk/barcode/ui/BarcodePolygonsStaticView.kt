package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import barcode.BarcodesResultHandler
import barcode.R
import frame.FrameHandler
import geometry.PolygonImageSize
import io.gallero.sdk.ui.BasePolygonView
import polygon.BarcodeAcceptanceDelegate
import polygon.BarcodeAppearanceDelegate
import polygon.BarcodeFrameHandler
import polygon.BarcodeItemView
import polygon.BarcodeItemViewBinder
import polygon.BarcodeItemViewFactory
import polygon.BarcodeItemViewPositionHandler
import polygon.PolygonStyle

/**
 * Polygon overlay without touch handling or continuous redraw. polygonStyle keeps its defaults
 * unless XML attributes are supplied.
 */
class BarcodePolygonsStaticView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), BasePolygonView {

    // ----- attributes from xml ---

    /** Gets/sets the polygon style. */
    var polygonStyle: PolygonStyle = PolygonStyle(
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

    // ----- delegates ---

    // Appearance Delegates
    /** Gets/sets the barcode appearance delegate: implement this interface to decide whether barcode polygon should
     * be drawn and what colors to use if any. For confirmed barcode polygon. */
    var barcodeAppearanceDelegate: BarcodeAppearanceDelegate? = null

    // Visibility Delegates
    /** Gets/sets the barcode visibility delegate. */
    var barcodeAcceptanceDelegate: BarcodeAcceptanceDelegate? = null

    // ----- runtime classes ---

    /**
     * Size and offset of the drawing area.
     */
    val viewport: PolygonImageSize = PolygonImageSize()

    /** Gets/sets the factory for the rect item view. */
    var barcodeItemViewFactory: BarcodeItemViewFactory = BarcodeItemViewFactory.default()
    /** Gets/sets the binder for the view whenever barcode changed state (visible or invisible). */
    var barcodeItemViewBinder: BarcodeItemViewBinder = BarcodeItemViewBinder.default()
    /** Gets/sets the positioner for the view whenever new position calculated. */
    var barcodeItemViewPositionHandler: BarcodeItemViewPositionHandler = BarcodeItemViewPositionHandler.default()
    /** Internal. */
    val frameHandler: FrameHandler = BarcodeFrameHandler.simple(this)
    /** Internal. Should be connected to Detector's result handler. */
    val barcodesResultHandler: BarcodesResultHandler = BarcodesResultHandler.default()

    // ----- data ---

    private val items: List<BarcodeItemView> = emptyList()

    init {
        // FrameLayout skips onDraw by default, so without this no polygon would ever be drawn.
        setWillNotDraw(false)
        attrs?.let {
            // parse data
            val a = context.obtainStyledAttributes(attrs, R.styleable.BarcodePolygonsStaticView)
            // The finally block recycles the TypedArray even if reading an attribute throws.
            try {
                val polygonFillColor = a.getColor(R.styleable.BarcodePolygonsStaticView_polygonFillColor, DEFAULT_COLOR_VALUE)
                // Fill is on only when a fill color other than 0 is given. The default 0 means no
                // fill, and an explicitly transparent color also turns fill off.
                val polygonFill = polygonFillColor != DEFAULT_COLOR_VALUE
                // Stroke falls back to white when the attribute is absent.
                val polygonStrokeColor = a.getColor(R.styleable.BarcodePolygonsStaticView_polygonStrokeColor, DEFAULT_COLOR_VALUE_WHITE)
                // Radius and stroke width fall back to library dimensions, not to the 0f and 2f of
                // the default style.
                val polygonRoundedCornersRadius = a.getDimension(R.styleable.BarcodePolygonsStaticView_polygonRoundedCornersRadius,
                    resources.getDimension(common.R.dimen.polygon_stroke_radius))
                val polygonFillDeclinedColor = a.getColor(R.styleable.BarcodePolygonsStaticView_polygonFillDeclinedColor, DEFAULT_COLOR_VALUE)
                val polygonFillDeclined = polygonFillDeclinedColor != DEFAULT_COLOR_VALUE
                // Declined stroke falls back to green.
                val polygonStrokeDeclinedColor = a.getColor(R.styleable.BarcodePolygonsStaticView_polygonStrokeDeclinedColor, DEFAULT_COLOR_VALUE_GREEN)
                val polygonStrokeWidth = a.getDimension(R.styleable.BarcodePolygonsStaticView_polygonStrokeWidth,
                    resources.getDimension(common.R.dimen.polygon_stroke_width))
                val polygonDrawShadow = a.getBoolean(R.styleable.BarcodePolygonsStaticView_drawShadow, false)

                // apply data
                polygonStyle = PolygonStyle(
                    polygonFill,
                    polygonFillDeclined,
                    polygonRoundedCornersRadius,
                    polygonStrokeWidth,
                    polygonStrokeColor,
                    polygonStrokeDeclinedColor,
                    polygonFillColor,
                    polygonFillDeclinedColor,
                    polygonDrawShadow
                )
            } finally {
                // clean up
                a.recycle()
            }
        }
    }

    // ----- additional view methods ---

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Items are drawn in list order, so later items paint over earlier ones.
        for (barcodeItemView in items) {
            barcodeItemView.draw(canvas, barcodeItemViewPositionHandler)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The viewport always spans the whole view with no offset and is refreshed on every
        // resize.
        viewport.apply {
            offsetX = 0
            offsetY = 0
            width = w
            height = h
        }
    }

    companion object {
        /**
         * 0x0 is fully transparent, and the fill flags compare against it.
         */
        private const val DEFAULT_COLOR_VALUE = 0x0
        private const val DEFAULT_COLOR_VALUE_WHITE = Color.WHITE
        private const val DEFAULT_COLOR_VALUE_GREEN = Color.GREEN
    }
}
