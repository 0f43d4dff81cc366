/*
 * Extension functions that hand a view's height to the finder as its top or bottom safe-area
 * inset, for both IFinderViewController and FinderOverlayView. If the view is already laid out
 * with no layout pending, the height is read at once. Otherwise a one-shot layout listener reads
 * it after the next layout and then removes itself. For the bottom, a view driven by a
 * BottomSheetBehavior in a CoordinatorLayout gives its peek height rather than its full height.
 */
package io.gallero.sdk.ui.camera

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.sdk.ui.IFinderViewController

fun IFinderViewController.setViewAsTopSafeArea(view: View) {
    // Checking isLayoutRequested too avoids reading a height that a pending layout is about to
    // change.
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        setSafeAreaInset(top = view.height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener first makes it fire once, so later height changes of the
                // view are not tracked.
                v.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = v.height)
            }
        })
    }
}

fun IFinderViewController.setViewAsBottomSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        // The safe cast yields null for views outside a CoordinatorLayout, which then fall back to
        // their full height.
        val behavior: CoordinatorLayout.Behavior<*>? = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is BottomSheetBehavior<*>) {
            // A sheet 600 px tall with a 200 px peek height gives a bottom inset of 200, whatever
            // state the sheet is in.
            val newBottomInset = behavior.peekHeight
            setSafeAreaInset(bottom = newBottomInset)
        } else {
            setSafeAreaInset(bottom = view.height)
        }
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                // Layout params are read from the view only at this point, after layout, so a
                // behavior attached in the meantime is still seen.
                val behavior: CoordinatorLayout.Behavior<*>? = (v.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    val newBottomInset = behavior.peekHeight
                    setSafeAreaInset(bottom = newBottomInset)
                } else {
                    setSafeAreaInset(bottom = v.height)
                }
            }
        })
    }
}

/**
 *  Uses the height of [view] as the top safe area inset, once the view has been laid out.
 */
fun FinderOverlayView.setViewAsTopSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        setSafeAreaInset(top = view.height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = v.height)
            }
        })
    }
}

/**
 *  Uses the peek height of a bottom sheet, or else the height of [view], as the bottom safe area inset,
 *  once the view has been laid out.
 */
fun FinderOverlayView.setViewAsBottomSafeArea(view: View) {
    // Same rules as the IFinderViewController variant above: height read now if laid out, else
    // once after the next layout.
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val behavior: CoordinatorLayout.Behavior<*>? = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is BottomSheetBehavior<*>) {
            val newBottomInset = behavior.peekHeight
            setSafeAreaInset(bottom = newBottomInset)
        } else {
            setSafeAreaInset(bottom = view.height)
        }
    } else {
        // The listener removes itself on its first call, so only the first layout after this call
        // sets the bottom inset.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                val behavior: CoordinatorLayout.Behavior<*>? = (v.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    val newBottomInset = behavior.peekHeight
                    setSafeAreaInset(bottom = newBottomInset)
                } else {
                    setSafeAreaInset(bottom = v.height)
                }
            }
        })
    }
}
