package com.dallemex.core.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import units.Dp

/**
 * Spacing between the rows of a list. Kind 0: a horizontal row of labels, a gap after each label
 * but the last. Kind 1: a grid, a gap on every side. Any other kind: a vertical list, a gap under
 * each row but the last.
 */
class ItemSpacingDecoration(private val kind: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        when (kind) {
            0 -> outRect.set(0, 0, if (isLast) 0 else Dp.toPx(4), 0)
            1 -> Dp.toPx(4).let { outRect.set(it, it, it, it) }
            else -> outRect.set(0, 0, 0, if (isLast) 0 else Dp.toPx(8))
        }
    }
}
