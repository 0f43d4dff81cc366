/*
 * Holds the text view of one FAQ row and the question string it shows; once setName stores the
 * string, the subclass copies it into the view on rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FaqItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public String question;
    public final TextView questionText;

    static {
        DEFAULT_INDEX = 0;
    }

    public FaqItemBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.questionText = textView;
    }

    /** Sets the question shown and schedules a rebind. */
    public abstract void setName(String name);
}
