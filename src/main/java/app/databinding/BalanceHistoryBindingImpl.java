/*
 * Binds the balance history layout by showing either the history list or the empty-state layout,
 * depending on whether the view model's transactions hold an empty list. Views are mapped into
 * slots from tags and ids. Dirty flags record pending work: bit 1 marks a change in the observed
 * transactions LiveData and bit 4 marks the initial full bind. executeBindings takes and clears
 * the flags under the lock, re-registers the LiveData and then sets both visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.results.Result2;
import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryViewModel;

import java.util.List;

public final class BalanceHistoryBindingImpl extends BalanceHistoryBinding {
    /**
     * Views found by id fill slots 3 to 5; the root, the empty layout and the list fill slots 0 to
     * 2 and have their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * initial-bind bit 4.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbarBalanceHistory, 3);
        sViewsWithIds.put(R.id.swipeRefreshBalanceHistory, 4);
        sViewsWithIds.put(R.id.buttonBalanceClaimDeal, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public BalanceHistoryBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private BalanceHistoryBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[5], (LinearLayout) bindings[1], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[4], (Toolbar) bindings[3]);
        this.emptyLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.historyList.setTag(null);
        setRootTag(view);
        // With no view model yet, transactions is null and isEmpty is false, so the first pass
        // shows the list and hides the empty layout.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the transactions LiveData, is observed, and fieldId 0 means its value
        // changed.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long flags;
        long emptyFlags;
        long listFlags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int layoutVisibility = 0;
        int listVisibility = 0;
        BalanceHistoryViewModel balanceHistoryViewModel = this.viewModel;
        // The mask 7 covers bits 1, 2 and 4; in this class bits 1 and 4 come from onFieldChange
        // and invalidateAll.
        if ((flags & 7L) != 0L) {
            LiveData transactions;
            if (balanceHistoryViewModel != null) {
                transactions = balanceHistoryViewModel.transactions;
            } else {
                transactions = null;
            }
            // Registering on every pass keeps the binding observing whatever LiveData the current
            // view model holds; passing null unregisters slot 0.
            updateLiveDataRegistration(0, transactions);
            Result2 result = transactions != null ? (Result2) transactions.getValue() : null;
            List list = result != null ? (List) result.getData() : null;
            // A null list (no result yet, or a result without data) counts as not empty, so the
            // list stays visible.
            boolean isEmpty = list != null ? list.isEmpty() : false;
            if ((flags & 7L) != 0L) {
                if (isEmpty) {
                    emptyFlags = flags | 16L;
                    listFlags = 64L;
                } else {
                    emptyFlags = flags | 8L;
                    listFlags = 32L;
                }
                flags = emptyFlags | listFlags;
            }
            // 0 is View.VISIBLE and 8 is View.GONE: an empty list shows the empty layout and hides
            // the list, and any other case does the reverse.
            layoutVisibility = isEmpty ? 0 : 8;
            listVisibility = isEmpty ? 8 : 0;
        }
        if ((flags & 7L) != 0L) {
            this.emptyLayout.setVisibility(layoutVisibility);
            this.historyList.setVisibility(listVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set by id; the view model is assigned
        // through the inherited field.
        return false;
    }
}
