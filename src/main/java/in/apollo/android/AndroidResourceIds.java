/*
 * Collects Android resource identifiers as int constants, sorted into five nested holder classes
 * by kind: strings, drawables, layouts, views and animations. The outer class and each nested
 * class have a private constructor and no methods, so the file holds no state beyond the constants
 * and calls nothing. Most fields are compile-time constants, and their values are copied into any
 * class that reads them. The rest are blank finals filled by their class's static block, so they
 * are read at run time and force that class to initialize first. Within each nested class the
 * values rise strictly in declaration order, and the five ranges do not overlap, so no two fields
 * in the file share a value.
 */
package in.apollo.android;

/**
 * Serves only as a namespace: it is final, has a private constructor and declares no fields of its
 * own, so callers reach every value through a nested class, as in
 * AndroidResourceIds.StringIds.cancel. The nested classes are static, and the outer class has no
 * static initializer, so initializing the outer class does not initialize any of them. Each nested
 * class runs its own static block on its own, the first time one of its blank-final fields is
 * read.
 */
public final class AndroidResourceIds {

    /**
     * Private and empty so that no instance can be made from outside the class. Without it the
     * compiler would add a public no-argument constructor. An instance would carry nothing, since
     * every member is static.
     */
    private AndroidResourceIds() {
    }

    /**
     * String resource ids
     */
    public static final class StringIds {
        /**
         * Values from here through abc_toolbar_collapse_description rise by exactly one per field:
         * 2131755015 up to 2131755043 is a span of 28, which covers all 29 fields in the run. Each
         * field in this run gets its value at the declaration, which makes it a compile-time
         * constant. javac copies such a value into every class that reads it, so a changed number
         * here reaches a caller only after that caller is recompiled.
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
         * The run of ones breaks here: 2131755065 minus 2131755043 is 22, so StringIds is not a
         * dense table, and an id cannot be derived by adding an offset to a neighbour. Across the
         * whole class the values still rise strictly from top to bottom. That gives a quick check
         * when adding a field: its value must fall between those of the fields declared just
         * before and just after it.
         */
        public static final int action_show_logs = 2131755065;
        public static final int amount_to_pay = 2131755117;
        public static final int app_name = 2131755118;
        public static final int appbar_scrolling_view_behavior = 2131755120;
        /**
         * The seven attachment_ fields take seven consecutive values, 2131755125 to 2131755131.
         * The two source button labels sit between the five fields ending in _message, so picking
         * a message by its position in the run would land on a button label. Each one must be
         * referenced by name.
         */
        public static final int attachment_download_failed_message = 2131755125;
        public static final int attachment_open_error_message = 2131755126;
        public static final int attachment_upload_access_error_message = 2131755127;
        public static final int attachment_upload_size_limit_error_message = 2131755128;
        public static final int attachment_upload_source_camera_button = 2131755129;
        public static final int attachment_upload_source_gallery_button = 2131755130;
        public static final int attachment_upload_type_error_message = 2131755131;
        public static final int auth_selection_continue_app_pin = 2131755132;
        public static final int auth_selection_enable_now = 2131755133;
        public static final int auth_selection_set_app_pin = 2131755134;
        /**
         * Two spellings live side by side: back_up_pin_description_ for these two fields at
         * 2131755136 and 2131755137, and backup_ for the four that follow. The compiler rejects a
         * reference with the wrong spelling instead of matching a near name, so a mistake shows up
         * at build time rather than as a wrong string at run time.
         */
        public static final int back_up_pin_description_existing = 2131755136;
        public static final int back_up_pin_description_fresh_signup = 2131755137;
        public static final int backup_app_pin_title = 2131755138;
        public static final int backup_pin_action_cancel = 2131755139;
        public static final int backup_pin_action_set_app_pin = 2131755140;
        public static final int backup_pin_action_set_pin_now = 2131755141;
        /**
         * The six belvedere_ fields take consecutive values from 2131755164 to 2131755169. The gap
         * before them, 2131755164 minus 2131755141, is 23. The gap after them, up to
         * bottom_sheet_behavior, is 41.
         */
        public static final int belvedere_dialog_camera = 2131755164;
        public static final int belvedere_dialog_gallery = 2131755165;
        public static final int belvedere_dialog_unknown = 2131755166;
        public static final int belvedere_sample_camera = 2131755167;
        public static final int belvedere_sample_gallery = 2131755168;
        public static final int belvedere_sdk_fpa_suffix = 2131755169;
        public static final int bottom_sheet_behavior = 2131755210;
        /**
         * StringIds.cancel is 2131755217, while controls with cancel in the name sit in ViewIds as
         * cancel_action and cancel_btn, at 2131361986 and 2131361987. All three are plain ints, so
         * a string id passed where a view id is expected still compiles but names a different
         * resource. The enclosing class is what tells the kinds apart.
         */
        public static final int cancel = 2131755217;
        public static final int character_counter_pattern = 2131755243;
        /**
         * The chat_ fields form one unbroken run from 2131755244 to 2131755260: 17 fields over a
         * span of 16. Together with character_counter_pattern at 2131755243 just above, this is 18
         * consecutive values with no gaps.
         */
        public static final int chat_account_offline_message = 2131755244;
        public static final int chat_activity_title = 2131755245;
        public static final int chat_agent_joined_message = 2131755246;
        public static final int chat_agent_left_message = 2131755247;
        public static final int chat_end_dialog_cancel_button = 2131755248;
        public static final int chat_end_dialog_confirm_button = 2131755249;
        public static final int chat_end_dialog_message = 2131755250;
        public static final int chat_end_dialog_title = 2131755251;
        public static final int chat_ended_message = 2131755252;
        public static final int chat_loading_message = 2131755253;
        public static final int chat_menu_end_button = 2131755254;
        public static final int chat_notification_content_text = 2131755255;
        public static final int chat_notification_notification_channel = 2131755256;
        public static final int chat_push_chat_ended_body = 2131755257;
        public static final int chat_push_chat_ended_title = 2131755258;
        public static final int chat_session_timeout_message = 2131755259;
        public static final int chat_visitor_queue_message = 2131755260;
        /**
         * clear_data through close take five consecutive values, 2131755268 to 2131755272.
         * clear_data and clear_data_process are distinct ids one apart, so swapping them compiles
         * and silently shows the other text.
         */
        public static final int clear_data = 2131755268;
        public static final int clear_data_process = 2131755269;
        public static final int clearing_old_data = 2131755270;
        public static final int clipboard_success_message = 2131755271;
        public static final int close = 2131755272;
        /**
         * From here through common_signin_button_text_long the values run unbroken from 2131755281
         * to 2131755298: 18 fields, a span of 17. The fields whose names begin
         * common_google_play_services_ are the first 15 of them, 2131755281 to 2131755295.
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
        public static final int completing_payment = 2131755301;
        public static final int confirm_logout = 2131755304;
        public static final int congratulations = 2131755306;
        public static final int could_not_connect_error_message = 2131755316;
        public static final int could_not_connect_error_title = 2131755317;
        public static final int creating_your_account = 2131755321;
        public static final int credit_card_name = 2131755331;
        public static final int custom_camera_no_bill = 2131755337;
        public static final int custom_camera_title = 2131755338;
        public static final int debit_card_name = 2131755341;
        /**
         * The six device_ fields run from 2131755349 to 2131755354.
         * device_lock_invalidated_message and device_lock_success_message are neighbours, so
         * choosing between them rests on the field name alone.
         */
        public static final int device_lock_invalidated_message = 2131755349;
        public static final int device_lock_success_message = 2131755350;
        public static final int device_not_supported = 2131755351;
        public static final int device_rooted_btn_txt = 2131755352;
        public static final int device_rooted_description = 2131755353;
        public static final int device_rooted_title = 2131755354;
        public static final int done = 2131755366;
        public static final int dont_close = 2131755367;
        /**
         * The eight email_transcript_ fields run from 2131755389 to 2131755396. The plain cancel
         * and confirm buttons and the email_ cancel and confirm buttons are four separate ids,
         * 2131755389, 2131755390, 2131755391 and 2131755392.
         */
        public static final int email_transcript_cancel_button = 2131755389;
        public static final int email_transcript_confirm_button = 2131755390;
        public static final int email_transcript_email_cancel_button = 2131755391;
        public static final int email_transcript_email_confirm_button = 2131755392;
        public static final int email_transcript_email_hint = 2131755393;
        public static final int email_transcript_email_message = 2131755394;
        public static final int email_transcript_message = 2131755395;
        public static final int email_transcript_title = 2131755396;
        public static final int enable_secure_access_description = 2131755404;
        public static final int enable_secure_access_title = 2131755405;
        public static final int et_filter_hint_text = 2131755435;
        public static final int fcm_fallback_notification_channel_label = 2131755449;
        public static final int forgot_pin = 2131755460;
        public static final int google_play_service_error = 2131755478;
        public static final int grant_all_permissions = 2131755480;
        /**
         * The hour and minute wording is split across separate ids: hour 2131755531,
         * hour_and_minute 2131755533, hour_and_minutes 2131755534, hours 2131755535,
         * hours_and_minute 2131755537 and hours_and_minutes 2131755538. Nothing in this class
         * picks among them for a given count. Any singular or plural choice rests on the code that
         * reads these fields.
         */
        public static final int hour = 2131755531;
        public static final int hour_and_minute = 2131755533;
        public static final int hour_and_minutes = 2131755534;
        public static final int hours = 2131755535;
        public static final int hours_and_minute = 2131755537;
        public static final int hours_and_minutes = 2131755538;
        /**
         * image_picker_camera, image_picker_choose_from and image_picker_gallery are 2131755543 to
         * 2131755545. They are separate from attachment_upload_source_camera_button and
         * attachment_upload_source_gallery_button at 2131755129 and 2131755130, and from
         * belvedere_dialog_camera and belvedere_dialog_gallery. Three camera-and-gallery pairs
         * exist, each with its own values.
         */
        public static final int image_picker_camera = 2131755543;
        public static final int image_picker_choose_from = 2131755544;
        public static final int image_picker_gallery = 2131755545;
        public static final int input_field_hint = 2131755550;
        public static final int internet_connectivity_issue = 2131755557;
        public static final int later = 2131755576;
        public static final int loading = 2131755577;
        /**
         * The five log_ fields run from 2131755625 to 2131755629. The gap before them from
         * loading, 2131755625 minus 2131755577, is 48.
         */
        public static final int log_crash_toast = 2131755625;
        public static final int log_dialog_positive_btn = 2131755626;
        public static final int log_out = 2131755627;
        public static final int log_out_for_security_reasons = 2131755628;
        public static final int log_out_session_expiry_desc = 2131755629;
        public static final int message_failed_tap_to_retry = 2131755653;
        /**
         * minute is 2131755656 and minutes is 2131755658, two apart rather than one, so even
         * within a family of names the step between neighbours is not fixed.
         */
        public static final int minute = 2131755656;
        public static final int minutes = 2131755658;
        public static final int mobile_chat_referrer = 2131755660;
        public static final int module_name = 2131755661;
        /**
         * StringIds.name is 2131755666, and ViewIds.name is 2131362531. Static-importing both
         * fields by their simple name is a compile error, and an on-demand import of both classes
         * makes an unqualified use of name ambiguous. Writing the class prefix avoids both cases.
         */
        public static final int name = 2131755666;
        public static final int need_to_authenticate_mesage = 2131755671;
        public static final int next = 2131755688;
        /**
         * From no through no_network the values run unbroken from 2131755690 to 2131755697, eight
         * fields. no_connection_error_message and no_connectivity_toast_message are adjacent, at
         * 2131755693 and 2131755695, with no_connection_error_title between them.
         */
        public static final int no = 2131755690;
        public static final int no_agents_message = 2131755691;
        public static final int no_agents_title = 2131755692;
        public static final int no_connection_error_message = 2131755693;
        public static final int no_connection_error_title = 2131755694;
        public static final int no_connectivity_toast_message = 2131755695;
        public static final int no_internet_connection = 2131755696;
        public static final int no_network = 2131755697;
        public static final int non_refundable = 2131755703;
        /**
         * The offline_ fields run unbroken from 2131755712 to 2131755727: 16 fields, a span of 15.
         * ok continues the run at 2131755728, and okay skips to 2131755730. ok and okay are
         * therefore two distinct ids, and changing one leaves the other as it was.
         */
        public static final int offline_email_error_hint = 2131755712;
        public static final int offline_email_error_message = 2131755713;
        public static final int offline_email_hint = 2131755714;
        public static final int offline_menu_send_button = 2131755715;
        public static final int offline_message_button = 2131755716;
        public static final int offline_message_cancel_button = 2131755717;
        public static final int offline_message_error_hint = 2131755718;
        public static final int offline_message_error_message = 2131755719;
        public static final int offline_message_hint = 2131755720;
        public static final int offline_message_retry_button = 2131755721;
        public static final int offline_message_send_failed = 2131755722;
        public static final int offline_name_error_hint = 2131755723;
        public static final int offline_name_error_message = 2131755724;
        public static final int offline_name_hint = 2131755725;
        public static final int offline_sent_confirmation_message = 2131755726;
        public static final int offline_validation_error_message = 2131755727;
        public static final int ok = 2131755728;
        public static final int okay = 2131755730;
        public static final int oops_something_went_wrong = 2131755742;
        public static final int or = 2131755746;
        /**
         * password, password_toggle_content_description and the four path_password_ fields run
         * from 2131755758 to 2131755763. The next field, pay_with at 2131755785, is 22 higher.
         */
        public static final int password = 2131755758;
        public static final int password_toggle_content_description = 2131755759;
        public static final int path_password_eye = 2131755760;
        public static final int path_password_eye_mask_strike_through = 2131755761;
        public static final int path_password_eye_mask_visible = 2131755762;
        public static final int path_password_strike_through = 2131755763;
        public static final int pay_with = 2131755785;
        public static final int permission_request = 2131755803;
        /**
         * The pin_check_ and pin_set_ fields form one unbroken run from 2131755807 to 2131755827:
         * 21 fields, a span of 20. pin_check_wrong_pin is 2131755814, while wrong_pin_entered sits
         * far away at 2131756417, so the two are separate resources.
         */
        public static final int pin_check_activity_clearing_app_data = 2131755807;
        public static final int pin_check_activity_last_attempt = 2131755808;
        public static final int pin_check_activity_pin_check = 2131755809;
        public static final int pin_check_activity_retry_time = 2131755810;
        public static final int pin_check_activity_title = 2131755811;
        public static final int pin_check_activity_your_app_will_be_cleared = 2131755812;
        public static final int pin_check_couldnt_verify = 2131755813;
        public static final int pin_check_wrong_pin = 2131755814;
        public static final int pin_set_activity_confirm = 2131755815;
        public static final int pin_set_activity_confirm_pin = 2131755816;
        public static final int pin_set_activity_enter_pin = 2131755817;
        public static final int pin_set_activity_enter_pin_message = 2131755818;
        public static final int pin_set_activity_enter_your_pin = 2131755819;
        public static final int pin_set_activity_enter_your_zeta_pin = 2131755820;
        public static final int pin_set_activity_incorrect_pin = 2131755821;
        public static final int pin_set_activity_title = 2131755822;
        public static final int pin_set_activity_title_confirm = 2131755823;
        public static final int pin_set_failed_try_again = 2131755824;
        public static final int pin_set_invalid_enter_again = 2131755825;
        public static final int pin_set_msg = 2131755826;
        public static final int pin_set_setting_pin = 2131755827;
        public static final int please_contact_support = 2131755832;
        public static final int please_try_again = 2131755835;
        public static final int please_try_again_network_check = 2131755836;
        /**
         * Declared without a value and assigned in the static block at the end of StringIds. That
         * makes it a blank final rather than a constant variable, even though it is final and
         * always ends up holding 2131755838. It cannot serve as a case label or as an annotation
         * element value, since both need constant expressions. A read from another class is not
         * inlined; it first triggers initialization of StringIds, so the caller sees the assigned
         * value. 2131755838 lies between please_try_again_network_check at 2131755836 and the
         * pre_chat_ run at 2131755853, which keeps the class in rising order.
         */
        public static final int please_wait;
        /**
         * The pre_chat_ fields run unbroken from 2131755853 to 2131755870: 18 fields, a span of
         * 17. The _error_message, _hint and _validation_message variants for the same input are
         * separate ids, for example pre_chat_email_error_message 2131755859, pre_chat_email_hint
         * 2131755860 and pre_chat_email_validation_message 2131755861.
         */
        public static final int pre_chat_account_offline_dialog_cancel_button = 2131755853;
        public static final int pre_chat_account_offline_dialog_confirm_button = 2131755854;
        public static final int pre_chat_account_offline_dialog_message = 2131755855;
        public static final int pre_chat_departments_error_hint = 2131755856;
        public static final int pre_chat_departments_error_message = 2131755857;
        public static final int pre_chat_departments_hint = 2131755858;
        public static final int pre_chat_email_error_message = 2131755859;
        public static final int pre_chat_email_hint = 2131755860;
        public static final int pre_chat_email_validation_message = 2131755861;
        public static final int pre_chat_menu_next_button = 2131755862;
        public static final int pre_chat_message_error_message = 2131755863;
        public static final int pre_chat_message_hint = 2131755864;
        public static final int pre_chat_name_error_message = 2131755865;
        public static final int pre_chat_name_hint = 2131755866;
        public static final int pre_chat_phone_error_message = 2131755867;
        public static final int pre_chat_phone_hint = 2131755868;
        public static final int pre_chat_phone_validation_message = 2131755869;
        public static final int pre_chat_validation_error_message = 2131755870;
        public static final int prepaid_card_name = 2131755872;
        /**
         * The six rate_this_chat_ fields run from 2131755897 to 2131755902, and the five fields
         * from reconnect_timeout_cancel_button through reconnecting_toast_message follow at
         * 2131755914 to 2131755918. The gap between the two runs is 12.
         */
        public static final int rate_this_chat_comment_label = 2131755897;
        public static final int rate_this_chat_edit_comment_button = 2131755898;
        public static final int rate_this_chat_leave_a_comment_button = 2131755899;
        public static final int rate_this_chat_leave_a_comment_title = 2131755900;
        public static final int rate_this_chat_menu_item_send = 2131755901;
        public static final int rate_this_chat_title = 2131755902;
        public static final int reconnect_timeout_cancel_button = 2131755914;
        public static final int reconnect_timeout_confirm_button = 2131755915;
        public static final int reconnect_timeout_message = 2131755916;
        public static final int reconnect_timeout_title = 2131755917;
        public static final int reconnecting_toast_message = 2131755918;
        public static final int required_field_template = 2131755940;
        public static final int search_menu_title = 2131755961;
        public static final int see_you_later_gator = 2131755966;
        public static final int select = 2131755967;
        public static final int send_logs_failure = 2131755973;
        public static final int send_logs_success = 2131755974;
        /**
         * The values jump from 2131755974 at send_logs_success to 2131756007 here, a gap of 33.
         * session_expired and set_app_pin_due_to_device_lock_invalidation then take 2131756007 and
         * 2131756008.
         */
        public static final int session_expired = 2131756007;
        public static final int set_app_pin_due_to_device_lock_invalidation = 2131756008;
        public static final int share_now = 2131756016;
        public static final int share_zetlet = 2131756024;
        public static final int skip = 2131756038;
        public static final int something_went_wrong = 2131756042;
        public static final int something_wrong_network_try_again = 2131756044;
        public static final int something_wrong_try_again = 2131756045;
        public static final int sso_please_check_internet_connection = 2131756048;
        public static final int status_bar_notification_info_overflow = 2131756049;
        public static final int str_unable_to_load_please_try_again = 2131756055;
        /**
         * 2131756200 minus 2131756055 is 145, the widest gap between neighbouring values anywhere
         * in StringIds. A value added between str_unable_to_load_please_try_again and swipe_to_pay
         * has the most room to land while keeping the rising order.
         */
        public static final int swipe_to_pay = 2131756200;
        public static final int title_activity_payment_failed = 2131756236;
        public static final int title_activity_payment_success = 2131756238;
        /**
         * Another blank final, set to 2131756247 in the static block, with the same limits as
         * please_wait: not usable as a case label or annotation value, and read at run time. The
         * value fits between title_activity_payment_success at 2131756238 and try_again at
         * 2131756282.
         */
        public static final int title_file_chooser;
        public static final int try_again = 2131756282;
        /**
         * Blank final set to 2131756295 in the static block. It fits between try_again at
         * 2131756282 and unable_to_set_device_lock at 2131756299, so the rising order holds once
         * the block has run.
         */
        public static final int unable_to_load_template;
        public static final int unable_to_set_device_lock = 2131756299;
        public static final int unlock = 2131756304;
        public static final int upload_button_text = 2131756376;
        public static final int wrong_pin_entered = 2131756417;
        public static final int yes = 2131756422;
        public static final int you_can_login_back_anytime = 2131756425;
        /**
         * zeta_keypad_backspace_icon_desc through zeta_keypad_secure_label run unbroken from
         * 2131756439 to 2131756451. Within the shown values each digit's id equals
         * zeta_keypad_num_0 plus the digit: 2131756441 plus 7 gives 2131756448, the value of
         * zeta_keypad_num_7. No code enforces that link, so reaching a digit by arithmetic breaks
         * silently if one value changes. Naming the field does not.
         */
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
        /**
         * 2131756458 is the largest value in StringIds and in the whole file. Every other nested
         * class tops out lower: ViewIds at 2131363178, LayoutIds at 2131493229.
         */
        public static final int zeta_user = 2131756458;

        static {
            please_wait = 2131755838;
            title_file_chooser = 2131756247;
            unable_to_load_template = 2131756295;
        }

        /**
         * Blocks instantiation; StringIds is only ever used through its static fields.
         */
        private StringIds() {
        }
    }

    /**
     * Drawable resource ids
     */
    public static final class DrawableIds {
        /**
         * From here through abc_vector_test the values run unbroken from 2131230727 to 2131230809:
         * 83 fields, a span of 82. 2131230727 is the smallest value in DrawableIds. DrawableIds
         * spans 2131230727 to 2131231582, which lies wholly below ViewIds at 2131361808 and above,
         * so a drawable value pasted into another class falls outside that class's range and
         * stands out.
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
        /**
         * The unbroken run ends here. add_money_button is 2131230829, twenty above abc_vector_test
         * at 2131230809, and from here to the end of the class the steps between neighbours vary.
         */
        public static final int add_money_button = 2131230829;
        public static final int arrow_down = 2131230839;
        /**
         * avd_hide_password and avd_show_password are a consecutive pair, 2131230845 and
         * 2131230846. The next field, back_arrow, comes from the static block.
         */
        public static final int avd_hide_password = 2131230845;
        public static final int avd_show_password = 2131230846;
        /**
         * Blank final set to 2131230848 in this class's static block. It fits between
         * avd_show_password at 2131230846 and back_button at 2131230849. ViewIds also has a
         * back_arrow, at 2131361899, so the two are told apart only by their class. Both are int,
         * and either compiles where the other belongs.
         */
        public static final int back_arrow;
        public static final int back_button = 2131230849;
        /**
         * DrawableIds.backspace at 2131230851 shares its name with ViewIds.backspace at
         * 2131361902. The other backspace drawables are coloured_backspace 2131230944 and
         * z0_backspace_icon 2131231553, each with its own value.
         */
        public static final int backspace = 2131230851;
        /**
         * The bg_ fields from bg_chat_bubble_agent to bg_rounded_rect run unbroken from 2131230859
         * to 2131230867. bg_with_border then skips one value to 2131230869, so the bg_ family is
         * not fully contiguous.
         */
        public static final int bg_chat_bubble_agent = 2131230859;
        public static final int bg_chat_bubble_visitor = 2131230860;
        public static final int bg_chat_widget = 2131230861;
        public static final int bg_dark_gradient = 2131230862;
        public static final int bg_gradient = 2131230863;
        public static final int bg_gradient_v3 = 2131230864;
        public static final int bg_picasso_placeholder = 2131230865;
        public static final int bg_rounded_corners = 2131230866;
        public static final int bg_rounded_rect = 2131230867;
        public static final int bg_with_border = 2131230869;
        public static final int bill_image_bottom_background = 2131230873;
        public static final int border = 2131230883;
        public static final int bottom_rounded_button_view = 2131230888;
        public static final int bottom_rounded_state_drawable_container = 2131230889;
        public static final int bottom_rounded_zeta_v3_container_view = 2131230893;
        public static final int btn_chat_attachment = 2131230897;
        public static final int btn_chat_send = 2131230898;
        public static final int btn_thumb_down_radio_button = 2131230899;
        public static final int btn_thumb_up_radio_button = 2131230900;
        public static final int camera_click_button_bkg = 2131230904;
        public static final int camera_click_button_border = 2131230905;
        /**
         * circle_tick at 2131230927 and circletick at 2131230930 differ only by an underscore and
         * hold different values, as do circletick and circletick_disabled at 2131230931. A
         * reference with the wrong spelling still compiles and points at another drawable, so
         * these names need care.
         */
        public static final int circle_bg = 2131230924;
        public static final int circle_tick = 2131230927;
        public static final int circlenext = 2131230928;
        public static final int circletick = 2131230930;
        public static final int circletick_disabled = 2131230931;
        public static final int coloured_backspace = 2131230944;
        /**
         * common_full_open_on_phone through common_google_signin_btn_text_light_normal_background
         * run unbroken from 2131230945 to 2131230963: 19 fields, a span of 18. The eighteen signin
         * fields split nine and nine into icon_ and text_ sets, with matching suffixes in the same
         * order.
         */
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
        /**
         * The six design_ fields and dialer_digit run unbroken from 2131230987 to 2131230993.
         * divider_vertical then jumps six, to 2131230999.
         */
        public static final int design_bottom_navigation_item_background = 2131230987;
        public static final int design_fab_background = 2131230988;
        public static final int design_ic_visibility = 2131230989;
        public static final int design_ic_visibility_off = 2131230990;
        public static final int design_password_eye = 2131230991;
        public static final int design_snackbar_background = 2131230992;
        /**
         * dialer_digit at 2131230993, white_dialer_digit at 2131231533 and zeta_v3_dialer_digit at
         * 2131231581 are three separate drawables with similar names. The prefix alone picks which
         * one a caller gets.
         */
        public static final int dialer_digit = 2131230993;
        public static final int divider_vertical = 2131230999;
        public static final int edit_camera_icon = 2131231001;
        public static final int edit_gallery_icon = 2131231002;
        public static final int edit_pdf_icon = 2131231003;
        public static final int edit_text_cursor_color = 2131231005;
        public static final int error_icon = 2131231009;
        public static final int error_orange_big = 2131231011;
        public static final int fingerprint_illustration = 2131231020;
        public static final int googleg_disabled_color_18 = 2131231030;
        public static final int googleg_standard_color_18 = 2131231031;
        public static final int gray_btn_background = 2131231032;
        public static final int gray_pin_circle = 2131231034;
        public static final int green_tick = 2131231038;
        public static final int hollow_rect = 2131231066;
        public static final int ic_attachment_black_24dp = 2131231075;
        public static final int ic_attachment_white_24dp = 2131231076;
        public static final int ic_camera = 2131231082;
        /**
         * ic_chat_attachment_pdf through ic_close_black_24dp run unbroken from 2131231083 to
         * 2131231091: nine fields, a span of eight. ic_close_white, the next field declared, is
         * set later in the static block.
         */
        public static final int ic_chat_attachment_pdf = 2131231083;
        public static final int ic_chat_attachment_ppt = 2131231084;
        public static final int ic_chat_attachment_txt = 2131231085;
        public static final int ic_chat_attachment_unknown = 2131231086;
        public static final int ic_chat_default_avatar = 2131231087;
        public static final int ic_chat_reply = 2131231088;
        public static final int ic_choose_from_gallery = 2131231089;
        public static final int ic_clear = 2131231090;
        public static final int ic_close_black_24dp = 2131231091;
        /**
         * Blank final set to 2131231094 in the static block. Its neighbour ic_close_white_24dp is
         * 2131231095, one higher, so the two names differ by a suffix and their values by one.
         * Nothing stops one being used for the other.
         */
        public static final int ic_close_white;
        public static final int ic_close_white_24dp = 2131231095;
        public static final int ic_description_black_18dp = 2131231097;
        public static final int ic_description_white_18dp = 2131231098;
        public static final int ic_flash = 2131231101;
        public static final int ic_foreground_notification = 2131231102;
        /**
         * Blank final set to 2131231105 in the static block. It fits between
         * ic_foreground_notification at 2131231102 and ic_image at 2131231106, so the class keeps
         * its rising order.
         */
        public static final int ic_https_white;
        public static final int ic_image = 2131231106;
        public static final int ic_no_flash = 2131231113;
        public static final int ic_noagents_red = 2131231114;
        public static final int ic_questionnaire_radio = 2131231118;
        public static final int ic_reply_all_black_24dp = 2131231121;
        public static final int ic_send_black_24dp = 2131231123;
        public static final int ic_send_white_24dp = 2131231125;
        /**
         * The eight thumb icons run unbroken from 2131231126 to 2131231133: four ic_thumb_down_
         * fields, then four ic_thumb_up_ fields, each set ordered black, checked, unchecked,
         * white. btn_thumb_down_radio_button and btn_thumb_up_radio_button at 2131230899 and
         * 2131230900 are different drawables.
         */
        public static final int ic_thumb_down_black = 2131231126;
        public static final int ic_thumb_down_checked = 2131231127;
        public static final int ic_thumb_down_unchecked = 2131231128;
        public static final int ic_thumb_down_white = 2131231129;
        public static final int ic_thumb_up_black = 2131231130;
        public static final int ic_thumb_up_checked = 2131231131;
        public static final int ic_thumb_up_unchecked = 2131231132;
        public static final int ic_thumb_up_white = 2131231133;
        public static final int ic_toolbar_back = 2131231135;
        public static final int ic_typing_dot_primary = 2131231137;
        public static final int ic_typing_dot_secondary = 2131231138;
        public static final int inbox = 2131231183;
        /**
         * The four pin circle drawables are spread far apart: gray_pin_circle 2131231034,
         * incorrect_state_pin_circle 2131231187, purple_pin_circle 2131231323 and white_pin_circle
         * 2131231535. There is no arithmetic link from one to another, so each must be named.
         */
        public static final int incorrect_state_pin_circle = 2131231187;
        public static final int keypad_next_icon = 2131231197;
        public static final int keypad_state_next_icon = 2131231198;
        public static final int keypad_v3_state_next_icon = 2131231199;
        public static final int launcher_background = 2131231204;
        /**
         * DrawableIds.loader at 2131231210 and ViewIds.loader at 2131362474 share a name.
         * loading_orange follows the drawable at 2131231211, one higher.
         */
        public static final int loader = 2131231210;
        public static final int loading_orange = 2131231211;
        public static final int lock_illustration = 2131231214;
        public static final int logout_image = 2131231217;
        /**
         * master_card_1 and master_card_2 are consecutive, 2131231224 and 2131231225, and so are
         * visa_card_1 and visa_card_2, 2131231521 and 2131231522. The _1 and _2 values differ by
         * exactly one in both pairs.
         */
        public static final int master_card_1 = 2131231224;
        public static final int master_card_2 = 2131231225;
        public static final int navigation_empty_icon = 2131231242;
        public static final int no_border_button = 2131231245;
        public static final int no_thumbnail = 2131231248;
        /**
         * The notification_ fields through notify_panel_notification_icon_bg run unbroken from
         * 2131231249 to 2131231261: 13 fields, a span of 12. notification_bg_low_normal and
         * notification_bg_normal_pressed sit at 2131231252 and 2131231255.
         */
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
        public static final int psts_background_tab = 2131231320;
        public static final int purple_pin_circle = 2131231323;
        /**
         * The rectangle_ and rectangular_ fields use both spellings. rectangle_rounded_gray_bg and
         * rectangle_rounded_white_bg are 2131231344 and 2131231345, and rectangular_rounded_view
         * and rectangular_solid_button are 2131231350 and 2131231351.
         */
        public static final int rectangle_rounded_gray_bg = 2131231344;
        public static final int rectangle_rounded_white_bg = 2131231345;
        public static final int rectangle_top_sides_rounded_gray_bg = 2131231348;
        public static final int rectangular_rounded_view = 2131231350;
        public static final int rectangular_solid_button = 2131231351;
        public static final int red_filled_circle = 2131231352;
        public static final int refresh_tranx = 2131231355;
        /**
         * The round_ and rounded_ fields differ in spelling as well: round_border_white_60
         * 2131231362 and round_edges_solid_fill 2131231363, then rounded_border_button 2131231365
         * onward. Every name must match exactly.
         */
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
        public static final int rounded_solid_button = 2131231396;
        public static final int scrollbar = 2131231404;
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
        public static final int top_rounded_pin_circles_header = 2131231482;
        public static final int top_rounded_red_bg = 2131231483;
        public static final int top_rounded_secondary_theme_bg = 2131231484;
        public static final int top_rounded_white_container_layout = 2131231486;
        public static final int top_spaced_rectangular_rounded_view = 2131231487;
        public static final int user_circle = 2131231513;
        public static final int user_img = 2131231514;
        public static final int video_loading = 2131231519;
        public static final int visa_card_1 = 2131231521;
        public static final int visa_card_2 = 2131231522;
        public static final int webview_progress_bar = 2131231527;
        public static final int white_button_bg_with_border = 2131231530;
        public static final int white_button_border = 2131231531;
        public static final int white_dialer_digit = 2131231533;
        public static final int white_pin_circle = 2131231535;
        public static final int white_rectangle_top_radius_6dp = 2131231542;
        public static final int yellow_highlight_bg = 2131231549;
        /**
         * z0_backspace_icon and z0_logo_white are 2131231553 and 2131231554.
         * z1_homescreen_user_profilesmall follows at 2131231556, and the z_orange_ pair at
         * 2131231564 and 2131231565.
         */
        public static final int z0_backspace_icon = 2131231553;
        public static final int z0_logo_white = 2131231554;
        public static final int z1_homescreen_user_profilesmall = 2131231556;
        public static final int z_orange_rounded_border_button = 2131231564;
        public static final int z_orange_rounded_solid_button = 2131231565;
        public static final int zeta_logo_text = 2131231577;
        public static final int zeta_v3_dialer_digit = 2131231581;
        /**
         * 2131231582 is the largest value in DrawableIds. It is one above zeta_v3_dialer_digit at
         * 2131231581.
         */
        public static final int zeta_water_mark = 2131231582;

        static {
            back_arrow = 2131230848;
            ic_close_white = 2131231094;
            ic_https_white = 2131231105;
        }

        /**
         * Blocks instantiation; DrawableIds has only static fields.
         */
        private DrawableIds() {
        }
    }

    /**
     * Layout resource ids
     */
    public static final class LayoutIds {
        /**
         * From here through abc_tooltip the values run unbroken from 2131492864 to 2131492890: 27
         * fields, a span of 26. 2131492864 is the smallest value in LayoutIds. LayoutIds spans
         * 2131492864 to 2131493229, above ViewIds and below StringIds.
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
        /**
         * The activity_ layouts are spread out: activity_base_web_view 2131492898,
         * activity_generic_web_view 2131492913, activity_sign_up_web_view 2131492944. Several
         * names end in web_view, so each must be picked by its full name.
         */
        public static final int activity_base_web_view = 2131492898;
        public static final int activity_click_from_camera = 2131492904;
        public static final int activity_confirm_image = 2131492906;
        public static final int activity_dialog_pin = 2131492909;
        public static final int activity_dummy_workflow = 2131492910;
        public static final int activity_generic_drawer_layout = 2131492912;
        public static final int activity_generic_web_view = 2131492913;
        public static final int activity_logout = 2131492923;
        public static final int activity_pin_check = 2131492936;
        public static final int activity_pin_set = 2131492937;
        public static final int activity_sign_up_web_view = 2131492944;
        public static final int activity_webview_session_logs_viewer = 2131492955;
        /**
         * Blank final set to 2131492956 in the static block. It fits between
         * activity_webview_session_logs_viewer at 2131492955 and belvedere_dialog at 2131492963.
         * As with the other blank finals, it cannot be a case label or annotation value, and
         * reading it initializes LayoutIds.
         */
        public static final int activity_zapp_webview;
        public static final int belvedere_dialog = 2131492963;
        public static final int belvedere_dialog_row = 2131492964;
        public static final int chat_input_view = 2131492974;
        public static final int chat_widget = 2131492975;
        public static final int configurable_dialog = 2131492978;
        public static final int could_not_connect_error_view = 2131492982;
        public static final int custom_tab_icon = 2131492988;
        public static final int custom_tab_icon_horizontal = 2131492989;
        /**
         * decimal_zeta_key_pad through design_text_input_password_icon run unbroken from
         * 2131492993 to 2131493007: 15 fields, a span of 14. The fourteen design_ layouts all fall
         * inside it.
         */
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
        public static final int dialog_backup_pin_prompt = 2131493009;
        public static final int dialog_blocking_loader = 2131493012;
        public static final int dialog_log_out_confirmation = 2131493017;
        public static final int dialog_show_processing = 2131493026;
        public static final int double_button_custom_dialog_layout = 2131493039;
        public static final int double_button_dialog_with_icon_layout = 2131493040;
        public static final int email_transcript_input_view = 2131493044;
        public static final int fragment_generic_drawer = 2131493054;
        /**
         * This field and the next three are blank finals, set in the static block to 2131493071,
         * 2131493072, 2131493074 and 2131493107. They fall between fragment_generic_drawer at
         * 2131493054 and layout_zeta_webview at 2131493108. generic_fragment_screen and
         * generic_zetlet_screen are two apart, not one.
         */
        public static final int fragment_zapps_web_view;
        public static final int generic_fragment_screen;
        public static final int generic_zetlet_screen;
        public static final int layout_zappwebviewlayout;
        /**
         * layout_zeta_webview at 2131493108 is one above layout_zappwebviewlayout at 2131493107.
         * ViewIds also holds zapp_web_view, zapp_web_view_layout and zeta_web_view, at 2131363164,
         * 2131363165 and 2131363178, under similar names.
         */
        public static final int layout_zeta_webview = 2131493108;
        public static final int log_item = 2131493111;
        public static final int lynx_activity = 2131493112;
        /**
         * LayoutIds.lynx_view at 2131493113 and ViewIds.lynx_view at 2131362482 share a name.
         * lynx_activity here, at 2131493112, is one lower.
         */
        public static final int lynx_view = 2131493113;
        public static final int no_agents_view = 2131493122;
        public static final int no_connection_error_view = 2131493123;
        /**
         * no_agents_view through notification_template_part_time run unbroken from 2131493122 to
         * 2131493138, and the notification_ fields within it start at notification_action
         * 2131493124. Those fifteen span 14. notification_template_big_media and its three
         * variants are separate ids, 2131493128 to 2131493131.
         */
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
        /**
         * pin_circles_view and pin_circles_view_v3 are 2131493145 and 2131493146. ViewIds has its
         * own pin_circles_view at 2131362655, so the class prefix decides which kind of id a
         * caller holds.
         */
        public static final int pin_circles_view = 2131493145;
        public static final int pin_circles_view_v3 = 2131493146;
        public static final int profile_image_chooser_dialog = 2131493153;
        public static final int psts_tab = 2131493154;
        public static final int questinnaire_option = 2131493155;
        /**
         * relative_layout through row_visitor_upload_view run unbroken from 2131493161 to
         * 2131493174: 14 fields, a span of 13. The twelve row_ layouts in it start at
         * row_agent_attachment_view 2131493162. row_agent_message and row_agent_message_view are
         * separate layouts one apart, and so are row_visitor_message and row_visitor_message_view.
         */
        public static final int relative_layout = 2131493161;
        public static final int row_agent_attachment_view = 2131493162;
        public static final int row_agent_avatar_view = 2131493163;
        public static final int row_agent_message = 2131493164;
        public static final int row_agent_message_view = 2131493165;
        public static final int row_agent_typing = 2131493166;
        public static final int row_attachment_document_view = 2131493167;
        public static final int row_chat_rating = 2131493168;
        public static final int row_event_message = 2131493169;
        public static final int row_member_event = 2131493170;
        public static final int row_typing_indicator_view = 2131493171;
        public static final int row_visitor_message = 2131493172;
        public static final int row_visitor_message_view = 2131493173;
        public static final int row_visitor_upload_view = 2131493174;
        public static final int select_dialog_item_material = 2131493176;
        public static final int select_dialog_multichoice_material = 2131493177;
        public static final int select_dialog_singlechoice_material = 2131493178;
        public static final int single_line_spinner_item = 2131493187;
        public static final int spinner_list_item = 2131493191;
        public static final int support_simple_spinner_dropdown_item = 2131493198;
        public static final int test_activity = 2131493199;
        public static final int trace_row = 2131493203;
        /**
         * The keypad layouts are spelled two ways: decimal_zeta_key_pad 2131492993 and
         * white_zeta_key_pad 2131493213 use key_pad, while zeta_keypad 2131493218 uses keypad. The
         * spelling must be matched exactly.
         */
        public static final int white_zeta_key_pad = 2131493213;
        public static final int widget_zetawebviewlayout = 2131493215;
        public static final int zeta_keypad = 2131493218;
        public static final int zetlet_fragment = 2131493220;
        public static final int zetlet_item_layout = 2131493221;
        /**
         * The eight zopim_ layouts run unbroken from 2131493222 to 2131493229. zopim_toolbar holds
         * 2131493229, the largest value in LayoutIds.
         */
        public static final int zopim_chat_activity = 2131493222;
        public static final int zopim_chat_fragment = 2131493223;
        public static final int zopim_chat_log_fragment = 2131493224;
        public static final int zopim_comment_activity = 2131493225;
        public static final int zopim_comment_fragment = 2131493226;
        public static final int zopim_offline_message_fragment = 2131493227;
        public static final int zopim_pre_chat_fragment = 2131493228;
        public static final int zopim_toolbar = 2131493229;

        static {
            activity_zapp_webview = 2131492956;
            fragment_zapps_web_view = 2131493071;
            generic_fragment_screen = 2131493072;
            generic_zetlet_screen = 2131493074;
            layout_zappwebviewlayout = 2131493107;
        }

        /**
         * Blocks instantiation; LayoutIds has only static fields.
         */
        private LayoutIds() {
        }
    }

    /**
     * View resource ids
     */
    public static final class ViewIds {
        /**
         * action0 through action_mode_close_button run unbroken from 2131361808 to 2131361824: 17
         * fields, a span of 16. action_text then skips one value to 2131361826. 2131361808 is the
         * smallest value in ViewIds, which spans up to 2131363178, between DrawableIds and
         * LayoutIds.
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
        public static final int add_comment_button = 2131361845;
        public static final int adjust_height = 2131361855;
        public static final int adjust_width = 2131361856;
        public static final int agent_name = 2131361857;
        /**
         * ViewIds mixes camelCase names such as alertTitle, allDown, backupPinContainer and
         * buttonPanel with snake_case names. Since alertTitle at 2131361860 and agent_name at
         * 2131361857 sit close together, a wrong guess at the case pattern fails to compile rather
         * than picking up a neighbour.
         */
        public static final int alertTitle = 2131361860;
        public static final int all = 2131361862;
        public static final int allDown = 2131361863;
        public static final int alternate_action = 2131361865;
        public static final int always = 2131361866;
        public static final int anti_theft_t9_grid = 2131361875;
        public static final int async = 2131361881;
        /**
         * attach_button through attachment_thumbnail run unbroken from 2131361883 to 2131361890,
         * eight fields. attachment_document and attachment_icon, at 2131361884 and 2131361885, sit
         * next to each other.
         */
        public static final int attach_button = 2131361883;
        public static final int attachment_document = 2131361884;
        public static final int attachment_icon = 2131361885;
        public static final int attachment_image_container = 2131361886;
        public static final int attachment_name = 2131361887;
        public static final int attachment_progress = 2131361888;
        public static final int attachment_size = 2131361889;
        public static final int attachment_thumbnail = 2131361890;
        public static final int auto = 2131361894;
        public static final int auto_center = 2131361895;
        public static final int avatar_icon = 2131361896;
        /**
         * ViewIds.back_arrow at 2131361899 shares its name with DrawableIds.back_arrow at
         * 2131230848. Only the enclosing class separates a view from a drawable of the same name.
         */
        public static final int back_arrow = 2131361899;
        public static final int background = 2131361901;
        public static final int backspace = 2131361902;
        public static final int backspace_iv = 2131361903;
        public static final int backupPinContainer = 2131361904;
        public static final int basic = 2131361912;
        public static final int beginning = 2131361913;
        public static final int belvedere_dialog_listview = 2131361914;
        public static final int belvedere_dialog_row_image = 2131361915;
        public static final int belvedere_dialog_row_text = 2131361916;
        public static final int blocking = 2131361948;
        public static final int bold = 2131361950;
        public static final int bottom = 2131361951;
        public static final int bottom_left = 2131361952;
        public static final int bottom_right = 2131361953;
        /**
         * The five btn_ fields here run unbroken from 2131361962 to 2131361966. btn_image_cancel
         * then jumps to 2131361969, and btn_negative, btn_positive and btn_upload_image follow at
         * 2131361973, 2131361975 and 2131361979. There are also the separate negative_button and
         * positive_button, at 2131362537 and 2131362659.
         */
        public static final int btn_backuppin_primaryAction = 2131361962;
        public static final int btn_backuppin_secondaryAction = 2131361963;
        public static final int btn_camera = 2131361964;
        public static final int btn_confirm_image_cancel = 2131361965;
        public static final int btn_gallery = 2131361966;
        public static final int btn_image_cancel = 2131361969;
        public static final int btn_negative = 2131361973;
        public static final int btn_positive = 2131361975;
        public static final int btn_upload_image = 2131361979;
        public static final int buttonPanel = 2131361982;
        public static final int calligraphy_tag_id = 2131361983;
        public static final int camera_source_preview = 2131361985;
        public static final int cancel_action = 2131361986;
        public static final int cancel_btn = 2131361987;
        /**
         * center jumps to 2131362031 from cancel_btn at 2131361987, a gap of 44.
         */
        public static final int center = 2131362031;
        public static final int center_container = 2131362033;
        public static final int chains = 2131362036;
        public static final int chat_fragment_container = 2131362039;
        public static final int chat_log_container = 2131362040;
        public static final int chat_reply_icon = 2131362041;
        public static final int checkbox = 2131362042;
        public static final int chronometer = 2131362044;
        public static final int collapseActionView = 2131362062;
        public static final int comment_editor = 2131362069;
        public static final int comment_fragment_container = 2131362070;
        public static final int comment_message = 2131362071;
        public static final int confirm_image_view = 2131362081;
        public static final int console_log = 2131362085;
        public static final int constLayout = 2131362086;
        /**
         * Blank final set to 2131362088 in this class's static block. It fits between constLayout
         * at 2131362086 and contentPanel at 2131362090. Because it is not a constant variable, a
         * switch over view ids in other code cannot use ViewIds.container as a case label.
         */
        public static final int container;
        public static final int contentPanel = 2131362090;
        public static final int content_progress_bar = 2131362093;
        public static final int coordinator = 2131362100;
        public static final int could_not_connect_error = 2131362101;
        public static final int crash_reporting_present = 2131362103;
        public static final int custom = 2131362115;
        public static final int customPanel = 2131362116;
        public static final int custom_dialog_cancel_button = 2131362117;
        public static final int custom_dialog_confirm_button = 2131362118;
        public static final int custom_dialog_message = 2131362119;
        /**
         * The four cw_ ids follow the sorted order of their names, not rotation order: cw_0
         * 2131362132, cw_180 2131362133, cw_270 2131362134, cw_90 2131362135. cw_90 is therefore
         * cw_0 plus 3, not plus 1, and rotation must be mapped by field name rather than by
         * offset.
         */
        public static final int cw_0 = 2131362132;
        public static final int cw_180 = 2131362133;
        public static final int cw_270 = 2131362134;
        public static final int cw_90 = 2131362135;
        public static final int dark = 2131362136;
        public static final int dataBinding = 2131362137;
        public static final int decor_content_parent = 2131362145;
        public static final int default_activity_button = 2131362146;
        public static final int departments = 2131362156;
        public static final int design_bottom_sheet = 2131362168;
        public static final int design_menu_item_action_area = 2131362169;
        public static final int design_menu_item_action_area_stub = 2131362170;
        public static final int design_menu_item_text = 2131362171;
        public static final int design_navigation_view = 2131362172;
        public static final int disableHome = 2131362179;
        public static final int drawer_error_tv = 2131362187;
        public static final int drawer_layout = 2131362189;
        public static final int drawer_template_container = 2131362191;
        public static final int edit_comment_button = 2131362194;
        public static final int edit_query = 2131362196;
        public static final int email = 2131362197;
        public static final int emailText = 2131362198;
        public static final int email_input = 2131362199;
        public static final int end = 2131362209;
        public static final int end_chat = 2131362210;
        public static final int end_padder = 2131362211;
        /**
         * Blank final set to 2131362231 in the static block. It fits before error_tv at
         * 2131362234, so the two error views are three apart. drawer_error_tv at 2131362187 is a
         * third, separate view.
         */
        public static final int error_layout;
        public static final int error_tv = 2131362234;
        public static final int et_filter = 2131362242;
        public static final int et_invisible = 2131362243;
        public static final int expand_activities_button = 2131362251;
        public static final int expanded_menu = 2131362255;
        public static final int fill = 2131362267;
        public static final int fillRipple = 2131362268;
        public static final int filter = 2131362272;
        public static final int fixed = 2131362279;
        public static final int forever = 2131362286;
        public static final int forgot_pin = 2131362287;
        public static final int galleryLayout = 2131362292;
        /**
         * generic_fragment_container and generic_screen_container are blank finals, set in the
         * static block to 2131362295 and 2131362296. ghost_view follows at 2131362297, so these
         * three declarations hold consecutive values once initialization is done.
         */
        public static final int generic_fragment_container;
        public static final int generic_screen_container;
        public static final int ghost_view = 2131362297;
        /**
         * Blank final set to 2131362334 in the static block. It fits between ghost_view at
         * 2131362297 and home at 2131362351.
         */
        public static final int header_title;
        public static final int home = 2131362351;
        public static final int homeAsUp = 2131362352;
        public static final int ib_capture_image = 2131362369;
        public static final int ib_choose_from_gallery = 2131362370;
        public static final int ib_flash = 2131362371;
        public static final int ib_share = 2131362372;
        public static final int icon = 2131362373;
        public static final int icon_group = 2131362375;
        public static final int icon_only = 2131362378;
        public static final int ifRoom = 2131362381;
        public static final int illustration = 2131362391;
        public static final int image = 2131362394;
        public static final int imageLayout = 2131362395;
        public static final int incorrect_attempts_view = 2131362409;
        public static final int info = 2131362410;
        public static final int input_container = 2131362412;
        public static final int input_field = 2131362413;
        public static final int italic = 2131362420;
        public static final int item_touch_helper_previous_elevation = 2131362425;
        public static final int iv_dialog_icon = 2131362431;
        public static final int iv_icon = 2131362435;
        public static final int largeLabel = 2131362448;
        public static final int layout_pin = 2131362456;
        /**
         * left through line3 run unbroken from 2131362458 to 2131362463. left_drawer at 2131362460
         * pairs with right_drawer at 2131362713, and left_backspace at 2131362459 has no
         * right-side counterpart among these fields.
         */
        public static final int left = 2131362458;
        public static final int left_backspace = 2131362459;
        public static final int left_drawer = 2131362460;
        public static final int light = 2131362461;
        public static final int line1 = 2131362462;
        public static final int line3 = 2131362463;
        public static final int linear = 2131362465;
        public static final int listMode = 2131362467;
        public static final int list_item = 2131362469;
        public static final int loader = 2131362474;
        public static final int log_out_btn = 2131362477;
        public static final int lottie_layer_name = 2131362480;
        public static final int lv_traces = 2131362481;
        public static final int lynx_view = 2131362482;
        public static final int masked = 2131362490;
        public static final int media_actions = 2131362498;
        /**
         * message through message_text run unbroken from 2131362508 to 2131362512. message,
         * messageText and message_text are three separate views at 2131362508, 2131362509 and
         * 2131362512, told apart only by the case and underscore of their names.
         */
        public static final int message = 2131362508;
        public static final int messageText = 2131362509;
        public static final int message_container = 2131362510;
        public static final int message_placeholder = 2131362511;
        public static final int message_text = 2131362512;
        public static final int middle = 2131362516;
        public static final int mini = 2131362517;
        public static final int multiply = 2131362527;
        /**
         * ViewIds.name at 2131362531 and StringIds.name at 2131755666 share a name. nameText is a
         * different view, one higher at 2131362532.
         */
        public static final int name = 2131362531;
        public static final int nameText = 2131362532;
        public static final int navigation_header_container = 2131362535;
        public static final int negative_button = 2131362537;
        public static final int never = 2131362541;
        public static final int next_button = 2131362542;
        public static final int next_option_iv = 2131362543;
        public static final int no_agents = 2131362545;
        public static final int no_agents_button = 2131362546;
        public static final int no_connection_error = 2131362547;
        public static final int none = 2131362549;
        public static final int normal = 2131362550;
        public static final int notification_background = 2131362552;
        public static final int notification_main_column = 2131362553;
        public static final int notification_main_column_container = 2131362554;
        public static final int onAttachStateChangeListener = 2131362571;
        public static final int onDateChanged = 2131362572;
        public static final int option_item = 2131362579;
        public static final int options_container = 2131362581;
        public static final int packed = 2131362593;
        public static final int parallax = 2131362601;
        public static final int parent = 2131362602;
        public static final int parentPanel = 2131362603;
        public static final int parent_layout = 2131362604;
        public static final int parent_matrix = 2131362605;
        public static final int phone = 2131362637;
        public static final int phoneText = 2131362638;
        public static final int pin = 2131362639;
        public static final int pinEnterKeypad = 2131362640;
        public static final int pin_backup_actions_layout = 2131362641;
        /**
         * pin_circle1 to pin_circle4 hold 2131362648 to 2131362651, so in the shown values circle
         * k is 2131362647 plus k: k of 3 gives 2131362650. That link is only a fact of these
         * values, and reaching a circle by arithmetic breaks if one number changes.
         */
        public static final int pin_circle1 = 2131362648;
        public static final int pin_circle2 = 2131362649;
        public static final int pin_circle3 = 2131362650;
        public static final int pin_circle4 = 2131362651;
        public static final int pin_circles_bg_view = 2131362652;
        public static final int pin_circles_header_view = 2131362653;
        public static final int pin_circles_layout = 2131362654;
        public static final int pin_circles_view = 2131362655;
        public static final int pin_scroll_view = 2131362657;
        public static final int positive_button = 2131362659;
        public static final int progress = 2131362675;
        /**
         * Blank final set to 2131362677 in the static block. It fits between progress at
         * 2131362675 and progress_circular at 2131362678. toolbar_progress_bar, at 2131362963, is
         * a separate view.
         */
        public static final int progress_bar;
        public static final int progress_circular = 2131362678;
        public static final int progress_container = 2131362679;
        public static final int progress_horizontal = 2131362680;
        public static final int psts_tab_title = 2131362684;
        public static final int radial = 2131362688;
        public static final int radio = 2131362689;
        public static final int rating_button_group = 2131362692;
        public static final int rating_container = 2131362693;
        /**
         * recyclerView and recycler_view are distinct ids one apart, 2131362696 and 2131362697.
         * Swapping them compiles and names the other view.
         */
        public static final int recyclerView = 2131362696;
        public static final int recycler_view = 2131362697;
        /**
         * Blank final set to 2131362701 in the static block, between recycler_view at 2131362697
         * and restart at 2131362709.
         */
        public static final int refresh_icon_iv;
        public static final int restart = 2131362709;
        public static final int reverse = 2131362711;
        public static final int right = 2131362712;
        public static final int right_drawer = 2131362713;
        public static final int right_icon = 2131362714;
        public static final int right_side = 2131362715;
        public static final int root_container = 2131362721;
        public static final int root_view = 2131362722;
        public static final int root_view_container = 2131362723;
        public static final int save_image_matrix = 2131362728;
        public static final int save_non_transition_alpha = 2131362729;
        public static final int save_scale_type = 2131362730;
        public static final int screen = 2131362732;
        public static final int scrollIndicatorDown = 2131362734;
        public static final int scrollIndicatorUp = 2131362735;
        public static final int scrollView = 2131362736;
        public static final int scrollable = 2131362739;
        /**
         * search_badge through search_voice_btn take 2131362740 to 2131362750, with one value
         * skipped: search_mag_icon is 2131362746 and search_plate is 2131362748. So even this
         * family is not fully contiguous.
         */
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
        public static final int send = 2131362763;
        public static final int send_button = 2131362765;
        public static final int send_comment = 2131362766;
        public static final int send_failed_icon = 2131362767;
        public static final int send_failed_label = 2131362768;
        public static final int separator = 2131362775;
        public static final int shortcut = 2131362801;
        public static final int showCustom = 2131362802;
        public static final int showHome = 2131362803;
        public static final int showTitle = 2131362804;
        public static final int smallLabel = 2131362816;
        public static final int smart = 2131362817;
        public static final int snackbar_action = 2131362819;
        public static final int snackbar_text = 2131362820;
        public static final int source = 2131362825;
        public static final int sp_filter = 2131362826;
        public static final int spacer = 2131362827;
        public static final int split_action_bar = 2131362829;
        public static final int spread = 2131362832;
        public static final int spread_inside = 2131362833;
        public static final int src_atop = 2131362834;
        public static final int src_in = 2131362835;
        public static final int src_over = 2131362836;
        public static final int standard = 2131362837;
        public static final int start = 2131362838;
        public static final int start_chat = 2131362839;
        public static final int status_bar_latest_event_content = 2131362843;
        public static final int strokeRipple = 2131362858;
        public static final int submenuarrow = 2131362861;
        public static final int submit_area = 2131362862;
        /**
         * subtitle and swipe_layout are blank finals, set in the static block to 2131362866 and
         * 2131362896. They fit after submit_area at 2131362862 and before tabMode at 2131362901.
         */
        public static final int subtitle;
        public static final int swipe_layout;
        public static final int tabMode = 2131362901;
        public static final int tag_transition_group = 2131362905;
        public static final int text = 2131362908;
        public static final int text2 = 2131362910;
        public static final int textSpacerNoButtons = 2131362912;
        public static final int textSpacerNoTitle = 2131362913;
        public static final int textWatcher = 2131362918;
        public static final int text_input_password_toggle = 2131362920;
        public static final int text_view_decimal = 2131362921;
        public static final int text_view_empty = 2131362922;
        /**
         * text_view_no_0 to text_view_no_9 hold 2131362923 to 2131362932, so in the shown values
         * digit d is 2131362923 plus d: d of 5 gives 2131362928. text_view_decimal and
         * text_view_empty sit just below, at 2131362921 and 2131362922. Code that walks the digits
         * by offset relies on these values staying contiguous; naming each field does not.
         */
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
        /**
         * Blank final set to 2131362944 in the static block. titleDividerNoCustom follows at
         * 2131362945, title_template at 2131362949 and tv_title at 2131363076, each a separate
         * view.
         */
        public static final int title;
        public static final int titleDividerNoCustom = 2131362945;
        public static final int title_template = 2131362949;
        /**
         * Blank final set to 2131362958 in the static block. toolbarFrame is one higher at
         * 2131362959, and toolbar_title is 2131362964.
         */
        public static final int toolbar;
        public static final int toolbarFrame = 2131362959;
        public static final int toolbar_progress_bar = 2131362963;
        public static final int toolbar_title = 2131362964;
        public static final int top = 2131362966;
        public static final int topPanel = 2131362968;
        public static final int top_left = 2131362973;
        public static final int top_right = 2131362974;
        public static final int touch_outside = 2131362982;
        /**
         * The five transition_ fields run unbroken from 2131362993 to 2131362997. The tv_ fields
         * then start at 2131363029, a gap of 32.
         */
        public static final int transition_current_scene = 2131362993;
        public static final int transition_layout_save = 2131362994;
        public static final int transition_position = 2131362995;
        public static final int transition_scene_layoutid_cache = 2131362996;
        public static final int transition_transform = 2131362997;
        public static final int tv_backup_pin_description = 2131363029;
        public static final int tv_backup_pin_title = 2131363030;
        public static final int tv_message = 2131363059;
        public static final int tv_no_bill = 2131363060;
        public static final int tv_pay_with_zeta = 2131363065;
        public static final int tv_pin_activity_message = 2131363069;
        public static final int tv_pin_activity_submessage = 2131363070;
        public static final int tv_spinner_trace_level = 2131363074;
        public static final int tv_title = 2131363076;
        public static final int tv_trace = 2131363084;
        public static final int tv_zeta_secure = 2131363096;
        public static final int typing_indicator = 2131363099;
        public static final int uniform = 2131363101;
        public static final int unread_notification = 2131363102;
        public static final int up = 2131363104;
        public static final int upDown = 2131363105;
        public static final int upDownStack = 2131363106;
        public static final int useLogo = 2131363118;
        public static final int view_holder = 2131363138;
        public static final int view_offset_helper = 2131363139;
        public static final int visible = 2131363145;
        /**
         * Blank final set to 2131363155 in the static block. It fits between visible at 2131363145
         * and wide at 2131363157. zapp_web_view and zeta_web_view are different views with their
         * own values.
         */
        public static final int webview;
        public static final int wide = 2131363157;
        public static final int widget_container = 2131363158;
        public static final int withText = 2131363159;
        public static final int wrap = 2131363160;
        public static final int wrap_content = 2131363161;
        public static final int zapp_web_view = 2131363164;
        /**
         * Blank final set to 2131363165 in the static block, one above zapp_web_view at
         * 2131363164. That pair differs by the _layout suffix and by one in value.
         */
        public static final int zapp_web_view_layout;
        public static final int zeta_logo = 2131363174;
        /**
         * 2131363178 is the largest value in ViewIds. It lies below LayoutIds, which starts at
         * 2131492864.
         */
        public static final int zeta_web_view = 2131363178;

        static {
            container = 2131362088;
            error_layout = 2131362231;
            generic_fragment_container = 2131362295;
            generic_screen_container = 2131362296;
            header_title = 2131362334;
            progress_bar = 2131362677;
            refresh_icon_iv = 2131362701;
            subtitle = 2131362866;
            swipe_layout = 2131362896;
            title = 2131362944;
            toolbar = 2131362958;
            webview = 2131363155;
            zapp_web_view_layout = 2131363165;
        }

        /**
         * Blocks instantiation; ViewIds has only static fields.
         */
        private ViewIds() {
        }
    }

    /**
     * Anim resource ids
     */
    public static final class AnimIds {
        /**
         * From here through push_up the values run unbroken from 2130771968 to 2130771995: 28
         * fields, a span of 27. 2130771968 is the smallest value in the whole file, and AnimIds
         * tops out at 2130772009, below DrawableIds, which starts at 2131230727.
         */
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int abc_tooltip_enter = 2130771978;
        public static final int abc_tooltip_exit = 2130771979;
        public static final int accelerated_fade_in = 2130771980;
        public static final int accelerated_fade_out = 2130771981;
        public static final int accelerated_slide_down = 2130771982;
        public static final int accelerated_slide_up = 2130771983;
        public static final int blink = 2130771984;
        public static final int bring_down = 2130771985;
        public static final int bring_up = 2130771986;
        public static final int design_bottom_sheet_slide_in = 2130771987;
        public static final int design_bottom_sheet_slide_out = 2130771988;
        public static final int design_snackbar_in = 2130771989;
        public static final int design_snackbar_out = 2130771990;
        /**
         * fade_in and fade_out at 2130771991 and 2130771992 are separate from abc_fade_in and
         * abc_fade_out at 2130771968 and 2130771969, and from accelerated_fade_in and
         * accelerated_fade_out at 2130771980 and 2130771981. Three fade pairs exist, and the
         * prefix picks among them.
         */
        public static final int fade_in = 2130771991;
        public static final int fade_out = 2130771992;
        public static final int no_anim = 2130771993;
        public static final int push_down = 2130771994;
        public static final int push_up = 2130771995;
        /**
         * Blank final set to 2130771998 in the static block. 2130771996 and 2130771997 are skipped
         * between push_up and this field, so AnimIds has a gap even inside its mostly contiguous
         * values.
         */
        public static final int slide_down;
        /**
         * slide_in_from_bottom through slight_slide_in_right run unbroken from 2130771999 to
         * 2130772009: 11 fields, a span of 10. slide_up holds 2130772007 here, while slide_down is
         * set in the static block, so the two do not differ by one.
         */
        public static final int slide_in_from_bottom = 2130771999;
        public static final int slide_in_from_top = 2130772000;
        public static final int slide_in_left = 2130772001;
        public static final int slide_in_right = 2130772002;
        public static final int slide_out_from_bottom = 2130772003;
        public static final int slide_out_from_top = 2130772004;
        public static final int slide_out_left = 2130772005;
        public static final int slide_out_right = 2130772006;
        public static final int slide_up = 2130772007;
        public static final int slight_slide_in_left = 2130772008;
        public static final int slight_slide_in_right = 2130772009;

        static {
            slide_down = 2130771998;
        }

        /**
         * Blocks instantiation; AnimIds has only static fields.
         */
        private AnimIds() {
        }
    }
}
