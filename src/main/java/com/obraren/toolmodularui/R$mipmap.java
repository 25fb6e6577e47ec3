/*
 * Holds int constants that identify mipmap resources, one per named field, so code can pass a
 * resource by name wherever an int resource ID is expected. The class has no state and no logic;
 * callers only read its static fields. Because each field is a static final int set from a
 * literal, the Java compiler inlines its value into every class that reads it, so those classes
 * keep their own copy of the number rather than a reference to this field.
 */
package com.obraren.toolmodularui;

/**
 * Declared final so it cannot be subclassed; together with the private constructor below, it acts
 * only as a namespace for the constants.
 */
public final class R$mipmap {
        /**
         * All values here share the upper half 0x7f0c and rise strictly from this first entry to
         * the last, but they are not contiguous, so no code should derive one ID from another by
         * arithmetic; this entry is 0x7f0c0027 and the next is 0x7f0c002b, a gap of four.
         */
        public static final int default_scene_tag_icon = 0x7f0c0027;
        public static final int dialog_privacy_agreement_again_close = 0x7f0c002b;
        public static final int dialog_privacy_agreement_again_close2 = 0x7f0c002c;
        public static final int energy_bottle = 0x7f0c002f;
        public static final int energy_close_hand = 0x7f0c0030;
        public static final int energy_close_icon = 0x7f0c0031;
        public static final int energy_close_tip = 0x7f0c0032;
        public static final int gdt_ic_express_close = 0x7f0c0034;
        public static final int hy_ad_close = 0x7f0c0036;
        /**
         * These are constant expressions, so they may serve as case labels in a switch elsewhere;
         * such a switch keeps the old number until it is recompiled if a literal here changes.
         */
        public static final int ic_launcher = 0x7f0c0059;
        public static final int icon_close_gray = 0x7f0c0103;
        public static final int icon_common_back_black = 0x7f0c0104;
        public static final int icon_common_back_white = 0x7f0c0105;
        public static final int icon_huyi_video_tip_redpacket = 0x7f0c0118;
        public static final int icon_right_red = 0x7f0c011f;
        public static final int noti_icon = 0x7f0c0133;
        public static final int scene_ad_sdk__general_winning_close = 0x7f0c014b;
        public static final int sceneadsdk_banner_ad_style_1_close = 0x7f0c015b;
        public static final int sceneadsdk_bg_button_style28 = 0x7f0c015c;
        public static final int sceneadsdk_common_network_error_pic = 0x7f0c015e;
        public static final int sceneadsdk_common_network_reload_pic = 0x7f0c015f;
        public static final int sceneadsdk_csj_ad_tag = 0x7f0c0160;
        public static final int sceneadsdk_csj_ad_tag2 = 0x7f0c0161;
        public static final int sceneadsdk_download_ad_close = 0x7f0c0163;
        public static final int sceneadsdk_ic_right = 0x7f0c0164;
        public static final int sceneadsdk_interction_style_2_img_bg = 0x7f0c0165;
        public static final int sceneadsdk_interction_style_3_img_bg = 0x7f0c0166;
        /**
         * The six loading entries currently have consecutive values, 0x7f0c0168 through
         * 0x7f0c016d, but nothing in this class guarantees that, and the list skips from
         * 0x7f0c0166 to 0x7f0c0168 just above.
         */
        public static final int sceneadsdk_loading_1 = 0x7f0c0168;
        public static final int sceneadsdk_loading_2 = 0x7f0c0169;
        public static final int sceneadsdk_loading_3 = 0x7f0c016a;
        public static final int sceneadsdk_loading_4 = 0x7f0c016b;
        public static final int sceneadsdk_loading_5 = 0x7f0c016c;
        public static final int sceneadsdk_loading_6 = 0x7f0c016d;
        public static final int sceneadsdk_native_interction_bg = 0x7f0c016f;
        public static final int sceneadsdk_native_interction_close_img = 0x7f0c0170;
        public static final int sceneadsdk_native_interction_close_img_2 = 0x7f0c0171;
        public static final int sceneadsdk_native_interction_title_img = 0x7f0c0172;
        public static final int sceneadsdk_news_coin_icon = 0x7f0c0173;
        public static final int sceneadsdk_news_redpack_icon = 0x7f0c0174;
        public static final int sceneadsdk_news_redpack_light = 0x7f0c0175;
        public static final int sceneadsdk_news_reward_progress_bg = 0x7f0c0176;
        public static final int sceneadsdk_set_up_back = 0x7f0c0178;
        public static final int sceneadsdk_setting_arow = 0x7f0c0179;
        public static final int sceneadsdk_web_task_progress_bg = 0x7f0c0184;
        public static final int sceneadsdk_web_task_progress_end = 0x7f0c0185;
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
        /**
         * Literals are hexadecimal; 0x7f0c01a5 is 2131493285 in decimal, the number shown if such
         * an ID is logged as a plain int, and every value here stays positive and below
         * Integer.MAX_VALUE.
         */
        public static final int scenesdk_extra_reward_detail_count_bg = 0x7f0c01a5;
        public static final int scenesdk_feed_ad_close_btn = 0x7f0c01a6;
        public static final int scenesdk_full_reward_download_coin1 = 0x7f0c01a7;
        public static final int scenesdk_full_reward_download_coin2 = 0x7f0c01a8;
        public static final int scenesdk_full_reward_download_hand = 0x7f0c01a9;
        public static final int scenesdk_full_reward_download_layout_bg_2 = 0x7f0c01aa;
        public static final int scenesdk_full_reward_download_redpack = 0x7f0c01ab;
        public static final int scenesdk_full_reward_download_xuanfu = 0x7f0c01ac;
        public static final int scenesdk_interaction_style_11_close_btn = 0x7f0c01ad;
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
        public static final int scenesdk_little_download_fo_light = 0x7f0c01c2;
        public static final int scenesdk_reward_download_close_btn = 0x7f0c01c4;
        public static final int scenesdk_reward_download_progress_img = 0x7f0c01c5;
        public static final int scenesdk_reward_download_title_tag = 0x7f0c01c6;
        public static final int scenesdk_setting_pop_window_bg = 0x7f0c01cb;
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
        /**
         * Field names are the only handle callers use, so renaming a field breaks every reference
         * at compile time, while changing only its literal compiles cleanly and silently changes
         * which resource callers resolve.
         */
        public static final int scenesdk_zhike_reward_ad_tag_1 = 0x7f0c01e1;
        public static final int scenesdk_zhike_reward_ad_tag_2 = 0x7f0c01e2;
        public static final int scenesdk_zhike_reward_ad_tag_3 = 0x7f0c01e3;
        public static final int scenesdk_zhike_reward_ad_top_info_bg = 0x7f0c01e4;
        public static final int scenesdk_zhike_reward_feed_ad_top_shade = 0x7f0c01e5;
        public static final int scenesdk_zhike_reward_video_close_icon = 0x7f0c01e6;
        public static final int scenesdk_zhike_reward_video_open = 0x7f0c01e7;
        public static final int scenesdk_zhike_reward_video_redpacket = 0x7f0c01e8;
        public static final int scenesdk_zhike_reward_video_star = 0x7f0c01e9;
        /**
         * Declarations follow numeric value rather than name: this entry comes after the scenesdk
         * fields because 0x7f0c01f4 is the largest value, even though its name would sort earlier
         * alphabetically.
         */
        public static final int obraren_adsdk_icon = 0x7f0c01f4;

        /**
         * Takes no arguments and does nothing; being private, it stops code outside this class
         * from creating an instance, which is never needed to read the static fields.
         */
        private R$mipmap() {
        }
    }
