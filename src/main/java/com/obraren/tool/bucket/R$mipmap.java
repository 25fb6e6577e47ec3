/*
 * Maps names to fixed, positive int IDs that callers refer to by name instead of by number. The
 * class holds no state and runs no code: it has a private constructor and static final int fields
 * with literal values, so nothing depends on call order. Values rise strictly from the first field
 * to the last, so no two names share an ID. They run in consecutive stretches broken by gaps, so
 * code must not compute one ID from another outside a stretch that is consecutive here.
 */
package com.obraren.tool.bucket;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside; its only use is reading the static constants.
 */
public final class R$mipmap {

  /**
   * Private and empty, so nothing outside this class can create an instance; no members need an
   * instance, since every field is static.
   */
  private R$mipmap() { }

  /**
   * Each field is a static final int set from a literal, which makes it a compile-time constant:
   * Java copies the number into each class that reads it when that class is compiled. If a value
   * here changes, callers compiled earlier keep the old number until they are recompiled too. The
   * largest value here, 2131493364, is well below Integer.MAX_VALUE (2147483647), so every value
   * is positive and fits an int.
   */
  public static final int btn_widget_guide = 2131492886;

  /**
   * Directly follows the previous value (2131492886 + 1 = 2131492887), while the next field jumps
   * to 2131492903, a gap of 16. A missing number here is simply unused by this class.
   */
  public static final int choice_widget_guide = 2131492887;

  public static final int default_scene_tag_icon = 2131492903;

  /**
   * This pair shows the usual pattern of the file: consecutive values 2131492907 and 2131492908
   * sit between gaps of 4 before (from 2131492903) and 3 after (to 2131492911).
   */
  public static final int dialog_privacy_agreement_again_close = 2131492907;

  public static final int dialog_privacy_agreement_again_close2 = 2131492908;

  /**
   * Starts a short consecutive run of four values, 2131492911 to 2131492914, after which the
   * sequence skips 2131492915.
   */
  public static final int energy_bottle = 2131492911;

  public static final int energy_close_hand = 2131492912;

  public static final int energy_close_icon = 2131492913;

  public static final int energy_close_tip = 2131492914;

  /**
   * The values 2131492916 and the next one, 2131492918, differ by 2, so 2131492917 belongs to no
   * name in this class.
   */
  public static final int gdt_ic_express_close = 2131492916;

  public static final int hy_ad_close = 2131492918;

  /**
   * The two launcher entries are consecutive, 2131492953 and 2131492954. The next field begins at
   * 2131493123, a jump of 2169, the widest gap between neighbouring fields in this class.
   */
  public static final int ic_launcher = 2131492953;

  public static final int ic_launcher_round = 2131492954;

  /**
   * Starts the upper block of values after the wide jump; from here to the end, every difference
   * between neighbouring fields is still positive, which keeps the strict rise that rules out
   * duplicates.
   */
  public static final int icon_close_gray = 2131493123;

  public static final int icon_common_back_black = 2131493124;

  public static final int icon_common_back_white = 2131493125;

  public static final int icon_default_widget_loading = 2131493127;

  /**
   * Two consecutive values, 2131493143 and 2131493144, come after a gap of 16 from 2131493127, and
   * icon_jindou (2131493145) follows on directly.
   */
  public static final int icon_huyi_lottery_video_tip = 2131493143;

  public static final int icon_huyi_video_tip_redpacket = 2131493144;

  public static final int icon_jindou = 2131493145;

  public static final int icon_right_red = 2131493151;

  public static final int icon_small_right = 2131493155;

  public static final int icon_video = 2131493156;

  public static final int icon_widget_guide_dialog_close = 2131493159;

  public static final int img_lottery_loading_withdraw_decor = 2131493165;

  public static final int img_widget_dialog = 2131493166;

  /**
   * After this value, 2131493171, the next field starts at 2131493190, a gap of 19. From there
   * every value up to sceneadsdk_loading_6 rises by exactly 1.
   */
  public static final int noti_icon = 2131493171;

  /**
   * Begins the longest consecutive stretch, from 2131493190 up to 2131493229: 40 fields in all,
   * whose values each add 1 to the one before.
   */
  public static final int scene_ad_sdk__back_arrow = 2131493190;

  public static final int scene_ad_sdk__coin_arrow = 2131493191;

  public static final int scene_ad_sdk__general_winning_arrow = 2131493192;

  public static final int scene_ad_sdk__general_winning_arrow2 = 2131493193;

  public static final int scene_ad_sdk__general_winning_bg = 2131493194;

  public static final int scene_ad_sdk__general_winning_close = 2131493195;

  public static final int scene_ad_sdk__general_winning_close2 = 2131493196;

  public static final int scene_ad_sdk__general_winning_coin = 2131493197;

  public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 2131493198;

  public static final int scene_ad_sdk__general_winning_dialog_pic = 2131493199;

  public static final int scene_ad_sdk__general_winning_new_tag = 2131493200;

  public static final int scene_ad_sdk__zjtx_sign_in_arrow = 2131493201;

  public static final int scene_ad_sdk_ad_box_close_icon = 2131493202;

  public static final int scene_ad_sdk_background = 2131493203;

  public static final int scene_ad_sdk_checkbox = 2131493204;

  public static final int scene_ad_sdk_gift = 2131493205;

  public static final int scene_ad_sdk_left_big_coin = 2131493206;

  public static final int scene_ad_sdk_left_top_coin = 2131493207;

  public static final int scene_ad_sdk_right_top_coin = 2131493208;

  public static final int scene_ad_sdk_uncheckbox = 2131493209;

  public static final int sceneadsdk_ad_image = 2131493210;

  public static final int sceneadsdk_banner_ad_style_1_close = 2131493211;

  public static final int sceneadsdk_bg_button_style28 = 2131493212;

  public static final int sceneadsdk_coin_image = 2131493213;

  public static final int sceneadsdk_common_network_error_pic = 2131493214;

  public static final int sceneadsdk_common_network_reload_pic = 2131493215;

  public static final int sceneadsdk_csj_ad_tag = 2131493216;

  public static final int sceneadsdk_csj_ad_tag2 = 2131493217;

  public static final int sceneadsdk_cutoffrule = 2131493218;

  public static final int sceneadsdk_download_ad_close = 2131493219;

  public static final int sceneadsdk_ic_right = 2131493220;

  public static final int sceneadsdk_interction_style_2_img_bg = 2131493221;

  public static final int sceneadsdk_interction_style_3_img_bg = 2131493222;

  public static final int sceneadsdk_launch_ad_page_bg = 2131493223;

  /**
   * The six loading frames sceneadsdk_loading_1 to sceneadsdk_loading_6 hold 2131493224 to
   * 2131493229, so within this run loading_n equals 2131493223 + n, e.g. n = 4 gives 2131493227.
   * The rule stops at n = 6, because the next value skips 2131493230.
   */
  public static final int sceneadsdk_loading_1 = 2131493224;

  public static final int sceneadsdk_loading_2 = 2131493225;

  public static final int sceneadsdk_loading_3 = 2131493226;

  public static final int sceneadsdk_loading_4 = 2131493227;

  public static final int sceneadsdk_loading_5 = 2131493228;

  public static final int sceneadsdk_loading_6 = 2131493229;

  /**
   * Resumes at 2131493231 after the one-number gap. From here to scenesdk_zhike_reward_video_star,
   * each value again rises by exactly 1.
   */
  public static final int sceneadsdk_native_interction_bg = 2131493231;

  public static final int sceneadsdk_native_interction_close_img = 2131493232;

  public static final int sceneadsdk_native_interction_close_img_2 = 2131493233;

  public static final int sceneadsdk_native_interction_title_img = 2131493234;

  public static final int sceneadsdk_news_coin_icon = 2131493235;

  public static final int sceneadsdk_news_redpack_icon = 2131493236;

  public static final int sceneadsdk_news_redpack_light = 2131493237;

  public static final int sceneadsdk_news_reward_progress_bg = 2131493238;

  public static final int sceneadsdk_redbag = 2131493239;

  public static final int sceneadsdk_set_up_back = 2131493240;

  public static final int sceneadsdk_setting_arow = 2131493241;

  public static final int sceneadsdk_signin_bg = 2131493242;

  public static final int sceneadsdk_signin_dialogbg = 2131493243;

  public static final int sceneadsdk_signin_gift = 2131493244;

  public static final int sceneadsdk_signin_gift_open = 2131493245;

  public static final int sceneadsdk_signin_point = 2131493246;

  public static final int sceneadsdk_signin_point_light = 2131493247;

  public static final int sceneadsdk_signin_title_sign = 2131493248;

  public static final int sceneadsdk_signin_title_sign_success = 2131493249;

  public static final int sceneadsdk_title_image = 2131493250;

  public static final int sceneadsdk_title_image1 = 2131493251;

  public static final int sceneadsdk_web_task_progress_bg = 2131493252;

  public static final int sceneadsdk_web_task_progress_end = 2131493253;

  /**
   * Still inside the consecutive run: 2131493254 here and 2131493255 on the next field, with no
   * number skipped.
   */
  public static final int sceneadsdk_winning_dialog_anim_img = 2131493254;

  public static final int sceneadsdk_winning_dialog_close_btn_img = 2131493255;

  public static final int sceneadsdk_zjtx_new_user_bg = 2131493256;

  public static final int sceneadsdk_zjtx_new_user_close = 2131493257;

  public static final int sceneadsdk_zjtx_new_user_open = 2131493258;

  public static final int sceneadsdk_zjtx_new_user_tag = 2131493259;

  public static final int sceneadsdk_zjtx_new_user_title = 2131493260;

  public static final int sceneadsdk_zjtx_signin_bg = 2131493261;

  public static final int sceneadsdk_zjtx_signin_dialogbg = 2131493262;

  public static final int sceneadsdk_zjtx_signin_gift = 2131493263;

  public static final int sceneadsdk_zjtx_signin_gift_open = 2131493264;

  public static final int sceneadsdk_zjtx_signin_point = 2131493265;

  public static final int sceneadsdk_zjtx_signin_point_light = 2131493266;

  public static final int sceneadsdk_zjtx_signin_title_sign = 2131493267;

  public static final int sceneadsdk_zjtx_signin_title_sign_success = 2131493268;

  /**
   * Continues the same run without a break: the previous field holds 2131493268 and this one
   * 2131493269, although the name prefix changes from sceneadsdk to scenesdk.
   */
  public static final int scenesdk_add_coin_dialog_gift = 2131493269;

  public static final int scenesdk_common_dialog2_top_coin = 2131493270;

  public static final int scenesdk_common_dialog_ad_click_tag = 2131493271;

  public static final int scenesdk_common_dialog_little_coin_btn = 2131493272;

  public static final int scenesdk_common_dialog_middle_close_btn = 2131493273;

  public static final int scenesdk_common_dialog_top_close_btn_2 = 2131493274;

  public static final int scenesdk_day_rewad_progress_text_bg = 2131493275;

  public static final int scenesdk_day_reward_complete_layout_2_close_btn = 2131493276;

  public static final int scenesdk_day_reward_complete_layout_2_to_bg = 2131493277;

  public static final int scenesdk_day_reward_detail_coin = 2131493278;

  public static final int scenesdk_day_reward_dialog_bg = 2131493279;

  public static final int scenesdk_day_reward_dialog_close_btn = 2131493280;

  public static final int scenesdk_day_reward_dialog_coin = 2131493281;

  public static final int scenesdk_day_reward_dialog_little_icon = 2131493282;

  public static final int scenesdk_day_reward_icon = 2131493283;

  public static final int scenesdk_day_reward_icon_bottom = 2131493284;

  public static final int scenesdk_extra_reward_detail_count_bg = 2131493285;

  public static final int scenesdk_feed_ad_close_btn = 2131493286;

  public static final int scenesdk_full_reward_download_coin1 = 2131493287;

  public static final int scenesdk_full_reward_download_coin2 = 2131493288;

  public static final int scenesdk_full_reward_download_hand = 2131493289;

  public static final int scenesdk_full_reward_download_layout_bg_2 = 2131493290;

  public static final int scenesdk_full_reward_download_redpack = 2131493291;

  public static final int scenesdk_full_reward_download_xuanfu = 2131493292;

  /**
   * The entries with interaction in the name (style_11, style_12) and those with interction
   * (styles 5 to 9) keep their spellings exactly as given. Code that builds or compares these
   * names must match each spelling, since a name with the other spelling is not declared here.
   */
  public static final int scenesdk_interaction_style_11_close_btn = 2131493293;

  public static final int scenesdk_interaction_style_12_bg = 2131493294;

  public static final int scenesdk_interaction_style_12_button = 2131493295;

  public static final int scenesdk_interaction_style_12_close = 2131493296;

  public static final int scenesdk_interaction_style_12_title = 2131493297;

  public static final int scenesdk_interction_style_5_bg = 2131493298;

  public static final int scenesdk_interction_style_5_bg_light = 2131493299;

  public static final int scenesdk_interction_style_5_btn = 2131493300;

  public static final int scenesdk_interction_style_5_close_btn = 2131493301;

  public static final int scenesdk_interction_style_7_bg = 2131493302;

  public static final int scenesdk_interction_style_7_btn_bg = 2131493303;

  public static final int scenesdk_interction_style_7_close_btn = 2131493304;

  public static final int scenesdk_interction_style_8_bg = 2131493305;

  public static final int scenesdk_interction_style_8_close_btn = 2131493306;

  public static final int scenesdk_interction_style_9_bg = 2131493307;

  public static final int scenesdk_interction_style_9_btn_bg = 2131493308;

  public static final int scenesdk_interction_style_9_close_btn = 2131493309;

  public static final int scenesdk_interction_style_9_light = 2131493310;

  public static final int scenesdk_jindou_float_img = 2131493311;

  public static final int scenesdk_jindou_reward_delegate_coin = 2131493312;

  public static final int scenesdk_jindou_reward_delegate_fo_light = 2131493313;

  public static final int scenesdk_little_download_fo_light = 2131493314;

  /**
   * Still consecutive: 2131493315 follows 2131493314, and the run goes on without a gap through
   * 2131493354.
   */
  public static final int scenesdk_open_5rmb_redpack = 2131493315;

  public static final int scenesdk_reward_download_close_btn = 2131493316;

  public static final int scenesdk_reward_download_progress_img = 2131493317;

  public static final int scenesdk_reward_download_title_tag = 2131493318;

  public static final int scenesdk_setting_arrow = 2131493319;

  public static final int scenesdk_setting_feedback = 2131493320;

  public static final int scenesdk_setting_notification = 2131493321;

  public static final int scenesdk_setting_permission = 2131493322;

  public static final int scenesdk_setting_pop_window_bg = 2131493323;

  public static final int scenesdk_setting_privacy = 2131493324;

  public static final int scenesdk_setting_rollback = 2131493325;

  public static final int scenesdk_setting_sdklist = 2131493326;

  public static final int scenesdk_setting_switch_off = 2131493327;

  public static final int scenesdk_setting_switch_on = 2131493328;

  public static final int scenesdk_setting_user_data = 2131493329;

  public static final int scenesdk_setting_user_term = 2131493330;

  /**
   * Values 2131493331 to 2131493334 are consecutive even though the last of them is spelled singin
   * and not signin; the name must be used exactly as declared.
   */
  public static final int scenesdk_signin_3day_no_signin_icon = 2131493331;

  public static final int scenesdk_signin_3day_signin_icon = 2131493332;

  public static final int scenesdk_signin_5yuan_award = 2131493333;

  public static final int scenesdk_singin_3day_line_bg = 2131493334;

  public static final int scenesdk_splash_style_default_icon = 2131493335;

  public static final int scenesdk_video_home_list_item_ad_tag = 2131493336;

  public static final int scenesdk_webview_action_bar_back = 2131493337;

  public static final int scenesdk_webview_action_bar_cancel = 2131493338;

  public static final int scenesdk_webview_action_bar_more = 2131493339;

  public static final int scenesdk_webview_button_more = 2131493340;

  public static final int scenesdk_webview_button_redpoint = 2131493341;

  public static final int scenesdk_webview_task_red_envelope_big = 2131493342;

  public static final int scenesdk_webview_task_red_envelope_small = 2131493343;

  public static final int scenesdk_webview_task_view_star = 2131493344;

  /**
   * The three ad tags numbered 1 to 3 hold 2131493345 to 2131493347, so within this trio tag_n
   * equals 2131493344 + n, e.g. n = 2 gives 2131493346.
   */
  public static final int scenesdk_zhike_reward_ad_tag_1 = 2131493345;

  public static final int scenesdk_zhike_reward_ad_tag_2 = 2131493346;

  public static final int scenesdk_zhike_reward_ad_tag_3 = 2131493347;

  public static final int scenesdk_zhike_reward_ad_top_info_bg = 2131493348;

  public static final int scenesdk_zhike_reward_feed_ad_top_shade = 2131493349;

  public static final int scenesdk_zhike_reward_video_close_icon = 2131493350;

  public static final int scenesdk_zhike_reward_video_open = 2131493351;

  public static final int scenesdk_zhike_reward_video_redpacket = 2131493352;

  public static final int scenesdk_zhike_reward_video_star = 2131493353;

  /**
   * Ends the long consecutive run that began at 2131493231: (2131493354 − 2131493231) + 1 = 124
   * fields with no number skipped.
   */
  public static final int ssdk_privacy_blue_style_icon = 2131493354;

  /**
   * Largest value in the class. It sits 10 above the previous field (2131493364 − 2131493354), and
   * it is the only field after the last gap, so no ID can be derived from its neighbours. Placed
   * after names that sort later alphabetically, it shows that fields are ordered by value, not by
   * name.
   */
  public static final int obraren_adsdk_icon = 2131493364;
}
