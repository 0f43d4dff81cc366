/*
 * Binds a dialog layout of two buttons, an input field, text views, a group and a Lottie animation
 * to eleven settable values. Each setter stores its value, sets one bit in mDirtyFlags, reports
 * the change and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits, or the full-refresh bit 0x1000 from invalidateAll,
 * are set. Button clicks come back through onViewClick and run one of two stored actions, and
 * edits to the input field flow back through clickCallback into setNegativeLabel.
 */
package app.ui.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.InverseBindingListener
import app.resource.RawIds
import app.resource.ViewIds
import callback.ClickCallback
import view.listener.OnViewClickListener
import com.airbnb.lottie.LottieAnimationView
import androidx.databinding.ViewDataBinding

class NicknameDialogBinding : SettingsDialogBinding, OnViewClickListener {

    /**
     * Lets mapBindings collect the layout's 12 views, with sViewsWithIds locating the two found by
     * id, before the private constructor casts them into place.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))

    private constructor(name: View, viewsWithIds: Array<Any?>) : super(
        null, name, viewsWithIds[9] as Button, viewsWithIds[8] as Button, viewsWithIds[6] as EditText, viewsWithIds[7] as TextView,
        viewsWithIds[4] as TextView, viewsWithIds[3] as TextView, viewsWithIds[2] as LottieAnimationView, viewsWithIds[1] as TextView
    ) {
        viewsWithIds[10] as Guideline
        viewsWithIds[11] as TextView
        // Clears the tags that mapBindings read views by; setRootTag then attaches this binding to
        // the root view.
        super.positiveButton.setTag(null)
        super.negativeButton.setTag(null)
        (viewsWithIds[0] as ConstraintLayout).setTag(null)
        group = viewsWithIds[5] as Group
        group.setTag(null)
        super.inputField.setTag(null)
        super.titleView.setTag(null)
        super.messageView.setTag(null)
        super.hintView.setTag(null)
        super.loadingAnimation.setTag(null)
        super.statusView.setTag(null)
        setRootTag(name)

        // These two callbacks are attached to positiveButton and negativeButton on the first pass
        // that sees bit 0x1000.
        callback1 = ClickCallback(2, 0, this)
        callback2 = ClickCallback(1, 0, this)

        // Sets only 0x1000, which every mask in executeBindings includes, so the first pass
        // applies all values and attaches the listeners.
        invalidateAll()
    }

    val callback1: ClickCallback
    val callback2: ClickCallback
    /**
     * Reads inputField's current text on each edit and passes it to setNegativeLabel, which stores
     * it in title; the next pass writes title back into inputField under bit 0x400.
     */
    val clickCallback = InverseBindingListener { setNegativeLabel(TextViewBindingAdapter.getTextString(inputField)) }
    val group: Group
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1000
     * before the first pass.
     */
    var mDirtyFlags = -1L

    // Each setter keeps its value here for the next binding pass.
    private var inputHint: String? = null
    private var inputText: String? = null
    private var title: String? = null
    private var message: String? = null
    private var negativeLabel: String? = null
    private var positiveLabel: String? = null
    private var loading: Boolean? = null
    private var showInput: Boolean? = null
    private var cancelable: Boolean? = null
    private var positiveAction: Function0<*>? = null
    private var negativeAction: Function0<*>? = null

    /** Source 1 is the button that setLoading shows with setInputHint's label; source 2 the other. */
    override fun onViewClick(view: View, sourceId: Int) {
        (if (sourceId == 1) positiveAction else negativeAction)?.invoke()
    }

    /**
     * Routes each variable id to its setter. An unknown id returns false, telling the caller this
     * layout has no such variable. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            4 -> setInputHint(variable as String?)
            9 -> setInputText(variable as String?)
            12 -> setCancelable(variable as Boolean?)
            17 -> setLoading(variable as Boolean?)
            21 -> setShowInput(variable as Boolean?)
            28 -> setPositiveLabel(variable as String?)
            31 -> setNegativeLabel(variable as String?)
            32 -> setMessage(variable as String?)
            33 -> setPositiveAction(variable as Function0<*>?)
            34 -> setNegativeAction(variable as Function0<*>?)
            59 -> setTitle(variable as String?)
            else -> return false
        }
        return true
    }

    /**
     * The setters do not all store into the field of their own name: this one fills negativeLabel,
     * which executeBindings writes as negativeButton's text under mask 0x1200.
     */
    override fun setInputHint(value: String?) {
        this.negativeLabel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    /**
     * Stored in inputHint, which becomes statusView's text under mask 0x1001.
     */
    override fun setInputText(value: String?) {
        this.inputHint = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    /**
     * Stored in loading: true shows positiveButton, while false or null hides it with visibility
     * 8.
     */
    override fun setCancelable(value: Boolean?) {
        this.loading = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    /**
     * Stored in showInput, which sets negativeButton's visibility under mask 0x1010.
     */
    override fun setLoading(value: Boolean?) {
        this.showInput = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    /**
     * Stored in cancelable, which picks the success or error animation under mask 0x1020.
     */
    override fun setShowInput(value: Boolean?) {
        this.cancelable = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    /**
     * Stored in positiveLabel, which becomes messageView's text.
     */
    override fun setPositiveLabel(value: String?) {
        this.positiveLabel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    override fun setNegativeLabel(value: String?) {
        this.title = value
        // The label the inverse listener (WeakListenerBinding kind 3) reads back.
        this.mNegativeLabel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(31)
        requestRebind()
    }

    /**
     * Becomes titleView's text. An empty string hides titleView, while null leaves it visible
     * because the elvis yields false.
     */
    override fun setMessage(value: String?) {
        this.message = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(32)
        requestRebind()
    }

    /**
     * Bit 0x8 marks it dirty, but executeBindings reads neither action; onViewClick uses the
     * stored value at click time.
     */
    override fun setPositiveAction(value: Function0<*>?) {
        this.positiveAction = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(33)
        requestRebind()
    }

    override fun setNegativeAction(value: Function0<*>?) {
        this.negativeAction = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * Stored in inputText, which becomes hintView's text under mask 0x1800.
     */
    override fun setTitle(value: String?) {
        inputText = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(59)
        requestRebind()
    }

    /**
     * Takes and clears the dirty bits under the lock, so a setter that runs during this pass sets
     * its bit again and gets another pass. For example, after only setTitle("Abc") dirtyFlags is
     * 0x800: only inputTextFlags is nonzero, so hintView gets "Abc" and no other view is touched.
     */
    override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val inputHintValue = inputHint
        val showInputValue = showInput
        val cancelableValue = cancelable
        val messageValue = message
        val loadingValue = loading
        val positiveLabelValue = positiveLabel
        val negativeLabelValue = negativeLabel
        val titleValue = title
        val inputTextValue = inputText

        // safeUnbox of null gives false, so whenever this block runs the group becomes GONE (8).
        // No setter here sets bit 0x2, so only a full refresh reaches this block.
        val groupFlags = dirtyFlags and 0x1002L
        val groupVisibility: Int
        if (groupFlags != 0L) {
            val visible = ViewDataBinding.safeUnbox(null as Boolean?)
            if (groupFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (visible) 0x4000L else 0x2000L)
            }
            groupVisibility = if (visible) 0 else 8
        } else {
            // The 0 chosen when a mask is clear is never applied, because each view write below
            // checks the same mask.
            groupVisibility = 0
        }

        val showInputFlags = dirtyFlags and 0x1010L
        val negativeVisibility: Int
        if (showInputFlags != 0L) {
            // A null showInput unboxes to false, leaving negativeButton GONE until
            // setLoading(true) is called.
            val show = ViewDataBinding.safeUnbox(showInputValue)
            if (showInputFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (show) 0x40000L else 0x20000L)
            }
            negativeVisibility = if (show) 0 else 8
        } else {
            negativeVisibility = 0
        }

        // On the first pass with no value set, null unboxes to false, so the error animation is
        // chosen and played.
        val success = if ((dirtyFlags and 0x1020L) != 0L) ViewDataBinding.safeUnbox(cancelableValue) else false

        val messageFlags = dirtyFlags and 0x1040L
        val messageVisibility: Int
        if (messageFlags != 0L) {
            val empty = messageValue?.isEmpty() ?: false
            if (messageFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (empty) 0x10000L else 0x8000L)
            }
            messageVisibility = if (empty) 8 else 0
        } else {
            messageVisibility = 0
        }

        val loadingFlags = dirtyFlags and 0x1080L
        val positiveVisibility: Int
        if (loadingFlags != 0L) {
            val loadingState = ViewDataBinding.safeUnbox(loadingValue)
            if (loadingFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (loadingState) 0x100000L else 0x80000L)
            }
            positiveVisibility = if (loadingState) 0 else 8
        } else {
            positiveVisibility = 0
        }

        val positiveLabelFlags = dirtyFlags and 0x1100L
        val negativeLabelFlags = dirtyFlags and 0x1200L
        val titleFlags = dirtyFlags and 0x1400L
        val inputTextFlags = dirtyFlags and 0x1800L

        // 0x1000 is only set by a full invalidation, so listeners are attached once.
        if ((dirtyFlags and 0x1000L) != 0L) {
            positiveButton.setOnClickListener(callback1)
            negativeButton.setOnClickListener(callback2)
            // The watcher calls clickCallback after each text change; the other three watcher
            // hooks are left empty.
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, clickCallback)
        }
        if ((dirtyFlags and 0x1080L) != 0L) {
            positiveButton.setVisibility(positiveVisibility)
        }
        if (negativeLabelFlags != 0L) {
            TextViewBindingAdapter.setText(negativeButton, negativeLabelValue)
        }
        if ((dirtyFlags and 0x1010L) != 0L) {
            negativeButton.setVisibility(negativeVisibility)
        }
        if ((dirtyFlags and 0x1002L) != 0L) {
            group.setVisibility(groupVisibility)
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(inputField, titleValue)
        }
        if ((dirtyFlags and 0x1040L) != 0L) {
            TextViewBindingAdapter.setText(titleView, messageValue)
            titleView.setVisibility(messageVisibility)
        }
        if (positiveLabelFlags != 0L) {
            TextViewBindingAdapter.setText(messageView, positiveLabelValue)
        }
        if (inputTextFlags != 0L) {
            TextViewBindingAdapter.setText(hintView, inputTextValue)
        }
        if ((dirtyFlags and 0x1020L) != 0L) {
            // The animation is replaced and replayed whenever bit 0x20 or 0x1000 is set, even if
            // the value did not change.
            loadingAnimation.setAnimation(if (success) RawIds.success_circle_animation else RawIds.error_circle_animation)
            loadingAnimation.playAnimation()
        }
        if ((dirtyFlags and 0x1001L) != 0L) {
            TextViewBindingAdapter.setText(statusView, inputHintValue)
        }
    }

    /**
     * True while any dirty bit is waiting for executeBindings.
     */
    override fun hasPendingBindings() = synchronized(this) {
        if (mDirtyFlags != 0L) {
            true
        } else {
            false
        }
    }

    /**
     * Drops any pending bits and keeps only the full-refresh bit, which makes the next pass apply
     * every value.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    override fun onFieldChange(name: Int, type: Any?, position: Int) = false

    companion object {

        /**
         * Maps the two views located by id to slots 10 and 11 of the array that mapBindings fills.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.guideline, 10)
            put(ViewIds.textResponseNewNicknameLabel, 11)
        }

    }

}
