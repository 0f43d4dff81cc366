/*
 * Abstract data-binding base holding the recycler view, the toolbar and a ReviewsSettingsViewModel
 * reference, with one observable local field slot. ReviewsRetailersBinding2 uses that slot for the
 * view model's state LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class ReviewsSettingsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public ReviewsSettingsViewModel viewModel;

    public ReviewsSettingsBinding(Object obj, View view, RecyclerView recyclerView, Toolbar toolbar) {
        super(
                obj,
                view,
                1
        );
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
