/*
 * Abstract binding for a text-with-progress layout: exposes the root and the text view, and keeps
 * the text variable in mText behind the abstract setText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TextProgressBinding extends ViewDataBinding {
    public final ConstraintLayout clRoot;
    public String mText;
    public final TextView tvText;

    public abstract void setText(String text);

    public TextProgressBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, 0);
        this.clRoot = constraintLayout;
        this.tvText = textView;
    }
}
