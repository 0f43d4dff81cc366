/*
 * Holds a single recycler view taken from the inflated layout; the 0 passed to the superclass
 * means no observed fields, and DEFAULT_INDEX is always 0.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public final RecyclerView listView;

    public RecyclerListBinding(Object obj, View view, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.listView = recyclerView;
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
