package app.resource;

import com.dallemex.dallemex.R;

/**
 * Holds layout resource IDs, taken from the generated R class.
 */
public abstract class LayoutIds {

    public static final int dialog_confirm = R.layout.dialog_confirm;
    public static final int dialog_confirm_positive = R.layout.dialog_confirm_positive;
    public static final int dialog_confirm_regular_buttons = R.layout.dialog_confirm_regular_buttons;
    public static final int dialog_error = R.layout.dialog_error;
    public static final int dialog_info = R.layout.dialog_info;
    public static final int dialog_input_one_button = R.layout.dialog_input_one_button;
    public static final int dialog_input_two_buttons = R.layout.dialog_input_two_buttons;
    public static final int fragment_video_cloudflare_fragment = R.layout.fragment_video_cloudflare_fragment;
    public static final int fragment_video_player = R.layout.fragment_video_player;
    public static final int navigation_bottom_bar = R.layout.navigation_bottom_bar;
    public static final int view_pager_indicator = R.layout.view_pager_indicator;
    public static final int view_progress_bar = R.layout.view_progress_bar;
    public static final int view_response_status = R.layout.view_response_status;
}
