/*
 * Holds the two image views of a receipt photo item, both fixed at construction, and passes 0
 * observable slots to BaseBinding because nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;


public abstract class ReceiptPhotoBindingBase extends BaseBinding {
    public static final int defaultFlag = 0;
    public final ImageView removeImage;
    public final ImageView photoImage;

    public ReceiptPhotoBindingBase(final Object object, final View view, final ImageView removeImage, final ImageView photoImage) {
        super(object, view, 0);
        this.removeImage = removeImage;
        this.photoImage = photoImage;
    }
}
