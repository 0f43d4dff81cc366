/*
 * Drives a sorting screen made of four included item_sorting rows and a toolbar, marking as
 * selected the row that matches the MainViewModel's sorting type. A long dirty mask, guarded by
 * this object's lock, collects change bits from onFieldChange and invalidateAll. executeBindings
 * takes and clears the mask, sets the selection and, on a full invalidate, the titles and
 * subtitles, then runs each row's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to all four rows so parent and rows stay in step.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.domain.models.SortingType;


public final class OffersSortingBinding extends FilterBarBindingBase {
    /**
     * Root slot 0 includes four item_sorting layouts at binding slots 1 to 4; the toolbar id takes
     * slot 5, giving the 6 slots used by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(
                0,
                new String[]{"item_sorting", "item_sorting", "item_sorting", "item_sorting"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.item_sorting, R.layout.item_sorting, R.layout.item_sorting, R.layout.item_sorting});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbarOffersSorting, 5);
    }

    public OffersSortingBinding(Object o, View view, ConstraintLayout layout, RadioItemBinding firstItem,
            RadioItemBinding secondItem, RadioItemBinding thirdItem, RadioItemBinding fourthItem, Toolbar toolbar) {
        super(o, view, layout, firstItem, secondItem, thirdItem, fourthItem, toolbar);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 64, which drives both the selection pass and the text pass; each row
            // is invalidated as well so it redraws.
            this.dirtyFlags = 64L;
        }
        this.radioItem1.invalidateAll();
        this.radioItem2.invalidateAll();
        this.radioItem3.invalidateAll();
        this.radioItem4.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; the rows are then asked in order, and the first pending
            // one ends the search.
            if (this.dirtyFlags != 0)
                return true;
        }
        return this.radioItem1.hasPendingBindings()
                || this.radioItem2.hasPendingBindings()
                || this.radioItem3.hasPendingBindings()
                || this.radioItem4.hasPendingBindings();
    }

    public final boolean onChangeSortingDate(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSortingCashback(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSortingDefault(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Index 0 sets bit 1 through onChangeSortingDefault, index 1 sets bit 2, index 2 sets bit 4,
     * and index 3 sets bit 8 directly. Any other index, or a field id other than 0, returns false.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            boolean z = true;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3)
                        return false;
                    RadioItemBinding radioItemBinding = (RadioItemBinding) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
                RadioItemBinding radioItemBinding = (RadioItemBinding) obj;
                return onChangeSortingDate(i2);
            }
            RadioItemBinding radioItemBinding = (RadioItemBinding) obj;
            return onChangeSortingCashback(i2);
        }
        RadioItemBinding radioItemBinding = (RadioItemBinding) obj;
        return onChangeSortingDefault(i2);
    }

    @Override
    public final void executeBindings() {
        long j;
        // Starts false because only the percentage branch below sets it.
        boolean bi2 = false;
        boolean bi0;
        boolean bi1;
        boolean bi3;
        SortingType sortingType;
        boolean z;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel mainViewModel = this.viewModel;
        // Mark the item of the current sorting type as selected
        if ((j & 80) != 0) {
            // Mask 80 is bits 16 and 64; with no view model the type is null, so no row is
            // selected.
            if (mainViewModel != null) {
                sortingType = mainViewModel.getSortingType();
            } else {
                sortingType = null;
            }
            if (sortingType == SortingType.DEFAULT) {
                z = true;
            } else {
                z = false;
            }
            // At most one row matches: DEFAULT selects radioItem1, CASHBACK_DESCENDING radioItem2,
            // CASHBACK_PERCENTAGE_DESCENDING radioItem3 and DATE_DESCENDING radioItem4. For
            // example, DATE_DESCENDING leaves only radioItem4 selected.
            bi3 = sortingType == SortingType.DATE_DESCENDING;
            bi1 = sortingType == SortingType.CASHBACK_DESCENDING;
            if (sortingType == SortingType.CASHBACK_PERCENTAGE_DESCENDING) {
                bi2 = true;
            }
            bi0 = bi2;
        } else {
            bi0 = false;
            z = false;
            bi3 = false;
            bi1 = false;
        }
        if ((j & 80) != 0) {
            this.radioItem2.setSelected(bi1);
            this.radioItem4.setSelected(bi3);
            this.radioItem1.setSelected(z);
            this.radioItem3.setSelected(bi0);
        }
        // Texts are static resources, so they are set only on a full invalidate; the two cashback
        // rows share the high-to-low subtitle.
        if ((j & 64) != 0) {
            this.radioItem2.setTitle(this.getRoot().getResources().getString(R.string.offers_sort_cashback_in_pounds));
            this.radioItem2.setSubtitle(this.getRoot().getResources().getString(R.string.offers_sort_high_to_low));
            this.radioItem4.setTitle(this.getRoot().getResources().getString(R.string.offers_sort_offer_start_date));
            this.radioItem4.setSubtitle(this.getRoot().getResources().getString(R.string.offers_sort_new_to_old));
            this.radioItem1.setTitle(this.getRoot().getResources().getString(R.string.offers_sort_new_offers_then_category));
            this.radioItem1.setSubtitle(this.getRoot().getResources().getString(R.string.offers_sort_default));
            this.radioItem3.setTitle(this.getRoot().getResources().getString(R.string.offers_sort_cashback_in_percents));
            this.radioItem3.setSubtitle(this.getRoot().getResources().getString(R.string.offers_sort_high_to_low));
        }
        // Rows run their pending bindings after receiving selection and texts, so the values set
        // above appear in this same pass.
        executeBindingsOn(this.radioItem1);
        executeBindingsOn(this.radioItem2);
        executeBindingsOn(this.radioItem3);
        executeBindingsOn(this.radioItem4);
    }

    /**
     * Rows get the same owner, so any LiveData they observe follows this screen's lifecycle.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner uVar) {
        super.setLifecycleOwner(uVar);
        this.radioItem1.setLifecycleOwner(uVar);
        this.radioItem2.setLifecycleOwner(uVar);
        this.radioItem3.setLifecycleOwner(uVar);
        this.radioItem4.setLifecycleOwner(uVar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 6, includedLayouts, viewsWithIds);
    }

    public static void linkIncluded(OffersSortingBinding binding, ViewDataBinding included) {
        binding.setContainedBinding(included);
    }
}
