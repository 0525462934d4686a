/*
 * Holds int ids for string resources as named constants, grouped in the nested StringIds class so
 * callers write ResourceIds.StringIds and then the name. Neither class can be instantiated, and
 * nothing in this file reads or changes the values. Every field is a static final int set to a
 * literal, so the Java compiler copies the number into each class that uses it. Changing a value
 * therefore has no effect on those classes until they are recompiled.
 */
package in.zeta.apollo.migration;

/**
 * String resource ids kept as constants.
 */
public final class ResourceIds {

  /**
   * The private constructor keeps the outer class from being instantiated; it serves only as a
   * namespace for StringIds.
   */
  private ResourceIds() {}

      /**
       * Declarations run in strictly ascending value order from top to bottom, so every id here is
       * distinct. A new constant needs a value no other field uses, and keeping the order makes a
       * clash easy to spot. The numbers are not contiguous overall:
       * abc_toolbar_collapse_description is 2131755043 while the next one, amount_to_pay, is
       * 2131755117, so an id cannot be derived from its neighbour.
       */
      public static final class StringIds {

        /**
         * Private for the same reason as the outer constructor, since this class holds constants
         * only.
         */
        private StringIds() {}

        /**
         * The abc_ group from here to abc_toolbar_collapse_description is one unbroken run of 29
         * values, 2131755015 through 2131755043, each one greater than the line above.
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
         * From this group on, neighbouring ids often skip values, as app_name 2131755118 and
         * appbar_scrolling_view_behavior 2131755120 show, so a gap between neighbours does not
         * mean a line is out of place.
         */
        public static final int amount_to_pay = 2131755117;
        public static final int app_name = 2131755118;
        public static final int appbar_scrolling_view_behavior = 2131755120;

        public static final int be_Careful = 2131755163;
        public static final int bottom_sheet_behavior = 2131755210;

        public static final int cancel = 2131755217;
        public static final int character_counter_pattern = 2131755243;
        public static final int clear_data_process = 2131755269;
        public static final int clipboard_success_message = 2131755271;

        public static final int close = 2131755272;

        // Google Play Services localized strings
        public static final int common_google_play_services_enable_button = 2131755281;
        /**
         * Together with the line above, these form a run of 15 consecutive ids, 2131755281 through
         * 2131755295.
         */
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

        /**
         * These three continue the previous run with 2131755296 to 2131755298; completing_payment
         * below jumps to 2131755301.
         */
        public static final int common_open_on_phone = 2131755296;
        public static final int common_signin_button_text = 2131755297;
        public static final int common_signin_button_text_long = 2131755298;

        public static final int completing_payment = 2131755301;
        public static final int confirm_logout = 2131755304;
        public static final int congratulations = 2131755306;
        public static final int creating_your_account = 2131755321;
        public static final int credit_card_name = 2131755331;
        public static final int custom_camera_no_bill = 2131755337;
        public static final int custom_camera_title = 2131755338;

        public static final int debit_card_name = 2131755341;
        public static final int device_lock_invalidated_message = 2131755349;
        public static final int device_not_supported = 2131755351;
        public static final int done = 2131755366;
        public static final int dont_close = 2131755367;

        public static final int email_auth_wrong_code = 2131755386;

        public static final int google_play_service_error = 2131755478;

        public static final int grant_all_permissions = 2131755480;

        /**
         * Singular and plural forms are separate constants with separate ids rather than one id
         * with a count, for example hour is 2131755531 and hours is 2131755535; minute and minutes
         * below follow the same pattern.
         */
        public static final int hour = 2131755531;
        public static final int hour_and_minute = 2131755533;
        public static final int hour_and_minutes = 2131755534;
        public static final int hours = 2131755535;
        public static final int hours_and_minute = 2131755537;
        public static final int hours_and_minutes = 2131755538;

        /**
         * The three image_picker ids are consecutive, 2131755543 to 2131755545.
         */
        public static final int image_picker_camera = 2131755543;
        public static final int image_picker_choose_from = 2131755544;
        public static final int image_picker_gallery = 2131755545;

        public static final int internet_connectivity_issue = 2131755557;

        public static final int loading = 2131755577;
        public static final int log_crash_toast = 2131755625;
        public static final int log_dialog_positive_btn = 2131755626;
        public static final int log_out = 2131755627;
        public static final int log_out_for_security_reasons = 2131755628;
        public static final int log_out_session_expiry_desc = 2131755629;

        public static final int minute = 2131755656;
        public static final int minutes = 2131755658;

        public static final int name = 2131755666;
        public static final int next = 2131755688;

        public static final int no = 2131755690;
        public static final int no_internet_connection = 2131755696;
        public static final int no_network = 2131755697;
        public static final int non_refundable = 2131755703;

        /**
         * ok, okay and okay_camelCase are three separate constants with three different ids,
         * 2131755728, 2131755730 and 2131755731, so swapping one name for another changes which id
         * is used.
         */
        public static final int ok = 2131755728;
        public static final int okay = 2131755730;
        public static final int okay_camelCase = 2131755731;
        public static final int oops_something_went_wrong = 2131755742;
        public static final int or = 2131755746;

        public static final int passphrase_auth_wrong_password = 2131755757;
        public static final int password = 2131755758;
        public static final int password_toggle_content_description = 2131755759;
        /**
         * The four path_password ids continue the run started at passphrase_auth_wrong_password,
         * giving seven consecutive values from 2131755757 to 2131755763.
         */
        public static final int path_password_eye = 2131755760;
        public static final int path_password_eye_mask_strike_through = 2131755761;
        public static final int path_password_eye_mask_visible = 2131755762;
        public static final int path_password_strike_through = 2131755763;

        public static final int pay_with = 2131755785;
        public static final int permission_request = 2131755803;
        public static final int please_contact_support = 2131755832;
        public static final int please_try_again = 2131755835;
        public static final int please_try_again_network_check = 2131755836;
        public static final int please_wait = 2131755838;
        public static final int prepaid_card_name = 2131755872;

        public static final int rate_limit_exceeded = 2131755896;

        public static final int search_menu_title = 2131755961;
        public static final int see_you_later_gator = 2131755966;
        public static final int select = 2131755967;
        public static final int session_expired = 2131756007;
        public static final int set_app_pin_due_to_device_lock_invalidation = 2131756008;
        public static final int share_now = 2131756016;

        public static final int share_zetlet = 2131756024;
        public static final int sharing_alert_content = 2131756025;
        public static final int skip = 2131756038;
        public static final int something_went_wrong = 2131756042;
        public static final int something_wrong_network_try_again = 2131756044;
        public static final int something_wrong_try_again = 2131756045;
        public static final int sso_please_check_internet_connection = 2131756048;
        public static final int status_bar_notification_info_overflow = 2131756049;
        public static final int str_unable_to_load_please_try_again = 2131756055;
        public static final int sub_title = 2131756056;
        /**
         * swipe_to_pay sits well apart from sub_title, 2131756200 against 2131756056, which shows
         * that alphabetical neighbours need not have nearby ids.
         */
        public static final int swipe_to_pay = 2131756200;

        public static final int title = 2131756222;
        public static final int try_again = 2131756282;

        public static final int unable_to_set_device_lock = 2131756299;
        public static final int upload_button_text = 2131756376;

        /**
         * The six verification_ex ids are consecutive, 2131756388 through 2131756393, with
         * unknown_error last.
         */
        public static final int verification_ex_attempts_exceeded = 2131756388;
        public static final int verification_ex_error_creating_session = 2131756389;
        public static final int verification_ex_invalid_otp = 2131756390;
        public static final int verification_ex_invalid_signature = 2131756391;
        public static final int verification_ex_session_doesnt_exist = 2131756392;
        public static final int verification_ex_unknown_error = 2131756393;

        public static final int wrong_attempts_exceeded = 2131756416;

        public static final int yes = 2131756422;

        /**
         * The zeta_keypad group runs without gaps from 2131756439 to 2131756451: the backspace
         * description, then the decimal key, then the ten digits, then the secure label.
         */
        public static final int zeta_keypad_backspace_icon_desc = 2131756439;
        public static final int zeta_keypad_decimal = 2131756440;
        /**
         * Each digit's id equals zeta_keypad_num_0 plus that digit, for example zeta_keypad_num_7
         * is 2131756441 + 7 = 2131756448; inserting a line inside this run without renumbering
         * would break that relation.
         */
        public static final int zeta_keypad_num_0 = 2131756441;
        public static final int zeta_keypad_num_1 = 2131756442;
        public static final int zeta_keypad_num_2 = 2131756443;
        public static final int zeta_keypad_num_3 = 2131756444;
        public static final int zeta_keypad_num_4 = 2131756445;
        public static final int zeta_keypad_num_5 = 2131756446;
        public static final int zeta_keypad_num_6 = 2131756447;
        public static final int zeta_keypad_num_7 = 2131756448;
        public static final int zeta_keypad_num_8 = 2131756449;
        public static final int zeta_keypad_num_9 = 2131756450;
        public static final int zeta_keypad_secure_label = 2131756451;

        /**
         * zeta_user is the last and largest id, 2131756458, so a new constant placed after it
         * needs a greater value to keep the ascending order.
         */
        public static final int zeta_user = 2131756458;
    }

}
