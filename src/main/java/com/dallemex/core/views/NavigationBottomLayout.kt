/*
 * Fills the view in white except for a notch cut into the middle of its top edge, sized by the
 * `cut_width` and `cut_height` styled attributes. `onDraw` rebuilds one reused `Path` on every
 * pass, fills it, and then clips the canvas to it before calling the superclass draw.
 */
package com.dallemex.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.resource.ColorIds
import app.resource.StyleableIds

class NavigationBottomLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorIds.white)
    }

    /**
     * Both sizes are pixels read once in init and default to 0. With both at 0, every curve point
     * sits at the top centre, so the top edge is flat. Later assignments do not trigger a redraw.
     */
    var cutHeight: Int = 0
    var cutWidth: Int = 0

    val path: Path = Path()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.NavigationBottomLayout)

        cutHeight = typedArray
            .getDimensionPixelSize(StyleableIds.NavigationBottomLayout_cut_height, 0)

        cutWidth = typedArray
            .getDimensionPixelSize(StyleableIds.NavigationBottomLayout_cut_width, 0)

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val canvasHeight: Float = height.toFloat()
        val canvasWidth: Float = width.toFloat()

        // These are integer divisions. Worked example: cutWidth 200 and cutHeight 60 give 100, 50,
        // 40 and a curveHeight of 3.
        val halfCutWidth: Int = cutWidth / 2
        val quarterCutWidth: Int = cutWidth / 4
        val fifthCutWidth: Int = cutWidth / 5
        val curveHeight: Int = cutHeight / 20

        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(canvasWidth / 2 - halfCutWidth, 0f)
        // The curve runs from the notch's left edge down to its lowest point at the centre. Canvas
        // y grows downward, so with the example sizes the control points are (centre-50, 3) and
        // (centre-40, 57) and the curve ends at (centre, 60).
        path.cubicTo(
            canvasWidth / 2 - quarterCutWidth, curveHeight.toFloat(),
            canvasWidth / 2 - fifthCutWidth, (cutHeight - curveHeight).toFloat(),
            canvasWidth / 2, cutHeight.toFloat()
        )
        path.cubicTo(
            canvasWidth / 2 + fifthCutWidth, (cutHeight - curveHeight).toFloat(),
            canvasWidth / 2 + quarterCutWidth, curveHeight.toFloat(),
            canvasWidth / 2 + halfCutWidth, 0f
        )
        path.lineTo(canvasWidth, 0f)

        path.lineTo(canvasWidth, canvasHeight)
        path.lineTo(0f, canvasHeight)
        path.lineTo(0f, 0f)

        path.close()

        canvas.drawPath(path, paint)
        // The clip is set after the fill, so drawing that follows on this canvas, starting with
        // `super.onDraw`, stays inside the notched shape.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

}
