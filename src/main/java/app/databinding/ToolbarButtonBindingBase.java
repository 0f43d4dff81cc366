/*
 * Abstract binding that keeps final references to a toolbar, its title text and one button, and
 * passes zero observed local fields to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarButtonBindingBase extends ViewDataBinding {
    public final Button button;
    public final TextView title;
    public final Toolbar toolbar;

    public ToolbarButtonBindingBase(Object obj, View view, Button button2, TextView textView, Toolbar toolbar2) {
        super(obj, view, 0);
        this.button = button2;
        this.title = textView;
        this.toolbar = toolbar2;
    }
}
