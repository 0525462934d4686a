/*
 * Copies int values from the string, layout, id and drawable nested classes of in.zeta.apollo.R
 * into four static holder classes in the swipetopay package, so code here can write
 * ResourceIds.IdResources.slide_button_seekbar instead of naming that outside class. Each field
 * takes its value by assigning the field of the same name from the matching source class, and
 * nothing here computes, checks or changes a value. There is no mutable state, no method and no
 * required call order. Neither the outer class nor any holder can be created from outside this
 * file.
 */
package in.zeta.apollo.swipetopay;

/**
 * Declared final with only static members, so it acts as a namespace and not as a type to subclass
 * or create. Its four nested classes split the values by category (string, layout, id, drawable)
 * to match the four source classes. Any value read through one of them equals the value read from
 * the matching source field, so the two can be mixed in the same code.
 */
public final class ResourceIds {

    /**
     * Private and empty, so code outside this file cannot create a ResourceIds. Java lets code
     * anywhere inside this top-level class reach a private constructor, but nothing here calls it.
     */
    private ResourceIds() {
    }

    /**
     * Holds one int field per entry read from in.zeta.apollo.R.string, with each field named
     * exactly like its source field. Because every line names its source field directly, removing
     * or renaming a source field stops this class from compiling, and the matching field here must
     * be renamed to keep callers working. No field in this class reads another field of this
     * class, so the order of the lines has no effect on any value.
     */
    public final static class StringResources {
        /**
         * The abc_ fields run as one alphabetical block. Each is a plain copy with no renaming, so
         * the name a caller uses here is the name it would use on the source class.
         */
        public final static int abc_action_bar_home_description = in.zeta.apollo.R.string.abc_action_bar_home_description;
        public final static int abc_action_bar_up_description = in.zeta.apollo.R.string.abc_action_bar_up_description;
        public final static int abc_action_menu_overflow_description = in.zeta.apollo.R.string.abc_action_menu_overflow_description;
        public final static int abc_action_mode_done = in.zeta.apollo.R.string.abc_action_mode_done;
        public final static int abc_activity_chooser_view_see_all = in.zeta.apollo.R.string.abc_activity_chooser_view_see_all;
        public final static int abc_activitychooserview_choose_application = in.zeta.apollo.R.string.abc_activitychooserview_choose_application;
        public final static int abc_capital_off = in.zeta.apollo.R.string.abc_capital_off;
        public final static int abc_capital_on = in.zeta.apollo.R.string.abc_capital_on;
        /**
         * Twelve abc_font_family_ fields follow, one per text style in the names (body_1, body_2,
         * button, caption, display_1 to display_4, headline, menu, subhead, title). Each is a
         * separate field, so code that picks among them by style has to name each one; Java gives
         * no way to index them by number.
         */
        public final static int abc_font_family_body_1_material = in.zeta.apollo.R.string.abc_font_family_body_1_material;
        public final static int abc_font_family_body_2_material = in.zeta.apollo.R.string.abc_font_family_body_2_material;
        public final static int abc_font_family_button_material = in.zeta.apollo.R.string.abc_font_family_button_material;
        public final static int abc_font_family_caption_material = in.zeta.apollo.R.string.abc_font_family_caption_material;
        public final static int abc_font_family_display_1_material = in.zeta.apollo.R.string.abc_font_family_display_1_material;
        public final static int abc_font_family_display_2_material = in.zeta.apollo.R.string.abc_font_family_display_2_material;
        public final static int abc_font_family_display_3_material = in.zeta.apollo.R.string.abc_font_family_display_3_material;
        public final static int abc_font_family_display_4_material = in.zeta.apollo.R.string.abc_font_family_display_4_material;
        public final static int abc_font_family_headline_material = in.zeta.apollo.R.string.abc_font_family_headline_material;
        public final static int abc_font_family_menu_material = in.zeta.apollo.R.string.abc_font_family_menu_material;
        public final static int abc_font_family_subhead_material = in.zeta.apollo.R.string.abc_font_family_subhead_material;
        public final static int abc_font_family_title_material = in.zeta.apollo.R.string.abc_font_family_title_material;
        /**
         * Seven search-related abc_ fields (a hint and six searchview descriptions), kept in the
         * same order as the source names. Like every field here, each is only a copy of one source
         * value, with no grouping object tying them together.
         */
        public final static int abc_search_hint = in.zeta.apollo.R.string.abc_search_hint;
        public final static int abc_searchview_description_clear = in.zeta.apollo.R.string.abc_searchview_description_clear;
        public final static int abc_searchview_description_query = in.zeta.apollo.R.string.abc_searchview_description_query;
        public final static int abc_searchview_description_search = in.zeta.apollo.R.string.abc_searchview_description_search;
        public final static int abc_searchview_description_submit = in.zeta.apollo.R.string.abc_searchview_description_submit;
        public final static int abc_searchview_description_voice = in.zeta.apollo.R.string.abc_searchview_description_voice;
        /**
         * The two shareactionprovider fields differ only by the _application suffix. They are
         * distinct fields with their own source values, so one cannot be used in place of the
         * other without checking what each source value holds.
         */
        public final static int abc_shareactionprovider_share_with = in.zeta.apollo.R.string.abc_shareactionprovider_share_with;
        public final static int abc_shareactionprovider_share_with_application = in.zeta.apollo.R.string.abc_shareactionprovider_share_with_application;
        public final static int abc_toolbar_collapse_description = in.zeta.apollo.R.string.abc_toolbar_collapse_description;
        /**
         * After the abc_ block the list stays alphabetical but mixes names from several areas.
         * Position in the file carries no meaning beyond sorting.
         */
        public final static int acs_super_card_being_used = in.zeta.apollo.R.string.acs_super_card_being_used;
        public final static int amount_to_pay = in.zeta.apollo.R.string.amount_to_pay;
        public final static int app_name = in.zeta.apollo.R.string.app_name;
        public final static int appbar_scrolling_view_behavior = in.zeta.apollo.R.string.appbar_scrolling_view_behavior;
        public final static int be_Careful = in.zeta.apollo.R.string.be_Careful;
        public final static int bottom_sheet_behavior = in.zeta.apollo.R.string.bottom_sheet_behavior;
        public final static int cancel = in.zeta.apollo.R.string.cancel;
        /**
         * Copied like the rest; any formatting rules for the text behind this value live outside
         * this class and are not enforced by the int held here.
         */
        public final static int character_counter_pattern = in.zeta.apollo.R.string.character_counter_pattern;
        public final static int clear_data_process = in.zeta.apollo.R.string.clear_data_process;
        public final static int clipboard_success_message = in.zeta.apollo.R.string.clipboard_success_message;
        public final static int close = in.zeta.apollo.R.string.close;
        /**
         * Fifteen fields share the common_google_play_services_ prefix. Three sets of button, text
         * and title cover the enable, install and update names, and the rest are single entries
         * (notification channel name, ticker, unknown issue, unsupported, updating, wear update).
         * Each is still one independent copy; nothing here links a button field to its text or
         * title.
         */
        public final static int common_google_play_services_enable_button = in.zeta.apollo.R.string.common_google_play_services_enable_button;
        public final static int common_google_play_services_enable_text = in.zeta.apollo.R.string.common_google_play_services_enable_text;
        public final static int common_google_play_services_enable_title = in.zeta.apollo.R.string.common_google_play_services_enable_title;
        public final static int common_google_play_services_install_button = in.zeta.apollo.R.string.common_google_play_services_install_button;
        public final static int common_google_play_services_install_text = in.zeta.apollo.R.string.common_google_play_services_install_text;
        public final static int common_google_play_services_install_title = in.zeta.apollo.R.string.common_google_play_services_install_title;
        public final static int common_google_play_services_notification_channel_name = in.zeta.apollo.R.string.common_google_play_services_notification_channel_name;
        public final static int common_google_play_services_notification_ticker = in.zeta.apollo.R.string.common_google_play_services_notification_ticker;
        public final static int common_google_play_services_unknown_issue = in.zeta.apollo.R.string.common_google_play_services_unknown_issue;
        public final static int common_google_play_services_unsupported_text = in.zeta.apollo.R.string.common_google_play_services_unsupported_text;
        public final static int common_google_play_services_update_button = in.zeta.apollo.R.string.common_google_play_services_update_button;
        public final static int common_google_play_services_update_text = in.zeta.apollo.R.string.common_google_play_services_update_text;
        public final static int common_google_play_services_update_title = in.zeta.apollo.R.string.common_google_play_services_update_title;
        public final static int common_google_play_services_updating_text = in.zeta.apollo.R.string.common_google_play_services_updating_text;
        public final static int common_google_play_services_wear_update_text = in.zeta.apollo.R.string.common_google_play_services_wear_update_text;
        /**
         * common_open_on_phone and the two common_signin_button_text fields sit next to the larger
         * common_ block in sort order only. The _long variant is a separate field and carries its
         * own source value.
         */
        public final static int common_open_on_phone = in.zeta.apollo.R.string.common_open_on_phone;
        public final static int common_signin_button_text = in.zeta.apollo.R.string.common_signin_button_text;
        public final static int common_signin_button_text_long = in.zeta.apollo.R.string.common_signin_button_text_long;
        /**
         * From here the names belong to the app's own flows (payment, account, card names, camera,
         * device lock). Each field is a one-to-one copy, so adding a new string means adding a
         * source field first and then a line here with the same name.
         */
        public final static int completing_payment = in.zeta.apollo.R.string.completing_payment;
        public final static int congratulations = in.zeta.apollo.R.string.congratulations;
        public final static int creating_your_account = in.zeta.apollo.R.string.creating_your_account;
        /**
         * The three card-name fields (credit, debit and prepaid further down) are not grouped next
         * to each other, because the list is sorted by name. Code that chooses one of them by card
         * kind has to map the kind to a field itself; no lookup exists in this class.
         */
        public final static int credit_card_name = in.zeta.apollo.R.string.credit_card_name;
        public final static int custom_camera_no_bill = in.zeta.apollo.R.string.custom_camera_no_bill;
        public final static int custom_camera_title = in.zeta.apollo.R.string.custom_camera_title;
        public final static int debit_card_name = in.zeta.apollo.R.string.debit_card_name;
        /**
         * device_lock_invalidated_message, set_app_pin_due_to_device_lock_invalidation and
         * unable_to_set_device_lock share a topic in their names but are spread across the list by
         * sorting.
         */
        public final static int device_lock_invalidated_message = in.zeta.apollo.R.string.device_lock_invalidated_message;
        public final static int device_not_supported = in.zeta.apollo.R.string.device_not_supported;
        public final static int done = in.zeta.apollo.R.string.done;
        public final static int dont_close = in.zeta.apollo.R.string.dont_close;
        public final static int google_play_service_error = in.zeta.apollo.R.string.google_play_service_error;
        public final static int grant_all_permissions = in.zeta.apollo.R.string.grant_all_permissions;
        /**
         * Six fields cover hour and minute wording: hour, hours, minute, minutes, and four
         * combined forms that pair singular or plural hour with singular or plural minute. This
         * class does no counting; a caller that formats a duration must itself choose the field
         * that fits its numbers, for example hours_and_minute for 2 hours 1 minute.
         */
        public final static int hour = in.zeta.apollo.R.string.hour;
        public final static int hour_and_minute = in.zeta.apollo.R.string.hour_and_minute;
        public final static int hour_and_minutes = in.zeta.apollo.R.string.hour_and_minutes;
        public final static int hours = in.zeta.apollo.R.string.hours;
        public final static int hours_and_minute = in.zeta.apollo.R.string.hours_and_minute;
        public final static int hours_and_minutes = in.zeta.apollo.R.string.hours_and_minutes;
        /**
         * The three image_picker_ fields are separate entries; the choose_from one sits between
         * camera and gallery only because of sorting.
         */
        public final static int image_picker_camera = in.zeta.apollo.R.string.image_picker_camera;
        public final static int image_picker_choose_from = in.zeta.apollo.R.string.image_picker_choose_from;
        public final static int image_picker_gallery = in.zeta.apollo.R.string.image_picker_gallery;
        public final static int internet_connectivity_issue = in.zeta.apollo.R.string.internet_connectivity_issue;
        public final static int italy_business = in.zeta.apollo.R.string.italy_business;
        public final static int loading = in.zeta.apollo.R.string.loading;
        /**
         * log_crash_toast and log_dialog_positive_btn share the log_ prefix with the two log_out_
         * fields that follow, but sorting is the only thing grouping them.
         */
        public final static int log_crash_toast = in.zeta.apollo.R.string.log_crash_toast;
        public final static int log_dialog_positive_btn = in.zeta.apollo.R.string.log_dialog_positive_btn;
        public final static int log_out_for_security_reasons = in.zeta.apollo.R.string.log_out_for_security_reasons;
        public final static int log_out_session_expiry_desc = in.zeta.apollo.R.string.log_out_session_expiry_desc;
        public final static int minute = in.zeta.apollo.R.string.minute;
        public final static int minutes = in.zeta.apollo.R.string.minutes;
        /**
         * Several fields from here on have short common names (name, next, no, ok, or, select,
         * skip, yes). Each is still a full copy under the exact source name, so a single-word
         * field here always reads the single-word field of the same spelling in the source class.
         */
        public final static int name = in.zeta.apollo.R.string.name;
        public final static int next = in.zeta.apollo.R.string.next;
        public final static int no = in.zeta.apollo.R.string.no;
        public final static int no_network = in.zeta.apollo.R.string.no_network;
        public final static int non_refundable = in.zeta.apollo.R.string.non_refundable;
        /**
         * ok, okay and okay_camelCase are three separate fields, each copying its own source
         * field. Nothing here makes them aliases, so swapping one for another may change what the
         * user sees, depending on the source values.
         */
        public final static int ok = in.zeta.apollo.R.string.ok;
        public final static int okay = in.zeta.apollo.R.string.okay;
        public final static int okay_camelCase = in.zeta.apollo.R.string.okay_camelCase;
        /**
         * oops_something_went_wrong, something_went_wrong and the two something_wrong_ fields
         * further down are four distinct entries. A caller picking an error message chooses the
         * field; this class does not.
         */
        public final static int oops_something_went_wrong = in.zeta.apollo.R.string.oops_something_went_wrong;
        public final static int or = in.zeta.apollo.R.string.or;
        public final static int password = in.zeta.apollo.R.string.password;
        public final static int password_toggle_content_description = in.zeta.apollo.R.string.password_toggle_content_description;
        /**
         * Four path_password_ fields (eye, two eye_mask variants and strike_through) are separate
         * copies. Their names match the design_password_eye drawable only in part; no code here
         * connects them.
         */
        public final static int path_password_eye = in.zeta.apollo.R.string.path_password_eye;
        public final static int path_password_eye_mask_strike_through = in.zeta.apollo.R.string.path_password_eye_mask_strike_through;
        public final static int path_password_eye_mask_visible = in.zeta.apollo.R.string.path_password_eye_mask_visible;
        public final static int path_password_strike_through = in.zeta.apollo.R.string.path_password_strike_through;
        /**
         * pay_with and amount_to_pay relate to a payment screen by name; both are plain copies
         * with no formatting applied here.
         */
        public final static int pay_with = in.zeta.apollo.R.string.pay_with;
        public final static int permission_request = in.zeta.apollo.R.string.permission_request;
        public final static int please_contact_support = in.zeta.apollo.R.string.please_contact_support;
        /**
         * please_try_again and please_try_again_network_check are separate fields; the
         * _network_check suffix picks a different source field, not a variant of the same value.
         */
        public final static int please_try_again = in.zeta.apollo.R.string.please_try_again;
        public final static int please_try_again_network_check = in.zeta.apollo.R.string.please_try_again_network_check;
        public final static int please_wait = in.zeta.apollo.R.string.please_wait;
        public final static int prepaid_card_name = in.zeta.apollo.R.string.prepaid_card_name;
        public final static int search_menu_title = in.zeta.apollo.R.string.search_menu_title;
        public final static int select = in.zeta.apollo.R.string.select;
        /**
         * session_expired appears here and log_out_session_expiry_desc appears earlier; they are
         * independent copies that sorting has placed apart.
         */
        public final static int session_expired = in.zeta.apollo.R.string.session_expired;
        public final static int set_app_pin_due_to_device_lock_invalidation = in.zeta.apollo.R.string.set_app_pin_due_to_device_lock_invalidation;
        public final static int share_now = in.zeta.apollo.R.string.share_now;
        /**
         * share_zetlet and sharing_alert_content are copied like the rest; share_now sits just
         * before them in sort order.
         */
        public final static int share_zetlet = in.zeta.apollo.R.string.share_zetlet;
        public final static int sharing_alert_content = in.zeta.apollo.R.string.sharing_alert_content;
        public final static int skip = in.zeta.apollo.R.string.skip;
        public final static int something_went_wrong = in.zeta.apollo.R.string.something_went_wrong;
        public final static int something_wrong_network_try_again = in.zeta.apollo.R.string.something_wrong_network_try_again;
        public final static int something_wrong_try_again = in.zeta.apollo.R.string.something_wrong_try_again;
        /**
         * The sso_ prefix is kept as is; the field name here is exactly the source name.
         */
        public final static int sso_please_check_internet_connection = in.zeta.apollo.R.string.sso_please_check_internet_connection;
        /**
         * status_bar_notification_info_overflow is a single copy like its neighbours.
         */
        public final static int status_bar_notification_info_overflow = in.zeta.apollo.R.string.status_bar_notification_info_overflow;
        public final static int str_unable_to_load_please_try_again = in.zeta.apollo.R.string.str_unable_to_load_please_try_again;
        /**
         * swipe_pay_with_zeta and swipe_to_pay are two distinct fields. Code that shows swipe text
         * must name whichever one it needs; neither is derived from the other.
         */
        public final static int swipe_pay_with_zeta = in.zeta.apollo.R.string.swipe_pay_with_zeta;
        public final static int swipe_to_pay = in.zeta.apollo.R.string.swipe_to_pay;
        public final static int try_again = in.zeta.apollo.R.string.try_again;
        public final static int unable_to_set_device_lock = in.zeta.apollo.R.string.unable_to_set_device_lock;
        public final static int upload_button_text = in.zeta.apollo.R.string.upload_button_text;
        /**
         * vouchers_count is read here as an int like every other field; any count it is used with
         * is supplied elsewhere, not by this class.
         */
        public final static int vouchers_count = in.zeta.apollo.R.string.vouchers_count;
        public final static int yes = in.zeta.apollo.R.string.yes;
        /**
         * Thirteen zeta_keypad_ fields: a backspace icon description, a decimal entry, ten digit
         * entries num_0 to num_9, and a secure label. As separate named fields they cannot be
         * looped over; code that maps a digit 0–9 to its field needs its own table, for example
         * digit 7 to zeta_keypad_num_7.
         */
        public final static int zeta_keypad_backspace_icon_desc = in.zeta.apollo.R.string.zeta_keypad_backspace_icon_desc;
        public final static int zeta_keypad_decimal = in.zeta.apollo.R.string.zeta_keypad_decimal;
        public final static int zeta_keypad_num_0 = in.zeta.apollo.R.string.zeta_keypad_num_0;
        public final static int zeta_keypad_num_1 = in.zeta.apollo.R.string.zeta_keypad_num_1;
        public final static int zeta_keypad_num_2 = in.zeta.apollo.R.string.zeta_keypad_num_2;
        public final static int zeta_keypad_num_3 = in.zeta.apollo.R.string.zeta_keypad_num_3;
        public final static int zeta_keypad_num_4 = in.zeta.apollo.R.string.zeta_keypad_num_4;
        public final static int zeta_keypad_num_5 = in.zeta.apollo.R.string.zeta_keypad_num_5;
        public final static int zeta_keypad_num_6 = in.zeta.apollo.R.string.zeta_keypad_num_6;
        public final static int zeta_keypad_num_7 = in.zeta.apollo.R.string.zeta_keypad_num_7;
        public final static int zeta_keypad_num_8 = in.zeta.apollo.R.string.zeta_keypad_num_8;
        public final static int zeta_keypad_num_9 = in.zeta.apollo.R.string.zeta_keypad_num_9;
        public final static int zeta_keypad_secure_label = in.zeta.apollo.R.string.zeta_keypad_secure_label;
        public final static int zeta_user = in.zeta.apollo.R.string.zeta_user;
        /**
         * Four zxing_ fields close the list (app name, OK button, two messages). They keep the
         * source names unchanged, including the zxing_ prefix.
         */
        public final static int zxing_app_name = in.zeta.apollo.R.string.zxing_app_name;
        public final static int zxing_button_ok = in.zeta.apollo.R.string.zxing_button_ok;
        public final static int zxing_msg_camera_framework_bug = in.zeta.apollo.R.string.zxing_msg_camera_framework_bug;
        public final static int zxing_msg_default_status = in.zeta.apollo.R.string.zxing_msg_default_status;

        /**
         * Private and empty, like the outer constructor, so StringResources is used only through
         * its static fields.
         */
        private StringResources() {
        }
    }
    /**
     * Holds one int field per entry read from in.zeta.apollo.R.layout, each with the same name as
     * its source field. The same rules as for StringResources apply: no field reads another, line
     * order has no effect, and removing a source field breaks compilation here.
     */
    public final static class LayoutResources {
        /**
         * Twenty-seven abc_ layout fields in alphabetical order. Each is a separate copy; their
         * order follows the names, not any relationship between the layouts.
         */
        public final static int abc_action_bar_title_item = in.zeta.apollo.R.layout.abc_action_bar_title_item;
        public final static int abc_action_bar_up_container = in.zeta.apollo.R.layout.abc_action_bar_up_container;
        public final static int abc_action_menu_item_layout = in.zeta.apollo.R.layout.abc_action_menu_item_layout;
        public final static int abc_action_menu_layout = in.zeta.apollo.R.layout.abc_action_menu_layout;
        public final static int abc_action_mode_bar = in.zeta.apollo.R.layout.abc_action_mode_bar;
        public final static int abc_action_mode_close_item_material = in.zeta.apollo.R.layout.abc_action_mode_close_item_material;
        public final static int abc_activity_chooser_view = in.zeta.apollo.R.layout.abc_activity_chooser_view;
        public final static int abc_activity_chooser_view_list_item = in.zeta.apollo.R.layout.abc_activity_chooser_view_list_item;
        public final static int abc_alert_dialog_button_bar_material = in.zeta.apollo.R.layout.abc_alert_dialog_button_bar_material;
        public final static int abc_alert_dialog_material = in.zeta.apollo.R.layout.abc_alert_dialog_material;
        public final static int abc_alert_dialog_title_material = in.zeta.apollo.R.layout.abc_alert_dialog_title_material;
        public final static int abc_dialog_title_material = in.zeta.apollo.R.layout.abc_dialog_title_material;
        public final static int abc_expanded_menu_layout = in.zeta.apollo.R.layout.abc_expanded_menu_layout;
        public final static int abc_list_menu_item_checkbox = in.zeta.apollo.R.layout.abc_list_menu_item_checkbox;
        public final static int abc_list_menu_item_icon = in.zeta.apollo.R.layout.abc_list_menu_item_icon;
        public final static int abc_list_menu_item_layout = in.zeta.apollo.R.layout.abc_list_menu_item_layout;
        public final static int abc_list_menu_item_radio = in.zeta.apollo.R.layout.abc_list_menu_item_radio;
        public final static int abc_popup_menu_header_item_layout = in.zeta.apollo.R.layout.abc_popup_menu_header_item_layout;
        public final static int abc_popup_menu_item_layout = in.zeta.apollo.R.layout.abc_popup_menu_item_layout;
        public final static int abc_screen_content_include = in.zeta.apollo.R.layout.abc_screen_content_include;
        public final static int abc_screen_simple = in.zeta.apollo.R.layout.abc_screen_simple;
        public final static int abc_screen_simple_overlay_action_mode = in.zeta.apollo.R.layout.abc_screen_simple_overlay_action_mode;
        public final static int abc_screen_toolbar = in.zeta.apollo.R.layout.abc_screen_toolbar;
        public final static int abc_search_dropdown_item_icons_2line = in.zeta.apollo.R.layout.abc_search_dropdown_item_icons_2line;
        public final static int abc_search_view = in.zeta.apollo.R.layout.abc_search_view;
        public final static int abc_select_dialog_material = in.zeta.apollo.R.layout.abc_select_dialog_material;
        public final static int abc_tooltip = in.zeta.apollo.R.layout.abc_tooltip;
        /**
         * Six activity_ fields (base web view, click from camera, confirm image, generic drawer,
         * generic web view, sign up web view). A caller that needs one of them names it directly;
         * nothing here selects by screen.
         */
        public final static int activity_base_web_view = in.zeta.apollo.R.layout.activity_base_web_view;
        public final static int activity_click_from_camera = in.zeta.apollo.R.layout.activity_click_from_camera;
        public final static int activity_confirm_image = in.zeta.apollo.R.layout.activity_confirm_image;
        public final static int activity_generic_drawer_layout = in.zeta.apollo.R.layout.activity_generic_drawer_layout;
        public final static int activity_generic_web_view = in.zeta.apollo.R.layout.activity_generic_web_view;
        public final static int activity_sign_up_web_view = in.zeta.apollo.R.layout.activity_sign_up_web_view;
        /**
         * configurable_dialog and the custom_tab_icon pair are copied like the rest;
         * custom_tab_icon_horizontal is its own field, not a flag on custom_tab_icon.
         */
        public final static int configurable_dialog = in.zeta.apollo.R.layout.configurable_dialog;
        public final static int custom_tab_icon = in.zeta.apollo.R.layout.custom_tab_icon;
        public final static int custom_tab_icon_horizontal = in.zeta.apollo.R.layout.custom_tab_icon_horizontal;
        /**
         * decimal_zeta_key_pad, white_zeta_key_pad and zeta_keypad are three separate layout
         * fields for keypads, placed apart by sorting. Code choosing a keypad layout picks one by
         * name; there is no lookup by style here.
         */
        public final static int decimal_zeta_key_pad = in.zeta.apollo.R.layout.decimal_zeta_key_pad;
        /**
         * Fourteen design_ layout fields (bottom navigation, bottom sheet, snackbar, tab,
         * navigation, text input). design_menu_item_action_area appears both here and in
         * IdResources; the two are different fields in different classes and may hold different
         * values.
         */
        public final static int design_bottom_navigation_item = in.zeta.apollo.R.layout.design_bottom_navigation_item;
        public final static int design_bottom_sheet_dialog = in.zeta.apollo.R.layout.design_bottom_sheet_dialog;
        public final static int design_layout_snackbar = in.zeta.apollo.R.layout.design_layout_snackbar;
        public final static int design_layout_snackbar_include = in.zeta.apollo.R.layout.design_layout_snackbar_include;
        public final static int design_layout_tab_icon = in.zeta.apollo.R.layout.design_layout_tab_icon;
        public final static int design_layout_tab_text = in.zeta.apollo.R.layout.design_layout_tab_text;
        public final static int design_menu_item_action_area = in.zeta.apollo.R.layout.design_menu_item_action_area;
        public final static int design_navigation_item = in.zeta.apollo.R.layout.design_navigation_item;
        public final static int design_navigation_item_header = in.zeta.apollo.R.layout.design_navigation_item_header;
        public final static int design_navigation_item_separator = in.zeta.apollo.R.layout.design_navigation_item_separator;
        public final static int design_navigation_item_subheader = in.zeta.apollo.R.layout.design_navigation_item_subheader;
        public final static int design_navigation_menu = in.zeta.apollo.R.layout.design_navigation_menu;
        public final static int design_navigation_menu_item = in.zeta.apollo.R.layout.design_navigation_menu_item;
        public final static int design_text_input_password_icon = in.zeta.apollo.R.layout.design_text_input_password_icon;
        /**
         * Seven dialog layouts follow: three dialog_ entries, the two dialog_zapp_swipe_to_pay
         * variants and two double_button_ layouts. The _fancy variant is a separate field, so
         * switching between the plain and fancy swipe dialogs means naming a different field.
         */
        public final static int dialog_blocking_loader = in.zeta.apollo.R.layout.dialog_blocking_loader;
        public final static int dialog_show_processing = in.zeta.apollo.R.layout.dialog_show_processing;
        public final static int dialog_util = in.zeta.apollo.R.layout.dialog_util;
        public final static int dialog_zapp_swipe_to_pay = in.zeta.apollo.R.layout.dialog_zapp_swipe_to_pay;
        public final static int dialog_zapp_swipe_to_pay_fancy = in.zeta.apollo.R.layout.dialog_zapp_swipe_to_pay_fancy;
        public final static int double_button_custom_dialog_layout = in.zeta.apollo.R.layout.double_button_custom_dialog_layout;
        public final static int double_button_dialog_with_icon_layout = in.zeta.apollo.R.layout.double_button_dialog_with_icon_layout;
        /**
         * fragment_generic_drawer, fragment_swipe_2_pay and generic_fragment_screen are three
         * separate fragment-related fields; their naming styles differ, so callers must match each
         * spelling exactly.
         */
        public final static int fragment_generic_drawer = in.zeta.apollo.R.layout.fragment_generic_drawer;
        public final static int fragment_swipe_2_pay = in.zeta.apollo.R.layout.fragment_swipe_2_pay;
        public final static int generic_fragment_screen = in.zeta.apollo.R.layout.generic_fragment_screen;
        /**
         * layout_zeta_webview here and widget_zetawebviewlayout further down are two distinct
         * fields with different spellings of a similar idea.
         */
        public final static int layout_zeta_webview = in.zeta.apollo.R.layout.layout_zeta_webview;
        /**
         * Fifteen notification_ layout fields (actions, media actions, big media and media
         * templates with narrow and custom variants, custom big, icon group, lines media,
         * chronometer and time parts). Each variant has its own field; no pattern in the names is
         * turned into a value by this class.
         */
        public final static int notification_action = in.zeta.apollo.R.layout.notification_action;
        public final static int notification_action_tombstone = in.zeta.apollo.R.layout.notification_action_tombstone;
        public final static int notification_media_action = in.zeta.apollo.R.layout.notification_media_action;
        public final static int notification_media_cancel_action = in.zeta.apollo.R.layout.notification_media_cancel_action;
        public final static int notification_template_big_media = in.zeta.apollo.R.layout.notification_template_big_media;
        public final static int notification_template_big_media_custom = in.zeta.apollo.R.layout.notification_template_big_media_custom;
        public final static int notification_template_big_media_narrow = in.zeta.apollo.R.layout.notification_template_big_media_narrow;
        public final static int notification_template_big_media_narrow_custom = in.zeta.apollo.R.layout.notification_template_big_media_narrow_custom;
        public final static int notification_template_custom_big = in.zeta.apollo.R.layout.notification_template_custom_big;
        public final static int notification_template_icon_group = in.zeta.apollo.R.layout.notification_template_icon_group;
        public final static int notification_template_lines_media = in.zeta.apollo.R.layout.notification_template_lines_media;
        public final static int notification_template_media = in.zeta.apollo.R.layout.notification_template_media;
        public final static int notification_template_media_custom = in.zeta.apollo.R.layout.notification_template_media_custom;
        public final static int notification_template_part_chronometer = in.zeta.apollo.R.layout.notification_template_part_chronometer;
        public final static int notification_template_part_time = in.zeta.apollo.R.layout.notification_template_part_time;
        /**
         * profile_image_chooser_dialog and psts_tab are single copies; psts_tab lines up by name
         * with the psts_tab_title id and psts_background_tab drawable, but nothing here ties them
         * together.
         */
        public final static int profile_image_chooser_dialog = in.zeta.apollo.R.layout.profile_image_chooser_dialog;
        public final static int psts_tab = in.zeta.apollo.R.layout.psts_tab;
        /**
         * Three select_dialog_ layouts (item, multichoice, singlechoice) plus
         * support_simple_spinner_dropdown_item follow in sort order.
         */
        public final static int select_dialog_item_material = in.zeta.apollo.R.layout.select_dialog_item_material;
        public final static int select_dialog_multichoice_material = in.zeta.apollo.R.layout.select_dialog_multichoice_material;
        public final static int select_dialog_singlechoice_material = in.zeta.apollo.R.layout.select_dialog_singlechoice_material;
        public final static int support_simple_spinner_dropdown_item = in.zeta.apollo.R.layout.support_simple_spinner_dropdown_item;
        public final static int white_zeta_key_pad = in.zeta.apollo.R.layout.white_zeta_key_pad;
        public final static int widget_zetawebviewlayout = in.zeta.apollo.R.layout.widget_zetawebviewlayout;
        public final static int zeta_keypad = in.zeta.apollo.R.layout.zeta_keypad;
        /**
         * zetlet_item_layout is one copy like the rest of this class.
         */
        public final static int zetlet_item_layout = in.zeta.apollo.R.layout.zetlet_item_layout;
        /**
         * zxing_barcode_scanner also exists as a field in IdResources; because every value here is
         * a plain int, passing the layout field where the id one is expected compiles without
         * complaint, so the holder class name is the only guard against mixing them up.
         */
        public final static int zxing_barcode_scanner = in.zeta.apollo.R.layout.zxing_barcode_scanner;
        public final static int zxing_capture = in.zeta.apollo.R.layout.zxing_capture;

        /**
         * Private and empty, so LayoutResources cannot be created from outside this file.
         */
        private LayoutResources() {
        }
    }
    /**
     * Holds one int field per entry read from in.zeta.apollo.R.id, each named exactly like its
     * source field. The first eight fields form their own block before a blank line, and the long
     * block after it is mostly alphabetical; the split affects readability only, since no field
     * reads another. Several names (back_arrow, backspace, loader, zxing_barcode_scanner,
     * design_menu_item_action_area) also appear in LayoutResources or DrawableResources as
     * separate fields.
     */
    public final static class IdResources {
        /**
         * The eight fields in this first block (a cancel button, provider logo, separator, the two
         * slide_button_ views and three tv_ text views) are copied the same way as the
         * alphabetical block below; they are kept apart only by their place in the file.
         */
        public final static int cancel_btn = in.zeta.apollo.R.id.cancel_btn;
        public final static int provider_logo = in.zeta.apollo.R.id.provider_logo;
        public final static int separator_view = in.zeta.apollo.R.id.separator_view;
        /**
         * slide_button_seekbar and slide_button_textview share a prefix with the slide_button id
         * further down and the thumb_slide_button drawable. Each is an independent field; nothing
         * here links them.
         */
        public final static int slide_button_seekbar = in.zeta.apollo.R.id.slide_button_seekbar;
        public final static int slide_button_textview = in.zeta.apollo.R.id.slide_button_textview;
        public final static int tv_amount_to_pay = in.zeta.apollo.R.id.tv_amount_to_pay;
        public final static int tv_card_details = in.zeta.apollo.R.id.tv_card_details;
        public final static int tv_merchant_name = in.zeta.apollo.R.id.tv_merchant_name;

        /**
         * The alphabetical block starts with action0 and nineteen further action_ fields. Many of
         * the short names in this block (add, all, always, auto, basic, bold and so on) are
         * separate fields even where the words look like settings rather than views.
         */
        public final static int action0 = in.zeta.apollo.R.id.action0;
        public final static int action_bar = in.zeta.apollo.R.id.action_bar;
        public final static int action_bar_activity_content = in.zeta.apollo.R.id.action_bar_activity_content;
        public final static int action_bar_container = in.zeta.apollo.R.id.action_bar_container;
        public final static int action_bar_root = in.zeta.apollo.R.id.action_bar_root;
        public final static int action_bar_spinner = in.zeta.apollo.R.id.action_bar_spinner;
        public final static int action_bar_subtitle = in.zeta.apollo.R.id.action_bar_subtitle;
        public final static int action_bar_title = in.zeta.apollo.R.id.action_bar_title;
        public final static int action_container = in.zeta.apollo.R.id.action_container;
        public final static int action_context_bar = in.zeta.apollo.R.id.action_context_bar;
        public final static int action_divider = in.zeta.apollo.R.id.action_divider;
        public final static int action_image = in.zeta.apollo.R.id.action_image;
        public final static int action_menu_divider = in.zeta.apollo.R.id.action_menu_divider;
        public final static int action_menu_presenter = in.zeta.apollo.R.id.action_menu_presenter;
        public final static int action_mode_bar = in.zeta.apollo.R.id.action_mode_bar;
        public final static int action_mode_bar_stub = in.zeta.apollo.R.id.action_mode_bar_stub;
        public final static int action_mode_close_button = in.zeta.apollo.R.id.action_mode_close_button;
        public final static int action_text = in.zeta.apollo.R.id.action_text;
        public final static int actions = in.zeta.apollo.R.id.actions;
        public final static int activity_chooser_view_content = in.zeta.apollo.R.id.activity_chooser_view_content;
        /**
         * adjust_height and adjust_width are a pair of separate fields; choosing between them is
         * up to the caller.
         */
        public final static int add = in.zeta.apollo.R.id.add;
        public final static int adjust_height = in.zeta.apollo.R.id.adjust_height;
        public final static int adjust_width = in.zeta.apollo.R.id.adjust_width;
        public final static int alertTitle = in.zeta.apollo.R.id.alertTitle;
        public final static int all = in.zeta.apollo.R.id.all;
        public final static int alternate_action = in.zeta.apollo.R.id.alternate_action;
        public final static int always = in.zeta.apollo.R.id.always;
        /**
         * anti_theft_t9_grid is copied unchanged; its name is used here as it stands.
         */
        public final static int anti_theft_t9_grid = in.zeta.apollo.R.id.anti_theft_t9_grid;
        public final static int async = in.zeta.apollo.R.id.async;
        public final static int auto = in.zeta.apollo.R.id.auto;
        /**
         * back_arrow and backspace here are id fields; fields with the same names in
         * DrawableResources are different fields, and reading the wrong holder gives an int of the
         * other category with no compile error.
         */
        public final static int back_arrow = in.zeta.apollo.R.id.back_arrow;
        public final static int backspace = in.zeta.apollo.R.id.backspace;
        public final static int backspace_iv = in.zeta.apollo.R.id.backspace_iv;
        public final static int basic = in.zeta.apollo.R.id.basic;
        public final static int beginning = in.zeta.apollo.R.id.beginning;
        public final static int blocking = in.zeta.apollo.R.id.blocking;
        public final static int bold = in.zeta.apollo.R.id.bold;
        public final static int bottom = in.zeta.apollo.R.id.bottom;
        /**
         * Eight btn_ fields, including the two image-cancel ones (btn_confirm_image_cancel and
         * btn_image_cancel). Their names differ only slightly, so a caller must pick the exact one
         * its layout uses.
         */
        public final static int btn_camera = in.zeta.apollo.R.id.btn_camera;
        public final static int btn_confirm_image_cancel = in.zeta.apollo.R.id.btn_confirm_image_cancel;
        public final static int btn_gallery = in.zeta.apollo.R.id.btn_gallery;
        public final static int btn_image_cancel = in.zeta.apollo.R.id.btn_image_cancel;
        public final static int btn_layout = in.zeta.apollo.R.id.btn_layout;
        public final static int btn_negative = in.zeta.apollo.R.id.btn_negative;
        public final static int btn_positive = in.zeta.apollo.R.id.btn_positive;
        public final static int btn_upload_image = in.zeta.apollo.R.id.btn_upload_image;
        public final static int buttonPanel = in.zeta.apollo.R.id.buttonPanel;
        /**
         * calligraphy_tag_id and camera_source_preview are single copies like their neighbours.
         */
        public final static int calligraphy_tag_id = in.zeta.apollo.R.id.calligraphy_tag_id;
        public final static int camera_source_preview = in.zeta.apollo.R.id.camera_source_preview;
        public final static int cancel_action = in.zeta.apollo.R.id.cancel_action;
        public final static int cancel_button = in.zeta.apollo.R.id.cancel_button;
        /**
         * center, centerCrop and center_container mix naming styles; each is matched to its source
         * field by exact spelling, including case.
         */
        public final static int center = in.zeta.apollo.R.id.center;
        public final static int centerCrop = in.zeta.apollo.R.id.centerCrop;
        public final static int center_container = in.zeta.apollo.R.id.center_container;
        public final static int chains = in.zeta.apollo.R.id.chains;
        public final static int checkbox = in.zeta.apollo.R.id.checkbox;
        public final static int chronometer = in.zeta.apollo.R.id.chronometer;
        public final static int collapseActionView = in.zeta.apollo.R.id.collapseActionView;
        public final static int confirm_image_view = in.zeta.apollo.R.id.confirm_image_view;
        public final static int constLayout = in.zeta.apollo.R.id.constLayout;
        public final static int container = in.zeta.apollo.R.id.container;
        public final static int contentPanel = in.zeta.apollo.R.id.contentPanel;
        public final static int content_progress_bar = in.zeta.apollo.R.id.content_progress_bar;
        public final static int coordinator = in.zeta.apollo.R.id.coordinator;
        public final static int custom = in.zeta.apollo.R.id.custom;
        public final static int customPanel = in.zeta.apollo.R.id.customPanel;
        /**
         * Three custom_dialog_ fields (cancel button, confirm button, message) form one group by
         * prefix. cancel_btn, cancel_action and cancel_button elsewhere in this class are further
         * separate fields.
         */
        public final static int custom_dialog_cancel_button = in.zeta.apollo.R.id.custom_dialog_cancel_button;
        public final static int custom_dialog_confirm_button = in.zeta.apollo.R.id.custom_dialog_confirm_button;
        public final static int custom_dialog_message = in.zeta.apollo.R.id.custom_dialog_message;
        public final static int dark = in.zeta.apollo.R.id.dark;
        /**
         * dataBinding, onAttachStateChangeListener, onDateChanged and textWatcher are id names
         * spelled like code terms; here they are plain int copies like every other field.
         */
        public final static int dataBinding = in.zeta.apollo.R.id.dataBinding;
        public final static int decor_content_parent = in.zeta.apollo.R.id.decor_content_parent;
        public final static int default_activity_button = in.zeta.apollo.R.id.default_activity_button;
        /**
         * Five design_ id fields follow; design_menu_item_action_area and
         * design_menu_item_action_area_stub are distinct fields, not two forms of one.
         */
        public final static int design_bottom_sheet = in.zeta.apollo.R.id.design_bottom_sheet;
        public final static int design_menu_item_action_area = in.zeta.apollo.R.id.design_menu_item_action_area;
        public final static int design_menu_item_action_area_stub = in.zeta.apollo.R.id.design_menu_item_action_area_stub;
        public final static int design_menu_item_text = in.zeta.apollo.R.id.design_menu_item_text;
        public final static int design_navigation_view = in.zeta.apollo.R.id.design_navigation_view;
        public final static int disableHome = in.zeta.apollo.R.id.disableHome;
        /**
         * drawer_error_tv, drawer_layout and drawer_template_container belong together by name
         * only; left_drawer and right_drawer appear later in sort order.
         */
        public final static int drawer_error_tv = in.zeta.apollo.R.id.drawer_error_tv;
        public final static int drawer_layout = in.zeta.apollo.R.id.drawer_layout;
        public final static int drawer_template_container = in.zeta.apollo.R.id.drawer_template_container;
        public final static int edit_query = in.zeta.apollo.R.id.edit_query;
        public final static int end = in.zeta.apollo.R.id.end;
        public final static int end_padder = in.zeta.apollo.R.id.end_padder;
        /**
         * error_layout and error_tv are two separate ids next to drawer_error_tv earlier; a caller
         * must pick the one its layout declares.
         */
        public final static int error_layout = in.zeta.apollo.R.id.error_layout;
        public final static int error_tv = in.zeta.apollo.R.id.error_tv;
        public final static int expand_activities_button = in.zeta.apollo.R.id.expand_activities_button;
        public final static int expanded_menu = in.zeta.apollo.R.id.expanded_menu;
        /**
         * fill, fitCenter, fitXY and fixed are separate fields; their mixed case is kept exactly
         * as in the source.
         */
        public final static int fill = in.zeta.apollo.R.id.fill;
        public final static int fitCenter = in.zeta.apollo.R.id.fitCenter;
        public final static int fitXY = in.zeta.apollo.R.id.fitXY;
        public final static int fixed = in.zeta.apollo.R.id.fixed;
        public final static int forever = in.zeta.apollo.R.id.forever;
        public final static int galleryLayout = in.zeta.apollo.R.id.galleryLayout;
        public final static int generic_fragment_container = in.zeta.apollo.R.id.generic_fragment_container;
        public final static int ghost_view = in.zeta.apollo.R.id.ghost_view;
        public final static int home = in.zeta.apollo.R.id.home;
        public final static int homeAsUp = in.zeta.apollo.R.id.homeAsUp;
        /**
         * Three ib_ fields (capture image, choose from gallery, flash) form one group by prefix,
         * separate from the btn_ group above.
         */
        public final static int ib_capture_image = in.zeta.apollo.R.id.ib_capture_image;
        public final static int ib_choose_from_gallery = in.zeta.apollo.R.id.ib_choose_from_gallery;
        public final static int ib_flash = in.zeta.apollo.R.id.ib_flash;
        public final static int icon = in.zeta.apollo.R.id.icon;
        public final static int icon_group = in.zeta.apollo.R.id.icon_group;
        public final static int icon_only = in.zeta.apollo.R.id.icon_only;
        public final static int ifRoom = in.zeta.apollo.R.id.ifRoom;
        public final static int image = in.zeta.apollo.R.id.image;
        public final static int imageLayout = in.zeta.apollo.R.id.imageLayout;
        public final static int info = in.zeta.apollo.R.id.info;
        public final static int italic = in.zeta.apollo.R.id.italic;
        public final static int item_touch_helper_previous_elevation = in.zeta.apollo.R.id.item_touch_helper_previous_elevation;
        /**
         * iv_dialog_icon, iv_icon and iv_merchant_profile_pic are three distinct image ids;
         * iv_icon is not a general fallback for the others.
         */
        public final static int iv_dialog_icon = in.zeta.apollo.R.id.iv_dialog_icon;
        public final static int iv_icon = in.zeta.apollo.R.id.iv_icon;
        public final static int iv_merchant_profile_pic = in.zeta.apollo.R.id.iv_merchant_profile_pic;
        public final static int largeLabel = in.zeta.apollo.R.id.largeLabel;
        /**
         * left, left_backspace and left_drawer are separate fields; left_backspace is distinct
         * from backspace and backspace_iv above.
         */
        public final static int left = in.zeta.apollo.R.id.left;
        public final static int left_backspace = in.zeta.apollo.R.id.left_backspace;
        public final static int left_drawer = in.zeta.apollo.R.id.left_drawer;
        public final static int light = in.zeta.apollo.R.id.light;
        public final static int line1 = in.zeta.apollo.R.id.line1;
        public final static int line3 = in.zeta.apollo.R.id.line3;
        public final static int listMode = in.zeta.apollo.R.id.listMode;
        public final static int list_item = in.zeta.apollo.R.id.list_item;
        /**
         * loader here is an id; DrawableResources also has a loader field, read from a different
         * source class.
         */
        public final static int loader = in.zeta.apollo.R.id.loader;
        public final static int lottie_layer_name = in.zeta.apollo.R.id.lottie_layer_name;
        public final static int masked = in.zeta.apollo.R.id.masked;
        public final static int media_actions = in.zeta.apollo.R.id.media_actions;
        public final static int message = in.zeta.apollo.R.id.message;
        public final static int middle = in.zeta.apollo.R.id.middle;
        public final static int mini = in.zeta.apollo.R.id.mini;
        public final static int multiply = in.zeta.apollo.R.id.multiply;
        public final static int navigation_header_container = in.zeta.apollo.R.id.navigation_header_container;
        public final static int never = in.zeta.apollo.R.id.never;
        public final static int next_button = in.zeta.apollo.R.id.next_button;
        public final static int next_option_iv = in.zeta.apollo.R.id.next_option_iv;
        public final static int none = in.zeta.apollo.R.id.none;
        public final static int normal = in.zeta.apollo.R.id.normal;
        /**
         * notification_amount and the three notification_ fields after it are ids, separate from
         * the notification_ fields in LayoutResources and DrawableResources.
         */
        public final static int notification_amount = in.zeta.apollo.R.id.notification_amount;
        public final static int notification_background = in.zeta.apollo.R.id.notification_background;
        public final static int notification_main_column = in.zeta.apollo.R.id.notification_main_column;
        public final static int notification_main_column_container = in.zeta.apollo.R.id.notification_main_column_container;
        public final static int onAttachStateChangeListener = in.zeta.apollo.R.id.onAttachStateChangeListener;
        public final static int onDateChanged = in.zeta.apollo.R.id.onDateChanged;
        /**
         * The fields from here through parent_matrix keep the source spellings exactly, including
         * parentPanel beside parent_layout.
         */
        public final static int overlay_bg = in.zeta.apollo.R.id.overlay_bg;
        public final static int packed = in.zeta.apollo.R.id.packed;
        public final static int parallax = in.zeta.apollo.R.id.parallax;
        public final static int parent = in.zeta.apollo.R.id.parent;
        public final static int parentPanel = in.zeta.apollo.R.id.parentPanel;
        public final static int parent_layout = in.zeta.apollo.R.id.parent_layout;
        public final static int parent_matrix = in.zeta.apollo.R.id.parent_matrix;
        public final static int pin = in.zeta.apollo.R.id.pin;
        /**
         * progress_circular and progress_horizontal are a pair of separate fields;
         * content_progress_bar and toolbar_progress_bar elsewhere are further distinct ids.
         */
        public final static int progress_circular = in.zeta.apollo.R.id.progress_circular;
        public final static int progress_horizontal = in.zeta.apollo.R.id.progress_horizontal;
        public final static int psts_tab_title = in.zeta.apollo.R.id.psts_tab_title;
        public final static int radio = in.zeta.apollo.R.id.radio;
        public final static int refresh_icon_iv = in.zeta.apollo.R.id.refresh_icon_iv;
        public final static int restart = in.zeta.apollo.R.id.restart;
        public final static int reverse = in.zeta.apollo.R.id.reverse;
        public final static int right = in.zeta.apollo.R.id.right;
        /**
         * right_drawer, right_icon and right_side are separate from right above; each is a single
         * copy.
         */
        public final static int right_drawer = in.zeta.apollo.R.id.right_drawer;
        public final static int right_icon = in.zeta.apollo.R.id.right_icon;
        public final static int right_side = in.zeta.apollo.R.id.right_side;
        /**
         * root_view and root_view_container are two fields; the _container one is not derived from
         * the other.
         */
        public final static int root_view = in.zeta.apollo.R.id.root_view;
        public final static int root_view_container = in.zeta.apollo.R.id.root_view_container;
        /**
         * Three save_ fields (image matrix, non transition alpha, scale type) are copied unchanged
         * like every other entry.
         */
        public final static int save_image_matrix = in.zeta.apollo.R.id.save_image_matrix;
        public final static int save_non_transition_alpha = in.zeta.apollo.R.id.save_non_transition_alpha;
        public final static int save_scale_type = in.zeta.apollo.R.id.save_scale_type;
        public final static int screen = in.zeta.apollo.R.id.screen;
        public final static int scrollIndicatorDown = in.zeta.apollo.R.id.scrollIndicatorDown;
        public final static int scrollIndicatorUp = in.zeta.apollo.R.id.scrollIndicatorUp;
        public final static int scrollView = in.zeta.apollo.R.id.scrollView;
        public final static int scrollable = in.zeta.apollo.R.id.scrollable;
        /**
         * Ten search_ id fields (badge, bar, button, close, edit frame, go, mag icon, plate, src
         * text, voice). They sit beside the search_ strings in StringResources by topic only.
         */
        public final static int search_badge = in.zeta.apollo.R.id.search_badge;
        public final static int search_bar = in.zeta.apollo.R.id.search_bar;
        public final static int search_button = in.zeta.apollo.R.id.search_button;
        public final static int search_close_btn = in.zeta.apollo.R.id.search_close_btn;
        public final static int search_edit_frame = in.zeta.apollo.R.id.search_edit_frame;
        public final static int search_go_btn = in.zeta.apollo.R.id.search_go_btn;
        public final static int search_mag_icon = in.zeta.apollo.R.id.search_mag_icon;
        public final static int search_plate = in.zeta.apollo.R.id.search_plate;
        public final static int search_src_text = in.zeta.apollo.R.id.search_src_text;
        public final static int search_voice_btn = in.zeta.apollo.R.id.search_voice_btn;
        public final static int select_dialog_listview = in.zeta.apollo.R.id.select_dialog_listview;
        public final static int shortcut = in.zeta.apollo.R.id.shortcut;
        public final static int showCustom = in.zeta.apollo.R.id.showCustom;
        public final static int showHome = in.zeta.apollo.R.id.showHome;
        public final static int showTitle = in.zeta.apollo.R.id.showTitle;
        public final static int slide_button = in.zeta.apollo.R.id.slide_button;
        public final static int smallLabel = in.zeta.apollo.R.id.smallLabel;
        public final static int snackbar_action = in.zeta.apollo.R.id.snackbar_action;
        public final static int snackbar_text = in.zeta.apollo.R.id.snackbar_text;
        public final static int spacer = in.zeta.apollo.R.id.spacer;
        public final static int split_action_bar = in.zeta.apollo.R.id.split_action_bar;
        public final static int spread = in.zeta.apollo.R.id.spread;
        public final static int spread_inside = in.zeta.apollo.R.id.spread_inside;
        /**
         * src_atop, src_in and src_over are separate fields, as are multiply and screen earlier;
         * this class gives them no meaning beyond their int values.
         */
        public final static int src_atop = in.zeta.apollo.R.id.src_atop;
        public final static int src_in = in.zeta.apollo.R.id.src_in;
        public final static int src_over = in.zeta.apollo.R.id.src_over;
        public final static int standard = in.zeta.apollo.R.id.standard;
        public final static int start = in.zeta.apollo.R.id.start;
        public final static int status_bar_latest_event_content = in.zeta.apollo.R.id.status_bar_latest_event_content;
        public final static int submenuarrow = in.zeta.apollo.R.id.submenuarrow;
        public final static int submit_area = in.zeta.apollo.R.id.submit_area;
        public final static int subtitle = in.zeta.apollo.R.id.subtitle;
        /**
         * swipe_to_pay_layout is an id field; its name overlaps the dialog_zapp_swipe_to_pay
         * layouts, but the two live in different holder classes with different sources.
         */
        public final static int swipe_to_pay_layout = in.zeta.apollo.R.id.swipe_to_pay_layout;
        public final static int tabMode = in.zeta.apollo.R.id.tabMode;
        public final static int tag_transition_group = in.zeta.apollo.R.id.tag_transition_group;
        public final static int text = in.zeta.apollo.R.id.text;
        public final static int text2 = in.zeta.apollo.R.id.text2;
        public final static int textSpacerNoButtons = in.zeta.apollo.R.id.textSpacerNoButtons;
        public final static int textSpacerNoTitle = in.zeta.apollo.R.id.textSpacerNoTitle;
        public final static int textWatcher = in.zeta.apollo.R.id.textWatcher;
        public final static int text_input_password_toggle = in.zeta.apollo.R.id.text_input_password_toggle;
        /**
         * text_view_decimal, text_view_empty and text_view_no_0 to text_view_no_9 are twelve
         * separate ids. They line up by name with the keypad strings in StringResources, but
         * nothing here pairs them; code that maps digit 3 to its view must name text_view_no_3
         * itself.
         */
        public final static int text_view_decimal = in.zeta.apollo.R.id.text_view_decimal;
        public final static int text_view_empty = in.zeta.apollo.R.id.text_view_empty;
        public final static int text_view_no_0 = in.zeta.apollo.R.id.text_view_no_0;
        public final static int text_view_no_1 = in.zeta.apollo.R.id.text_view_no_1;
        public final static int text_view_no_2 = in.zeta.apollo.R.id.text_view_no_2;
        public final static int text_view_no_3 = in.zeta.apollo.R.id.text_view_no_3;
        public final static int text_view_no_4 = in.zeta.apollo.R.id.text_view_no_4;
        public final static int text_view_no_5 = in.zeta.apollo.R.id.text_view_no_5;
        public final static int text_view_no_6 = in.zeta.apollo.R.id.text_view_no_6;
        public final static int text_view_no_7 = in.zeta.apollo.R.id.text_view_no_7;
        public final static int text_view_no_8 = in.zeta.apollo.R.id.text_view_no_8;
        public final static int text_view_no_9 = in.zeta.apollo.R.id.text_view_no_9;
        /**
         * textinput_counter and textinput_error are two separate ids; text_input_password_toggle
         * above uses a different spelling of the same prefix.
         */
        public final static int textinput_counter = in.zeta.apollo.R.id.textinput_counter;
        public final static int textinput_error = in.zeta.apollo.R.id.textinput_error;
        public final static int time = in.zeta.apollo.R.id.time;
        public final static int title = in.zeta.apollo.R.id.title;
        /**
         * titleDividerNoCustom and title_template mix naming styles and are matched to their
         * sources by exact spelling.
         */
        public final static int titleDividerNoCustom = in.zeta.apollo.R.id.titleDividerNoCustom;
        public final static int title_template = in.zeta.apollo.R.id.title_template;
        /**
         * Four toolbar fields (toolbar, toolbarFrame, toolbar_progress_bar, toolbar_title) are
         * separate copies.
         */
        public final static int toolbar = in.zeta.apollo.R.id.toolbar;
        public final static int toolbarFrame = in.zeta.apollo.R.id.toolbarFrame;
        public final static int toolbar_progress_bar = in.zeta.apollo.R.id.toolbar_progress_bar;
        public final static int toolbar_title = in.zeta.apollo.R.id.toolbar_title;
        public final static int top = in.zeta.apollo.R.id.top;
        public final static int topPanel = in.zeta.apollo.R.id.topPanel;
        public final static int touch_outside = in.zeta.apollo.R.id.touch_outside;
        /**
         * Five transition_ fields (current scene, layout save, position, scene layoutid cache,
         * transform) plus tag_transition_group above are all plain copies.
         */
        public final static int transition_current_scene = in.zeta.apollo.R.id.transition_current_scene;
        public final static int transition_layout_save = in.zeta.apollo.R.id.transition_layout_save;
        public final static int transition_position = in.zeta.apollo.R.id.transition_position;
        public final static int transition_scene_layoutid_cache = in.zeta.apollo.R.id.transition_scene_layoutid_cache;
        public final static int transition_transform = in.zeta.apollo.R.id.transition_transform;
        /**
         * Six tv_ fields end the sorted block's text views. tv_pay_with_zeta sits before
         * tv_merchant_address rather than in strict alphabetical order, which has no effect since
         * no field depends on another.
         */
        public final static int tv_pay_with_zeta = in.zeta.apollo.R.id.tv_pay_with_zeta;
        public final static int tv_merchant_address = in.zeta.apollo.R.id.tv_merchant_address;
        public final static int tv_message = in.zeta.apollo.R.id.tv_message;
        public final static int tv_no_bill = in.zeta.apollo.R.id.tv_no_bill;
        public final static int tv_title = in.zeta.apollo.R.id.tv_title;
        public final static int tv_zeta_secure = in.zeta.apollo.R.id.tv_zeta_secure;
        public final static int uniform = in.zeta.apollo.R.id.uniform;
        public final static int up = in.zeta.apollo.R.id.up;
        public final static int useLogo = in.zeta.apollo.R.id.useLogo;
        public final static int view_offset_helper = in.zeta.apollo.R.id.view_offset_helper;
        public final static int visible = in.zeta.apollo.R.id.visible;
        public final static int vouchers = in.zeta.apollo.R.id.vouchers;
        public final static int webview = in.zeta.apollo.R.id.webview;
        public final static int wide = in.zeta.apollo.R.id.wide;
        public final static int withText = in.zeta.apollo.R.id.withText;
        public final static int wrap = in.zeta.apollo.R.id.wrap;
        public final static int wrap_content = in.zeta.apollo.R.id.wrap_content;
        /**
         * zapp_web_view, zapp_web_view_layout, zeta_web_view and webview are four distinct ids. A
         * caller must use the one its layout declares; none stands in for another.
         */
        public final static int zapp_web_view = in.zeta.apollo.R.id.zapp_web_view;
        public final static int zapp_web_view_layout = in.zeta.apollo.R.id.zapp_web_view_layout;
        public final static int zeta_web_view = in.zeta.apollo.R.id.zeta_web_view;
        /**
         * Thirteen zxing_ id fields close the list. zxing_barcode_scanner here differs from the
         * layout field of the same name in LayoutResources, and zxing_prewiew_size_ready is kept
         * with the spelling of its source field.
         */
        public final static int zxing_back_button = in.zeta.apollo.R.id.zxing_back_button;
        public final static int zxing_barcode_scanner = in.zeta.apollo.R.id.zxing_barcode_scanner;
        public final static int zxing_barcode_surface = in.zeta.apollo.R.id.zxing_barcode_surface;
        public final static int zxing_camera_closed = in.zeta.apollo.R.id.zxing_camera_closed;
        public final static int zxing_camera_error = in.zeta.apollo.R.id.zxing_camera_error;
        public final static int zxing_decode = in.zeta.apollo.R.id.zxing_decode;
        public final static int zxing_decode_failed = in.zeta.apollo.R.id.zxing_decode_failed;
        public final static int zxing_decode_succeeded = in.zeta.apollo.R.id.zxing_decode_succeeded;
        public final static int zxing_possible_result_points = in.zeta.apollo.R.id.zxing_possible_result_points;
        public final static int zxing_preview_failed = in.zeta.apollo.R.id.zxing_preview_failed;
        public final static int zxing_prewiew_size_ready = in.zeta.apollo.R.id.zxing_prewiew_size_ready;
        public final static int zxing_status_view = in.zeta.apollo.R.id.zxing_status_view;
        public final static int zxing_viewfinder_view = in.zeta.apollo.R.id.zxing_viewfinder_view;

        /**
         * Private and empty, so IdResources is used only through its static fields.
         */
        private IdResources() {
        }
    }
    /**
     * Holds one int field per entry read from in.zeta.apollo.R.drawable, each named exactly like
     * its source field. The first two fields sit in their own block before a blank line, and the
     * rest follow in alphabetical order. As in the other holders, no field reads another, so line
     * order has no effect, and a removed source field breaks compilation here.
     */
    public final static class DrawableResources {
        /**
         * mastercard_acs and rupay_acs are kept apart from the sorted list by a blank line only;
         * they are copied the same way as every other drawable field.
         */
        public final static int mastercard_acs = in.zeta.apollo.R.drawable.mastercard_acs;
        public final static int rupay_acs = in.zeta.apollo.R.drawable.rupay_acs;

        /**
         * Eighty-three abc_ drawable fields in alphabetical order. Names that differ only by a
         * numbered suffix (for example the _000 and _015 forms) are separate fields, each with its
         * own source value.
         */
        public final static int abc_ab_share_pack_mtrl_alpha = in.zeta.apollo.R.drawable.abc_ab_share_pack_mtrl_alpha;
        public final static int abc_action_bar_item_background_material = in.zeta.apollo.R.drawable.abc_action_bar_item_background_material;
        public final static int abc_btn_borderless_material = in.zeta.apollo.R.drawable.abc_btn_borderless_material;
        public final static int abc_btn_check_material = in.zeta.apollo.R.drawable.abc_btn_check_material;
        public final static int abc_btn_check_to_on_mtrl_000 = in.zeta.apollo.R.drawable.abc_btn_check_to_on_mtrl_000;
        public final static int abc_btn_check_to_on_mtrl_015 = in.zeta.apollo.R.drawable.abc_btn_check_to_on_mtrl_015;
        public final static int abc_btn_colored_material = in.zeta.apollo.R.drawable.abc_btn_colored_material;
        public final static int abc_btn_default_mtrl_shape = in.zeta.apollo.R.drawable.abc_btn_default_mtrl_shape;
        public final static int abc_btn_radio_material = in.zeta.apollo.R.drawable.abc_btn_radio_material;
        public final static int abc_btn_radio_to_on_mtrl_000 = in.zeta.apollo.R.drawable.abc_btn_radio_to_on_mtrl_000;
        public final static int abc_btn_radio_to_on_mtrl_015 = in.zeta.apollo.R.drawable.abc_btn_radio_to_on_mtrl_015;
        public final static int abc_btn_switch_to_on_mtrl_00001 = in.zeta.apollo.R.drawable.abc_btn_switch_to_on_mtrl_00001;
        public final static int abc_btn_switch_to_on_mtrl_00012 = in.zeta.apollo.R.drawable.abc_btn_switch_to_on_mtrl_00012;
        public final static int abc_cab_background_internal_bg = in.zeta.apollo.R.drawable.abc_cab_background_internal_bg;
        public final static int abc_cab_background_top_material = in.zeta.apollo.R.drawable.abc_cab_background_top_material;
        public final static int abc_cab_background_top_mtrl_alpha = in.zeta.apollo.R.drawable.abc_cab_background_top_mtrl_alpha;
        public final static int abc_control_background_material = in.zeta.apollo.R.drawable.abc_control_background_material;
        public final static int abc_dialog_material_background = in.zeta.apollo.R.drawable.abc_dialog_material_background;
        public final static int abc_edit_text_material = in.zeta.apollo.R.drawable.abc_edit_text_material;
        public final static int abc_ic_ab_back_material = in.zeta.apollo.R.drawable.abc_ic_ab_back_material;
        public final static int abc_ic_arrow_drop_right_black_24dp = in.zeta.apollo.R.drawable.abc_ic_arrow_drop_right_black_24dp;
        public final static int abc_ic_clear_material = in.zeta.apollo.R.drawable.abc_ic_clear_material;
        public final static int abc_ic_commit_search_api_mtrl_alpha = in.zeta.apollo.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        public final static int abc_ic_go_search_api_material = in.zeta.apollo.R.drawable.abc_ic_go_search_api_material;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = in.zeta.apollo.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        public final static int abc_ic_menu_cut_mtrl_alpha = in.zeta.apollo.R.drawable.abc_ic_menu_cut_mtrl_alpha;
        public final static int abc_ic_menu_overflow_material = in.zeta.apollo.R.drawable.abc_ic_menu_overflow_material;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = in.zeta.apollo.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        public final static int abc_ic_menu_selectall_mtrl_alpha = in.zeta.apollo.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        public final static int abc_ic_menu_share_mtrl_alpha = in.zeta.apollo.R.drawable.abc_ic_menu_share_mtrl_alpha;
        public final static int abc_ic_search_api_material = in.zeta.apollo.R.drawable.abc_ic_search_api_material;
        public final static int abc_ic_star_black_16dp = in.zeta.apollo.R.drawable.abc_ic_star_black_16dp;
        public final static int abc_ic_star_black_36dp = in.zeta.apollo.R.drawable.abc_ic_star_black_36dp;
        public final static int abc_ic_star_black_48dp = in.zeta.apollo.R.drawable.abc_ic_star_black_48dp;
        public final static int abc_ic_star_half_black_16dp = in.zeta.apollo.R.drawable.abc_ic_star_half_black_16dp;
        public final static int abc_ic_star_half_black_36dp = in.zeta.apollo.R.drawable.abc_ic_star_half_black_36dp;
        public final static int abc_ic_star_half_black_48dp = in.zeta.apollo.R.drawable.abc_ic_star_half_black_48dp;
        public final static int abc_ic_voice_search_api_material = in.zeta.apollo.R.drawable.abc_ic_voice_search_api_material;
        public final static int abc_item_background_holo_dark = in.zeta.apollo.R.drawable.abc_item_background_holo_dark;
        public final static int abc_item_background_holo_light = in.zeta.apollo.R.drawable.abc_item_background_holo_light;
        public final static int abc_list_divider_mtrl_alpha = in.zeta.apollo.R.drawable.abc_list_divider_mtrl_alpha;
        public final static int abc_list_focused_holo = in.zeta.apollo.R.drawable.abc_list_focused_holo;
        public final static int abc_list_longpressed_holo = in.zeta.apollo.R.drawable.abc_list_longpressed_holo;
        public final static int abc_list_pressed_holo_dark = in.zeta.apollo.R.drawable.abc_list_pressed_holo_dark;
        public final static int abc_list_pressed_holo_light = in.zeta.apollo.R.drawable.abc_list_pressed_holo_light;
        public final static int abc_list_selector_background_transition_holo_dark = in.zeta.apollo.R.drawable.abc_list_selector_background_transition_holo_dark;
        public final static int abc_list_selector_background_transition_holo_light = in.zeta.apollo.R.drawable.abc_list_selector_background_transition_holo_light;
        public final static int abc_list_selector_disabled_holo_dark = in.zeta.apollo.R.drawable.abc_list_selector_disabled_holo_dark;
        public final static int abc_list_selector_disabled_holo_light = in.zeta.apollo.R.drawable.abc_list_selector_disabled_holo_light;
        public final static int abc_list_selector_holo_dark = in.zeta.apollo.R.drawable.abc_list_selector_holo_dark;
        public final static int abc_list_selector_holo_light = in.zeta.apollo.R.drawable.abc_list_selector_holo_light;
        public final static int abc_menu_hardkey_panel_mtrl_mult = in.zeta.apollo.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        public final static int abc_popup_background_mtrl_mult = in.zeta.apollo.R.drawable.abc_popup_background_mtrl_mult;
        public final static int abc_ratingbar_indicator_material = in.zeta.apollo.R.drawable.abc_ratingbar_indicator_material;
        public final static int abc_ratingbar_material = in.zeta.apollo.R.drawable.abc_ratingbar_material;
        public final static int abc_ratingbar_small_material = in.zeta.apollo.R.drawable.abc_ratingbar_small_material;
        public final static int abc_scrubber_control_off_mtrl_alpha = in.zeta.apollo.R.drawable.abc_scrubber_control_off_mtrl_alpha;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = in.zeta.apollo.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = in.zeta.apollo.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        public final static int abc_scrubber_primary_mtrl_alpha = in.zeta.apollo.R.drawable.abc_scrubber_primary_mtrl_alpha;
        public final static int abc_scrubber_track_mtrl_alpha = in.zeta.apollo.R.drawable.abc_scrubber_track_mtrl_alpha;
        public final static int abc_seekbar_thumb_material = in.zeta.apollo.R.drawable.abc_seekbar_thumb_material;
        public final static int abc_seekbar_tick_mark_material = in.zeta.apollo.R.drawable.abc_seekbar_tick_mark_material;
        public final static int abc_seekbar_track_material = in.zeta.apollo.R.drawable.abc_seekbar_track_material;
        public final static int abc_spinner_mtrl_am_alpha = in.zeta.apollo.R.drawable.abc_spinner_mtrl_am_alpha;
        public final static int abc_spinner_textfield_background_material = in.zeta.apollo.R.drawable.abc_spinner_textfield_background_material;
        public final static int abc_switch_thumb_material = in.zeta.apollo.R.drawable.abc_switch_thumb_material;
        public final static int abc_switch_track_mtrl_alpha = in.zeta.apollo.R.drawable.abc_switch_track_mtrl_alpha;
        public final static int abc_tab_indicator_material = in.zeta.apollo.R.drawable.abc_tab_indicator_material;
        public final static int abc_tab_indicator_mtrl_alpha = in.zeta.apollo.R.drawable.abc_tab_indicator_mtrl_alpha;
        public final static int abc_text_cursor_material = in.zeta.apollo.R.drawable.abc_text_cursor_material;
        public final static int abc_text_select_handle_left_mtrl_dark = in.zeta.apollo.R.drawable.abc_text_select_handle_left_mtrl_dark;
        public final static int abc_text_select_handle_left_mtrl_light = in.zeta.apollo.R.drawable.abc_text_select_handle_left_mtrl_light;
        public final static int abc_text_select_handle_middle_mtrl_dark = in.zeta.apollo.R.drawable.abc_text_select_handle_middle_mtrl_dark;
        public final static int abc_text_select_handle_middle_mtrl_light = in.zeta.apollo.R.drawable.abc_text_select_handle_middle_mtrl_light;
        public final static int abc_text_select_handle_right_mtrl_dark = in.zeta.apollo.R.drawable.abc_text_select_handle_right_mtrl_dark;
        public final static int abc_text_select_handle_right_mtrl_light = in.zeta.apollo.R.drawable.abc_text_select_handle_right_mtrl_light;
        public final static int abc_textfield_activated_mtrl_alpha = in.zeta.apollo.R.drawable.abc_textfield_activated_mtrl_alpha;
        public final static int abc_textfield_default_mtrl_alpha = in.zeta.apollo.R.drawable.abc_textfield_default_mtrl_alpha;
        public final static int abc_textfield_search_activated_mtrl_alpha = in.zeta.apollo.R.drawable.abc_textfield_search_activated_mtrl_alpha;
        public final static int abc_textfield_search_default_mtrl_alpha = in.zeta.apollo.R.drawable.abc_textfield_search_default_mtrl_alpha;
        public final static int abc_textfield_search_material = in.zeta.apollo.R.drawable.abc_textfield_search_material;
        public final static int abc_vector_test = in.zeta.apollo.R.drawable.abc_vector_test;
        /**
         * From here the drawables are the app's own names, mixed in one sorted list: buttons,
         * backgrounds, icons, card images and logos. The sort places unrelated images next to each
         * other.
         */
        public final static int add_money_button = in.zeta.apollo.R.drawable.add_money_button;
        public final static int alert_triangle = in.zeta.apollo.R.drawable.alert_triangle;
        public final static int andhrabank = in.zeta.apollo.R.drawable.andhrabank;
        public final static int arrow_down = in.zeta.apollo.R.drawable.arrow_down;
        /**
         * avd_hide_password and avd_show_password are a pair of separate fields;
         * design_password_eye and the path_password_ strings relate only by name.
         */
        public final static int avd_hide_password = in.zeta.apollo.R.drawable.avd_hide_password;
        public final static int avd_show_password = in.zeta.apollo.R.drawable.avd_show_password;
        public final static int axisbank = in.zeta.apollo.R.drawable.axisbank;
        public final static int back_arrow = in.zeta.apollo.R.drawable.back_arrow;
        public final static int back_button = in.zeta.apollo.R.drawable.back_button;
        public final static int backspace = in.zeta.apollo.R.drawable.backspace;
        /**
         * Six bg_ fields (two gradients plus a v3 gradient, two rounded shapes and a bordered
         * background) are separate copies; a v3 variant is its own field, not derived from the
         * plain one.
         */
        public final static int bg_dark_gradient = in.zeta.apollo.R.drawable.bg_dark_gradient;
        public final static int bg_gradient = in.zeta.apollo.R.drawable.bg_gradient;
        public final static int bg_gradient_v3 = in.zeta.apollo.R.drawable.bg_gradient_v3;
        public final static int bg_rounded_corners = in.zeta.apollo.R.drawable.bg_rounded_corners;
        public final static int bg_rounded_rect = in.zeta.apollo.R.drawable.bg_rounded_rect;
        public final static int bg_with_border = in.zeta.apollo.R.drawable.bg_with_border;
        public final static int bill_image_bottom_background = in.zeta.apollo.R.drawable.bill_image_bottom_background;
        public final static int boi = in.zeta.apollo.R.drawable.boi;
        public final static int border = in.zeta.apollo.R.drawable.border;
        /**
         * Three bottom_rounded_ fields differ only by suffix; each one reads a different source
         * field.
         */
        public final static int bottom_rounded_button_view = in.zeta.apollo.R.drawable.bottom_rounded_button_view;
        public final static int bottom_rounded_state_drawable_container = in.zeta.apollo.R.drawable.bottom_rounded_state_drawable_container;
        public final static int bottom_rounded_zeta_v3_container_view = in.zeta.apollo.R.drawable.bottom_rounded_zeta_v3_container_view;
        public final static int button_back = in.zeta.apollo.R.drawable.button_back;
        public final static int camera_click_button_bkg = in.zeta.apollo.R.drawable.camera_click_button_bkg;
        public final static int camera_click_button_border = in.zeta.apollo.R.drawable.camera_click_button_border;
        public final static int canarabank = in.zeta.apollo.R.drawable.canarabank;
        public final static int centralbank = in.zeta.apollo.R.drawable.centralbank;
        /**
         * circle_bg, circle_tick, circlenext, circletick and circletick_disabled mix underscored
         * and joined spellings. circle_tick and circletick are two distinct fields, so callers
         * must match the exact spelling.
         */
        public final static int circle_bg = in.zeta.apollo.R.drawable.circle_bg;
        public final static int circle_tick = in.zeta.apollo.R.drawable.circle_tick;
        public final static int circlenext = in.zeta.apollo.R.drawable.circlenext;
        public final static int circletick = in.zeta.apollo.R.drawable.circletick;
        public final static int circletick_disabled = in.zeta.apollo.R.drawable.circletick_disabled;
        public final static int citi = in.zeta.apollo.R.drawable.citi;
        public final static int coloured_backspace = in.zeta.apollo.R.drawable.coloured_backspace;
        /**
         * Nineteen common_ drawables follow: common_full_open_on_phone, then sign-in button icon
         * and text images in dark, light and disabled forms with focused, normal and
         * normal_background variants. googleg_disabled_color_18 and googleg_standard_color_18
         * further down are separate again.
         */
        public final static int common_full_open_on_phone = in.zeta.apollo.R.drawable.common_full_open_on_phone;
        public final static int common_google_signin_btn_icon_dark = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_dark;
        public final static int common_google_signin_btn_icon_dark_focused = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_dark_focused;
        public final static int common_google_signin_btn_icon_dark_normal = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_dark_normal;
        public final static int common_google_signin_btn_icon_dark_normal_background = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_dark_normal_background;
        public final static int common_google_signin_btn_icon_disabled = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_disabled;
        public final static int common_google_signin_btn_icon_light = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_light;
        public final static int common_google_signin_btn_icon_light_focused = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_light_focused;
        public final static int common_google_signin_btn_icon_light_normal = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_light_normal;
        public final static int common_google_signin_btn_icon_light_normal_background = in.zeta.apollo.R.drawable.common_google_signin_btn_icon_light_normal_background;
        public final static int common_google_signin_btn_text_dark = in.zeta.apollo.R.drawable.common_google_signin_btn_text_dark;
        public final static int common_google_signin_btn_text_dark_focused = in.zeta.apollo.R.drawable.common_google_signin_btn_text_dark_focused;
        public final static int common_google_signin_btn_text_dark_normal = in.zeta.apollo.R.drawable.common_google_signin_btn_text_dark_normal;
        public final static int common_google_signin_btn_text_dark_normal_background = in.zeta.apollo.R.drawable.common_google_signin_btn_text_dark_normal_background;
        public final static int common_google_signin_btn_text_disabled = in.zeta.apollo.R.drawable.common_google_signin_btn_text_disabled;
        public final static int common_google_signin_btn_text_light = in.zeta.apollo.R.drawable.common_google_signin_btn_text_light;
        public final static int common_google_signin_btn_text_light_focused = in.zeta.apollo.R.drawable.common_google_signin_btn_text_light_focused;
        public final static int common_google_signin_btn_text_light_normal = in.zeta.apollo.R.drawable.common_google_signin_btn_text_light_normal;
        public final static int common_google_signin_btn_text_light_normal_background = in.zeta.apollo.R.drawable.common_google_signin_btn_text_light_normal_background;
        public final static int cursor = in.zeta.apollo.R.drawable.cursor;
        /**
         * custom_camera_gradient_background and its _upside variant are two separate fields; the
         * _upside one is not computed from the other.
         */
        public final static int custom_camera_gradient_background = in.zeta.apollo.R.drawable.custom_camera_gradient_background;
        public final static int custom_camera_gradient_background_upside = in.zeta.apollo.R.drawable.custom_camera_gradient_background_upside;
        public final static int dark_shade_rectangular_button = in.zeta.apollo.R.drawable.dark_shade_rectangular_button;
        /**
         * Six design_ drawable fields follow, separate from the design_ layouts and ids of the
         * same prefix.
         */
        public final static int design_bottom_navigation_item_background = in.zeta.apollo.R.drawable.design_bottom_navigation_item_background;
        public final static int design_fab_background = in.zeta.apollo.R.drawable.design_fab_background;
        public final static int design_ic_visibility = in.zeta.apollo.R.drawable.design_ic_visibility;
        public final static int design_ic_visibility_off = in.zeta.apollo.R.drawable.design_ic_visibility_off;
        public final static int design_password_eye = in.zeta.apollo.R.drawable.design_password_eye;
        public final static int design_snackbar_background = in.zeta.apollo.R.drawable.design_snackbar_background;
        /**
         * dialer_digit, white_dialer_digit and zeta_v3_dialer_digit are three distinct digit
         * backgrounds spread across the list by sorting.
         */
        public final static int dialer_digit = in.zeta.apollo.R.drawable.dialer_digit;
        public final static int divider_vertical = in.zeta.apollo.R.drawable.divider_vertical;
        /**
         * edit_camera_icon, edit_gallery_icon and edit_pdf_icon are three separate images;
         * ic_choose_from_gallery further down is yet another field.
         */
        public final static int edit_camera_icon = in.zeta.apollo.R.drawable.edit_camera_icon;
        public final static int edit_gallery_icon = in.zeta.apollo.R.drawable.edit_gallery_icon;
        public final static int edit_pdf_icon = in.zeta.apollo.R.drawable.edit_pdf_icon;
        public final static int error_icon = in.zeta.apollo.R.drawable.error_icon;
        public final static int error_orange_big = in.zeta.apollo.R.drawable.error_orange_big;
        public final static int googleg_disabled_color_18 = in.zeta.apollo.R.drawable.googleg_disabled_color_18;
        public final static int googleg_standard_color_18 = in.zeta.apollo.R.drawable.googleg_standard_color_18;
        public final static int gray_btn_background = in.zeta.apollo.R.drawable.gray_btn_background;
        public final static int gray_pin_circle = in.zeta.apollo.R.drawable.gray_pin_circle;
        public final static int green_tick = in.zeta.apollo.R.drawable.green_tick;
        public final static int hdfc = in.zeta.apollo.R.drawable.hdfc;
        public final static int hollow_rect = in.zeta.apollo.R.drawable.hollow_rect;
        /**
         * Five ic_ fields; ic_flash and ic_no_flash are a separate pair, and picking between them
         * is left to the caller.
         */
        public final static int ic_choose_from_gallery = in.zeta.apollo.R.drawable.ic_choose_from_gallery;
        public final static int ic_clear = in.zeta.apollo.R.drawable.ic_clear;
        public final static int ic_flash = in.zeta.apollo.R.drawable.ic_flash;
        public final static int ic_no_flash = in.zeta.apollo.R.drawable.ic_no_flash;
        public final static int ic_toolbar_back = in.zeta.apollo.R.drawable.ic_toolbar_back;
        public final static int icici = in.zeta.apollo.R.drawable.icici;
        public final static int inbox = in.zeta.apollo.R.drawable.inbox;
        public final static int indianbank = in.zeta.apollo.R.drawable.indianbank;
        /**
         * keypad_next_icon, keypad_state_next_icon and keypad_v3_state_next_icon are three
         * distinct fields; the state and v3 forms each read their own source value.
         */
        public final static int keypad_next_icon = in.zeta.apollo.R.drawable.keypad_next_icon;
        public final static int keypad_state_next_icon = in.zeta.apollo.R.drawable.keypad_state_next_icon;
        public final static int keypad_v3_state_next_icon = in.zeta.apollo.R.drawable.keypad_v3_state_next_icon;
        public final static int launcher_background = in.zeta.apollo.R.drawable.launcher_background;
        /**
         * loader here is a drawable; IdResources has an id field with the same name read from a
         * different source class, and both are plain ints.
         */
        public final static int loader = in.zeta.apollo.R.drawable.loader;
        public final static int loading_orange = in.zeta.apollo.R.drawable.loading_orange;
        public final static int logout_image = in.zeta.apollo.R.drawable.logout_image;
        public final static int maestro_logo = in.zeta.apollo.R.drawable.maestro_logo;
        public final static int maharashtrabank = in.zeta.apollo.R.drawable.maharashtrabank;
        /**
         * The card image fields (two numbered card pictures and a logo per card brand, plus other
         * brand logos elsewhere in the list) are separate entries; a caller mapping a card brand
         * to an image must name each field itself.
         */
        public final static int master_card_1 = in.zeta.apollo.R.drawable.master_card_1;
        public final static int master_card_2 = in.zeta.apollo.R.drawable.master_card_2;
        public final static int master_card_logo = in.zeta.apollo.R.drawable.master_card_logo;
        public final static int navigation_empty_icon = in.zeta.apollo.R.drawable.navigation_empty_icon;
        public final static int negative_button_background = in.zeta.apollo.R.drawable.negative_button_background;
        public final static int no_border_button = in.zeta.apollo.R.drawable.no_border_button;
        public final static int no_thumbnail = in.zeta.apollo.R.drawable.no_thumbnail;
        /**
         * Thirteen notification_ drawables plus notify_panel_notification_icon_bg, separate from
         * the notification_ layouts and ids.
         */
        public final static int notification_action_background = in.zeta.apollo.R.drawable.notification_action_background;
        public final static int notification_bg = in.zeta.apollo.R.drawable.notification_bg;
        public final static int notification_bg_low = in.zeta.apollo.R.drawable.notification_bg_low;
        public final static int notification_bg_low_normal = in.zeta.apollo.R.drawable.notification_bg_low_normal;
        public final static int notification_bg_low_pressed = in.zeta.apollo.R.drawable.notification_bg_low_pressed;
        public final static int notification_bg_normal = in.zeta.apollo.R.drawable.notification_bg_normal;
        public final static int notification_bg_normal_pressed = in.zeta.apollo.R.drawable.notification_bg_normal_pressed;
        public final static int notification_icon = in.zeta.apollo.R.drawable.notification_icon;
        public final static int notification_icon_background = in.zeta.apollo.R.drawable.notification_icon_background;
        public final static int notification_template_icon_bg = in.zeta.apollo.R.drawable.notification_template_icon_bg;
        public final static int notification_template_icon_low_bg = in.zeta.apollo.R.drawable.notification_template_icon_low_bg;
        public final static int notification_tile_bg = in.zeta.apollo.R.drawable.notification_tile_bg;
        public final static int notify_panel_notification_icon_bg = in.zeta.apollo.R.drawable.notify_panel_notification_icon_bg;
        public final static int overlay_theme_v3 = in.zeta.apollo.R.drawable.overlay_theme_v3;
        public final static int play_btn = in.zeta.apollo.R.drawable.play_btn;
        public final static int pnb = in.zeta.apollo.R.drawable.pnb;
        /**
         * positive_button_background pairs by name with negative_button_background above; each is
         * an independent copy.
         */
        public final static int positive_button_background = in.zeta.apollo.R.drawable.positive_button_background;
        public final static int psts_background_tab = in.zeta.apollo.R.drawable.psts_background_tab;
        /**
         * Four rectangle_ and rectangular_ fields differ in spelling as well as shape; each is
         * matched to its source by exact name.
         */
        public final static int rectangle_rounded_gray_bg = in.zeta.apollo.R.drawable.rectangle_rounded_gray_bg;
        public final static int rectangle_rounded_white_bg = in.zeta.apollo.R.drawable.rectangle_rounded_white_bg;
        public final static int rectangle_top_sides_rounded_gray_bg = in.zeta.apollo.R.drawable.rectangle_top_sides_rounded_gray_bg;
        public final static int rectangular_rounded_view = in.zeta.apollo.R.drawable.rectangular_rounded_view;
        public final static int rectangular_solid_button = in.zeta.apollo.R.drawable.rectangular_solid_button;
        /**
         * red_filled_circle and refresh_tranx are single copies like their neighbours.
         */
        public final static int red_filled_circle = in.zeta.apollo.R.drawable.red_filled_circle;
        public final static int refresh_tranx = in.zeta.apollo.R.drawable.refresh_tranx;
        /**
         * Fourteen round_ and rounded_ fields follow. Names such as
         * rounded_border_opacity_5_radius_4 and rounded_border_opacity_5_radius_8 are two separate
         * fields; the numbers in the names select nothing here.
         */
        public final static int round_border_white_60 = in.zeta.apollo.R.drawable.round_border_white_60;
        public final static int round_edges_solid_fill = in.zeta.apollo.R.drawable.round_edges_solid_fill;
        public final static int rounded_border_button = in.zeta.apollo.R.drawable.rounded_border_button;
        public final static int rounded_border_card = in.zeta.apollo.R.drawable.rounded_border_card;
        public final static int rounded_border_opacity_5_radius_4 = in.zeta.apollo.R.drawable.rounded_border_opacity_5_radius_4;
        public final static int rounded_border_opacity_5_radius_8 = in.zeta.apollo.R.drawable.rounded_border_opacity_5_radius_8;
        public final static int rounded_border_transparent_card = in.zeta.apollo.R.drawable.rounded_border_transparent_card;
        public final static int rounded_borders_theme_container = in.zeta.apollo.R.drawable.rounded_borders_theme_container;
        public final static int rounded_corners_solid_fill_selected = in.zeta.apollo.R.drawable.rounded_corners_solid_fill_selected;
        public final static int rounded_dark_bg = in.zeta.apollo.R.drawable.rounded_dark_bg;
        public final static int rounded_dark_solid_view = in.zeta.apollo.R.drawable.rounded_dark_solid_view;
        public final static int rounded_rectangle_v3_gradient_end = in.zeta.apollo.R.drawable.rounded_rectangle_v3_gradient_end;
        public final static int rounded_solid_button = in.zeta.apollo.R.drawable.rounded_solid_button;
        public final static int rupay_logo = in.zeta.apollo.R.drawable.rupay_logo;
        public final static int sbi = in.zeta.apollo.R.drawable.sbi;
        public final static int share_video_icon = in.zeta.apollo.R.drawable.share_video_icon;
        public final static int small_white_cursor = in.zeta.apollo.R.drawable.small_white_cursor;
        public final static int sso_poweradd_progress_bar = in.zeta.apollo.R.drawable.sso_poweradd_progress_bar;
        public final static int state_drawable_white_container = in.zeta.apollo.R.drawable.state_drawable_white_container;
        public final static int success = in.zeta.apollo.R.drawable.success;
        /**
         * thumb_slide_button shares a name part with the slide_button ids but is a drawable;
         * nothing in this class links them.
         */
        public final static int thumb_slide_button = in.zeta.apollo.R.drawable.thumb_slide_button;
        public final static int tick_icon = in.zeta.apollo.R.drawable.tick_icon;
        public final static int title_block_bg_gradient = in.zeta.apollo.R.drawable.title_block_bg_gradient;
        /**
         * toggle_switch_thumb and toggle_switch_track, then tooltip_frame_dark and
         * tooltip_frame_light, are two pairs of separate fields.
         */
        public final static int toggle_switch_thumb = in.zeta.apollo.R.drawable.toggle_switch_thumb;
        public final static int toggle_switch_track = in.zeta.apollo.R.drawable.toggle_switch_track;
        public final static int tooltip_frame_dark = in.zeta.apollo.R.drawable.tooltip_frame_dark;
        public final static int tooltip_frame_light = in.zeta.apollo.R.drawable.tooltip_frame_light;
        /**
         * Four top_ fields (two rounded backgrounds, a rounded white container and a spaced
         * rounded view) are plain copies.
         */
        public final static int top_rounded_red_bg = in.zeta.apollo.R.drawable.top_rounded_red_bg;
        public final static int top_rounded_secondary_theme_bg = in.zeta.apollo.R.drawable.top_rounded_secondary_theme_bg;
        public final static int top_rounded_white_container_layout = in.zeta.apollo.R.drawable.top_rounded_white_container_layout;
        public final static int top_spaced_rectangular_rounded_view = in.zeta.apollo.R.drawable.top_spaced_rectangular_rounded_view;
        public final static int ubi = in.zeta.apollo.R.drawable.ubi;
        public final static int user_circle = in.zeta.apollo.R.drawable.user_circle;
        public final static int user_img = in.zeta.apollo.R.drawable.user_img;
        public final static int video_loading = in.zeta.apollo.R.drawable.video_loading;
        /**
         * The card image fields here repeat the pattern above: two numbered pictures and one logo,
         * each its own field.
         */
        public final static int visa_card_1 = in.zeta.apollo.R.drawable.visa_card_1;
        public final static int visa_card_2 = in.zeta.apollo.R.drawable.visa_card_2;
        public final static int visa_logo = in.zeta.apollo.R.drawable.visa_logo;
        public final static int webview_progress_bar = in.zeta.apollo.R.drawable.webview_progress_bar;
        /**
         * Six white_ fields follow; white_button_bg_with_border and white_button_border are
         * distinct fields despite the similar names.
         */
        public final static int white_button_bg_with_border = in.zeta.apollo.R.drawable.white_button_bg_with_border;
        public final static int white_button_border = in.zeta.apollo.R.drawable.white_button_border;
        public final static int white_dialer_digit = in.zeta.apollo.R.drawable.white_dialer_digit;
        public final static int white_pin_circle = in.zeta.apollo.R.drawable.white_pin_circle;
        public final static int white_rectangle_top_radius_6dp = in.zeta.apollo.R.drawable.white_rectangle_top_radius_6dp;
        public final static int white_rounded_rectangle = in.zeta.apollo.R.drawable.white_rounded_rectangle;
        public final static int yellow_highlight_bg = in.zeta.apollo.R.drawable.yellow_highlight_bg;
        /**
         * The z-prefixed fields (z0_, z1_ and z_orange_ variants, then zeta_ fields) end the
         * sorted list. Each is copied unchanged like every field above.
         */
        public final static int z0_backspace_icon = in.zeta.apollo.R.drawable.z0_backspace_icon;
        public final static int z0_logo_white = in.zeta.apollo.R.drawable.z0_logo_white;
        public final static int z1_homescreen_user_profilesmall = in.zeta.apollo.R.drawable.z1_homescreen_user_profilesmall;
        public final static int z_orange_rounded_border_button = in.zeta.apollo.R.drawable.z_orange_rounded_border_button;
        public final static int z_orange_rounded_solid_button = in.zeta.apollo.R.drawable.z_orange_rounded_solid_button;
        public final static int zeta_logo_text = in.zeta.apollo.R.drawable.zeta_logo_text;
        public final static int zeta_v3_dialer_digit = in.zeta.apollo.R.drawable.zeta_v3_dialer_digit;
        public final static int zeta_water_mark = in.zeta.apollo.R.drawable.zeta_water_mark;

        /**
         * Private and empty, so DrawableResources cannot be created from outside this file.
         */
        private DrawableResources() {
        }
    }
}
