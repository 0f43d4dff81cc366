/*
 * Abstract binding for a title row with an icon and a label, whose text comes through the abstract
 * setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public abstract class ItemTitleBinding extends BaseBinding {
    public final ImageView icon;
    public final TextView label;
    /**
     * Not set here; left to implementations of setTitle.
     */
    public String title;

    public ItemTitleBinding(Object objects, View view, ImageView imageView, TextView textView) {
        super(objects, view, 0);
        this.icon = imageView;
        this.label = textView;
    }

    public abstract void setTitle(String title);
}
