/*
 * Abstract binding for a receipt upload screen. It holds an upload button, a container, an
 * extended floating submit button, a receipt list and an included GalleroButtonBarBinding empty
 * state, plus fragment and view model references. Concrete subclasses supply setViewModel, and the
 * superclass reserves three local observable-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment;
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel;

public abstract class ReceiptUploadBinding2 extends ViewDataBinding {
    /**
     * Both references start null and are not set by the constructor.
     */
    public ReceiptUploadFragment fragment;
    public ReceiptUploadViewModel viewModel;
    public final ConstraintLayout container;
    public final GalleroButtonBarBinding emptyState;
    public final RecyclerView receiptList;
    public final ExtendedFloatingActionButton submitButton;
    public final Button uploadButton;

    /**
     * Arguments map by position, in an order that differs from the field declarations.
     */
    public ReceiptUploadBinding2(Object _bindingComponent, View _root, Button uploadButton, ConstraintLayout container, ExtendedFloatingActionButton submitButton, RecyclerView receiptList, GalleroButtonBarBinding emptyState) {
        super(_bindingComponent, _root, 3);
        this.uploadButton = uploadButton;
        this.container = container;
        this.submitButton = submitButton;
        this.receiptList = receiptList;
        this.emptyState = emptyState;
    }

    /**
     * Subclasses implement this. The abstract class itself never writes viewModel.
     */
    public abstract void setViewModel(ReceiptUploadViewModel viewModel);
}
