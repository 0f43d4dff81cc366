package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import androidx.databinding.ViewDataBinding;
import app.main.Navigator;
import scanbarcode.ScanBarcodeViewModel;

/**
 * Abstract scanner-screen binding. A concrete subclass supplies the three views and implements
 * setNavigator.
 */
public abstract class ScannerBinding extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final DecoratedBarcodeView barcodeView;
    public final TextView statusText;

    // variables
    public Navigator navigator;
    /**
     * Unlike navigator, this variable has no abstract setter here.
     */
    public ScanBarcodeViewModel viewModel;

    public ScannerBinding(Object _bindingComponent, View _root, ImageView icon, DecoratedBarcodeView barcodeView, TextView statusText) {
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.barcodeView = barcodeView;
        this.statusText = statusText;
    }

    public abstract void setNavigator(Navigator navigator);


}
