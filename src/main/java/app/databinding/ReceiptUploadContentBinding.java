package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel;

import androidx.databinding.ViewDataBinding;
import app.ui.binding.SettingsDialogBinding;

/**
 * Holds the views of the receipt upload screen. The camera, gallery and upload includes share one
 * type, so only argument order decides which field each one lands in.
 */
public abstract class ReceiptUploadContentBinding extends ViewDataBinding {

    public final SettingsDialogBinding cameraButtonInclude;
    public final SettingsDialogBinding galleryButtonInclude;
    public final Button submitButton;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final SettingsDialogBinding uploadButtonInclude;
    public ReceiptUploadViewModel viewModel;

    public ReceiptUploadContentBinding(
            Object object,
            View view,
            Button submitButton,
            ProgressBar progressBar,
            TextView titleText,
            SettingsDialogBinding cameraButtonInclude,
            SettingsDialogBinding galleryButtonInclude,
            SettingsDialogBinding uploadButtonInclude
    ) {
        super(
                object,
                view,
                6
        );
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.cameraButtonInclude = cameraButtonInclude;
        this.galleryButtonInclude = galleryButtonInclude;
        this.uploadButtonInclude = uploadButtonInclude;
    }
}
