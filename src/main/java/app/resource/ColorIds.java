package app.resource;

import com.dallemex.dallemex.R;

/**
 * Holds color resource IDs, taken from the generated R class.
 */
public abstract class ColorIds {

    public static final int colorAccent = R.color.colorAccent;
    public static final int gray = R.color.gray;
    public static final int white = R.color.white;
}
