/*
 * Binds a sorting and filter header to seven variables that are set through typed setters: page
 * index, total count, deals count, a saved-deals flag, sorting type and two listeners. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings then recomputes
 * only the texts, colors and visibilities whose masks meet those bits, and bit 0x80 from
 * invalidateAll is in every mask. The listeners are never written to views. onViewClick reads them
 * when a button is clicked and passes them hasSavedDeals.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import callback.ClickCallback
import com.dallemex.dallemex.R
import com.dallemex.domain.models.SortingType
import androidx.databinding.ViewDataBinding
import view.listener.OnViewClickListener

class OffersFilterBinding3 private constructor(
    view: View,
    os: Array<Any?>,
) : SortingBindingBase(
    null,
    view,
    os[1] as ImageView?,
    os[2] as TextView?,
    os[3] as TextView?,
    os[5] as TextView?,
    os[6] as TextView?,
    os[8] as TextView?,
), OnViewClickListener {

    /**
     * Holds every bit until invalidateAll in the last init block sets it to 0x80.
     */
    var dirtyFlags: Long = -1L

    init {
        // Type checks for views that are not kept as fields
        os[10] as Guideline?
        os[9] as TextView?
        os[11] as TextView?
        this.iconView.tag = null
        (os[0] as ConstraintLayout).tag = null
    }

    val buttonReset: Button = os[4] as Button

    init {
        this.buttonReset.tag = null
    }

    val buttonApply: Button = os[7] as Button

    init {
        this.buttonApply.tag = null
        this.dealCountText.tag = null
        this.savedText.tag = null
        this.pageText.tag = null
        this.filterText.tag = null
        this.sortLabel.tag = null
        setRootTag(view)
    }

    /**
     * The first arguments match the clickId branches: id 2 calls filterListener and id 1 calls
     * sortingListener. executeBindings gives the reset button id 1 and the apply button id 2.
     */
    val callbackApply = ClickCallback(2, 1, this)
    val callbackReset = ClickCallback(1, 1, this)

    init {
        invalidateAll()
    }

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))

    /**
     * Bit 0x20 is tested by mask 0xa0, which sets the filter label and its color.
     */
    override fun setPageIndex(pageIndex: Int?) {
        this.pageIndex = pageIndex
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Bit 1 is tested by mask 0x81, which sets the title in pageText.
     */
    override fun setTotalCount(totalCount: Int?) {
        this.totalCount = totalCount
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    /**
     * No mask includes bit 0x40, because the listener is read only in onViewClick. A new listener
     * takes effect on the next click without any view update.
     */
    override fun setSortingListener(listener: ((Any?) -> Any?)?) {
        this.sortingListener = listener
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Like the sorting listener, this one's bit 4 is in no mask, so the listener is read only in
     * onViewClick.
     */
    override fun setFilterListener(listener: ((Any?) -> Any?)?) {
        this.filterListener = listener
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(38)
        super.requestRebind()
    }

    /**
     * Bit 8 is tested by mask 0x88, which writes the count into savedText.
     */
    override fun setDeals(dealCount: Int?) {
        this.deals = dealCount
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    /**
     * Bit 0x10 is tested by mask 0x90, which sets three visibilities. The same value is also what
     * both listeners receive on a click.
     */
    override fun setHasSavedDeals(hasSavedDeals: Boolean?) {
        this.hasSavedDeals = hasSavedDeals
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(53)
        super.requestRebind()
    }

    /**
     * Bit 2 is tested by mask 0x82, which sets the sort label's text and color.
     */
    override fun setSortingType(type: SortingType?) {
        this.sortingType = type
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(55)
        super.requestRebind()
    }

    /**
     * A listener that is still null turns the click into a no-op. Each listener receives
     * hasSavedDeals as it is at the moment of the click, and that value may be null.
     */
    override fun onViewClick(view: View, clickId: Int) {
        val callback: ((Any?) -> Any?)?
        when (clickId) {
            1 -> {
                val listener: ((Any?) -> Any?)? = sortingListener
                if (listener != null) {
                    callback = listener
                    callback.invoke(hasSavedDeals)
                }
            }

            2 -> {
                val listener: ((Any?) -> Any?)? = filterListener
                if (listener != null) {
                    callback = listener
                    callback.invoke(hasSavedDeals)
                }
            }
        }
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val count: Int? = totalCount
        val type: SortingType? = sortingType
        val dealsCount: Int? = deals
        val savedDeals: Boolean? = hasSavedDeals
        val index: Int? = pageIndex
        // A count of -1 means "all"
        val showAllTitle: Boolean
        // With a count of -1, showAllTitle is true and pageText shows offers_list_all. With a
        // count of 12, bit 0x40000 is set and countText becomes "12". A null count unboxes to 0,
        // takes the second branch and leaves countText null, which clears pageText.
        if ((flags and 0x81L) != 0L) {
            showAllTitle = ViewDataBinding.safeUnbox(count) == -1
            if (showAllTitle) {
                flags = flags or 0x80000L
            } else {
                flags = flags or 0x40000L
            }
        } else {
            showAllTitle = false
        }
        val sortingColor: Int
        // DEFAULT gives black, and any other type, null included, gives colorAccent.
        if ((flags and 0x82L) != 0L) {
            val isDefault: Boolean = type == SortingType.DEFAULT
            if (isDefault) {
                flags = flags or 0x800L
            } else {
                flags = flags or 0x400L
            }
            sortingColor = if (isDefault) {
                ViewDataBinding.getColorFromResource(
                    sortLabel,
                    R.color.black
                )
            } else {
                ViewDataBinding.getColorFromResource(
                    sortLabel,
                    R.color.colorAccent
                )
            }
        } else {
            sortingColor = 0
        }
        // This is null when the section is not due or when dealsCount is null. In the second case
        // the setText below clears savedText.
        val dealsCountText: String? = if ((flags and 0x88L) != 0L && dealsCount != null) {
            dealsCount.toString()
        } else {
            null
        }
        val emptyStateVisibility: Int
        val savedDealsVisibility: Int
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the view's layout space. A true
        // flag hides iconView and shows dealCountText and savedText, while false or null does the
        // reverse.
        if ((flags and 0x90L) != 0L) {
            val saved: Boolean = ViewDataBinding.safeUnbox(savedDeals)
            if (saved) {
                flags = flags or 0x2200L
            } else {
                flags = flags or 0x1100L
            }
            emptyStateVisibility = if (saved) 4 else 0
            savedDealsVisibility = if (saved) 0 else 4
        } else {
            emptyStateVisibility = 0
            savedDealsVisibility = 0
        }
        val allFilters: Boolean
        val filterColor: Int
        // An index of -1 selects the all-filters label in black. Any other value gives colorAccent
        // and sets bit 0x4000, which picks the plural label below. A null index unboxes to 0.
        if ((flags and 0xa0L) != 0L) {
            allFilters = ViewDataBinding.safeUnbox(index) == -1
            if (allFilters) {
                flags = flags or 0x28000L
            } else {
                flags = flags or 0x14000L
            }
            filterColor = if (allFilters) {
                ViewDataBinding.getColorFromResource(
                    filterText,
                    R.color.black
                )
            } else {
                ViewDataBinding.getColorFromResource(
                    filterText,
                    R.color.colorAccent
                )
            }
        } else {
            allFilters = false
            filterColor = 0
        }
        // For example, an index of 3 sets 0x14000, which gives getQuantityString(plural, 3, 3):
        // the first 3 chooses the plural form and the second fills the format argument.
        var filterLabel: String? = if ((flags and 0x4000L) != 0L) {
            filterText.resources.getQuantityString(R.plurals.text_item_offer_retailers, ViewDataBinding.safeUnbox(index), ViewDataBinding.safeUnbox(index))
        } else {
            null
        }
        // Bit 0x40000 is set only in the 0x81 branch, and only when the count is not -1.
        val countText: String? = if ((flags and 0x40000L) != 0L && count != null) {
            count.toString()
        } else {
            null
        }
        // This is the second step of the filter label: the all-filters case replaces the plural
        // text with a fixed string.
        if ((flags and 0xa0L) != 0L) {
            if (allFilters) {
                filterLabel = filterText.resources.getString(R.string.offers_filter_all_filters_label)
            }
        } else {
            filterLabel = null
        }
        val titleLabel: String? = if ((flags and 0x81L) != 0L) {
            if (showAllTitle) pageText.resources.getString(R.string.offers_list_all) else countText
        } else {
            null
        }
        if ((flags and 0x90L) != 0L) {
            this.iconView.visibility = emptyStateVisibility
            this.dealCountText.visibility = savedDealsVisibility
            this.savedText.visibility = savedDealsVisibility
        }
        // Click listeners are attached only on a full invalidation, because bit 0x80 is set only
        // by invalidateAll.
        if ((flags and 0x80L) != 0L) {
            this.buttonReset.setOnClickListener(callbackReset)
            this.buttonApply.setOnClickListener(callbackApply)
        }
        if ((flags and 0x88L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(savedText, dealsCountText)
        }
        if ((flags and 0x81L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(pageText, titleLabel)
        }
        if ((flags and 0xa0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(filterText, filterLabel)
            filterText.setTextColor(filterColor)
        }
        // The three listed types get their own strings. DEFAULT, null and any other type fall
        // through to the new offers label.
        if ((flags and 0x82L) != 0L) {
            sortLabel.setTextColor(sortingColor)
            val resources = sortLabel.resources
            val textRes: Int
            when (type) {
                SortingType.CASHBACK_DESCENDING -> textRes = R.string.offers_sort_cashback_in_pounds
                SortingType.CASHBACK_PERCENTAGE_DESCENDING -> textRes = R.string.offers_sort_cashback_in_percents
                SortingType.DATE_DESCENDING -> {
                    textRes = R.string.offers_sort_offer_start_date
                }

                else -> textRes = R.string.offers_sort_new_offers
            }
            sortLabel.text = resources.getString(textRes)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites the bits with 0x80. Every mask contains that bit, so every section reruns.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * This binding registers no observable fields, so every update comes through the typed
     * setters.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
    companion object {
        /**
         * Maps the ids of untagged views to slots 9 to 11 of the twelve-slot array that
         * mapBindings fills.
         */
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.textToolbarOffersText2, 9)
            sparseIntArray.put(R.id.guidelineToolbarOffers, 10)
            sparseIntArray.put(R.id.textToolbarOffersText4, 11)
        }
    }
}
