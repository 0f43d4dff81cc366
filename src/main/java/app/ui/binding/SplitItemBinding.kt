/*
 * Binds one item view so that it fills slot count out of span equal slots across its parent's
 * width. Setting count or span stores the value, sets a dirty bit and requests a rebind.
 * executeBindings then clears the bits and sets the item's width and start margin with an animated
 * transition.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.transition.TransitionManager

class SplitItemBinding(name: View) : ViewDataBinding(null as DataBindingComponent?, name, 0) {

    val itemView: View
    var mDirtyFlags = -1L

    var count: Int? = null
        set(value) {
            field = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(40)
            requestRebind()
        }

    var span: Int? = null
        set(value) {
            field = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(41)
            requestRebind()
        }

    init {
        // Collects the two views, the root layout and the item view, without an id map.
        val os = mapBindings(null, name, 2, null, null)
        (os[0] as ConstraintLayout).setTag(null)
        itemView = os[1] as View
        itemView.setTag(null)
        setRootTag(name)
        // Sets only 0x4, so the first pass runs; with span still null it unboxes to 0 and the
        // layout is left unchanged.
        invalidateAll()
    }

    override fun executeBindings() {
        val position: Int
        val spanCount: Int
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // 0x7 covers span (0x1), count (0x2) and the full refresh bit (0x4) set by invalidateAll().
        val j1 = dirtyFlags and 0x7L
        if (j1 != 0L) {
            spanCount = safeUnbox(span)
            position = safeUnbox(count)
        } else {
            position = 0
            spanCount = 0
        }
        if (j1 != 0L) {
            // Splits the parent's width into equal slots and moves the view into its slot.
            if (spanCount != 0) {
                // Before the parent has been laid out its width is 0, so every slot would get
                // width 0.
                val width = itemView.parent as ViewGroup
                // With a parent 900 px wide, span 3 and count 2, each slot is 300 px, so the view
                // becomes 300 px wide with a 600 px start margin. A null count unboxes to 0, which
                // means the first slot.
                val layoutParams = width.width / spanCount
                (itemView.layoutParams as MarginLayoutParams).apply {
                    setMarginStart(position * layoutParams)
                    this.width = layoutParams
                    // Started before the new layout params are assigned, so the resize and move
                    // inside the parent are animated.
                    TransitionManager.beginDelayedTransition(width, null)
                    itemView.layoutParams = this
                }
            }
        }
    }

    override fun hasPendingBindings() = synchronized(this) {
        if (mDirtyFlags != 0L) {
            true
        } else
            false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 40 and 41 are the ids of count and span, the ones their setters report.
        when (variableId) {
            40 -> count = variable as Int?
            41 -> span = variable as Int?
            else -> return false
        }
        return true
    }

    /**
     * No observable fields are tracked, so only the two setters and invalidateAll trigger rebinds.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

}
