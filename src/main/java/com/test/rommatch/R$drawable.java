/*
 * Maps drawable resource names to fixed int identifiers, one public static final field per name,
 * with no methods and no state beyond these constants. Callers read a field by name and pass the
 * int on wherever an identifier is expected; nothing here loads, caches or checks a drawable.
 * Every value shares the high half 0x7f07 and differs only in the low 16 bits. The fields are
 * listed in ASCII name order and their values rise strictly along that order, so no two names
 * share an identifier. Each initializer is a literal, so every field is a compile-time constant
 * that Java inlines into the classes that read it; changing a value here only takes effect in
 * those classes once they are recompiled.
 */
package com.test.rommatch;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves purely as a namespace for its fields. Because every field is a constant expression,
 * any of them may appear as a case label in a switch over an int, which static ints assigned at
 * run time could not.
 */
public final class R$drawable {
    /**
     * First and lowest identifier: 0x7f070006 is 2131165190 in decimal, the form a log line or
     * debugger usually prints. To match a logged number against this list, convert it to hex and
     * compare the low 16 bits, here 0x0006.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The low bits step from 0x0009 to 0x000b here, so identifiers are not consecutive. Code must
     * never derive one constant from a neighbour by adding or subtracting one, because the result
     * would name no field in this class.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    /**
     * Another jump, from 0x0044 to 0x0047, a step of three. The ordering rule still holds across
     * it: this name sorts after abc_spinner_textfield_background_material and carries the larger
     * value.
     */
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    /**
     * Both avd_ values fall after abc_vector_test (0x0054) and before the bg_ entries (0x006a),
     * matching where avd_ sorts by name. The same rule places every field in the list, checked
     * from top to bottom.
     */
    public static final int avd_hide_password = 0x7f070057;
    public static final int avd_show_password = 0x7f070058;
    public static final int bg_dialog_floating_window_permission_tips = 0x7f07006a;
    public static final int bg_dialog_permissiontps = 0x7f07006e;
    /**
     * This name extends bg_dialog_permissiontps and so sorts directly after it, which is why its
     * value is exactly one higher, 0x006e to 0x006f.
     */
    public static final int bg_dialog_permissiontps_88000000 = 0x7f07006f;
    public static final int bg_dialog_permissiontps_repair = 0x7f070070;
    public static final int bg_fragment_permission_list_repair = 0x7f070075;
    public static final int bg_fragment_permission_list_repair6 = 0x7f070076;
    public static final int bg_toast = 0x7f070090;
    public static final int bg_vivo_toast = 0x7f070098;
    public static final int brvah_sample_footer_loading = 0x7f0700ae;
    public static final int brvah_sample_footer_loading_progress = 0x7f0700af;
    public static final int color_app_bg = 0x7f0700c6;
    public static final int complete = 0x7f0700cb;
    public static final int design_bottom_navigation_item_background = 0x7f0700d4;
    public static final int design_fab_background = 0x7f0700d5;
    public static final int design_ic_visibility = 0x7f0700d6;
    public static final int design_ic_visibility_off = 0x7f0700d7;
    public static final int design_password_eye = 0x7f0700d8;
    public static final int design_snackbar_background = 0x7f0700d9;
    public static final int guide_toast_bg = 0x7f0700fc;
    public static final int ic_mtrl_chip_checked_black = 0x7f07010e;
    public static final int ic_mtrl_chip_checked_circle = 0x7f07010f;
    public static final int ic_mtrl_chip_close_circle = 0x7f070110;
    /**
     * main_bg at 0x0223 follows ic_mtrl_chip_close_circle at 0x0110, a gap of 275. Only the exact
     * values matter to code that uses these fields; the size of a gap carries no meaning.
     */
    public static final int main_bg = 0x7f070223;
    public static final int mi_style_btn_bg = 0x7f07022b;
    public static final int mtrl_tabs_default_indicator = 0x7f070249;
    public static final int nav_close_bg = 0x7f07024a;
    public static final int nav_close_black = 0x7f07024b;
    public static final int nav_close_white = 0x7f07024c;
    /**
     * navigation_empty_icon sorts after nav_close_white because the underscore (0x5F) comes before
     * lowercase letters in ASCII, so the comparison at the fourth character puts nav_ first.
     */
    public static final int navigation_empty_icon = 0x7f07024d;
    public static final int notification_action_background = 0x7f07024e;
    public static final int notification_bg = 0x7f07024f;
    public static final int notification_bg_low = 0x7f070250;
    public static final int notification_bg_low_normal = 0x7f070251;
    public static final int notification_bg_low_pressed = 0x7f070252;
    public static final int notification_bg_normal = 0x7f070253;
    public static final int notification_bg_normal_pressed = 0x7f070254;
    public static final int notification_icon_background = 0x7f070255;
    public static final int notification_template_icon_bg = 0x7f070256;
    public static final int notification_template_icon_low_bg = 0x7f070257;
    public static final int notification_tile_bg = 0x7f070258;
    public static final int notify_panel_notification_icon_bg = 0x7f070259;
    /**
     * qmui_dialog_bg starts an unbroken run: the 69 entries from here through repair_start_btn_bg
     * fill 0x026d to 0x02b1 without a gap.
     */
    public static final int qmui_dialog_bg = 0x7f07026d;
    public static final int qmui_divider = 0x7f07026e;
    public static final int qmui_divider_bottom_bitmap = 0x7f07026f;
    public static final int qmui_divider_top_bitmap = 0x7f070270;
    public static final int qmui_edittext_bg_border_bottom = 0x7f070271;
    public static final int qmui_icon_checkbox_checked = 0x7f070272;
    public static final int qmui_icon_checkbox_normal = 0x7f070273;
    public static final int qmui_icon_checkmark = 0x7f070274;
    public static final int qmui_icon_chevron = 0x7f070275;
    public static final int qmui_icon_notify_done = 0x7f070276;
    public static final int qmui_icon_notify_error = 0x7f070277;
    public static final int qmui_icon_notify_info = 0x7f070278;
    public static final int qmui_icon_scroll_bar = 0x7f070279;
    public static final int qmui_icon_switch_checked = 0x7f07027a;
    public static final int qmui_icon_switch_normal = 0x7f07027b;
    public static final int qmui_icon_tip_new = 0x7f07027c;
    public static final int qmui_icon_topbar_back = 0x7f07027d;
    public static final int qmui_list_item_bg_with_border_bottom = 0x7f07027e;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f07027f;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f070280;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f070281;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f070282;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f070283;
    public static final int qmui_list_item_bg_with_border_top = 0x7f070284;
    public static final int qmui_list_item_bg_with_border_top_inset = 0x7f070285;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f070286;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f070287;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f070288;
    public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f070289;
    public static final int qmui_list_item_bg_with_double_border = 0x7f07028a;
    public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f07028b;
    public static final int qmui_popup_arrow_down = 0x7f07028c;
    public static final int qmui_popup_arrow_up = 0x7f07028d;
    public static final int qmui_popup_bg = 0x7f07028e;
    /**
     * The qmui_s_ entries come after qmui_popup_ and before qmui_sign_count_view_bg, again because
     * '_' sorts ahead of 'i'. A field inserted out of this name order would break the rising-value
     * pattern that holds everywhere else in the list.
     */
    public static final int qmui_s_checkbox = 0x7f07028f;
    public static final int qmui_s_dialog_check_mark = 0x7f070290;
    public static final int qmui_s_icon_switch = 0x7f070291;
    public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f070292;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f070293;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f070294;
    public static final int qmui_s_list_item_bg_with_border_double = 0x7f070295;
    public static final int qmui_s_list_item_bg_with_border_none = 0x7f070296;
    public static final int qmui_s_list_item_bg_with_border_top = 0x7f070297;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f070298;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f070299;
    public static final int qmui_s_switch_thumb = 0x7f07029a;
    public static final int qmui_s_switch_track = 0x7f07029b;
    public static final int qmui_sign_count_view_bg = 0x7f07029c;
    public static final int qmui_switch_thumb = 0x7f07029d;
    public static final int qmui_switch_thumb_checked = 0x7f07029e;
    public static final int qmui_switch_track = 0x7f07029f;
    public static final int qmui_switch_track_checked = 0x7f0702a0;
    public static final int qmui_tip_dialog_bg = 0x7f0702a1;
    public static final int qmui_tips_point = 0x7f0702a2;
    public static final int repair_call = 0x7f0702a3;
    /**
     * Each repair_ name that has a _done twin sits directly before it and holds the value one
     * lower, for example repair_call 0x02a3 and repair_call_done 0x02a4. The pairing exists in the
     * names only; no code here links the two.
     */
    public static final int repair_call_done = 0x7f0702a4;
    public static final int repair_caution = 0x7f0702a5;
    public static final int repair_exchange = 0x7f0702a6;
    public static final int repair_exchange_done = 0x7f0702a7;
    public static final int repair_keep = 0x7f0702a8;
    public static final int repair_keep_done = 0x7f0702a9;
    public static final int repair_loading = 0x7f0702aa;
    public static final int repair_locking = 0x7f0702ab;
    public static final int repair_locking_done = 0x7f0702ac;
    public static final int repair_notice = 0x7f0702ad;
    public static final int repair_notice_done = 0x7f0702ae;
    public static final int repair_ring = 0x7f0702af;
    public static final int repair_ring_done = 0x7f0702b0;
    public static final int repair_start_btn_bg = 0x7f0702b1;
    /**
     * The largest jump in the list: from 0x02b1 at repair_start_btn_bg to 0x0369 here, a
     * difference of 184.
     */
    public static final int tips_item_circle_bg = 0x7f070369;
    public static final int toast_bg = 0x7f07036a;
    public static final int tooltip_frame_dark = 0x7f07036e;
    public static final int tooltip_frame_light = 0x7f07036f;
    /**
     * Highest value, 0x7f070383. Every value stays below 0x7fffffff, so the sign bit is clear and
     * each identifier is a positive int that compares and sorts correctly as a signed number.
     */
    public static final int vivo_guide_count_down_bg = 0x7f070383;

    /**
     * Private and empty, so nothing outside this class can create an instance and all access goes
     * through the static fields; no code here calls it.
     */
    private R$drawable() {
    }
}
