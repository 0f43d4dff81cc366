package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.paypal.ui.PayPalViewModel;

/**
 * Search bar binding with a nested ItemTitleBinding. viewModel is a PayPalViewModel and stays null
 * until it is assigned.
 */
public abstract class SearchBarBinding extends BaseBinding {
    public final TextView titleText;
    public final Button clearButton;
    public final TextInputEditText searchInput;
    public final TextInputEditText filterInput;
    public final EditText queryEdit;
    public final TextInputLayout searchLayout;
    public final TextInputLayout filterLayout;
    public final ItemTitleBinding itemBinding;
    public PayPalViewModel viewModel;

    /**
     * For both the inputs and the layouts, the search view comes before the filter view.
     * Same-typed arguments swapped here still compile.
     */
    public SearchBarBinding(Object objects, View view, TextView textView, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, EditText editText, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, ItemTitleBinding itemTitleBinding) {
        super(objects, view, 6);
        this.titleText = textView;
        this.clearButton = button;
        this.searchInput = textInputEditText;
        this.filterInput = textInputEditText2;
        this.queryEdit = editText;
        this.searchLayout = textInputLayout;
        this.filterLayout = textInputLayout2;
        this.itemBinding = itemTitleBinding;
    }
}
