/*
 * Holds integer identifiers for mipmap image resources, one public static final int per image, so
 * other code can name an image by a constant instead of a raw number. The class has no state and
 * no behaviour: it cannot be instantiated, and every member except the private constructor is a
 * compile-time constant read straight from the class. Values rise steadily down the list.
 */
package com.xm.ark;

/**
 * The class is final and its only constructor is private, so it acts purely as a holder of
 * constants, and its name is referenced exactly as written, dollar sign included.
 */
public final class R$mipmap {
    /**
     * Each value is a constant expression, so Java copies it into any class that reads it when
     * that class is compiled. Editing a number here has no effect on already-compiled callers
     * until they are rebuilt.
     */
    public static final int default_scene_tag_icon = 2131492903;
    /**
     * This constant and the next name two distinct images with adjacent identifiers, 2131492907
     * and 2131492908. The trailing 2 in the second name is part of the name, not an offset to add
     * to the first value.
     */
    public static final int dialog_privacy_agreement_again_close = 2131492907;
    public static final int dialog_privacy_agreement_again_close2 = 2131492908;
    /**
     * Identifiers have gaps. energy_bottle is 2131492911 while the constant before it is
     * 2131492908, so one constant cannot safely be worked out from another by adding a count.
     */
    public static final int energy_bottle = 2131492911;
    public static final int energy_close_hand = 2131492912;
    public static final int energy_close_icon = 2131492913;
    public static final int energy_close_tip = 2131492914;
    public static final int gdt_ic_express_close = 2131492916;
    public static final int hy_ad_close = 2131492918;
    public static final int ic_launcher = 2131492953;
    public static final int icon_close_gray = 2131493123;
    public static final int icon_common_back_black = 2131493124;
    public static final int icon_common_back_white = 2131493125;
    public static final int icon_right_red = 2131493151;
    public static final int noti_icon = 2131493171;
    /**
     * Constants with the prefixes scene_ad_sdk, sceneadsdk and scenesdk are independent. For
     * example, scene_ad_sdk__general_winning_close is 2131493195 and
     * sceneadsdk_banner_ad_style_1_close is 2131493211, so using the wrong spelling picks a
     * different image or fails to compile.
     */
    public static final int scene_ad_sdk__general_winning_close = 2131493195;
    public static final int sceneadsdk_banner_ad_style_1_close = 2131493211;
    public static final int sceneadsdk_bg_button_style28 = 2131493212;
    public static final int sceneadsdk_common_network_error_pic = 2131493214;
    public static final int sceneadsdk_common_network_reload_pic = 2131493215;
    public static final int sceneadsdk_csj_ad_tag = 2131493216;
    public static final int sceneadsdk_csj_ad_tag2 = 2131493217;
    public static final int sceneadsdk_download_ad_close = 2131493219;
    public static final int sceneadsdk_ic_right = 2131493220;
    public static final int sceneadsdk_interction_style_2_img_bg = 2131493221;
    public static final int sceneadsdk_interction_style_3_img_bg = 2131493222;
    /**
     * The six loading constants run without gaps from 2131493224 to 2131493229, so here loading_1
     * + 5 equals loading_6. That holds only inside this run: the value just before it, 2131493222,
     * is two below, not one.
     */
    public static final int sceneadsdk_loading_1 = 2131493224;
    public static final int sceneadsdk_loading_2 = 2131493225;
    public static final int sceneadsdk_loading_3 = 2131493226;
    public static final int sceneadsdk_loading_4 = 2131493227;
    public static final int sceneadsdk_loading_5 = 2131493228;
    public static final int sceneadsdk_loading_6 = 2131493229;
    public static final int sceneadsdk_native_interction_bg = 2131493231;
    public static final int sceneadsdk_native_interction_close_img = 2131493232;
    public static final int sceneadsdk_native_interction_close_img_2 = 2131493233;
    public static final int sceneadsdk_native_interction_title_img = 2131493234;
    public static final int sceneadsdk_news_coin_icon = 2131493235;
    public static final int sceneadsdk_news_redpack_icon = 2131493236;
    public static final int sceneadsdk_news_redpack_light = 2131493237;
    public static final int sceneadsdk_news_reward_progress_bg = 2131493238;
    public static final int sceneadsdk_set_up_back = 2131493240;
    public static final int sceneadsdk_setting_arow = 2131493241;
    /**
     * The progress background and progress end images are adjacent, 2131493252 and 2131493253, yet
     * they are still separate resources and must each be referenced by their own constant.
     */
    public static final int sceneadsdk_web_task_progress_bg = 2131493252;
    public static final int sceneadsdk_web_task_progress_end = 2131493253;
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
    /**
     * The coin1 and coin2 constants differ by exactly one, 2131493287 and 2131493288. As
     * elsewhere, the digit in the name carries no arithmetic meaning a caller can rely on.
     */
    public static final int scenesdk_full_reward_download_coin1 = 2131493287;
    public static final int scenesdk_full_reward_download_coin2 = 2131493288;
    public static final int scenesdk_full_reward_download_hand = 2131493289;
    public static final int scenesdk_full_reward_download_layout_bg_2 = 2131493290;
    public static final int scenesdk_full_reward_download_redpack = 2131493291;
    public static final int scenesdk_full_reward_download_xuanfu = 2131493292;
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
    public static final int scenesdk_little_download_fo_light = 2131493314;
    public static final int scenesdk_reward_download_close_btn = 2131493316;
    public static final int scenesdk_reward_download_progress_img = 2131493317;
    public static final int scenesdk_reward_download_title_tag = 2131493318;
    public static final int scenesdk_setting_pop_window_bg = 2131493323;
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
     * The three zhike tag constants occupy the unbroken run 2131493345 to 2131493347. The next
     * constant continues at 2131493348 under a different name, so the run does not mark where a
     * group ends.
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
    public static final int ssdk_privacy_blue_style_icon = 2131493354;
    /**
     * This is the last and largest identifier, 2131493364. It comes after
     * ssdk_privacy_blue_style_icon even though its name sorts earlier, so the list follows numeric
     * order, not name order.
     */
    public static final int obraren_adsdk_icon = 2131493364;

    /**
     * The constructor is empty and private, so no instance can be made. Combined with the final
     * class, every constant is reached only through the class name.
     */
    private R$mipmap() {
    }
}
