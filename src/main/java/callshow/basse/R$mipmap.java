/*
 * Defines a fixed lookup table of int constants, one per mipmap image, each holding the integer ID
 * under which that image is looked up as an Android resource. Nothing here does work at runtime:
 * there are no methods and no mutable state, and the private constructor leaves the static fields
 * as the only way to use the class. Every field is a static final int with a constant initializer,
 * so Java treats each as a compile-time constant and copies its value into every class that reads
 * it. Editing a number here therefore has no effect on those callers until they are recompiled
 * too.
 */
package callshow.basse;

/**
 * Declared final and given only a private constructor, so it can be neither extended nor
 * instantiated from outside; every use goes through the static fields by name.
 */
public final class R$mipmap {
  /**
   * Every constant below is distinct, and the values rise strictly in the order declared, from
   * 0x7f0c0016 here to 0x7f0c01f4 at the end. Because they are compile-time constants, they can
   * serve as case labels in a switch, where two equal values would fail to compile; keeping each
   * unique matters for that reason as well.
   */
  public static final int btn_widget_guide = 0x7f0c0016;
  public static final int choice_widget_guide = 0x7f0c0017;
  /**
   * The value jumps here from 0x7f0c0017 to 0x7f0c0027, so IDs are not contiguous across the
   * table. Never derive one constant from another by adding an offset: 0x7f0c0017 + 1 is not the
   * value of any field declared in this class.
   */
  public static final int default_scene_tag_icon = 0x7f0c0027;
  public static final int dialog_privacy_agreement_again_close = 0x7f0c002b;
  public static final int dialog_privacy_agreement_again_close2 = 0x7f0c002c;
  /**
   * All fields are plain ints, so any int, including an ID of some other resource kind, can be
   * passed where one of these is expected. The compiler checks only the type, never that the value
   * names a mipmap image.
   */
  public static final int energy_bottle = 0x7f0c002f;
  public static final int energy_close_hand = 0x7f0c0030;
  public static final int energy_close_icon = 0x7f0c0031;
  public static final int energy_close_tip = 0x7f0c0032;
  public static final int gdt_ic_express_close = 0x7f0c0034;
  public static final int hy_ad_close = 0x7f0c0036;

  /**
   * This and the next constant differ by one, 0x7f0c0059 and 0x7f0c005a, yet they name two
   * separate images. Since both are plain ints, nothing catches a caller passing one where the
   * other was meant.
   */
  public static final int ic_launcher = 0x7f0c0059;

  public static final int ic_launcher_round = 0x7f0c005a;

  /**
   * Another break in the sequence: 0x7f0c005a above is followed by 0x7f0c0103, a jump of 0xa9, so
   * the ordering of values can be relied on but their spacing cannot.
   */
  public static final int icon_close_gray = 0x7f0c0103;
  public static final int icon_common_back_black = 0x7f0c0104;
  public static final int icon_common_back_white = 0x7f0c0105;
  public static final int icon_default_widget_loading = 0x7f0c0107;
  public static final int icon_huyi_lottery_video_tip = 0x7f0c0117;
  public static final int icon_huyi_video_tip_redpacket = 0x7f0c0118;
  public static final int icon_jindou = 0x7f0c0119;
  public static final int icon_right_red = 0x7f0c011f;
  public static final int icon_small_right = 0x7f0c0123;
  public static final int icon_video = 0x7f0c0124;
  public static final int icon_widget_guide_dialog_close = 0x7f0c0127;
  public static final int img_lottery_loading_withdraw_decor = 0x7f0c012d;
  public static final int img_widget_dialog = 0x7f0c012e;
  public static final int noti_icon = 0x7f0c0133;
  public static final int scene_ad_sdk__back_arrow = 0x7f0c0146;
  public static final int scene_ad_sdk__coin_arrow = 0x7f0c0147;
  public static final int scene_ad_sdk__general_winning_arrow = 0x7f0c0148;
  public static final int scene_ad_sdk__general_winning_arrow2 = 0x7f0c0149;
  public static final int scene_ad_sdk__general_winning_bg = 0x7f0c014a;
  public static final int scene_ad_sdk__general_winning_close = 0x7f0c014b;
  public static final int scene_ad_sdk__general_winning_close2 = 0x7f0c014c;
  public static final int scene_ad_sdk__general_winning_coin = 0x7f0c014d;
  public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 0x7f0c014e;
  public static final int scene_ad_sdk__general_winning_dialog_pic = 0x7f0c014f;
  public static final int scene_ad_sdk__general_winning_new_tag = 0x7f0c0150;
  public static final int scene_ad_sdk__zjtx_sign_in_arrow = 0x7f0c0151;
  public static final int scene_ad_sdk_ad_box_close_icon = 0x7f0c0152;
  public static final int scene_ad_sdk_background = 0x7f0c0153;
  public static final int scene_ad_sdk_checkbox = 0x7f0c0154;
  public static final int scene_ad_sdk_gift = 0x7f0c0155;
  public static final int scene_ad_sdk_left_big_coin = 0x7f0c0156;
  public static final int scene_ad_sdk_left_top_coin = 0x7f0c0157;
  public static final int scene_ad_sdk_right_top_coin = 0x7f0c0158;
  public static final int scene_ad_sdk_uncheckbox = 0x7f0c0159;
  public static final int sceneadsdk_ad_image = 0x7f0c015a;
  public static final int sceneadsdk_banner_ad_style_1_close = 0x7f0c015b;
  public static final int sceneadsdk_bg_button_style28 = 0x7f0c015c;
  public static final int sceneadsdk_coin_image = 0x7f0c015d;
  public static final int sceneadsdk_common_network_error_pic = 0x7f0c015e;
  public static final int sceneadsdk_common_network_reload_pic = 0x7f0c015f;
  public static final int sceneadsdk_csj_ad_tag = 0x7f0c0160;
  public static final int sceneadsdk_csj_ad_tag2 = 0x7f0c0161;
  public static final int sceneadsdk_cutoffrule = 0x7f0c0162;
  public static final int sceneadsdk_download_ad_close = 0x7f0c0163;
  public static final int sceneadsdk_ic_right = 0x7f0c0164;
  public static final int sceneadsdk_interction_style_2_img_bg = 0x7f0c0165;
  public static final int sceneadsdk_interction_style_3_img_bg = 0x7f0c0166;
  public static final int sceneadsdk_launch_ad_page_bg = 0x7f0c0167;
  /**
   * These six frame IDs happen to run consecutively, 0x7f0c0168 through 0x7f0c016d, so
   * sceneadsdk_loading_1 + 3 gives 0x7f0c016b, which is sceneadsdk_loading_4. That arithmetic
   * holds only inside this run, and nothing in the table promises the run stays unbroken. Code
   * that steps through the frames is safer holding the six constants in an array.
   */
  public static final int sceneadsdk_loading_1 = 0x7f0c0168;
  public static final int sceneadsdk_loading_2 = 0x7f0c0169;
  public static final int sceneadsdk_loading_3 = 0x7f0c016a;
  public static final int sceneadsdk_loading_4 = 0x7f0c016b;
  public static final int sceneadsdk_loading_5 = 0x7f0c016c;
  public static final int sceneadsdk_loading_6 = 0x7f0c016d;
  public static final int sceneadsdk_module_baidu_ad_logo = 0x7f0c016e;
  public static final int sceneadsdk_native_interction_bg = 0x7f0c016f;
  public static final int sceneadsdk_native_interction_close_img = 0x7f0c0170;
  public static final int sceneadsdk_native_interction_close_img_2 = 0x7f0c0171;
  public static final int sceneadsdk_native_interction_title_img = 0x7f0c0172;
  public static final int sceneadsdk_news_coin_icon = 0x7f0c0173;
  public static final int sceneadsdk_news_redpack_icon = 0x7f0c0174;
  public static final int sceneadsdk_news_redpack_light = 0x7f0c0175;
  public static final int sceneadsdk_news_reward_progress_bg = 0x7f0c0176;
  public static final int sceneadsdk_redbag = 0x7f0c0177;
  public static final int sceneadsdk_set_up_back = 0x7f0c0178;
  public static final int sceneadsdk_setting_arow = 0x7f0c0179;
  public static final int sceneadsdk_signin_bg = 0x7f0c017a;
  public static final int sceneadsdk_signin_dialogbg = 0x7f0c017b;
  public static final int sceneadsdk_signin_gift = 0x7f0c017c;
  public static final int sceneadsdk_signin_gift_open = 0x7f0c017d;
  public static final int sceneadsdk_signin_point = 0x7f0c017e;
  public static final int sceneadsdk_signin_point_light = 0x7f0c017f;
  public static final int sceneadsdk_signin_title_sign = 0x7f0c0180;
  public static final int sceneadsdk_signin_title_sign_success = 0x7f0c0181;
  public static final int sceneadsdk_title_image = 0x7f0c0182;
  public static final int sceneadsdk_title_image1 = 0x7f0c0183;
  public static final int sceneadsdk_web_task_progress_bg = 0x7f0c0184;
  public static final int sceneadsdk_web_task_progress_end = 0x7f0c0185;
  public static final int sceneadsdk_winning_dialog_anim_img = 0x7f0c0186;
  public static final int sceneadsdk_winning_dialog_close_btn_img = 0x7f0c0187;
  public static final int sceneadsdk_zjtx_new_user_bg = 0x7f0c0188;
  public static final int sceneadsdk_zjtx_new_user_close = 0x7f0c0189;
  public static final int sceneadsdk_zjtx_new_user_open = 0x7f0c018a;
  public static final int sceneadsdk_zjtx_new_user_tag = 0x7f0c018b;
  public static final int sceneadsdk_zjtx_new_user_title = 0x7f0c018c;
  public static final int sceneadsdk_zjtx_signin_bg = 0x7f0c018d;
  public static final int sceneadsdk_zjtx_signin_dialogbg = 0x7f0c018e;
  public static final int sceneadsdk_zjtx_signin_gift = 0x7f0c018f;
  public static final int sceneadsdk_zjtx_signin_gift_open = 0x7f0c0190;
  public static final int sceneadsdk_zjtx_signin_point = 0x7f0c0191;
  public static final int sceneadsdk_zjtx_signin_point_light = 0x7f0c0192;
  public static final int sceneadsdk_zjtx_signin_title_sign = 0x7f0c0193;
  public static final int sceneadsdk_zjtx_signin_title_sign_success = 0x7f0c0194;
  /**
   * Values are ordered by number, not by any grouping of names. The scenesdk_ constants simply
   * continue the same rising sequence from 0x7f0c0195, right after the last sceneadsdk_ value,
   * 0x7f0c0194.
   */
  public static final int scenesdk_add_coin_dialog_gift = 0x7f0c0195;
  public static final int scenesdk_common_dialog2_top_coin = 0x7f0c0196;
  public static final int scenesdk_common_dialog_ad_click_tag = 0x7f0c0197;

  public static final int scenesdk_common_dialog_little_coin_btn = 0x7f0c0198;
  public static final int scenesdk_common_dialog_middle_close_btn = 0x7f0c0199;
  public static final int scenesdk_common_dialog_top_close_btn_2 = 0x7f0c019a;
  public static final int scenesdk_day_rewad_progress_text_bg = 0x7f0c019b;
  public static final int scenesdk_day_reward_complete_layout_2_close_btn = 0x7f0c019c;
  public static final int scenesdk_day_reward_complete_layout_2_to_bg = 0x7f0c019d;
  public static final int scenesdk_day_reward_detail_coin = 0x7f0c019e;
  public static final int scenesdk_day_reward_dialog_bg = 0x7f0c019f;
  public static final int scenesdk_day_reward_dialog_close_btn = 0x7f0c01a0;
  public static final int scenesdk_day_reward_dialog_coin = 0x7f0c01a1;
  public static final int scenesdk_day_reward_dialog_little_icon = 0x7f0c01a2;
  public static final int scenesdk_day_reward_icon = 0x7f0c01a3;
  public static final int scenesdk_day_reward_icon_bottom = 0x7f0c01a4;
  public static final int scenesdk_extra_reward_detail_count_bg = 0x7f0c01a5;
  public static final int scenesdk_feed_ad_close_btn = 0x7f0c01a6;
  public static final int scenesdk_full_reward_download_coin1 = 0x7f0c01a7;
  public static final int scenesdk_full_reward_download_coin2 = 0x7f0c01a8;
  public static final int scenesdk_full_reward_download_hand = 0x7f0c01a9;
  public static final int scenesdk_full_reward_download_layout_bg_2 = 0x7f0c01aa;
  public static final int scenesdk_full_reward_download_redpack = 0x7f0c01ab;
  public static final int scenesdk_full_reward_download_xuanfu = 0x7f0c01ac;
  public static final int scenesdk_interaction_style_11_close_btn = 0x7f0c01ad;
  /**
   * The class offers no reverse lookup from number to name. Mapping an ID back to its field means
   * comparing it against each constant in turn.
   */
  public static final int scenesdk_interaction_style_12_bg = 0x7f0c01ae;
  public static final int scenesdk_interaction_style_12_button = 0x7f0c01af;
  public static final int scenesdk_interaction_style_12_close = 0x7f0c01b0;
  public static final int scenesdk_interaction_style_12_title = 0x7f0c01b1;
  public static final int scenesdk_interction_style_5_bg = 0x7f0c01b2;
  public static final int scenesdk_interction_style_5_bg_light = 0x7f0c01b3;
  public static final int scenesdk_interction_style_5_btn = 0x7f0c01b4;
  public static final int scenesdk_interction_style_5_close_btn = 0x7f0c01b5;
  public static final int scenesdk_interction_style_7_bg = 0x7f0c01b6;
  public static final int scenesdk_interction_style_7_btn_bg = 0x7f0c01b7;
  public static final int scenesdk_interction_style_7_close_btn = 0x7f0c01b8;
  public static final int scenesdk_interction_style_8_bg = 0x7f0c01b9;
  public static final int scenesdk_interction_style_8_close_btn = 0x7f0c01ba;
  public static final int scenesdk_interction_style_9_bg = 0x7f0c01bb;
  public static final int scenesdk_interction_style_9_btn_bg = 0x7f0c01bc;
  public static final int scenesdk_interction_style_9_close_btn = 0x7f0c01bd;
  public static final int scenesdk_interction_style_9_light = 0x7f0c01be;
  public static final int scenesdk_jindou_float_img = 0x7f0c01bf;
  public static final int scenesdk_jindou_reward_delegate_coin = 0x7f0c01c0;
  public static final int scenesdk_jindou_reward_delegate_fo_light = 0x7f0c01c1;
  public static final int scenesdk_little_download_fo_light = 0x7f0c01c2;
  public static final int scenesdk_open_5rmb_redpack = 0x7f0c01c3;
  public static final int scenesdk_reward_download_close_btn = 0x7f0c01c4;
  public static final int scenesdk_reward_download_progress_img = 0x7f0c01c5;
  public static final int scenesdk_reward_download_title_tag = 0x7f0c01c6;
  public static final int scenesdk_setting_arrow = 0x7f0c01c7;
  public static final int scenesdk_setting_feedback = 0x7f0c01c8;
  public static final int scenesdk_setting_notification = 0x7f0c01c9;
  public static final int scenesdk_setting_permission = 0x7f0c01ca;
  public static final int scenesdk_setting_pop_window_bg = 0x7f0c01cb;
  public static final int scenesdk_setting_privacy = 0x7f0c01cc;
  public static final int scenesdk_setting_rollback = 0x7f0c01cd;
  public static final int scenesdk_setting_sdklist = 0x7f0c01ce;
  /**
   * The off and on switch images sit at 0x7f0c01cf and 0x7f0c01d0. Code that toggles between them
   * should name both constants explicitly rather than computing the on image by adding one to the
   * off image.
   */
  public static final int scenesdk_setting_switch_off = 0x7f0c01cf;
  public static final int scenesdk_setting_switch_on = 0x7f0c01d0;
  public static final int scenesdk_setting_user_data = 0x7f0c01d1;
  public static final int scenesdk_setting_user_term = 0x7f0c01d2;
  public static final int scenesdk_signin_3day_no_signin_icon = 0x7f0c01d3;
  public static final int scenesdk_signin_3day_signin_icon = 0x7f0c01d4;
  public static final int scenesdk_signin_5yuan_award = 0x7f0c01d5;
  public static final int scenesdk_singin_3day_line_bg = 0x7f0c01d6;
  public static final int scenesdk_splash_style_default_icon = 0x7f0c01d7;
  public static final int scenesdk_video_home_list_item_ad_tag = 0x7f0c01d8;
  public static final int scenesdk_webview_action_bar_back = 0x7f0c01d9;
  public static final int scenesdk_webview_action_bar_cancel = 0x7f0c01da;
  public static final int scenesdk_webview_action_bar_more = 0x7f0c01db;
  public static final int scenesdk_webview_button_more = 0x7f0c01dc;
  public static final int scenesdk_webview_button_redpoint = 0x7f0c01dd;
  public static final int scenesdk_webview_task_red_envelope_big = 0x7f0c01de;
  public static final int scenesdk_webview_task_red_envelope_small = 0x7f0c01df;
  public static final int scenesdk_webview_task_view_star = 0x7f0c01e0;
  public static final int scenesdk_zhike_reward_ad_tag_1 = 0x7f0c01e1;
  public static final int scenesdk_zhike_reward_ad_tag_2 = 0x7f0c01e2;
  public static final int scenesdk_zhike_reward_ad_tag_3 = 0x7f0c01e3;
  public static final int scenesdk_zhike_reward_ad_top_info_bg = 0x7f0c01e4;
  public static final int scenesdk_zhike_reward_feed_ad_top_shade = 0x7f0c01e5;
  public static final int scenesdk_zhike_reward_video_close_icon = 0x7f0c01e6;
  public static final int scenesdk_zhike_reward_video_open = 0x7f0c01e7;
  public static final int scenesdk_zhike_reward_video_redpacket = 0x7f0c01e8;
  public static final int scenesdk_zhike_reward_video_star = 0x7f0c01e9;
  public static final int ssdk_privacy_blue_style_icon = 0x7f0c01ea;
  /**
   * The final jump, from 0x7f0c01ea above to 0x7f0c01f4 here, makes this the largest ID in the
   * table. A range check built from the first and last constants would also admit the many values
   * in between that no field declares.
   */
  public static final int obraren_adsdk_icon = 0x7f0c01f4;

  /**
   * The only constructor is private and is never called inside the class, so ordinary code cannot
   * create an instance. The class serves solely as a holder for the constants above.
   */
  private R$mipmap() {}
}
