package app.pdf;

import android.content.Context;

/**
 * Holds one Android Context, set once and never reassigned.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
