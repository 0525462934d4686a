/*
 * Declares a fixed table of named int constants, all inside the nested Drawable class. Both
 * ResourceIds and Drawable are final with private constructors, so they serve only as namespaces
 * for static reads. The 256 names are sorted by raw character codes, and their values rise
 * strictly with that order from 2131230727 to 2131231582, so no two names share a value. Every
 * constant except xicon is a compile-time constant; xicon alone gets its value from Drawable's
 * static initializer when the class is initialized.
 */
package in.zeta.android.floaters;

/**
 * Outer holder with no fields of its own; apart from its constructor, its only member is the
 * nested Drawable class.
 */
public final class ResourceIds {
    /**
     * Private so no instance can be made; nothing outside can call it and nothing inside does.
     */
    private ResourceIds() {
    }

    /**
     * Static nested and final, so it is reached as ResourceIds.Drawable without any outer instance
     * and cannot be subclassed.
     */
    public static final class Drawable {
        /**
         * Private like the outer constructor, leaving the static fields as the only way to use
         * this class.
         */
        private Drawable() {
        }

        /**
         * First of an unbroken run of 83 abc_ entries ending at abc_vector_test: 2131230809 minus
         * 2131230727 is 82, and counting both ends gives 83 values for 83 names, each exactly one
         * above the one before.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
        public static final int abc_action_bar_item_background_material = 2131230728;
        public static final int abc_btn_borderless_material = 2131230729;
        public static final int abc_btn_check_material = 2131230730;
        /**
         * The _000 and _015 suffixes sort as text, and here text order and numeric order agree, so
         * this pair gets 2131230731 and 2131230732.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
        /**
         * Suffixes 00001 and 00012 compare character by character; the first differing position is
         * '0' against '1', so 00001 comes first and takes the lower value.
         */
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
        /**
         * The star entries step through 16dp, 36dp and 48dp; '1' < '3' < '4' in ASCII, so size
         * order and name order coincide and the values climb by one.
         */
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
        /**
         * The holo_dark and holo_light twins stay next to each other because 'd' sorts before 'l',
         * which gives dark the lower of each two consecutive values.
         */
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
        /**
         * Last of the 83-entry run; the next name, add_money_button, jumps to 2131230829, a step
         * of 20, so the 19 numbers between them are not named in this table.
         */
        public static final int abc_vector_test = 2131230809;
        /**
         * From here the values still rise on every line but leave gaps; 2131230829 to
         * alert_triangle's 2131230835 skips five numbers. A new entry keeps the strict rise only
         * if its value lies strictly between the values of its neighbours by name.
         */
        public static final int add_money_button = 2131230829;
        public static final int alert_triangle = 2131230835;
        public static final int arrow_down = 2131230839;
        public static final int avd_hide_password = 2131230845;
        public static final int avd_show_password = 2131230846;
        public static final int back_arrow = 2131230848;
        public static final int back_button = 2131230849;
        public static final int backspace = 2131230851;
        /**
         * bg_gradient comes after bg_dark_gradient since 'd' < 'g'; 2131230862, 2131230863 and
         * 2131230864 are consecutive, then bg_rounded_corners skips 2131230865.
         */
        public static final int bg_dark_gradient = 2131230862;
        public static final int bg_gradient = 2131230863;
        public static final int bg_gradient_v3 = 2131230864;
        public static final int bg_rounded_corners = 2131230866;
        public static final int bg_rounded_rect = 2131230867;
        public static final int bg_with_border = 2131230869;
        public static final int bill_image_bottom_background = 2131230873;
        /**
         * bluecirclenew comes before border because at the second letter 'l' (108) is below 'o'
         * (111); the order follows raw character codes, not whole words.
         */
        public static final int bluecirclenew = 2131230881;
        public static final int border = 2131230883;
        public static final int bottom_rounded_button_view = 2131230888;
        public static final int bottom_rounded_state_drawable_container = 2131230889;
        public static final int bottom_rounded_zeta_v3_container_view = 2131230893;
        public static final int button_back = 2131230901;
        public static final int camera_click_button_bkg = 2131230904;
        public static final int camera_click_button_border = 2131230905;
        public static final int card_bot_bg = 2131230908;
        public static final int chat_head_bg = 2131230921;
        public static final int chat_top_arrow = 2131230922;
        /**
         * Underscore has code 95, below every lowercase letter, so circle_bg and circle_tick come
         * before circlenext, whose 2131230928 sits just above circle_tick's 2131230927.
         */
        public static final int circle_bg = 2131230924;
        public static final int circle_tick = 2131230927;
        public static final int circlenext = 2131230928;
        /**
         * circletick_disabled directly follows circletick because a name that extends another
         * sorts right after it, so 2131230930 is followed by 2131230931.
         */
        public static final int circletick = 2131230930;
        public static final int circletick_disabled = 2131230931;
        public static final int close_btn_shadow = 2131230936;
        public static final int coloured_backspace = 2131230944;
        /**
         * Just below the following 18-entry common_ run: 2131230945 here, then that run fills
         * 2131230946 through 2131230963 with no gap.
         */
        public static final int common_full_open_on_phone = 2131230945;
        /**
         * 18 consecutive values: 2131230963 minus 2131230946 is 17, plus one for the starting
         * value. Within the run, dark sorts before disabled because 'a' < 'i', and disabled sorts
         * before light.
         */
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
        /**
         * After the run ends at 2131230963, cursor resumes at 2131230970, leaving six unnamed
         * numbers; cursor and the two custom_camera_ entries then take three consecutive values.
         */
        public static final int cursor = 2131230970;
        public static final int custom_camera_gradient_background = 2131230971;
        public static final int custom_camera_gradient_background_upside = 2131230972;
        public static final int dark_shade_rectangular_button = 2131230976;
        /**
         * Seven consecutive values, 2131230987 through 2131230993, are shared by the six design_
         * entries and dialer_digit, which continues the run without a gap.
         */
        public static final int design_bottom_navigation_item_background = 2131230987;
        public static final int design_fab_background = 2131230988;
        public static final int design_ic_visibility = 2131230989;
        public static final int design_ic_visibility_off = 2131230990;
        public static final int design_password_eye = 2131230991;
        public static final int design_snackbar_background = 2131230992;
        public static final int dialer_digit = 2131230993;
        /**
         * dismiss_big and divider_vertical hold 2131230998 and 2131230999; the next entry,
         * edit_camera_icon, is at 2131231001, so 2131231000 goes unnamed.
         */
        public static final int dismiss_big = 2131230998;
        public static final int divider_vertical = 2131230999;
        public static final int edit_camera_icon = 2131231001;
        public static final int edit_gallery_icon = 2131231002;
        public static final int edit_pdf_icon = 2131231003;
        public static final int error_icon = 2131231009;
        public static final int error_orange_big = 2131231011;
        public static final int floating_head_icon = 2131231025;
        /**
         * Because 'o' < 'r', googleg_disabled_color_18 and googleg_standard_color_18 (2131231030
         * and 2131231031) come before gray_btn_background at 2131231032.
         */
        public static final int googleg_disabled_color_18 = 2131231030;
        public static final int googleg_standard_color_18 = 2131231031;
        public static final int gray_btn_background = 2131231032;
        public static final int gray_pin_circle = 2131231034;
        public static final int green_tick = 2131231038;
        public static final int grey_card_icon = 2131231039;
        public static final int grey_user_icon = 2131231042;
        /**
         * hollow_rect is 24 above grey_user_icon's 2131231042, so the 23 numbers between them are
         * unnamed.
         */
        public static final int hollow_rect = 2131231066;
        public static final int ic_choose_from_gallery = 2131231089;
        public static final int ic_clear = 2131231090;
        public static final int ic_flash = 2131231101;
        public static final int ic_no_flash = 2131231113;
        public static final int ic_toolbar_back = 2131231135;
        /**
         * inbox at 2131231183 is 48 above ic_toolbar_back's 2131231135, the largest step between
         * neighbouring entries in the table, leaving 47 numbers unnamed.
         */
        public static final int inbox = 2131231183;
        /**
         * keypad_next_icon, keypad_state_next_icon and keypad_v3_state_next_icon take 2131231197
         * to 2131231199; 'n' < 's' < 'v' sets their order.
         */
        public static final int keypad_next_icon = 2131231197;
        public static final int keypad_state_next_icon = 2131231198;
        public static final int keypad_v3_state_next_icon = 2131231199;
        public static final int launcher_background = 2131231204;
        public static final int loader = 2131231210;
        public static final int loading_orange = 2131231211;
        public static final int logout_image = 2131231217;
        /**
         * master_card_1 and master_card_2 take consecutive values, the same pattern as visa_card_1
         * and visa_card_2 further down.
         */
        public static final int master_card_1 = 2131231224;
        public static final int master_card_2 = 2131231225;
        public static final int navigation_empty_icon = 2131231242;
        public static final int negative_button_background = 2131231243;
        public static final int no_border_button = 2131231245;
        public static final int no_thumbnail = 2131231248;
        /**
         * Start of 13 consecutive values, 2131231249 to 2131231261, running through
         * notify_panel_notification_icon_bg; notification_ sorts before notify_ because at the
         * sixth character 'i' (105) is below 'y' (121).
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
        /**
         * Ends the 13-entry run; overlay_theme_v3 then jumps 23 to 2131231284.
         */
        public static final int notify_panel_notification_icon_bg = 2131231261;
        public static final int overlay_theme_v3 = 2131231284;
        public static final int overlay_transition = 2131231285;
        public static final int play_btn = 2131231304;
        public static final int positive_button_background = 2131231313;
        public static final int psts_background_tab = 2131231320;
        /**
         * rectangle_ names come before rectangular_ names since at the ninth character 'e' is
         * below 'u'; their values run 2131231344, 2131231345, 2131231348 and 2131231350.
         */
        public static final int rectangle_rounded_gray_bg = 2131231344;
        public static final int rectangle_rounded_white_bg = 2131231345;
        public static final int rectangle_top_sides_rounded_gray_bg = 2131231348;
        public static final int rectangular_rounded_view = 2131231350;
        public static final int rectangular_solid_button = 2131231351;
        public static final int red_filled_circle = 2131231352;
        public static final int refresh_tranx = 2131231355;
        /**
         * round_ entries come before rounded_ entries because '_' (95) is below 'e' (101) at the
         * sixth character, so round_border_white_60 at 2131231362 and round_edges_solid_fill at
         * 2131231363 lead the rounded_ block.
         */
        public static final int round_border_white_60 = 2131231362;
        public static final int round_edges_solid_fill = 2131231363;
        public static final int rounded_border_button = 2131231365;
        public static final int rounded_border_card = 2131231366;
        /**
         * Only the last radius digit differs, 4 against 8, so these two take 2131231370 and
         * 2131231371 in that order.
         */
        public static final int rounded_border_opacity_5_radius_4 = 2131231370;
        public static final int rounded_border_opacity_5_radius_8 = 2131231371;
        public static final int rounded_border_transparent_card = 2131231376;
        public static final int rounded_borders_theme_container = 2131231381;
        public static final int rounded_corners_solid_fill_selected = 2131231386;
        public static final int rounded_dark_bg = 2131231387;
        public static final int rounded_dark_solid_view = 2131231388;
        /**
         * rounded_solid_button at 2131231396 closes the rounded_ block; share_video_icon follows
         * 28 higher at 2131231424.
         */
        public static final int rounded_solid_button = 2131231396;
        public static final int share_video_icon = 2131231424;
        public static final int small_white_cursor = 2131231438;
        public static final int state_drawable_white_container = 2131231444;
        public static final int success = 2131231448;
        public static final int super_tag_purple = 2131231455;
        public static final int thumb_slide_button = 2131231472;
        public static final int tick_icon = 2131231473;
        public static final int title_block_bg_gradient = 2131231475;
        public static final int toggle_switch_thumb = 2131231477;
        public static final int toggle_switch_track = 2131231478;
        /**
         * The tooltip_frame_ pair is consecutive, dark at 2131231480 before light at 2131231481,
         * as with the holo pairs near the top.
         */
        public static final int tooltip_frame_dark = 2131231480;
        public static final int tooltip_frame_light = 2131231481;
        public static final int top_rounded_red_bg = 2131231483;
        public static final int top_rounded_secondary_theme_bg = 2131231484;
        public static final int top_rounded_white_container_layout = 2131231486;
        public static final int top_spaced_rectangular_rounded_view = 2131231487;
        /**
         * user_circle and user_img take 2131231513 and 2131231514 after a step of 26 from
         * top_spaced_rectangular_rounded_view at 2131231487.
         */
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
        /**
         * x_mark at 2131231544 is followed by xicon at 2131231545; x_mark sorts first because '_'
         * is below 'i'.
         */
        public static final int x_mark = 2131231544;
        /**
         * Declared with no initializer, so this is a blank final and not a compile-time constant.
         * Other classes do not inline 2131231545 but read the field when they run, that read makes
         * Drawable initialize first, and the field cannot serve as a switch case label.
         */
        public static final int xicon;
        public static final int yellow_highlight_bg = 2131231549;
        /**
         * z0_, z1_ and z_orange_ sort by '0' (48), '1' (49) and '_' (95), all below the 'e' of
         * zeta_, so these four prefix groups climb from 2131231553 to 2131231582 in that order.
         */
        public static final int z0_backspace_icon = 2131231553;
        public static final int z0_logo_white = 2131231554;
        public static final int z1_homescreen_user_profilesmall = 2131231556;
        public static final int z_orange_rounded_border_button = 2131231564;
        public static final int z_orange_rounded_solid_button = 2131231565;
        public static final int zeta_logo_text = 2131231577;
        public static final int zeta_v3_dialer_digit = 2131231581;
        /**
         * Last and highest value, 2131231582; the table spans 856 numbers from 2131230727 (1582
         * minus 727 is 855, plus one) but names only 256 of them.
         */
        public static final int zeta_water_mark = 2131231582;

        static {
            // Runs once when Drawable is initialized and gives the blank final xicon its value;
            // without this assignment the class would not compile, because a static final must be
            // definitely assigned by the end of static initialization.
            xicon = 2131231545;
        }
    }
}
