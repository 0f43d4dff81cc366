/*
 * Declares named int constants, each bound to a fixed ten-digit positive value, that other code
 * can pass or compare instead of writing the number itself. The class has no state and no methods.
 * Every field is public, static, final and set by a constant expression, so each value is a
 * compile-time constant that javac copies into any class that references it. Values run from
 * 2131230761 to 2131231153. They do not overlap the values in RawIds or StringIds, so a value from
 * here never equals one from those classes.
 */
package app.resource;

/**
 * Marked abstract only to block direct instantiation. It has no abstract members and an implicit
 * public constructor, so a subclass could still be created. The constants are reached statically
 * as DrawableIds.name, without any instance.
 */
public abstract class DrawableIds {

    /**
     * Because this initializer is a constant expression, a class compiled against it stores the
     * number 2131230852 itself rather than a reference to this field. Editing the value here
     * changes nothing in such a class until that class is recompiled too.
     */
    public static final int background_white_8dp_radius_light_gray2_stroke = 2131230852;
    public static final int background_white_radius_10dp = 2131230853;
    public static final int background_white_radius_12dp = 2131230854;
    public static final int background_white_radius_8dp = 2131230855;
    public static final int background_white_radius_bottom_8dp = 2131230856;
    /**
     * Declaration order here does not follow the values. This entry, 2131230849, comes after five
     * entries in the 2131230852 to 2131230856 range, so code must not assume the fields are sorted
     * or that neighbouring lines differ by one.
     */
    public static final int background_light_gray_radius_8dp = 2131230849;
    public static final int background_white_radius_top_8dp = 2131230857;
    public static final int background_shadow = 2131230851;
    public static final int background_accent_8dp_radius = 2131230843;
    public static final int background_green_8dp_diagonal_radius = 2131230846;
    public static final int background_light_red_radius_10dp = 2131230850;
    /**
     * The on and off entries are two independent constants, 2131231010 and 2131231009. The off
     * value is the lower one even though it is declared second, so code that swaps between them
     * has to name each constant explicitly rather than add or subtract one from the current value.
     */
    public static final int ic_flash_on_white_24dp = 2131231010;
    public static final int ic_flash_off_white_24dp = 2131231009;
    public static final int ic_close_white_24dp = 2131231002;
    public static final int ic_barcode_24dp = 2131230984;
    public static final int background_8dp_radius_light_gray3_stroke = 2131230842;
    /**
     * As with the flash pair, the checked value 2131231047 is one below the unchecked value
     * 2131231048. A boolean state maps to these only through an explicit choice of name.
     */
    public static final int ic_rating_unchecked = 2131231048;
    public static final int ic_rating_checked = 2131231047;
    public static final int ic_settings_black_24dp = 2131231056;
    public static final int ic_play_black_24dp = 2131231040;
    public static final int ic_share_black_24dp = 2131231057;
    public static final int ic_keyboard_black_24dp = 2131231014;
    public static final int ic_check_accent_24dp = 2131230992;
    /**
     * ic_check_green and ic_check_green_24dp are distinct constants, 2131230993 and 2131230994.
     * One cannot stand in for the other wherever a caller compares against a specific value.
     */
    public static final int ic_check_green = 2131230993;
    public static final int ic_check_green_24dp = 2131230994;
    public static final int ic_info_accent_24dp = 2131231013;
    public static final int ic_notification_100dp = 2131231036;
    public static final int background_black60_radius_24dp = 2131230844;
    public static final int ic_arrow_right_black_24dp = 2131230980;
    public static final int ic_gallero_checkmark = 2131231054;
    public static final int border_barcode_scanner = 2131230860;
    public static final int ic_back_white_16dp = 2131230983;
    public static final int ic_back_black_16dp = 2131230982;
    public static final int ic_save_gray_24dp = 2131231052;
    public static final int background_light_gray_radius_10dp = 2131230847;
    /**
     * shutter_button_states, state_list_button_radio and take_picture_bg hold the consecutive
     * values 2131231141 to 2131231143. They are declared on scattered lines and in a different
     * order: 2131231141, then 2131231143 a few lines down, then 2131231142 further below.
     */
    public static final int shutter_button_states = 2131231141;
    public static final int border_light_gray3_radius_10dp = 2131230861;
    public static final int background_light_gray_radius_4dp = 2131230848;
    public static final int ic_arrow_right_flamingo_24dp = 2131230981;
    public static final int ic_time_gray_14dp = 2131231059;
    public static final int take_picture_bg = 2131231143;
    /**
     * These four entries take the consecutive values 2131231032 through 2131231035. Here line
     * order and value order agree, unlike for the flash and rating pairs above.
     */
    public static final int ic_mtrl_checked_circle = 2131231032;
    public static final int ic_mtrl_chip_checked_black = 2131231033;
    public static final int ic_mtrl_chip_checked_circle = 2131231034;
    public static final int ic_mtrl_chip_close_circle = 2131231035;
    public static final int ic_clock_black_24dp = 2131231000;
    public static final int mtrl_navigation_bar_item_background = 2131231105;
    public static final int state_list_button_radio = 2131231142;
    /**
     * The crop entries use 2131231147 to 2131231150, but not in line order. Corner, the lowest at
     * 2131231147, is declared after horizontal (2131231148) and vertical (2131231149).
     */
    public static final int ui_crop_handle_horizontal = 2131231148;
    public static final int ui_crop_handle_vertical = 2131231149;
    public static final int ui_crop_handle_corner = 2131231147;
    public static final int ui_crop_magnifier = 2131231150;
    public static final int mtrl_dialog_background = 2131231095;
    public static final int navigation_empty_icon = 2131231121;
    public static final int ui_scan_ico_progress_inner = 2131231151;
    public static final int ui_scan_ico_progress_outer = 2131231152;
    /**
     * 2131231153 is the largest value in this class and 2131230761 (abc_ab_share_pack_mtrl_alpha)
     * the smallest, a span of 392. The distance from this value to Integer.MAX_VALUE, 2147483647,
     * is 16252494. Int arithmetic that adds more than that to an id here would overflow to a
     * negative number.
     */
    public static final int ui_scanning_manual = 2131231153;
    public static final int ic_minus_accent_24dp = 2131231030;
    public static final int ic_plus_accent_24dp = 2131231041;
    public static final int ic_arrow_down_black_24dp = 2131230979;
    /**
     * In all four menu pairs the accent value is exactly one below the black value, for example
     * 2131231021 and 2131231022 for account, and 2131231028 and 2131231029 for saved. Nothing in
     * this class ties the two together, so code should name each constant rather than derive one
     * from the other by adding one.
     */
    public static final int ic_menu_account_black_24dp = 2131231022;
    public static final int ic_menu_account_accent_24dp = 2131231021;
    public static final int ic_menu_balance_accent_24dp = 2131231023;
    public static final int ic_menu_balance_black_24dp = 2131231024;
    public static final int ic_menu_offers_accent_24dp = 2131231026;
    public static final int ic_menu_offers_black_24dp = 2131231027;
    public static final int ic_menu_saved_accent_24dp = 2131231028;
    public static final int ic_menu_saved_black_24dp = 2131231029;
    public static final int ic_saved_flamingo_24dp = 2131231053;
    public static final int ic_close_black_24dp = 2131231001;
    /**
     * Radio on is 2131231046 and radio off is 2131231045, the same lower-for-off pattern as the
     * flash entries.
     */
    public static final int ic_radio_on_accent_24dp = 2131231046;
    public static final int ic_radio_off_gray_24dp = 2131231045;
    public static final int ic_menu_claim_white_34dp = 2131231025;
    public static final int ic_more_info_white_24dp = 2131231031;
    /**
     * 2131231037 is the value right after ic_notification_100dp (2131231036), which is declared
     * far above. Adjacent values here do not imply adjacent lines.
     */
    public static final int ic_os_notification_fallback_white_24dp = 2131231037;

    /**
     * From here down to separator the values rise strictly with each line. This first run covers
     * 2131230761 upward without skipping a value through avd_show_password at 2131230841, 81
     * constants in all.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    public static final int abc_btn_check_material = 2131230764;
    public static final int abc_btn_check_material_anim = 2131230765;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_colored_material = 2131230768;
    public static final int abc_btn_default_mtrl_shape = 2131230769;
    public static final int abc_btn_radio_material = 2131230770;
    public static final int abc_btn_radio_material_anim = 2131230771;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    /**
     * These two hold the adjacent ids 2131230774 and 2131230775. The difference in the digits
     * inside the names (11) is unrelated to the difference in value (1), so those digits cannot be
     * used to compute an id.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public static final int abc_cab_background_internal_bg = 2131230776;
    public static final int abc_cab_background_top_material = 2131230777;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
    public static final int abc_control_background_material = 2131230779;
    public static final int abc_dialog_material_background = 2131230780;
    public static final int abc_edit_text_material = 2131230781;
    public static final int abc_ic_ab_back_material = 2131230782;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
    public static final int abc_ic_clear_material = 2131230784;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
    public static final int abc_ic_go_search_api_material = 2131230786;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
    public static final int abc_ic_menu_overflow_material = 2131230789;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
    public static final int abc_ic_search_api_material = 2131230793;
    public static final int abc_ic_voice_search_api_material = 2131230794;
    public static final int abc_item_background_holo_dark = 2131230795;
    public static final int abc_item_background_holo_light = 2131230796;
    public static final int abc_list_divider_material = 2131230797;
    public static final int abc_list_divider_mtrl_alpha = 2131230798;
    public static final int abc_list_focused_holo = 2131230799;
    public static final int abc_list_longpressed_holo = 2131230800;
    public static final int abc_list_pressed_holo_dark = 2131230801;
    public static final int abc_list_pressed_holo_light = 2131230802;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
    public static final int abc_list_selector_background_transition_holo_light = 2131230804;
    public static final int abc_list_selector_disabled_holo_dark = 2131230805;
    public static final int abc_list_selector_disabled_holo_light = 2131230806;
    public static final int abc_list_selector_holo_dark = 2131230807;
    public static final int abc_list_selector_holo_light = 2131230808;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
    public static final int abc_popup_background_mtrl_mult = 2131230810;
    public static final int abc_ratingbar_indicator_material = 2131230811;
    public static final int abc_ratingbar_material = 2131230812;
    public static final int abc_ratingbar_small_material = 2131230813;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
    public static final int abc_seekbar_thumb_material = 2131230819;
    public static final int abc_seekbar_tick_mark_material = 2131230820;
    public static final int abc_seekbar_track_material = 2131230821;
    public static final int abc_spinner_mtrl_am_alpha = 2131230822;
    public static final int abc_spinner_textfield_background_material = 2131230823;
    public static final int abc_star_black_48dp = 2131230824;
    public static final int abc_star_half_black_48dp = 2131230825;
    public static final int abc_switch_thumb_material = 2131230826;
    public static final int abc_switch_track_mtrl_alpha = 2131230827;
    public static final int abc_tab_indicator_material = 2131230828;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
    public static final int abc_text_cursor_material = 2131230830;
    public static final int abc_text_select_handle_left_mtrl = 2131230831;
    public static final int abc_text_select_handle_middle_mtrl = 2131230832;
    public static final int abc_text_select_handle_right_mtrl = 2131230833;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
    public static final int abc_textfield_default_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_material = 2131230838;
    public static final int abc_vector_test = 2131230839;
    public static final int avd_hide_password = 2131230840;
    public static final int avd_show_password = 2131230841;
    /**
     * After 2131230841 the values jump to 2131230862, so the btn_ entries begin a new run that
     * ends at 2131230869. Most of the range in between is taken by the background_ and border_
     * constants at the top of the class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230862;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230863;
    public static final int btn_checkbox_unchecked_mtrl = 2131230864;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230865;
    public static final int btn_radio_off_mtrl = 2131230866;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230867;
    public static final int btn_radio_on_mtrl = 2131230868;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230869;
    /**
     * The common_ entries run from 2131230871 to 2131230889. Together with the cursor, design_ and
     * exo_ entries after them, they form one unbroken sequence up to 2131230976 at
     * googleg_standard_color_18.
     */
    public static final int common_full_open_on_phone = 2131230871;
    public static final int common_google_signin_btn_icon_dark = 2131230872;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230873;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230874;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230875;
    public static final int common_google_signin_btn_icon_disabled = 2131230876;
    public static final int common_google_signin_btn_icon_light = 2131230877;
    public static final int common_google_signin_btn_icon_light_focused = 2131230878;
    public static final int common_google_signin_btn_icon_light_normal = 2131230879;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230880;
    public static final int common_google_signin_btn_text_dark = 2131230881;
    public static final int common_google_signin_btn_text_dark_focused = 2131230882;
    public static final int common_google_signin_btn_text_dark_normal = 2131230883;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230884;
    public static final int common_google_signin_btn_text_disabled = 2131230885;
    public static final int common_google_signin_btn_text_light = 2131230886;
    public static final int common_google_signin_btn_text_light_focused = 2131230887;
    public static final int common_google_signin_btn_text_light_normal = 2131230888;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230889;
    public static final int cursor = 2131230890;
    public static final int design_fab_background = 2131230891;
    public static final int design_ic_visibility = 2131230892;
    public static final int design_ic_visibility_off = 2131230893;
    public static final int design_password_eye = 2131230894;
    public static final int design_snackbar_background = 2131230895;
    /**
     * The exo_ entries alone span 79 consecutive values, 2131230896 to 2131230974. The exo_icon_,
     * exo_legacy_controls_, exo_notification_ and exo_styled_controls_ families reuse suffixes
     * such as play or pause, but each is a separate value, so choosing a different family gives a
     * different id.
     */
    public static final int exo_edit_mode_logo = 2131230896;
    public static final int exo_ic_audiotrack = 2131230897;
    public static final int exo_ic_check = 2131230898;
    public static final int exo_ic_chevron_left = 2131230899;
    public static final int exo_ic_chevron_right = 2131230900;
    public static final int exo_ic_default_album_image = 2131230901;
    public static final int exo_ic_forward = 2131230902;
    public static final int exo_ic_fullscreen_enter = 2131230903;
    public static final int exo_ic_fullscreen_exit = 2131230904;
    public static final int exo_ic_pause_circle_filled = 2131230905;
    public static final int exo_ic_play_circle_filled = 2131230906;
    public static final int exo_ic_rewind = 2131230907;
    public static final int exo_ic_settings = 2131230908;
    public static final int exo_ic_skip_next = 2131230909;
    public static final int exo_ic_skip_previous = 2131230910;
    public static final int exo_ic_speed = 2131230911;
    public static final int exo_ic_subtitle_off = 2131230912;
    public static final int exo_ic_subtitle_on = 2131230913;
    public static final int exo_icon_circular_play = 2131230914;
    public static final int exo_icon_fastforward = 2131230915;
    public static final int exo_icon_fullscreen_enter = 2131230916;
    public static final int exo_icon_fullscreen_exit = 2131230917;
    public static final int exo_icon_next = 2131230918;
    public static final int exo_icon_pause = 2131230919;
    public static final int exo_icon_play = 2131230920;
    public static final int exo_icon_previous = 2131230921;
    public static final int exo_icon_repeat_all = 2131230922;
    public static final int exo_icon_repeat_off = 2131230923;
    public static final int exo_icon_repeat_one = 2131230924;
    public static final int exo_icon_rewind = 2131230925;
    public static final int exo_icon_shuffle_off = 2131230926;
    public static final int exo_icon_shuffle_on = 2131230927;
    public static final int exo_icon_stop = 2131230928;
    public static final int exo_icon_vr = 2131230929;
    public static final int exo_legacy_controls_fastforward = 2131230930;
    public static final int exo_legacy_controls_fullscreen_enter = 2131230931;
    public static final int exo_legacy_controls_fullscreen_exit = 2131230932;
    public static final int exo_legacy_controls_next = 2131230933;
    public static final int exo_legacy_controls_pause = 2131230934;
    public static final int exo_legacy_controls_play = 2131230935;
    public static final int exo_legacy_controls_previous = 2131230936;
    public static final int exo_legacy_controls_repeat_all = 2131230937;
    public static final int exo_legacy_controls_repeat_off = 2131230938;
    public static final int exo_legacy_controls_repeat_one = 2131230939;
    public static final int exo_legacy_controls_rewind = 2131230940;
    public static final int exo_legacy_controls_shuffle_off = 2131230941;
    public static final int exo_legacy_controls_shuffle_on = 2131230942;
    public static final int exo_legacy_controls_vr = 2131230943;
    public static final int exo_notification_fastforward = 2131230944;
    public static final int exo_notification_next = 2131230945;
    public static final int exo_notification_pause = 2131230946;
    public static final int exo_notification_play = 2131230947;
    public static final int exo_notification_previous = 2131230948;
    public static final int exo_notification_rewind = 2131230949;
    public static final int exo_notification_small_icon = 2131230950;
    public static final int exo_notification_stop = 2131230951;
    public static final int exo_rounded_rectangle = 2131230952;
    public static final int exo_styled_controls_audiotrack = 2131230953;
    public static final int exo_styled_controls_check = 2131230954;
    public static final int exo_styled_controls_fastforward = 2131230955;
    public static final int exo_styled_controls_fullscreen_enter = 2131230956;
    public static final int exo_styled_controls_fullscreen_exit = 2131230957;
    public static final int exo_styled_controls_next = 2131230958;
    public static final int exo_styled_controls_overflow_hide = 2131230959;
    public static final int exo_styled_controls_overflow_show = 2131230960;
    public static final int exo_styled_controls_pause = 2131230961;
    public static final int exo_styled_controls_play = 2131230962;
    public static final int exo_styled_controls_previous = 2131230963;
    public static final int exo_styled_controls_repeat_all = 2131230964;
    public static final int exo_styled_controls_repeat_off = 2131230965;
    public static final int exo_styled_controls_repeat_one = 2131230966;
    public static final int exo_styled_controls_rewind = 2131230967;
    public static final int exo_styled_controls_settings = 2131230968;
    public static final int exo_styled_controls_shuffle_off = 2131230969;
    public static final int exo_styled_controls_shuffle_on = 2131230970;
    public static final int exo_styled_controls_speed = 2131230971;
    public static final int exo_styled_controls_subtitle_off = 2131230972;
    public static final int exo_styled_controls_subtitle_on = 2131230973;
    public static final int exo_styled_controls_vr = 2131230974;
    public static final int googleg_disabled_color_18 = 2131230975;
    public static final int googleg_standard_color_18 = 2131230976;
    /**
     * Values from the two groups interleave. ic_call_answer at 2131230985 sits directly above
     * ic_barcode_24dp (2131230984) from the first group, so where a field is declared says nothing
     * about which values lie next to it.
     */
    public static final int ic_call_answer = 2131230985;
    public static final int ic_call_answer_low = 2131230986;
    public static final int ic_call_answer_video = 2131230987;
    public static final int ic_call_answer_video_low = 2131230988;
    public static final int ic_call_decline = 2131230989;
    public static final int ic_call_decline_low = 2131230990;
    /**
     * The material_ entries run from 2131231074 to 2131231083 in line order. Many values between
     * ic_call_decline_low and here belong to constants in the first group, such as
     * ic_menu_claim_white_34dp at 2131231025.
     */
    public static final int material_cursor_drawable = 2131231074;
    public static final int material_ic_calendar_black_24dp = 2131231075;
    public static final int material_ic_clear_black_24dp = 2131231076;
    public static final int material_ic_edit_black_24dp = 2131231077;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231078;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231079;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231080;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231081;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231082;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231083;
    /**
     * mtrl_dropdown_arrow at 2131231096 directly follows mtrl_dialog_background (2131231095) from
     * the first group. Likewise, mtrl_navigation_bar_item_background (2131231105) falls between
     * mtrl_ic_error and mtrl_popupmenu_background below.
     */
    public static final int mtrl_dropdown_arrow = 2131231096;
    public static final int mtrl_ic_arrow_drop_down = 2131231097;
    public static final int mtrl_ic_arrow_drop_up = 2131231098;
    public static final int mtrl_ic_cancel = 2131231099;
    public static final int mtrl_ic_error = 2131231103;
    public static final int mtrl_popupmenu_background = 2131231106;
    public static final int mtrl_tabs_default_indicator = 2131231120;
    /**
     * Thirteen consecutive values, 2131231122 to 2131231134, starting one above
     * navigation_empty_icon at 2131231121 from the first group.
     */
    public static final int notification_action_background = 2131231122;
    public static final int notification_bg = 2131231123;
    public static final int notification_bg_low = 2131231124;
    public static final int notification_bg_low_normal = 2131231125;
    public static final int notification_bg_low_pressed = 2131231126;
    public static final int notification_bg_normal = 2131231127;
    public static final int notification_bg_normal_pressed = 2131231128;
    public static final int notification_icon_background = 2131231129;
    public static final int notification_oversize_large_icon_bg = 2131231130;
    public static final int notification_template_icon_bg = 2131231131;
    public static final int notification_template_icon_low_bg = 2131231132;
    public static final int notification_tile_bg = 2131231133;
    public static final int notify_panel_notification_icon_bg = 2131231134;
    /**
     * ratingbar_drawable, gallero_arrow_forward_widget and separator take 2131231137 to
     * 2131231139. shutter_button_states at 2131231141 and the other first-group values up to
     * 2131231153 lie above them.
     */
    public static final int ratingbar_drawable = 2131231137;
    public static final int gallero_arrow_forward_widget = 2131231138;
    public static final int separator = 2131231139;

    /**
     * The last three entries break the ascending order. The tooltip pair is 2131231145 and
     * 2131231146, and test_level_drawable below them is 2131231144, between take_picture_bg
     * (2131231143) and tooltip_frame_dark. The class therefore ends on a value lower than the line
     * before it.
     */
    public static final int tooltip_frame_dark = 2131231145;
    public static final int tooltip_frame_light = 2131231146;
    public static final int test_level_drawable = 2131231144;

}
