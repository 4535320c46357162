/*
 * Holds two groups of named int constants in nested static classes, read by qualified name such as
 * ResourceIds.PlayServicesStringIds.common_signin_button_text. There are no methods, shared state
 * or call order; each field is a compile-time constant.
 */
package com.google.android.gms.resources;

/**
 * Each field is a static final int set from a literal, so the compiler copies its value into every
 * class that uses it. A changed value reaches already compiled callers only after they are
 * rebuilt.
 */
public final class ResourceIds {

    /**
     * Values here ascend in declaration order. The first nineteen run consecutively from
     * 2131099838 to 2131099856, and the last two sit apart at 2131099913 and 2131099914.
     */
    public static final class CommonDrawableColorIds {
        public static final int common_full_open_on_phone = 2131099838;
        public static final int common_google_signin_btn_icon_dark = 2131099839;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099840;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099841;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131099842;
        public static final int common_google_signin_btn_icon_disabled = 2131099843;
        public static final int common_google_signin_btn_icon_light = 2131099844;
        public static final int common_google_signin_btn_icon_light_focused = 2131099845;
        public static final int common_google_signin_btn_icon_light_normal = 2131099846;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131099847;
        public static final int common_google_signin_btn_text_dark = 2131099848;
        public static final int common_google_signin_btn_text_dark_focused = 2131099849;
        public static final int common_google_signin_btn_text_dark_normal = 2131099850;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131099851;
        public static final int common_google_signin_btn_text_disabled = 2131099852;
        public static final int common_google_signin_btn_text_light = 2131099853;
        public static final int common_google_signin_btn_text_light_focused = 2131099854;
        public static final int common_google_signin_btn_text_light_normal = 2131099855;
        public static final int common_google_signin_btn_text_light_normal_background = 2131099856;
        /**
         * These two names lack the common_ prefix of the rest of the group, yet their values
         * continue the same ascending order.
         */
        public static final int googleg_disabled_color_18 = 2131099913;
        public static final int googleg_standard_color_18 = 2131099914;
    }

    /**
     * Values ascend in declaration order from 2131492911 to 2131492928, and no field here holds
     * 2131492919. None of them overlaps the range of the drawable and colour group, so every value
     * in the file is distinct.
     */
    public static final class PlayServicesStringIds {
        public static final int common_google_play_services_enable_button = 2131492911;
        public static final int common_google_play_services_enable_text = 2131492912;
        public static final int common_google_play_services_enable_title = 2131492913;
        public static final int common_google_play_services_install_button = 2131492914;
        public static final int common_google_play_services_install_text = 2131492915;
        public static final int common_google_play_services_install_title = 2131492916;
        public static final int common_google_play_services_notification_channel_name = 2131492917;
        public static final int common_google_play_services_notification_ticker = 2131492918;
        public static final int common_google_play_services_unsupported_text = 2131492920;
        public static final int common_google_play_services_update_button = 2131492921;
        public static final int common_google_play_services_update_text = 2131492922;
        public static final int common_google_play_services_update_title = 2131492923;
        public static final int common_google_play_services_updating_text = 2131492924;
        public static final int common_google_play_services_wear_update_text = 2131492925;
        public static final int common_open_on_phone = 2131492926;
        public static final int common_signin_button_text = 2131492927;
        public static final int common_signin_button_text_long = 2131492928;
    }
}
