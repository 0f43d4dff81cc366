/*
 * Holds a RecyclerView, a Toolbar and a nullable FdnSettingsViewModel for a subclass. It reserves
 * one local field, the slot that ReviewsRetailersBinding uses to observe the view model's loading
 * LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnSettingsViewModel;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    /**
     * Read by the subclass on each binding pass. Null is allowed and leaves the progress bar
     * hidden.
     */
    @androidx.annotation.Nullable
    public FdnSettingsViewModel viewModel;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    public ToolbarRecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar) {
        // One local field slot, which a subclass can register a LiveData in with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
