/*
 * Wires three buttons to click callbacks that all end in onViewClick, where the click id picks the
 * action: a floating action button, a back button and an upload button. The view model and
 * fragment setters only store a value and set a dirty bit. executeBindings acts on bit 4 alone,
 * and only invalidateAll sets that bit. So the listeners are attached on the first rebind, and the
 * stored variables are read only when a click happens. A click that comes before the variable it
 * needs has been set does nothing.
 */
package app.databinding

import extensions.update
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import callback.ClickCallback
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel
import com.dallemex.dallemex.presentation.gallero.result.GalleroResultFragment
import com.dallemex.core.ui.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.databinding.ViewDataBinding
import view.listener.OnViewClickListener
import androidx.navigation.fragment.NavHostFragment
import accountmenu.GalleroSettings
import app.receipts.ReceiptUriListUpdater

class GalleroResultBinding private constructor(
    view: View,
    os: Array<Any?>,
) : FragmentGalleroResultBinding(
    null,
    view,
    os[1] as FloatingActionButton?,
    os[4] as ImageView?,
    os[5] as View?,
), OnViewClickListener {

    /**
     * Starts with every bit set, and the last init block's invalidateAll replaces it with 4. This
     * field is declared above that block so that the value 4 is not overwritten afterwards.
     */
    var dirtyFlags: Long = -1L

    init {
        // Type checks for views that are not kept as fields
        os[6] as LinearLayout?
        os[7] as View?
        this.fabAction.tag = null
        (os[0] as ConstraintLayout).tag = null
    }

    val buttonBack: Button = os[2] as Button

    init {
        this.buttonBack.tag = null
    }

    val buttonUpload: Button = os[3] as Button

    init {
        this.buttonUpload.tag = null
        setRootTag(view)
    }

    /**
     * The first arguments 1, 2 and 3 match the clickId branches of onViewClick. These are declared
     * above the invalidateAll block, so they exist by the time a rebind attaches them.
     */
    val callbackNavigate = ClickCallback(1, 1, this)
    val callbackBack = ClickCallback(2, 1, this)
    val callbackUpload = ClickCallback(3, 1, this)

    init {
        invalidateAll()
    }

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds))

    /**
     * Sets bit 2 and requests a rebind, but no mask in executeBindings includes bit 2. The model
     * is read only when the floating action button is clicked.
     */
    override fun setViewModel(viewModel: GalleroSettings?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    /**
     * The fragment is read only when a button is clicked; no mask in executeBindings includes bit 1.
     */
    override fun setFragment(fragment: GalleroResultFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    override fun onViewClick(view: View, clickId: Int) {
        when (clickId) {
            1 -> {
                // With inclusive false, popBackStack pops until ReceiptUploadFragment is on top
                // and keeps it there. The cast throws if the model's state is not a Fragment.
                val navigator: GalleroSettings? = mViewModel
                if (navigator != null) {
                    NavHostFragment.findNavController(navigator.state as Fragment).popBackStack(
                        R.id.ReceiptUploadFragment, false
                    )
                }
            }

            2 -> {
                val fragment: BaseFragment<*>? = mFragment
                if (fragment != null) {
                    fragment.baseActivity.onBackPressed()
                }
            }

            3 -> {
                val fragment: GalleroResultFragment? = mFragment
                if (fragment != null) {
                    val value = fragment.viewModel.value as ReceiptUploadViewModel
                    val uri: Uri = fragment.imageUri
                    // The URI is added to the store before the pop, so the store already holds it
                    // when the back stack returns to ReceiptUploadFragment.
                    value.photoUriStore.update(ReceiptUriListUpdater(uri, 1))
                    val navigator: GalleroSettings = fragment.navigator
                    NavHostFragment.findNavController(
                        navigator.state as Fragment
                    ).popBackStack(R.id.ReceiptUploadFragment, false)
                }
            }
        }
    }

    override fun executeBindings() {
        val flags: Long
        // Reading and clearing the bits under the lock means a setter that runs during this pass
        // leaves its bit for the next rebind.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if ((flags and 4L) != 0L) {
            this.fabAction.setOnClickListener(callbackNavigate)
            this.buttonBack.setOnClickListener(callbackBack)
            this.buttonUpload.setOnClickListener(callbackUpload)
        }
    }

    /**
     * Reports pending work for any set bit. That includes bits 1 and 2 from the setters, even
     * though executeBindings changes no view for them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
    companion object {
        /**
         * Maps the ids of untagged views to slots 4 to 7 of the eight-slot array that mapBindings
         * fills. The private constructor casts those slots to their view types.
         */
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.imageGalleroResult, 4)
            sparseIntArray.put(R.id.viewGalleroResultTopSpace, 5)
            sparseIntArray.put(R.id.llGalleroResultButtons, 6)
            sparseIntArray.put(R.id.viewGalleroResultBottomSpace, 7)
        }
    }
}
