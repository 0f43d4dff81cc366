package app.resource;

import com.dallemex.dallemex.R;

/**
 * Holds styleable attribute arrays and indexes, taken from the generated R class.
 */
public abstract class StyleableIds {

    public static final int[] NavigationBottomLayout = R.styleable.NavigationBottomLayout;
    public static final int NavigationBottomLayout_cut_height = R.styleable.NavigationBottomLayout_cut_height;
    public static final int NavigationBottomLayout_cut_width = R.styleable.NavigationBottomLayout_cut_width;
}
