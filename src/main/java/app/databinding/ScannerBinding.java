package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import androidx.databinding.ViewDataBinding;
import flash.FlashViewModel;
import scanner.ScannerViewModel;

/**
 * Abstract scanner-screen binding. A concrete subclass supplies the three views and implements
 * setViewModel.
 */
public abstract class ScannerBinding extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final DecoratedBarcodeView barcodeView;
    public final TextView statusText;

    // variables
    public ScannerViewModel viewModel;
    /**
     * Unlike viewModel, this variable has no abstract setter here.
     */
    public FlashViewModel barcodeState;

    public ScannerBinding(Object _bindingComponent, View _root, ImageView icon, DecoratedBarcodeView barcodeView, TextView statusText) {
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.barcodeView = barcodeView;
        this.statusText = statusText;
    }

    public abstract void setViewModel(ScannerViewModel viewModel);


}
