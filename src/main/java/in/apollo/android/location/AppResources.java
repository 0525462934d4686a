/*
 * Holds int constants under descriptive names, grouped in the nested StringIds class. Neither
 * class can be instantiated, so the values are read only through static references such as
 * AppResources.StringIds.ok. Names are listed alphabetically, and the values rise in the same
 * order, with gaps between some neighbours.
 */
package in.apollo.android.location;

public final class AppResources {

    /**
     * A private constructor on a final class blocks both instantiation and subclassing, leaving
     * the class as a namespace only.
     */
    private AppResources() {}

    public static final class StringIds {
        /**
         * Uses the same private-constructor guard as the outer class.
         */
        private StringIds() {}

        /**
         * Each field is a static final int with a constant initializer, so Java copies the value
         * into every class that reads it at compile time. Changing a number here does not reach
         * already-compiled callers until they are rebuilt.
         */
        public static final int abc_action_bar_home_description = 2131755015;
        public static final int abc_action_bar_up_description = 2131755016;
        public static final int abc_action_menu_overflow_description = 2131755017;
        public static final int abc_action_mode_done = 2131755018;
        public static final int abc_activity_chooser_view_see_all = 2131755019;
        public static final int abc_activitychooserview_choose_application = 2131755020;
        public static final int abc_capital_off = 2131755021;
        public static final int abc_capital_on = 2131755022;
        public static final int abc_font_family_body_1_material = 2131755023;
        public static final int abc_font_family_body_2_material = 2131755024;
        public static final int abc_font_family_button_material = 2131755025;
        public static final int abc_font_family_caption_material = 2131755026;
        public static final int abc_font_family_display_1_material = 2131755027;
        public static final int abc_font_family_display_2_material = 2131755028;
        public static final int abc_font_family_display_3_material = 2131755029;
        public static final int abc_font_family_display_4_material = 2131755030;
        public static final int abc_font_family_headline_material = 2131755031;
        public static final int abc_font_family_menu_material = 2131755032;
        public static final int abc_font_family_subhead_material = 2131755033;
        public static final int abc_font_family_title_material = 2131755034;
        public static final int abc_search_hint = 2131755035;
        public static final int abc_searchview_description_clear = 2131755036;
        public static final int abc_searchview_description_query = 2131755037;
        public static final int abc_searchview_description_search = 2131755038;
        public static final int abc_searchview_description_submit = 2131755039;
        public static final int abc_searchview_description_voice = 2131755040;
        public static final int abc_shareactionprovider_share_with = 2131755041;
        public static final int abc_shareactionprovider_share_with_application = 2131755042;
        public static final int abc_toolbar_collapse_description = 2131755043;
        /**
         * The values stop being consecutive from here: app_name and appbar_scrolling_view_behavior
         * differ by two. A value therefore cannot be worked out from a neighbour's value plus one.
         */
        public static final int app_name = 2131755118;
        public static final int appbar_scrolling_view_behavior = 2131755120;
        public static final int bottom_sheet_behavior = 2131755210;
        public static final int cancel = 2131755217;
        public static final int character_counter_pattern = 2131755243;
        public static final int clear_data_process = 2131755269;
        public static final int clipboard_success_message = 2131755271;
        public static final int close = 2131755272;
        /**
         * The compiler allows two fields to hold the same number, so keeping the values distinct
         * depends on whoever assigns them, not on this class.
         */
        public static final int common_google_play_services_enable_button = 2131755281;
        public static final int common_google_play_services_enable_text = 2131755282;
        public static final int common_google_play_services_enable_title = 2131755283;
        public static final int common_google_play_services_install_button = 2131755284;
        public static final int common_google_play_services_install_text = 2131755285;
        public static final int common_google_play_services_install_title = 2131755286;
        public static final int common_google_play_services_notification_channel_name = 2131755287;
        public static final int common_google_play_services_notification_ticker = 2131755288;
        public static final int common_google_play_services_unknown_issue = 2131755289;
        public static final int common_google_play_services_unsupported_text = 2131755290;
        public static final int common_google_play_services_update_button = 2131755291;
        public static final int common_google_play_services_update_text = 2131755292;
        public static final int common_google_play_services_update_title = 2131755293;
        public static final int common_google_play_services_updating_text = 2131755294;
        public static final int common_google_play_services_wear_update_text = 2131755295;
        public static final int common_open_on_phone = 2131755296;
        public static final int common_signin_button_text = 2131755297;
        public static final int common_signin_button_text_long = 2131755298;
        public static final int creating_your_account = 2131755321;
        public static final int credit_card_name = 2131755331;
        public static final int debit_card_name = 2131755341;
        public static final int device_not_supported = 2131755351;
        public static final int done = 2131755366;
        public static final int google_play_service_error = 2131755478;
        /**
         * These names cover every singular and plural pairing of hour and minute, so callers pick
         * the field that matches both counts.
         */
        public static final int hour = 2131755531;
        public static final int hour_and_minute = 2131755533;
        public static final int hour_and_minutes = 2131755534;
        public static final int hours = 2131755535;
        public static final int hours_and_minute = 2131755537;
        public static final int hours_and_minutes = 2131755538;
        public static final int internet_connectivity_issue = 2131755557;
        public static final int loading = 2131755577;
        public static final int log_crash_toast = 2131755625;
        public static final int log_dialog_positive_btn = 2131755626;
        public static final int log_out_session_expiry_desc = 2131755629;
        public static final int minute = 2131755656;
        public static final int minutes = 2131755658;
        public static final int next = 2131755688;
        public static final int no = 2131755690;
        public static final int no_network = 2131755697;
        public static final int ok = 2131755728;
        public static final int okay = 2131755730;
        public static final int oops_something_went_wrong = 2131755742;
        public static final int or = 2131755746;
        public static final int password_toggle_content_description = 2131755759;
        public static final int path_password_eye = 2131755760;
        public static final int path_password_eye_mask_strike_through = 2131755761;
        public static final int path_password_eye_mask_visible = 2131755762;
        public static final int path_password_strike_through = 2131755763;
        public static final int please_contact_support = 2131755832;
        public static final int please_try_again = 2131755835;
        public static final int please_try_again_network_check = 2131755836;
        public static final int please_wait = 2131755838;
        public static final int prepaid_card_name = 2131755872;
        public static final int search_menu_title = 2131755961;
        public static final int select = 2131755967;
        public static final int session_expired = 2131756007;
        public static final int share_now = 2131756016;
        public static final int skip = 2131756038;
        public static final int something_went_wrong = 2131756042;
        public static final int something_wrong_network_try_again = 2131756044;
        public static final int something_wrong_try_again = 2131756045;
        public static final int status_bar_notification_info_overflow = 2131756049;
        public static final int try_again = 2131756282;
        public static final int yes = 2131756422;
        /**
         * This is the last entry, and the nested class has no other members. A new constant means
         * a new field in this block, placed to keep the alphabetical order.
         */
        public static final int zeta_user = 2131756458;

    }
}
