/*
 * Holds tables of int identifiers in four nested holder classes, each made only of public static
 * final int fields that callers read by qualified name. Nothing here computes a value, keeps
 * mutable state or calls other code. Most fields get a literal in their declaration, which makes
 * them compile-time constants that javac copies into every class that reads them. A smaller group
 * in each nested class is declared without a value and assigned in that class's static block.
 * Those fields are ordinary final fields, read at run time and set when their nested class is
 * first initialized. Which form a field uses decides whether it can be a switch case label or
 * annotation value, and whether a changed value reaches callers without recompiling them.
 */
package in.zeta.apollo.upi;

/**
 * Serves only as a namespace. It is final and its only constructor is private, so it can be
 * neither subclassed nor instantiated, and every value is reached through a nested class, as in
 * AppResources.StringRes.ok.
 */
public final class AppResources {

    /**
     * Private and empty, so no AppResources object can be created from other classes; the class
     * keeps no per-instance data, so an instance would hold nothing.
     */
    private AppResources() {}

    /**
     * Class with String ids
     */
    public static final class StringRes {

        /**
         * Stops outside code from creating StringRes objects. The nested class is static and holds
         * only static fields, so a value is read as AppResources.StringRes.name with no instance
         * of either class.
         */
        private StringRes() {}

        /**
         * A field given a literal in its declaration, like this one, is a constant variable. javac
         * copies the number 2131755015 into every class that reads it, so the read does not
         * initialize StringRes. A caller compiled before a value change keeps the old number until
         * it is recompiled too.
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
         * Values are not consecutive across the list: this one is 2131755063 while the field above
         * holds 2131755043, a gap of 20, so no value can be worked out by adding an offset to a
         * neighbour's.
         */
        public static final int acs_super_card_being_used = 2131755063;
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
        public static final int completing_payment = 2131755301;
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
        public static final int hour = 2131755531;
        public static final int hour_and_minute = 2131755533;
        public static final int hour_and_minutes = 2131755534;
        public static final int hours = 2131755535;
        public static final int hours_and_minute = 2131755537;
        public static final int hours_and_minutes = 2131755538;
        public static final int image_picker_camera = 2131755543;
        public static final int image_picker_choose_from = 2131755544;
        public static final int image_picker_gallery = 2131755545;
        public static final int internet_connectivity_issue = 2131755557;
        public static final int italy_business = 2131755570;
        public static final int loading = 2131755577;
        public static final int log_crash_toast = 2131755625;
        public static final int log_dialog_positive_btn = 2131755626;
        public static final int log_out_for_security_reasons = 2131755628;
        public static final int log_out_session_expiry_desc = 2131755629;
        public static final int minute = 2131755656;
        public static final int minutes = 2131755658;
        public static final int name = 2131755666;
        public static final int next = 2131755688;
        public static final int no = 2131755690;
        public static final int no_network = 2131755697;
        public static final int non_refundable = 2131755703;
        public static final int ok = 2131755728;
        public static final int okay = 2131755730;
        public static final int okay_camelCase = 2131755731;
        public static final int oops_something_went_wrong = 2131755742;
        public static final int or = 2131755746;
        public static final int passphrase_auth_wrong_password = 2131755757;
        public static final int password = 2131755758;
        public static final int password_toggle_content_description = 2131755759;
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
        public static final int swipe_pay_with_zeta = 2131756198;
        public static final int swipe_to_pay = 2131756200;
        public static final int try_again = 2131756282;
        public static final int unable_to_set_device_lock = 2131756299;
        public static final int upi_collect_disabled = 2131756317;
        /**
         * Declared with no initializer, so it is a blank final that Java requires to be assigned
         * exactly once in the static block at the end of this class, where it gets 2131756319. It
         * is not a constant variable, so other classes read it from StringRes at run time, and the
         * first such read triggers StringRes's static initialization.
         */
        public static final int upi_pay_cannot_find_user_details;
        /**
         * Gets 2131756320 in the static block while the next field carries 2131756321 inline, so
         * adjacent values differ in kind. case AppResources.StringRes.upi_pay_enter_amount:
         * compiles in a switch, but a case label naming this field does not, because case labels
         * must be constant expressions.
         */
        public static final int upi_pay_default_merchant_name;
        /**
         * Although its name starts with upi_, this field is an inline constant. The prefix does
         * not tell which kind a field is, so check for an initializer on the declaration before
         * using a field where a constant expression is required.
         */
        public static final int upi_pay_enter_amount = 2131756321;
        public static final int upi_pay_enter_valid_amount;
        public static final int upi_pay_failed_data_not_found;
        public static final int upi_pay_failed_title = 2131756324;
        public static final int upi_pay_merchant_default_logo_text;
        public static final int upi_pay_pending_title = 2131756326;
        /**
         * Set to 2131756327 in the static block. Any thread that reads it sees that number rather
         * than the default 0, because the JVM finishes StringRes's static initialization,
         * including this assignment, before another thread may use the class.
         */
        public static final int upi_pay_status_cancelled;
        public static final int upi_pay_status_failed;
        public static final int upi_pay_status_pending;
        public static final int upi_pay_title = 2131756330;
        /**
         * Set to 2131756332 in the static block. An equality test such as id ==
         * AppResources.StringRes.upi_payment_processing_payment behaves the same as with an inline
         * constant; only switch labels, annotation values and other constant-expression contexts
         * reject it.
         */
        public static final int upi_payment_processing_payment;
        public static final int upi_phone_number_did_not_match = 2131756333;
        public static final int upi_reg_0_msg = 2131756334;
        public static final int upi_reg_0_subtitle = 2131756335;
        public static final int upi_reg_0_title = 2131756336;
        public static final int upi_reg_1_button = 2131756337;
        public static final int upi_reg_1_footer = 2131756338;
        /**
         * Set to 2131756339 in the static block. To make it a compile-time constant, write =
         * 2131756339 here and delete its static-block line in the same change; keeping both is a
         * compile error, because a final field may be assigned only once.
         */
        public static final int upi_reg_1_no_active_sim_slots;
        public static final int upi_reg_1_no_verified_number;
        /**
         * Cannot be used as an annotation element value, because those must be constant
         * expressions. The inline field upi_reg_1_sms_error_first a few lines below, holding
         * 2131756344, can be used that way.
         */
        public static final int upi_reg_1_sending_sms;
        public static final int upi_reg_1_sim_slot_name;
        /**
         * Gets 2131756343 at class initialization, one less than the inline
         * upi_reg_1_sms_error_first on the next line, so these neighbours are of different kinds.
         */
        public static final int upi_reg_1_sms_error_cannot_find_an_app;
        public static final int upi_reg_1_sms_error_first = 2131756344;
        /**
         * The three multiple_sim fields get 2131756345, 2131756346 and 2131756347 in the static
         * block. If one of those values changes there, callers see the new number at run time
         * without being recompiled, unlike callers of the inline fields.
         */
        public static final int upi_reg_1_sms_error_multiple_sim_first;
        public static final int upi_reg_1_sms_error_multiple_sim_second;
        public static final int upi_reg_1_sms_error_multiple_sim_third;
        /**
         * The three single_sim fields get 2131756348 through 2131756350 in the static block, just
         * below the 2131756351 given inline to upi_reg_1_sms_error_title.
         */
        public static final int upi_reg_1_sms_error_single_sim_first;
        public static final int upi_reg_1_sms_error_single_sim_second;
        public static final int upi_reg_1_sms_error_single_sim_third;
        public static final int upi_reg_1_sms_error_title = 2131756351;
        /**
         * Assigned 2131756352. It sits between upi_reg_1_sms_error_title at 2131756351 and
         * upi_reg_1_title at 2131756353, both inline, so here the two kinds alternate one field at
         * a time.
         */
        public static final int upi_reg_1_subtitle;
        public static final int upi_reg_1_title = 2131756353;
        public static final int upi_reg_1_title_phone;
        public static final int upi_reg_2_footer = 2131756355;
        public static final int upi_reg_2_multi_number_title;
        public static final int upi_reg_2_single_number_title;
        public static final int upi_reg_2_subtitle = 2131756358;
        /**
         * Gets 2131756359 in the static block, between the inline upi_reg_2_subtitle at 2131756358
         * and upi_reg_3_button at 2131756360.
         */
        public static final int upi_reg_2_time_formatter;
        public static final int upi_reg_3_button = 2131756360;
        public static final int upi_reg_3_subtitle;
        public static final int upi_reg_3_title;
        public static final int upi_reg_4_button = 2131756363;
        public static final int upi_reg_4_invalid_response = 2131756364;
        public static final int upi_reg_4_subtitle;
        public static final int upi_reg_4_title;
        /**
         * upi_require_location_permission and upi_require_phonestate_permission get 2131756367 and
         * 2131756368 in the static block, while upi_require_sms_permission after them is inline at
         * 2131756369.
         */
        public static final int upi_require_location_permission;
        public static final int upi_require_phonestate_permission;
        public static final int upi_require_sms_permission = 2131756369;
        public static final int upload_button_text = 2131756376;
        public static final int verification_ex_attempts_exceeded = 2131756388;
        public static final int verification_ex_error_creating_session = 2131756389;
        public static final int verification_ex_invalid_otp = 2131756390;
        public static final int verification_ex_invalid_signature = 2131756391;
        public static final int verification_ex_session_doesnt_exist = 2131756392;
        public static final int verification_ex_unknown_error = 2131756393;
        public static final int vouchers_count = 2131756406;
        public static final int wrong_attempts_exceeded = 2131756416;
        public static final int yes = 2131756422;
        public static final int zeta_keypad_backspace_icon_desc = 2131756439;
        public static final int zeta_keypad_decimal = 2131756440;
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
        public static final int zeta_user = 2131756458;
        public static final int zxing_app_name = 2131756467;
        public static final int zxing_button_ok = 2131756468;
        public static final int zxing_msg_camera_framework_bug = 2131756469;
        /**
         * Last inline constant in StringRes; the only assignments still to come are those in the
         * static block, for the blank finals declared above.
         */
        public static final int zxing_msg_default_status = 2131756470;

        static {
            // Runs once, when StringRes is first initialized, for example on the first read of any
            // blank final above from another class. Initializing StringRes does not initialize
            // AppResources or the other nested classes. Every field assigned here has a name
            // starting with upi_. javac rejects the class if a blank final is left unassigned or
            // assigned twice. No line reads another field, so the order of the lines has no
            // effect.
            upi_pay_cannot_find_user_details = 2131756319;
            upi_pay_default_merchant_name = 2131756320;
            upi_pay_enter_valid_amount = 2131756322;
            upi_pay_failed_data_not_found = 2131756323;
            upi_pay_merchant_default_logo_text = 2131756325;
            upi_pay_status_cancelled = 2131756327;
            upi_pay_status_failed = 2131756328;
            upi_pay_status_pending = 2131756329;
            upi_payment_processing_payment = 2131756332;
            upi_reg_1_no_active_sim_slots = 2131756339;
            upi_reg_1_no_verified_number = 2131756340;
            upi_reg_1_sending_sms = 2131756341;
            upi_reg_1_sim_slot_name = 2131756342;
            upi_reg_1_sms_error_cannot_find_an_app = 2131756343;
            upi_reg_1_sms_error_multiple_sim_first = 2131756345;
            upi_reg_1_sms_error_multiple_sim_second = 2131756346;
            upi_reg_1_sms_error_multiple_sim_third = 2131756347;
            upi_reg_1_sms_error_single_sim_first = 2131756348;
            upi_reg_1_sms_error_single_sim_second = 2131756349;
            upi_reg_1_sms_error_single_sim_third = 2131756350;
            upi_reg_1_subtitle = 2131756352;
            upi_reg_1_title_phone = 2131756354;
            upi_reg_2_multi_number_title = 2131756356;
            upi_reg_2_single_number_title = 2131756357;
            upi_reg_2_time_formatter = 2131756359;
            upi_reg_3_subtitle = 2131756361;
            upi_reg_3_title = 2131756362;
            upi_reg_4_subtitle = 2131756365;
            upi_reg_4_title = 2131756366;
            upi_require_location_permission = 2131756367;
            // Last assignment in the block. A blank final added to StringRes needs a line of its
            // own here; a field added with an inline value needs none.
            upi_require_phonestate_permission = 2131756368;
        }
    }

    /**
     * Class with Layout resource ids
     */
    public static final class LayoutRes {

        /**
         * Blocks outside instantiation of LayoutRes, which, like the other holders, has only
         * static fields.
         */
        private LayoutRes() {}

        /**
         * Inline constant 2131492864. Because javac copies it into callers, reading it leaves
         * LayoutRes uninitialized.
         */
        public static final int abc_action_bar_title_item = 2131492864;
        public static final int abc_action_bar_up_container = 2131492865;
        public static final int abc_action_menu_item_layout = 2131492866;
        public static final int abc_action_menu_layout = 2131492867;
        public static final int abc_action_mode_bar = 2131492868;
        public static final int abc_action_mode_close_item_material = 2131492869;
        public static final int abc_activity_chooser_view = 2131492870;
        public static final int abc_activity_chooser_view_list_item = 2131492871;
        public static final int abc_alert_dialog_button_bar_material = 2131492872;
        public static final int abc_alert_dialog_material = 2131492873;
        public static final int abc_alert_dialog_title_material = 2131492874;
        public static final int abc_dialog_title_material = 2131492875;
        public static final int abc_expanded_menu_layout = 2131492876;
        public static final int abc_list_menu_item_checkbox = 2131492877;
        public static final int abc_list_menu_item_icon = 2131492878;
        public static final int abc_list_menu_item_layout = 2131492879;
        public static final int abc_list_menu_item_radio = 2131492880;
        public static final int abc_popup_menu_header_item_layout = 2131492881;
        public static final int abc_popup_menu_item_layout = 2131492882;
        public static final int abc_screen_content_include = 2131492883;
        public static final int abc_screen_simple = 2131492884;
        public static final int abc_screen_simple_overlay_action_mode = 2131492885;
        public static final int abc_screen_toolbar = 2131492886;
        public static final int abc_search_dropdown_item_icons_2line = 2131492887;
        public static final int abc_search_view = 2131492888;
        public static final int abc_select_dialog_material = 2131492889;
        public static final int abc_tooltip = 2131492890;
        public static final int activity_base_web_view = 2131492898;
        public static final int activity_click_from_camera = 2131492904;
        public static final int activity_confirm_image = 2131492906;
        public static final int activity_generic_drawer_layout = 2131492912;
        public static final int activity_generic_web_view = 2131492913;
        public static final int activity_sign_up_web_view = 2131492944;
        /**
         * Blank final, given 2131492952 in LayoutRes's static block. It lies between
         * activity_sign_up_web_view at 2131492944 and configurable_dialog at 2131492978, both
         * inline, so it cannot be a switch case label while they can.
         */
        public static final int activity_upi_payment;
        /**
         * Given 2131492953 in the static block, one more than activity_upi_payment above it.
         */
        public static final int activity_upi_register_flow;
        public static final int configurable_dialog = 2131492978;
        public static final int custom_tab_icon = 2131492988;
        public static final int custom_tab_icon_horizontal = 2131492989;
        public static final int decimal_zeta_key_pad = 2131492993;
        public static final int design_bottom_navigation_item = 2131492994;
        public static final int design_bottom_sheet_dialog = 2131492995;
        public static final int design_layout_snackbar = 2131492996;
        public static final int design_layout_snackbar_include = 2131492997;
        public static final int design_layout_tab_icon = 2131492998;
        public static final int design_layout_tab_text = 2131492999;
        public static final int design_menu_item_action_area = 2131493000;
        public static final int design_navigation_item = 2131493001;
        public static final int design_navigation_item_header = 2131493002;
        public static final int design_navigation_item_separator = 2131493003;
        public static final int design_navigation_item_subheader = 2131493004;
        public static final int design_navigation_menu = 2131493005;
        public static final int design_navigation_menu_item = 2131493006;
        public static final int design_text_input_password_icon = 2131493007;
        public static final int dialog_blocking_loader = 2131493012;
        public static final int dialog_show_processing = 2131493026;
        public static final int dialog_util = 2131493035;
        public static final int dialog_zapp_swipe_to_pay = 2131493037;
        public static final int dialog_zapp_swipe_to_pay_fancy = 2131493038;
        public static final int double_button_custom_dialog_layout = 2131493039;
        public static final int double_button_dialog_with_icon_layout = 2131493040;
        public static final int fragment_generic_drawer = 2131493054;
        public static final int fragment_swipe_2_pay = 2131493068;
        /**
         * Given 2131493070 in the static block, between the inline fragment_swipe_2_pay at
         * 2131493068 and generic_fragment_screen at 2131493072.
         */
        public static final int fragment_upi_register_flow;
        public static final int generic_fragment_screen = 2131493072;
        /**
         * layout_phone_number and layout_sim_selection_elem get 2131493100 and 2131493101 in the
         * static block. A read from another class first triggers LayoutRes initialization, so the
         * reader never sees 0.
         */
        public static final int layout_phone_number;
        public static final int layout_sim_selection_elem;
        public static final int layout_zeta_webview = 2131493108;
        public static final int notification_action = 2131493124;
        public static final int notification_action_tombstone = 2131493125;
        public static final int notification_media_action = 2131493126;
        public static final int notification_media_cancel_action = 2131493127;
        public static final int notification_template_big_media = 2131493128;
        public static final int notification_template_big_media_custom = 2131493129;
        public static final int notification_template_big_media_narrow = 2131493130;
        public static final int notification_template_big_media_narrow_custom = 2131493131;
        public static final int notification_template_custom_big = 2131493132;
        public static final int notification_template_icon_group = 2131493133;
        public static final int notification_template_lines_media = 2131493134;
        public static final int notification_template_media = 2131493135;
        public static final int notification_template_media_custom = 2131493136;
        public static final int notification_template_part_chronometer = 2131493137;
        public static final int notification_template_part_time = 2131493138;
        public static final int profile_image_chooser_dialog = 2131493153;
        public static final int psts_tab = 2131493154;
        public static final int select_dialog_item_material = 2131493176;
        public static final int select_dialog_multichoice_material = 2131493177;
        public static final int select_dialog_singlechoice_material = 2131493178;
        public static final int support_simple_spinner_dropdown_item = 2131493198;
        public static final int white_zeta_key_pad = 2131493213;
        public static final int widget_zetawebviewlayout = 2131493215;
        public static final int zeta_keypad = 2131493218;
        public static final int zetlet_item_layout = 2131493221;
        public static final int zxing_barcode_scanner = 2131493230;
        /**
         * Last inline field of LayoutRes; the five blank finals above are filled only by the block
         * that follows.
         */
        public static final int zxing_capture = 2131493231;

        static {
            // Runs once, when LayoutRes is first initialized. It assigns each of the five blank
            // finals declared above exactly once, as Java requires for a blank static final, and
            // no line depends on the order of the others.
            activity_upi_payment = 2131492952;
            activity_upi_register_flow = 2131492953;
            fragment_upi_register_flow = 2131493070;
            layout_phone_number = 2131493100;
            layout_sim_selection_elem = 2131493101;
        }
    }

    /**
     * Class with View id resource ids
     */
    public static final class IdRes {

        /**
         * Private so IdRes cannot be instantiated; the class only holds static int fields.
         */
        private IdRes() {}

        /**
         * Inline constant 2131361808. As a compile-time constant it can label a switch case, for
         * example case AppResources.IdRes.action0:, and its value is fixed into callers when they
         * are compiled.
         */
        public static final int action0 = 2131361808;
        public static final int action_bar = 2131361809;
        public static final int action_bar_activity_content = 2131361810;
        public static final int action_bar_container = 2131361811;
        public static final int action_bar_root = 2131361812;
        public static final int action_bar_spinner = 2131361813;
        public static final int action_bar_subtitle = 2131361814;
        public static final int action_bar_title = 2131361815;
        public static final int action_container = 2131361816;
        public static final int action_context_bar = 2131361817;
        public static final int action_divider = 2131361818;
        public static final int action_image = 2131361819;
        public static final int action_menu_divider = 2131361820;
        public static final int action_menu_presenter = 2131361821;
        public static final int action_mode_bar = 2131361822;
        public static final int action_mode_bar_stub = 2131361823;
        public static final int action_mode_close_button = 2131361824;
        public static final int action_text = 2131361826;
        public static final int actions = 2131361827;
        public static final int activity_chooser_view_content = 2131361834;
        public static final int add = 2131361835;
        public static final int adjust_height = 2131361855;
        public static final int adjust_width = 2131361856;
        public static final int alertTitle = 2131361860;
        public static final int all = 2131361862;
        public static final int alternate_action = 2131361865;
        public static final int always = 2131361866;
        public static final int anti_theft_t9_grid = 2131361875;
        public static final int async = 2131361881;
        public static final int auto = 2131361894;
        public static final int back_arrow = 2131361899;
        public static final int backspace = 2131361902;
        public static final int backspace_iv = 2131361903;
        public static final int basic = 2131361912;
        public static final int beginning = 2131361913;
        public static final int blocking = 2131361948;
        public static final int bold = 2131361950;
        public static final int bottom = 2131361951;
        /**
         * btOkaya1, btOkayc and btSendSms are blank finals set to 2131361958, 2131361959 and
         * 2131361960 in IdRes's static block. btn_camera just below is inline at 2131361964, so it
         * can label a switch case while these three cannot.
         */
        public static final int btOkaya1;
        public static final int btOkayc;
        public static final int btSendSms;
        public static final int btn_camera = 2131361964;
        public static final int btn_confirm_image_cancel = 2131361965;
        public static final int btn_gallery = 2131361966;
        public static final int btn_image_cancel = 2131361969;
        public static final int btn_layout = 2131361972;
        public static final int btn_negative = 2131361973;
        public static final int btn_positive = 2131361975;
        public static final int btn_upload_image = 2131361979;
        public static final int buttonPanel = 2131361982;
        public static final int calligraphy_tag_id = 2131361983;
        public static final int camera_source_preview = 2131361985;
        public static final int cancel_action = 2131361986;
        public static final int cancel_btn = 2131361987;
        public static final int cancel_button = 2131361988;
        public static final int center = 2131362031;
        public static final int centerCrop = 2131362032;
        public static final int center_container = 2131362033;
        public static final int chains = 2131362036;
        public static final int checkbox = 2131362042;
        public static final int chronometer = 2131362044;
        /**
         * The five cl fields here are blank finals assigned 2131362048 through 2131362052 in the
         * static block, after chronometer, which is inline at 2131362044.
         */
        public static final int clCountdown;
        public static final int clIntro;
        public static final int clSMSError;
        public static final int clSelectPhoneNumber;
        public static final int clSuccess;
        public static final int collapseActionView = 2131362062;
        public static final int confirm_image_view = 2131362081;
        public static final int constLayout = 2131362086;
        public static final int container = 2131362088;
        public static final int contentPanel = 2131362090;
        public static final int content_progress_bar = 2131362093;
        public static final int coordinator = 2131362100;
        public static final int custom = 2131362115;
        public static final int customPanel = 2131362116;
        public static final int custom_dialog_cancel_button = 2131362117;
        public static final int custom_dialog_confirm_button = 2131362118;
        public static final int custom_dialog_message = 2131362119;
        public static final int cvMerchant = 2131362124;
        public static final int dark = 2131362136;
        public static final int dataBinding = 2131362137;
        public static final int decor_content_parent = 2131362145;
        public static final int default_activity_button = 2131362146;
        public static final int design_bottom_sheet = 2131362168;
        public static final int design_menu_item_action_area = 2131362169;
        public static final int design_menu_item_action_area_stub = 2131362170;
        public static final int design_menu_item_text = 2131362171;
        public static final int design_navigation_view = 2131362172;
        public static final int disableHome = 2131362179;
        public static final int drawer_error_tv = 2131362187;
        public static final int drawer_layout = 2131362189;
        public static final int drawer_template_container = 2131362191;
        public static final int edit_query = 2131362196;
        public static final int end = 2131362209;
        public static final int end_padder = 2131362211;
        public static final int error_layout = 2131362231;
        public static final int error_tv = 2131362234;
        /**
         * Set to 2131362236 in the static block, between the inline error_tv at 2131362234 and
         * expand_activities_button at 2131362251.
         */
        public static final int etEnteredAMount;
        public static final int expand_activities_button = 2131362251;
        public static final int expanded_menu = 2131362255;
        public static final int fill = 2131362267;
        public static final int fitCenter = 2131362277;
        public static final int fitXY = 2131362278;
        public static final int fixed = 2131362279;
        /**
         * flSwipe2PayHolder and fragmentHolder two lines below get 2131362280 and 2131362288 in
         * the static block, not at compile time.
         */
        public static final int flSwipe2PayHolder;
        public static final int forever = 2131362286;
        public static final int fragmentHolder;
        public static final int galleryLayout = 2131362292;
        public static final int generic_fragment_container = 2131362295;
        public static final int ghost_view = 2131362297;
        public static final int home = 2131362351;
        public static final int homeAsUp = 2131362352;
        public static final int ib_capture_image = 2131362369;
        public static final int ib_choose_from_gallery = 2131362370;
        public static final int ib_flash = 2131362371;
        public static final int icon = 2131362373;
        public static final int icon_group = 2131362375;
        public static final int icon_only = 2131362378;
        public static final int ifRoom = 2131362381;
        public static final int image = 2131362394;
        public static final int imageLayout = 2131362395;
        public static final int imageViewa = 2131362396;
        public static final int imageViewa1 = 2131362397;
        /**
         * Set to 2131362398 in the static block, while imageViewa and imageViewa1 just above are
         * inline at 2131362396 and 2131362397. Of these three consecutive values, only this one
         * fails in a constant-expression context.
         */
        public static final int imageViewc;
        public static final int info = 2131362410;
        public static final int italic = 2131362420;
        public static final int item_touch_helper_previous_elevation = 2131362425;
        public static final int iv_dialog_icon = 2131362431;
        public static final int iv_icon = 2131362435;
        public static final int iv_merchant_profile_pic = 2131362438;
        public static final int largeLabel = 2131362448;
        public static final int left = 2131362458;
        public static final int left_backspace = 2131362459;
        public static final int left_drawer = 2131362460;
        public static final int light = 2131362461;
        public static final int line1 = 2131362462;
        public static final int line3 = 2131362463;
        public static final int listMode = 2131362467;
        public static final int list_item = 2131362469;
        public static final int llELements = 2131362473;
        public static final int loader = 2131362474;
        public static final int lottie_layer_name = 2131362480;
        public static final int masked = 2131362490;
        public static final int media_actions = 2131362498;
        public static final int message = 2131362508;
        public static final int middle = 2131362516;
        public static final int mini = 2131362517;
        public static final int multiply = 2131362527;
        public static final int navigation_header_container = 2131362535;
        public static final int never = 2131362541;
        public static final int next_button = 2131362542;
        public static final int next_option_iv = 2131362543;
        public static final int none = 2131362549;
        public static final int normal = 2131362550;
        public static final int notification_amount = 2131362551;
        public static final int notification_background = 2131362552;
        public static final int notification_main_column = 2131362553;
        public static final int notification_main_column_container = 2131362554;
        public static final int onAttachStateChangeListener = 2131362571;
        public static final int onDateChanged = 2131362572;
        public static final int overlay_bg = 2131362592;
        public static final int packed = 2131362593;
        public static final int parallax = 2131362601;
        public static final int parent = 2131362602;
        public static final int parentPanel = 2131362603;
        public static final int parent_layout = 2131362604;
        public static final int parent_matrix = 2131362605;
        /**
         * Set to 2131362616 at IdRes initialization. A read from another class loads the value
         * from IdRes at run time rather than using a number copied in at compile time.
         */
        public static final int pay_btn;
        public static final int pin = 2131362639;
        public static final int progressBar;
        public static final int progress_circular = 2131362678;
        public static final int progress_horizontal = 2131362680;
        public static final int provider_logo = 2131362683;
        public static final int psts_tab_title = 2131362684;
        public static final int radio = 2131362689;
        public static final int rbSelection;
        public static final int refresh_icon_iv = 2131362701;
        public static final int restart = 2131362709;
        public static final int reverse = 2131362711;
        public static final int right = 2131362712;
        public static final int right_drawer = 2131362713;
        public static final int right_icon = 2131362714;
        public static final int right_side = 2131362715;
        public static final int root_view = 2131362722;
        public static final int root_view_container = 2131362723;
        /**
         * rvSimSLots and rvVerifiedPhoneNumbers get 2131362724 and 2131362725 in the static block,
         * right after root_view_container, which is inline at 2131362723.
         */
        public static final int rvSimSLots;
        public static final int rvVerifiedPhoneNumbers;
        public static final int save_image_matrix = 2131362728;
        public static final int save_non_transition_alpha = 2131362729;
        public static final int save_scale_type = 2131362730;
        public static final int screen = 2131362732;
        public static final int scrollIndicatorDown = 2131362734;
        public static final int scrollIndicatorUp = 2131362735;
        public static final int scrollView = 2131362736;
        public static final int scrollable = 2131362739;
        public static final int search_badge = 2131362740;
        public static final int search_bar = 2131362741;
        public static final int search_button = 2131362742;
        public static final int search_close_btn = 2131362743;
        public static final int search_edit_frame = 2131362744;
        public static final int search_go_btn = 2131362745;
        public static final int search_mag_icon = 2131362746;
        public static final int search_plate = 2131362748;
        public static final int search_src_text = 2131362749;
        public static final int search_voice_btn = 2131362750;
        public static final int select_dialog_listview = 2131362760;
        public static final int separator_view = 2131362777;
        public static final int shortcut = 2131362801;
        public static final int showCustom = 2131362802;
        public static final int showHome = 2131362803;
        public static final int showTitle = 2131362804;
        public static final int simSlotName;
        public static final int slide_button = 2131362813;
        public static final int slide_button_seekbar = 2131362814;
        public static final int slide_button_textview = 2131362815;
        public static final int smallLabel = 2131362816;
        public static final int snackbar_action = 2131362819;
        public static final int snackbar_text = 2131362820;
        public static final int spacer = 2131362827;
        public static final int split_action_bar = 2131362829;
        public static final int spread = 2131362832;
        public static final int spread_inside = 2131362833;
        public static final int src_atop = 2131362834;
        public static final int src_in = 2131362835;
        public static final int src_over = 2131362836;
        public static final int standard = 2131362837;
        public static final int start = 2131362838;
        public static final int status_bar_latest_event_content = 2131362843;
        public static final int submenuarrow = 2131362861;
        public static final int submit_area = 2131362862;
        public static final int subtitle = 2131362866;
        public static final int swipe_to_pay_layout = 2131362899;
        public static final int tabMode = 2131362901;
        public static final int tag_transition_group = 2131362905;
        public static final int text = 2131362908;
        public static final int text2 = 2131362910;
        public static final int textSpacerNoButtons = 2131362912;
        public static final int textSpacerNoTitle = 2131362913;
        public static final int textView4 = 2131362915;
        public static final int textView4a = 2131362916;
        public static final int textWatcher = 2131362918;
        public static final int text_input_password_toggle = 2131362920;
        public static final int text_view_decimal = 2131362921;
        public static final int text_view_empty = 2131362922;
        public static final int text_view_no_0 = 2131362923;
        public static final int text_view_no_1 = 2131362924;
        public static final int text_view_no_2 = 2131362925;
        public static final int text_view_no_3 = 2131362926;
        public static final int text_view_no_4 = 2131362927;
        public static final int text_view_no_5 = 2131362928;
        public static final int text_view_no_6 = 2131362929;
        public static final int text_view_no_7 = 2131362930;
        public static final int text_view_no_8 = 2131362931;
        public static final int text_view_no_9 = 2131362932;
        public static final int textinput_counter = 2131362933;
        public static final int textinput_error = 2131362934;
        public static final int time = 2131362937;
        public static final int title = 2131362944;
        public static final int titleDividerNoCustom = 2131362945;
        public static final int title_template = 2131362949;
        /**
         * Blank final set to 2131362958 in the static block, while toolbarFrame on the next line
         * is inline at 2131362959. A switch can name toolbarFrame in a case label but not this
         * field.
         */
        public static final int toolbar;
        public static final int toolbarFrame = 2131362959;
        public static final int toolbar_progress_bar = 2131362963;
        public static final int toolbar_title = 2131362964;
        public static final int top = 2131362966;
        public static final int topPanel = 2131362968;
        public static final int touch_outside = 2131362982;
        public static final int transition_current_scene = 2131362993;
        public static final int transition_layout_save = 2131362994;
        public static final int transition_position = 2131362995;
        public static final int transition_scene_layoutid_cache = 2131362996;
        public static final int transition_transform = 2131362997;
        /**
         * The six fields from tvEnteredAmount to tvSecondsLeft are blank finals assigned
         * 2131363003 through 2131363008 in the static block, just before tvSubtitle0, which is
         * inline at 2131363009.
         */
        public static final int tvEnteredAmount;
        public static final int tvMerchantLogo;
        public static final int tvMerchantName;
        public static final int tvMerchantUpi;
        public static final int tvPhoneNumber;
        public static final int tvSecondsLeft;
        /**
         * Inline at 2131363009. The tvSubtitle and tvTitle fields after it switch back and forth
         * between the two kinds, so check each declaration on its own before using the field in a
         * switch.
         */
        public static final int tvSubtitle0 = 2131363009;
        /**
         * Blank final set to 2131363010 in the static block, while the next field, tvSubtitlea1,
         * is inline at 2131363011. tvSubtitlea2 to tvSubtitlea4 go back to the static block with
         * 2131363012 to 2131363014.
         */
        public static final int tvSubtitlea;
        public static final int tvSubtitlea1 = 2131363011;
        public static final int tvSubtitlea2;
        public static final int tvSubtitlea3;
        public static final int tvSubtitlea4;
        public static final int tvSubtitleb = 2131363015;
        public static final int tvSubtitlec;
        /**
         * Inline at 2131363017. Next, tvTitlea is a blank final given 2131363018, tvTitlea1 is
         * inline at 2131363019, and tvTitleb and tvTitlec get 2131363020 and 2131363021 in the
         * static block.
         */
        public static final int tvTitle0 = 2131363017;
        public static final int tvTitlea;
        public static final int tvTitlea1 = 2131363019;
        public static final int tvTitleb;
        public static final int tvTitlec;
        public static final int tv_amount_to_pay = 2131363028;
        public static final int tv_card_details = 2131363036;
        public static final int tv_merchant_address = 2131363055;
        public static final int tv_merchant_name = 2131363057;
        public static final int tv_message = 2131363059;
        public static final int tv_no_bill = 2131363060;
        public static final int tv_pay_with_zeta = 2131363065;
        public static final int tv_title = 2131363076;
        public static final int tv_zeta_secure = 2131363096;
        public static final int uniform = 2131363101;
        public static final int up = 2131363104;
        public static final int useLogo = 2131363118;
        /**
         * Set to 2131363126 in the static block; it is the last blank final of IdRes in
         * declaration order, and every field after it is inline.
         */
        public static final int vClickable;
        public static final int view_offset_helper = 2131363139;
        public static final int visible = 2131363145;
        public static final int vouchers = 2131363147;
        public static final int webview = 2131363155;
        public static final int wide = 2131363157;
        public static final int withText = 2131363159;
        public static final int wrap = 2131363160;
        public static final int wrap_content = 2131363161;
        public static final int zapp_web_view = 2131363164;
        public static final int zapp_web_view_layout = 2131363165;
        public static final int zeta_web_view = 2131363178;
        public static final int zxing_back_button = 2131363186;
        public static final int zxing_barcode_scanner = 2131363187;
        public static final int zxing_barcode_surface = 2131363188;
        public static final int zxing_camera_closed = 2131363189;
        public static final int zxing_camera_error = 2131363190;
        public static final int zxing_decode = 2131363191;
        public static final int zxing_decode_failed = 2131363192;
        public static final int zxing_decode_succeeded = 2131363193;
        public static final int zxing_possible_result_points = 2131363194;
        public static final int zxing_preview_failed = 2131363195;
        public static final int zxing_prewiew_size_ready = 2131363196;
        public static final int zxing_status_view = 2131363197;
        /**
         * Last inline field of IdRes; the fields declared without a value receive theirs in the
         * block below.
         */
        public static final int zxing_viewfinder_view = 2131363198;

        static {
            // Runs once, when IdRes is first initialized, assigning each blank final declared
            // above. Initializing IdRes leaves AppResources and the other nested classes
            // uninitialized, since each nested class is initialized separately. No line reads
            // another field, so the order of the lines does not change any value.
            btOkaya1 = 2131361958;
            btOkayc = 2131361959;
            btSendSms = 2131361960;
            clCountdown = 2131362048;
            clIntro = 2131362049;
            clSMSError = 2131362050;
            clSelectPhoneNumber = 2131362051;
            clSuccess = 2131362052;
            etEnteredAMount = 2131362236;
            flSwipe2PayHolder = 2131362280;
            fragmentHolder = 2131362288;
            imageViewc = 2131362398;
            pay_btn = 2131362616;
            progressBar = 2131362676;
            rbSelection = 2131362694;
            rvSimSLots = 2131362724;
            rvVerifiedPhoneNumbers = 2131362725;
            simSlotName = 2131362807;
            toolbar = 2131362958;
            tvEnteredAmount = 2131363003;
            tvMerchantLogo = 2131363004;
            tvMerchantName = 2131363005;
            tvMerchantUpi = 2131363006;
            tvPhoneNumber = 2131363007;
            tvSecondsLeft = 2131363008;
            tvSubtitlea = 2131363010;
            tvSubtitlea2 = 2131363012;
            tvSubtitlea3 = 2131363013;
            tvSubtitlea4 = 2131363014;
            tvSubtitlec = 2131363016;
            tvTitlea = 2131363018;
            tvTitleb = 2131363020;
            tvTitlec = 2131363021;
            // Final assignment in IdRes. After it, all 34 blank finals in the class hold their
            // numbers, and javac would reject the class if any of them had no line here.
            vClickable = 2131363126;
        }
    }

    /**
     * Class with Drawable resource ids
     */
    public static final class DrawableRes {

        /**
         * Private so DrawableRes cannot be instantiated from outside.
         */
        private  DrawableRes() {}

        /**
         * Inline constant 2131230727, copied into callers at compile time like the other
         * literal-valued fields of this class.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
        public static final int abc_action_bar_item_background_material = 2131230728;
        public static final int abc_btn_borderless_material = 2131230729;
        public static final int abc_btn_check_material = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
        public static final int abc_cab_background_internal_bg = 2131230740;
        public static final int abc_cab_background_top_material = 2131230741;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
        public static final int abc_control_background_material = 2131230743;
        public static final int abc_dialog_material_background = 2131230744;
        public static final int abc_edit_text_material = 2131230745;
        public static final int abc_ic_ab_back_material = 2131230746;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
        public static final int abc_ic_clear_material = 2131230748;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
        public static final int abc_ic_go_search_api_material = 2131230750;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
        public static final int abc_ic_menu_overflow_material = 2131230753;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
        public static final int abc_ic_search_api_material = 2131230757;
        public static final int abc_ic_star_black_16dp = 2131230758;
        public static final int abc_ic_star_black_36dp = 2131230759;
        public static final int abc_ic_star_black_48dp = 2131230760;
        public static final int abc_ic_star_half_black_16dp = 2131230761;
        public static final int abc_ic_star_half_black_36dp = 2131230762;
        public static final int abc_ic_star_half_black_48dp = 2131230763;
        public static final int abc_ic_voice_search_api_material = 2131230764;
        public static final int abc_item_background_holo_dark = 2131230765;
        public static final int abc_item_background_holo_light = 2131230766;
        public static final int abc_list_divider_mtrl_alpha = 2131230767;
        public static final int abc_list_focused_holo = 2131230768;
        public static final int abc_list_longpressed_holo = 2131230769;
        public static final int abc_list_pressed_holo_dark = 2131230770;
        public static final int abc_list_pressed_holo_light = 2131230771;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
        public static final int abc_list_selector_background_transition_holo_light = 2131230773;
        public static final int abc_list_selector_disabled_holo_dark = 2131230774;
        public static final int abc_list_selector_disabled_holo_light = 2131230775;
        public static final int abc_list_selector_holo_dark = 2131230776;
        public static final int abc_list_selector_holo_light = 2131230777;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
        public static final int abc_popup_background_mtrl_mult = 2131230779;
        public static final int abc_ratingbar_indicator_material = 2131230780;
        public static final int abc_ratingbar_material = 2131230781;
        public static final int abc_ratingbar_small_material = 2131230782;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
        public static final int abc_seekbar_thumb_material = 2131230788;
        public static final int abc_seekbar_tick_mark_material = 2131230789;
        public static final int abc_seekbar_track_material = 2131230790;
        public static final int abc_spinner_mtrl_am_alpha = 2131230791;
        public static final int abc_spinner_textfield_background_material = 2131230792;
        public static final int abc_switch_thumb_material = 2131230793;
        public static final int abc_switch_track_mtrl_alpha = 2131230794;
        public static final int abc_tab_indicator_material = 2131230795;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
        public static final int abc_text_cursor_material = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
        public static final int abc_textfield_default_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
        public static final int abc_textfield_search_material = 2131230808;
        public static final int abc_vector_test = 2131230809;
        public static final int add_money_button = 2131230829;
        public static final int alert_triangle = 2131230835;
        public static final int andhrabank = 2131230837;
        public static final int arrow_down = 2131230839;
        public static final int avd_hide_password = 2131230845;
        public static final int avd_show_password = 2131230846;
        public static final int axisbank = 2131230847;
        public static final int back_arrow = 2131230848;
        public static final int back_button = 2131230849;
        public static final int backspace = 2131230851;
        public static final int bg_dark_gradient = 2131230862;
        public static final int bg_gradient = 2131230863;
        public static final int bg_gradient_v3 = 2131230864;
        public static final int bg_rounded_corners = 2131230866;
        public static final int bg_rounded_rect = 2131230867;
        public static final int bg_with_border = 2131230869;
        public static final int bill_image_bottom_background = 2131230873;
        public static final int boi = 2131230882;
        public static final int border = 2131230883;
        public static final int bottom_rounded_button_view = 2131230888;
        public static final int bottom_rounded_state_drawable_container = 2131230889;
        public static final int bottom_rounded_zeta_v3_container_view = 2131230893;
        public static final int button_back = 2131230901;
        public static final int camera_click_button_bkg = 2131230904;
        public static final int camera_click_button_border = 2131230905;
        public static final int canarabank = 2131230906;
        public static final int centralbank = 2131230918;
        public static final int circle_bg = 2131230924;
        public static final int circle_tick = 2131230927;
        public static final int circlenext = 2131230928;
        public static final int circletick = 2131230930;
        public static final int circletick_disabled = 2131230931;
        public static final int circular_progress_drawable = 2131230932;
        public static final int citi = 2131230933;
        public static final int coloured_backspace = 2131230944;
        public static final int common_full_open_on_phone = 2131230945;
        public static final int common_google_signin_btn_icon_dark = 2131230946;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230947;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230948;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230949;
        public static final int common_google_signin_btn_icon_disabled = 2131230950;
        public static final int common_google_signin_btn_icon_light = 2131230951;
        public static final int common_google_signin_btn_icon_light_focused = 2131230952;
        public static final int common_google_signin_btn_icon_light_normal = 2131230953;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230954;
        public static final int common_google_signin_btn_text_dark = 2131230955;
        public static final int common_google_signin_btn_text_dark_focused = 2131230956;
        public static final int common_google_signin_btn_text_dark_normal = 2131230957;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230958;
        public static final int common_google_signin_btn_text_disabled = 2131230959;
        public static final int common_google_signin_btn_text_light = 2131230960;
        public static final int common_google_signin_btn_text_light_focused = 2131230961;
        public static final int common_google_signin_btn_text_light_normal = 2131230962;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230963;
        public static final int cursor = 2131230970;
        public static final int custom_camera_gradient_background = 2131230971;
        public static final int custom_camera_gradient_background_upside = 2131230972;
        public static final int dark_shade_rectangular_button = 2131230976;
        public static final int design_bottom_navigation_item_background = 2131230987;
        public static final int design_fab_background = 2131230988;
        public static final int design_ic_visibility = 2131230989;
        public static final int design_ic_visibility_off = 2131230990;
        public static final int design_password_eye = 2131230991;
        public static final int design_snackbar_background = 2131230992;
        public static final int dialer_digit = 2131230993;
        public static final int divider_vertical = 2131230999;
        public static final int edit_camera_icon = 2131231001;
        public static final int edit_gallery_icon = 2131231002;
        public static final int edit_pdf_icon = 2131231003;
        public static final int error_icon = 2131231009;
        public static final int error_orange_big = 2131231011;
        public static final int googleg_disabled_color_18 = 2131231030;
        public static final int googleg_standard_color_18 = 2131231031;
        public static final int gray_btn_background = 2131231032;
        public static final int gray_pin_circle = 2131231034;
        public static final int green_tick = 2131231038;
        public static final int hdfc = 2131231057;
        public static final int hollow_rect = 2131231066;
        public static final int ic_choose_from_gallery = 2131231089;
        public static final int ic_clear = 2131231090;
        public static final int ic_flash = 2131231101;
        public static final int ic_no_flash = 2131231113;
        public static final int ic_phone_number_arrow = 2131231117;
        /**
         * ic_reg_failed and ic_reg_success are the only blank finals in DrawableRes, set to
         * 2131231119 and 2131231120 in its static block. They fall between ic_phone_number_arrow
         * at 2131231117 and ic_send_sms at 2131231124, both inline.
         */
        public static final int ic_reg_failed;
        public static final int ic_reg_success;
        public static final int ic_send_sms = 2131231124;
        public static final int ic_toolbar_back = 2131231135;
        public static final int ic_upi_logo = 2131231139;
        public static final int icici = 2131231146;
        public static final int inbox = 2131231183;
        public static final int indianbank = 2131231188;
        public static final int keypad_next_icon = 2131231197;
        public static final int keypad_state_next_icon = 2131231198;
        public static final int keypad_v3_state_next_icon = 2131231199;
        public static final int launcher_background = 2131231204;
        public static final int loader = 2131231210;
        public static final int loading_orange = 2131231211;
        public static final int logout_image = 2131231217;
        public static final int maestro_logo = 2131231220;
        public static final int maharashtrabank = 2131231221;
        public static final int master_card_1 = 2131231224;
        public static final int master_card_2 = 2131231225;
        public static final int master_card_logo = 2131231226;
        public static final int mastercard_acs = 2131231227;
        public static final int merchant_logo_bkg = 2131231234;
        public static final int navigation_empty_icon = 2131231242;
        public static final int negative_button_background = 2131231243;
        public static final int no_border_button = 2131231245;
        public static final int no_thumbnail = 2131231248;
        public static final int notification_action_background = 2131231249;
        public static final int notification_bg = 2131231250;
        public static final int notification_bg_low = 2131231251;
        public static final int notification_bg_low_normal = 2131231252;
        public static final int notification_bg_low_pressed = 2131231253;
        public static final int notification_bg_normal = 2131231254;
        public static final int notification_bg_normal_pressed = 2131231255;
        public static final int notification_icon = 2131231256;
        public static final int notification_icon_background = 2131231257;
        public static final int notification_template_icon_bg = 2131231258;
        public static final int notification_template_icon_low_bg = 2131231259;
        public static final int notification_tile_bg = 2131231260;
        public static final int notify_panel_notification_icon_bg = 2131231261;
        public static final int overlay_theme_v3 = 2131231284;
        public static final int play_btn = 2131231304;
        public static final int pnb = 2131231312;
        public static final int positive_button_background = 2131231313;
        public static final int psts_background_tab = 2131231320;
        public static final int rectangle_rounded_gray_bg = 2131231344;
        public static final int rectangle_rounded_white_bg = 2131231345;
        public static final int rectangle_top_sides_rounded_gray_bg = 2131231348;
        public static final int rectangular_rounded_view = 2131231350;
        public static final int rectangular_solid_button = 2131231351;
        public static final int red_filled_circle = 2131231352;
        public static final int refresh_tranx = 2131231355;
        public static final int round_border_white_60 = 2131231362;
        public static final int round_edges_solid_fill = 2131231363;
        public static final int rounded_border_button = 2131231365;
        public static final int rounded_border_card = 2131231366;
        public static final int rounded_border_opacity_5_radius_4 = 2131231370;
        public static final int rounded_border_opacity_5_radius_8 = 2131231371;
        public static final int rounded_border_transparent_card = 2131231376;
        public static final int rounded_borders_theme_container = 2131231381;
        public static final int rounded_corners_solid_fill_selected = 2131231386;
        public static final int rounded_dark_bg = 2131231387;
        public static final int rounded_dark_solid_view = 2131231388;
        public static final int rounded_rectangle_v3_gradient_end = 2131231395;
        public static final int rounded_solid_button = 2131231396;
        public static final int rupay_acs = 2131231400;
        public static final int rupay_logo = 2131231401;
        public static final int sbi = 2131231402;
        public static final int select_number_title_bkg = 2131231406;
        public static final int share_video_icon = 2131231424;
        public static final int small_white_cursor = 2131231438;
        public static final int sso_poweradd_progress_bar = 2131231442;
        public static final int state_drawable_white_container = 2131231444;
        public static final int success = 2131231448;
        public static final int thumb_slide_button = 2131231472;
        public static final int tick_icon = 2131231473;
        public static final int title_block_bg_gradient = 2131231475;
        public static final int toggle_switch_thumb = 2131231477;
        public static final int toggle_switch_track = 2131231478;
        public static final int tooltip_frame_dark = 2131231480;
        public static final int tooltip_frame_light = 2131231481;
        public static final int top_rounded_red_bg = 2131231483;
        public static final int top_rounded_secondary_theme_bg = 2131231484;
        public static final int top_rounded_white_container_layout = 2131231486;
        public static final int top_spaced_rectangular_rounded_view = 2131231487;
        public static final int ubi = 2131231502;
        public static final int upi_flow_bkg = 2131231510;
        public static final int upi_poweradd_submit = 2131231512;
        public static final int user_circle = 2131231513;
        public static final int user_img = 2131231514;
        public static final int video_loading = 2131231519;
        public static final int visa_card_1 = 2131231521;
        public static final int visa_card_2 = 2131231522;
        public static final int visa_logo = 2131231523;
        public static final int webview_progress_bar = 2131231527;
        public static final int white_button_bg_with_border = 2131231530;
        public static final int white_button_border = 2131231531;
        public static final int white_dialer_digit = 2131231533;
        public static final int white_pin_circle = 2131231535;
        public static final int white_rectangle_top_radius_6dp = 2131231542;
        public static final int white_rounded_rectangle = 2131231543;
        public static final int yellow_highlight_bg = 2131231549;
        public static final int z0_backspace_icon = 2131231553;
        public static final int z0_logo_white = 2131231554;
        public static final int z1_homescreen_user_profilesmall = 2131231556;
        public static final int z_orange_rounded_border_button = 2131231564;
        public static final int z_orange_rounded_solid_button = 2131231565;
        public static final int zeta_logo_text = 2131231577;
        public static final int zeta_v3_dialer_digit = 2131231581;
        /**
         * Last inline field of DrawableRes; only the two blank finals remain to be set, in the
         * block below.
         */
        public static final int zeta_water_mark = 2131231582;

        static {
            // Runs when DrawableRes is first initialized, for instance on the first read of
            // ic_reg_failed or ic_reg_success from another class. Reading any inline field of this
            // class does not run it.
            ic_reg_failed = 2131231119;
            ic_reg_success = 2131231120;
        }
    }

}
