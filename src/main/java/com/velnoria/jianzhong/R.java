package com.velnoria.jianzhong;

public final class R {
    private R() {
    }

    public final static class anim {
        public static final int tds_common_anim_loading = 2130771968;
        public static final int tds_common_slide_sheet_land_slide_in = 2130771969;
        public static final int tds_common_slide_sheet_land_slide_out = 2130771970;
        public static final int tds_common_slide_sheet_port_slide_in = 2130771971;
        public static final int tds_common_slide_sheet_port_slide_out = 2130771972;
        public static final int tds_common_tap_toast_enter = 2130771973;
        public static final int tds_common_tap_toast_exit = 2130771974;

        private anim() {
        }
    }

    public final static class dimen {
        public static final int activity_horizontal_margin = 2130837504;

        private dimen() {
        }
    }

    public final static class drawable {
        public static final int ic_launcher = 2130903040;
        public static final int icon_jianzhong = 2130903041;
        public static final int pgame_privacy_border = 2130903042;
        public static final int pgame_privacy_btn = 2130903043;
        public static final int tds_common_alert_negative_gray_bg = 2130903044;
        public static final int tds_common_alert_positive_bg = 2130903045;
        public static final int tds_common_authorize_cancel = 2130903046;
        public static final int tds_common_authorize_cancel_pressed = 2130903047;
        public static final int tds_common_bg_gray_radius_8dp = 2130903048;
        public static final int tds_common_bg_loading = 2130903049;
        public static final int tds_common_bg_tap_toast = 2130903050;
        public static final int tds_common_bg_toast = 2130903051;
        public static final int tds_common_bg_white_radius_8dp = 2130903052;
        public static final int tds_common_btn_close = 2130903053;
        public static final int tds_common_ic_avatar_default = 2130903054;
        public static final int tds_common_ic_preloading_avatar = 2130903055;
        public static final int tds_common_ic_refresh = 2130903056;
        public static final int tds_common_loading_toast = 2130903057;
        public static final int tds_common_permission_alert_bg = 2130903058;
        public static final int tds_common_permission_close = 2130903059;
        public static final int tds_common_permission_negative_bg = 2130903060;
        public static final int tds_common_permission_positive_bg = 2130903061;
        public static final int tds_common_tap_toast_avatar = 2130903062;
        public static final int tds_common_webview_close = 2130903063;

        private drawable() {
        }
    }

    public final static class id {
        public static final int bt_permission_cancel = 2130968576;
        public static final int bt_permission_ok = 2130968577;
        public static final int close = 2130968578;
        public static final int container = 2130968579;
        public static final int fl_toast_loading = 2130968580;
        public static final int iv_permission_close = 2130968581;
        public static final int iv_tap_toast = 2130968582;
        public static final int iv_toast_loading = 2130968583;
        public static final int pgame_chat_message = 2130968584;
        public static final int pgame_chat_ok = 2130968585;
        public static final int pgame_chat_title = 2130968586;
        public static final int pgame_pri_agree = 2130968587;
        public static final int pgame_pri_disagree = 2130968588;
        public static final int pgame_pri_message = 2130968589;
        public static final int pgame_pri_title = 2130968590;
        public static final int preLoadingLinearLayout = 2130968591;
        public static final int progress = 2130968592;
        public static final int refreshAreaLinearLayout = 2130968593;
        public static final int refreshMessageTextView = 2130968594;
        public static final int rl_permission_top = 2130968595;
        public static final int sdk_fg_container = 2130968596;
        public static final int taptap_sdk_container = 2130968597;
        public static final int tds_common_tag_unhandled_key_event_manager = 2130968598;
        public static final int tds_common_tag_unhandled_key_listeners = 2130968599;
        public static final int tv_alert_button_container = 2130968600;
        public static final int tv_alert_container = 2130968601;
        public static final int tv_alert_negative = 2130968602;
        public static final int tv_alert_positive = 2130968603;
        public static final int tv_permission_content = 2130968604;
        public static final int tv_permission_title = 2130968605;
        public static final int tv_tap_toast = 2130968606;
        public static final int tv_toast_message = 2130968607;
        public static final int unitySurfaceView = 2130968608;
        public static final int web_container = 2130968609;
        public static final int webview = 2130968610;

        private id() {
        }
    }

    public final static class layout {
        public static final int pgame_chat_show = 2131034112;
        public static final int pgame_privacy_show = 2131034113;
        public static final int tds_common_activity_oauth_entry = 2131034114;
        public static final int tds_common_permission_forward_setting = 2131034115;
        public static final int tds_common_tap_toast = 2131034116;
        public static final int tds_common_view_alert = 2131034117;
        public static final int tds_common_view_preloading = 2131034118;
        public static final int tds_common_view_refresh_area = 2131034119;
        public static final int tds_common_view_toast = 2131034120;
        public static final int tds_common_view_toast_message = 2131034121;
        public static final int tds_common_webview_authorize = 2131034122;

        private layout() {
        }
    }

    public final static class mipmap {
        public static final int app_icon = 2131099648;
        public static final int app_icon_round = 2131099649;

        private mipmap() {
        }
    }

    public final static class string {
        public static final int FreeformWindowOrientation_landscape = 2131165184;
        public static final int FreeformWindowOrientation_portrait = 2131165185;
        public static final int FreeformWindowSize_maximize = 2131165186;
        public static final int FreeformWindowSize_phone = 2131165187;
        public static final int FreeformWindowSize_tablet = 2131165188;
        public static final int app_name = 2131165189;
        public static final int com_game_channel = 2131165190;
        public static final int com_game_chat_id = 2131165191;
        public static final int com_game_name = 2131165192;
        public static final int com_game_pvc = 2131165193;
        public static final int com_game_token = 2131165194;
        public static final int com_game_version = 2131165195;
        public static final int com_pakage_num = 2131165196;
        public static final int domain_host = 2131165197;
        public static final int game_view_content_description = 2131165198;
        public static final int pgame_sdk_error_default = 2131165199;
        public static final int qy_game_id = 2131165200;

        private string() {
        }
    }

    public final static class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int BaseUnityTheme = 2131230722;
        public static final int UnityThemeSelector = 2131230723;
        public static final int UnityThemeSelector_Translucent = 2131230724;
        public static final int layout_width_max_335dp = 2131230725;
        public static final int pgame_privacy_style = 2131230726;
        public static final int tds_common_DialogTheme = 2131230727;
        public static final int tds_common_animation_slideSheetDialog_landscape = 2131230728;
        public static final int tds_common_animation_slideSheetDialog_portrait = 2131230729;
        public static final int tds_common_permission_dialog = 2131230730;
        public static final int tds_common_tap_toast = 2131230731;

        private style() {
        }
    }
}
