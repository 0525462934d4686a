/*
 * Gives the app integer resource IDs for drawables, colors, integer values, view IDs, layouts,
 * strings and styles, with one static nested class per kind, so a name such as backspace can be
 * both a drawable and a view ID without clashing. Every member is a public static final int with a
 * literal value, so each is a compile-time constant that javac copies into any class reading it; a
 * changed value reaches callers only after they are recompiled. No class here holds state or can
 * be created. Each value has to match the ID in the packaged resource table. A number that matches
 * nothing makes framework lookups throw Resources.NotFoundException. One that matches another
 * entry quietly loads the wrong resource.
 */
package in.apollo.android.zetlet;

/**
 * R class for android
 */
public final class AppResources {

    /**
     * Private, and the class is final, so no code outside it can create or extend the holder.
     * Every value sits in a static nested class and is read by its full path, for example
     * AppResources.LayoutResources.zeta_keypad. Reflection could still call this constructor, but
     * it sets nothing, so an instance would hold no data.
     */
    private AppResources() {}

    /**
     * Drawable resources
     */
    public static final class DrawableResources {
        /**
         * Drawable IDs are passed where the framework loads an image, shape or selector by ID, for
         * instance View.setBackgroundResource. The values run from 2131230727 here to 2131231582
         * on the last entry. That band lies wholly above every ColorResources value (the highest
         * is 2131100194) and below every IdResources value (the lowest is 2131361808), so a stray
         * number can be traced to its group by range alone among the groups in this class.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
        public static final int abc_action_bar_item_background_material = 2131230728;
        public static final int abc_btn_borderless_material = 2131230729;
        public static final int abc_btn_check_material = 2131230730;
        /**
         * The trailing digits in names such as _000 and _015 are part of the name, not an offset.
         * This entry is 2131230731 and abc_btn_check_to_on_mtrl_015 is 2131230732. Adding 15 to
         * this value would give 2131230746, which is abc_ic_ab_back_material. An ID has to be read
         * from its own constant rather than computed from a neighbour.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
        /**
         * The five-digit suffixes work the same way: _00001 is 2131230738 and _00012 is
         * 2131230739, one apart, not eleven.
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
        /**
         * abc_vector_test is 2131230809 and the next entry, add_money_button, is 2131230829, a
         * step of 20, so values within a group are not dense. Code that walks a numeric range of
         * IDs, or keeps a list index in place of the ID itself, would hit numbers that belong to
         * no constant in this class.
         */
        public static final int abc_vector_test = 2131230809;
        public static final int add_money_button = 2131230829;
        public static final int arrow_down = 2131230839;
        /**
         * avd_hide_password (2131230845) and avd_show_password (2131230846) are separate drawables
         * one apart. Both are plain ints, so passing one where the other was meant compiles and
         * runs without any error; only what the view shows changes.
         */
        public static final int avd_hide_password = 2131230845;
        public static final int avd_show_password = 2131230846;
        public static final int back_arrow = 2131230848;
        /**
         * backspace also exists in IdResources, as 2131361902; this drawable is 2131230851. The
         * nested class decides what the number means. Passing this value to a view lookup searches
         * for an ID that no view constant here carries, and findViewById returns null.
         */
        public static final int backspace = 2131230851;
        public static final int bg_dark_gradient = 2131230862;
        public static final int bg_gradient = 2131230863;
        public static final int bg_gradient_v3 = 2131230864;
        public static final int bg_rounded_corners = 2131230866;
        public static final int bg_rounded_rect = 2131230867;
        public static final int bg_with_border = 2131230869;
        public static final int bill_image_bottom_background = 2131230873;
        public static final int border = 2131230883;
        public static final int bottom_rounded_button_view = 2131230888;
        public static final int bottom_rounded_state_drawable_container = 2131230889;
        public static final int bottom_rounded_zeta_v3_container_view = 2131230893;
        public static final int circle_bg = 2131230924;
        public static final int circlenext = 2131230928;
        public static final int circletick = 2131230930;
        public static final int circletick_disabled = 2131230931;
        public static final int coloured_backspace = 2131230944;
        /**
         * The common_ block, from common_full_open_on_phone (2131230945) to the last common_ name
         * (2131230963), is nineteen consecutive values. The _normal and _normal_background names
         * are separate entries one apart, and a caller needs the exact one it means.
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
        /**
         * The design_ drawables run from 2131230987 to 2131230993, ending on dialer_digit.
         * Adjacent values like these are how the resource build assigned them, not a promise that
         * a later build keeps them in step.
         */
        public static final int design_bottom_navigation_item_background = 2131230987;
        public static final int design_fab_background = 2131230988;
        public static final int design_ic_visibility = 2131230989;
        public static final int design_ic_visibility_off = 2131230990;
        public static final int design_password_eye = 2131230991;
        public static final int design_snackbar_background = 2131230992;
        /**
         * dialer_digit here (2131230993) shares its name with StyleResources.dialer_digit
         * (2131821060). A static import on demand of both nested classes would make the bare name
         * ambiguous, and using it would fail to compile, so references to shared names stay
         * qualified by their group.
         */
        public static final int dialer_digit = 2131230993;
        public static final int googleg_disabled_color_18 = 2131231030;
        public static final int googleg_standard_color_18 = 2131231031;
        public static final int gray_btn_background = 2131231032;
        public static final int hollow_rect = 2131231066;
        public static final int ic_clear = 2131231090;
        public static final int inbox = 2131231183;
        public static final int keypad_next_icon = 2131231197;
        public static final int keypad_state_next_icon = 2131231198;
        public static final int keypad_v3_state_next_icon = 2131231199;
        public static final int launcher_background = 2131231204;
        /**
         * loader is both this drawable (2131231210) and IdResources.loader (2131362474). The first
         * names an image to draw and the second a view to find. Both are ints, so the compiler
         * lets one stand for the other, and the mix-up only shows at run time.
         */
        public static final int loader = 2131231210;
        public static final int loading_orange = 2131231211;
        public static final int master_card_1 = 2131231224;
        public static final int master_card_2 = 2131231225;
        public static final int navigation_empty_icon = 2131231242;
        /**
         * no_border_button is 2131231245 here and 2131821072 in StyleResources. A drawable ID
         * handed to a call that applies a style, or the reverse, compiles because both are int.
         * The mismatch shows at run time as the wrong look or a failed lookup.
         */
        public static final int no_border_button = 2131231245;
        public static final int no_thumbnail = 2131231248;
        /**
         * The notification_ drawables from notification_action_background (2131231249) to
         * notify_panel_notification_icon_bg (2131231261) are thirteen consecutive values. _low,
         * _low_normal and _low_pressed are three separate IDs, so picking a pressed or normal look
         * means naming that constant.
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
        public static final int rectangle_rounded_gray_bg = 2131231344;
        public static final int rectangle_rounded_white_bg = 2131231345;
        public static final int rectangle_top_sides_rounded_gray_bg = 2131231348;
        public static final int rectangular_rounded_view = 2131231350;
        /**
         * rectangular_solid_button (2131231351) and, further down, rounded_solid_button
         * (2131231396) are also style names, at 2131821077 and 2131821079. Within each pair the
         * drawable and the style are unrelated numbers and are not interchangeable.
         */
        public static final int rectangular_solid_button = 2131231351;
        public static final int red_filled_circle = 2131231352;
        public static final int refresh_tranx = 2131231355;
        public static final int round_border_white_60 = 2131231362;
        public static final int round_edges_solid_fill = 2131231363;
        public static final int rounded_border_card = 2131231366;
        public static final int rounded_border_opacity_5_radius_4 = 2131231370;
        public static final int rounded_border_opacity_5_radius_8 = 2131231371;
        public static final int rounded_border_transparent_card = 2131231376;
        public static final int rounded_borders_theme_container = 2131231381;
        public static final int rounded_corners_solid_fill_selected = 2131231386;
        public static final int rounded_dark_bg = 2131231387;
        public static final int rounded_dark_solid_view = 2131231388;
        public static final int rounded_solid_button = 2131231396;
        public static final int share_video_icon = 2131231424;
        public static final int small_white_cursor = 2131231438;
        public static final int state_drawable_white_container = 2131231444;
        public static final int success = 2131231448;
        public static final int thumb_slide_button = 2131231472;
        public static final int title_block_bg_gradient = 2131231475;
        public static final int tooltip_frame_dark = 2131231480;
        public static final int tooltip_frame_light = 2131231481;
        public static final int top_rounded_red_bg = 2131231483;
        public static final int top_rounded_secondary_theme_bg = 2131231484;
        public static final int top_rounded_white_container_layout = 2131231486;
        public static final int user_img = 2131231514;
        public static final int video_loading = 2131231519;
        public static final int visa_card_1 = 2131231521;
        public static final int visa_card_2 = 2131231522;
        public static final int white_button_bg_with_border = 2131231530;
        public static final int white_button_border = 2131231531;
        /**
         * white_dialer_digit (2131231533) and zeta_v3_dialer_digit (2131231581) join dialer_digit
         * as drawable names that StyleResources reuses, at 2131821082 and 2131821086.
         */
        public static final int white_dialer_digit = 2131231533;
        public static final int yellow_highlight_bg = 2131231549;
        public static final int z0_backspace_icon = 2131231553;
        public static final int z0_logo_white = 2131231554;
        public static final int z1_homescreen_user_profilesmall = 2131231556;
        /**
         * This drawable is spelled z_orange_rounded_border_button, while the nearest style name is
         * z_orange_rounded_bordered_button, so a text search for one spelling will not find the
         * other. z_orange_rounded_solid_button, just below, is spelled the same in both groups.
         */
        public static final int z_orange_rounded_border_button = 2131231564;
        public static final int z_orange_rounded_solid_button = 2131231565;
        public static final int zeta_logo_text = 2131231577;
        public static final int zeta_v3_dialer_digit = 2131231581;
        /**
         * Last and highest drawable ID, 2131231582. The value of any drawable constant has to be
         * the one the resource table assigned, not the next integer after its neighbour in this
         * list.
         */
        public static final int zeta_water_mark = 2131231582;

        /**
         * Stops DrawableResources from being instantiated; it only offers static constants.
         */
        private DrawableResources() {}
    }

    /**
     * Color resources
     */
    public static final class ColorResources {
        /**
         * Color IDs name color or color-state-list resources; the int is an ID, not an ARGB value.
         * Handing white (2131100087) straight to a setter that takes a color, such as
         * TextView.setTextColor(int), paints whatever color those 32 bits encode instead of the
         * resource's color. The ID has to be resolved first, for example through Context.getColor.
         * This group holds the lowest values in the class, from 2131099648 here to 2131100194.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
        public static final int abc_background_cache_hint_selector_material_light = 2131099649;
        public static final int abc_btn_colored_borderless_text_material = 2131099650;
        public static final int abc_btn_colored_text_material = 2131099651;
        public static final int abc_color_highlight_material = 2131099652;
        public static final int abc_hint_foreground_material_dark = 2131099653;
        public static final int abc_hint_foreground_material_light = 2131099654;
        public static final int abc_input_method_navigation_guard = 2131099655;
        public static final int abc_primary_text_disable_only_material_dark = 2131099656;
        public static final int abc_primary_text_disable_only_material_light = 2131099657;
        public static final int abc_primary_text_material_dark = 2131099658;
        public static final int abc_primary_text_material_light = 2131099659;
        public static final int abc_search_url_text = 2131099660;
        public static final int abc_search_url_text_normal = 2131099661;
        public static final int abc_search_url_text_pressed = 2131099662;
        public static final int abc_search_url_text_selected = 2131099663;
        public static final int abc_secondary_text_material_dark = 2131099664;
        public static final int abc_secondary_text_material_light = 2131099665;
        public static final int abc_tint_btn_checkable = 2131099666;
        public static final int abc_tint_default = 2131099667;
        public static final int abc_tint_edittext = 2131099668;
        public static final int abc_tint_seek_thumb = 2131099669;
        public static final int abc_tint_spinner = 2131099670;
        public static final int abc_tint_switch_track = 2131099671;
        public static final int accent_material_dark = 2131099674;
        public static final int accent_material_light = 2131099675;
        public static final int action_bar_bg = 2131099676;
        public static final int action_bar_btn_disabled_txt = 2131099678;
        public static final int action_bar_btn_enabled_txt = 2131099679;
        public static final int action_bar_btn_pressed_txt = 2131099680;
        public static final int action_bar_hint = 2131099682;
        public static final int action_bar_txt = 2131099683;
        public static final int amount_value = 2131099687;
        public static final int background_floating_material_dark = 2131099694;
        public static final int background_floating_material_light = 2131099695;
        public static final int background_material_dark = 2131099696;
        public static final int background_material_light = 2131099697;
        /**
         * Names sort as text, not by their numeric suffix. black_10 is 2131099705, black_2 is
         * 2131099706 and black_20 is 2131099707, so black_2 sits between the other two. The suffix
         * is part of the name and gives no way to compute a neighbour's ID.
         */
        public static final int black = 2131099703;
        public static final int black_05 = 2131099704;
        public static final int black_10 = 2131099705;
        public static final int black_2 = 2131099706;
        public static final int black_20 = 2131099707;
        public static final int black_222 = 2131099708;
        public static final int black_3 = 2131099709;
        public static final int black_4 = 2131099710;
        public static final int black_40 = 2131099711;
        public static final int black_50 = 2131099712;
        public static final int black_60 = 2131099713;
        public static final int black_70 = 2131099714;
        public static final int black_80 = 2131099715;
        public static final int black_all_3 = 2131099716;
        public static final int black_transparent = 2131099717;
        public static final int bright_foreground_disabled_material_dark = 2131099719;
        public static final int bright_foreground_disabled_material_light = 2131099720;
        public static final int bright_foreground_inverse_material_dark = 2131099721;
        public static final int bright_foreground_inverse_material_light = 2131099722;
        public static final int bright_foreground_material_dark = 2131099723;
        public static final int bright_foreground_material_light = 2131099724;
        public static final int brown_1 = 2131099725;
        public static final int brown_2 = 2131099726;
        public static final int btn_disabled = 2131099729;
        public static final int btn_disabled_txt = 2131099730;
        public static final int btn_enabled = 2131099731;
        public static final int btn_enabled_txt = 2131099732;
        public static final int btn_pressed = 2131099733;
        public static final int btn_pressed_txt = 2131099734;
        public static final int btn_unfocussed_enabled = 2131099735;
        public static final int btn_unfocussed_pressed = 2131099736;
        public static final int button_material_dark = 2131099738;
        public static final int button_material_light = 2131099739;
        public static final int button_text_color = 2131099740;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark run 2131099757 to 2131099759. Only a
         * field's number decides what loads. Renaming one of these constants changes nothing at
         * run time; changing its value changes the color every recompiled caller gets.
         */
        public static final int colorAccent = 2131099757;
        public static final int colorPrimary = 2131099758;
        public static final int colorPrimaryDark = 2131099759;
        /**
         * common_google_signin_btn_text_dark is a color here (2131099773) and a drawable at
         * 2131230955. The two are different resource kinds, and the group the reference goes
         * through picks which one is meant.
         */
        public static final int common_google_signin_btn_text_dark = 2131099773;
        public static final int common_google_signin_btn_text_dark_default = 2131099774;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099775;
        public static final int common_google_signin_btn_text_dark_focused = 2131099776;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099777;
        public static final int common_google_signin_btn_text_light = 2131099778;
        public static final int common_google_signin_btn_text_light_default = 2131099779;
        public static final int common_google_signin_btn_text_light_disabled = 2131099780;
        public static final int common_google_signin_btn_text_light_focused = 2131099781;
        public static final int common_google_signin_btn_text_light_pressed = 2131099782;
        public static final int common_google_signin_btn_tint = 2131099783;
        public static final int dark_black = 2131099795;
        public static final int design_bottom_navigation_shadow_color = 2131099798;
        public static final int design_error = 2131099799;
        public static final int design_fab_shadow_end_color = 2131099800;
        public static final int design_fab_shadow_mid_color = 2131099801;
        public static final int design_fab_shadow_start_color = 2131099802;
        public static final int design_fab_stroke_end_inner_color = 2131099803;
        public static final int design_fab_stroke_end_outer_color = 2131099804;
        public static final int design_fab_stroke_top_inner_color = 2131099805;
        public static final int design_fab_stroke_top_outer_color = 2131099806;
        public static final int design_snackbar_background_color = 2131099807;
        public static final int design_tint_password_toggle = 2131099808;
        public static final int dialog_text = 2131099819;
        public static final int dialog_title = 2131099820;
        public static final int dim_foreground_disabled_material_dark = 2131099822;
        public static final int dim_foreground_disabled_material_light = 2131099823;
        public static final int dim_foreground_material_dark = 2131099824;
        public static final int dim_foreground_material_light = 2131099825;
        public static final int error_color_material = 2131099828;
        public static final int faded_black = 2131099829;
        public static final int fixme_gray_background = 2131099830;
        public static final int fixme_gray_separator = 2131099831;
        public static final int foreground_material_dark = 2131099832;
        public static final int foreground_material_light = 2131099833;
        /**
         * The gray_ family sorts the same way. gray_1 is 2131099840, gray_10 2131099841 and
         * gray_11 2131099842, then gray_2 jumps to 2131099845, a step of 3. Even inside one family
         * the IDs can't be found by counting.
         */
        public static final int gray_1 = 2131099840;
        public static final int gray_10 = 2131099841;
        public static final int gray_11 = 2131099842;
        public static final int gray_2 = 2131099845;
        public static final int gray_3 = 2131099846;
        public static final int gray_4 = 2131099847;
        public static final int gray_5 = 2131099848;
        public static final int gray_6 = 2131099849;
        public static final int gray_7 = 2131099850;
        public static final int gray_8 = 2131099851;
        public static final int gray_9 = 2131099852;
        public static final int gray_bg = 2131099853;
        public static final int gray_bg_1 = 2131099854;
        public static final int gray_bg_2 = 2131099855;
        public static final int gray_hint = 2131099856;
        public static final int green = 2131099858;
        public static final int highlighted_text_material_dark = 2131099866;
        public static final int highlighted_text_material_light = 2131099867;
        public static final int hint = 2131099868;
        public static final int hint_text_color = 2131099869;
        public static final int input_text = 2131099883;
        public static final int keypad_color = 2131099889;
        public static final int keypad_digit_color = 2131099890;
        public static final int keypad_pressed_color = 2131099891;
        public static final int keypad_secure_text_color = 2131099892;
        public static final int label_text = 2131099895;
        public static final int lighter_black_transparent = 2131099897;
        public static final int line_separator = 2131099898;
        public static final int link = 2131099899;
        public static final int marigold = 2131099901;
        public static final int material_blue_grey_800 = 2131099902;
        public static final int material_blue_grey_900 = 2131099903;
        public static final int material_blue_grey_950 = 2131099904;
        public static final int material_deep_teal_200 = 2131099905;
        public static final int material_deep_teal_500 = 2131099906;
        public static final int material_grey_100 = 2131099907;
        public static final int material_grey_300 = 2131099908;
        public static final int material_grey_50 = 2131099909;
        public static final int material_grey_600 = 2131099910;
        public static final int material_grey_800 = 2131099911;
        public static final int material_grey_850 = 2131099912;
        public static final int material_grey_900 = 2131099913;
        public static final int mc_hint_color = 2131099914;
        public static final int mc_text_color = 2131099915;
        public static final int nav_bar_color = 2131099919;
        public static final int notification_action_color_filter = 2131099922;
        public static final int notification_icon_bg_color = 2131099923;
        public static final int notification_material_background_media_default_color = 2131099924;
        public static final int primary_dark_material_dark = 2131099944;
        public static final int primary_dark_material_light = 2131099945;
        public static final int primary_material_dark = 2131099946;
        public static final int primary_material_light = 2131099947;
        public static final int primary_text_default_material_dark = 2131099948;
        public static final int primary_text_default_material_light = 2131099949;
        public static final int primary_text_disabled_material_dark = 2131099950;
        public static final int primary_text_disabled_material_light = 2131099951;
        public static final int psts_background_tab_pressed = 2131099952;
        public static final int psts_background_tab_pressed_ripple = 2131099953;
        /**
         * purple_1 (2131099954), purple_2 (2131099955), purple_20 (2131099956), purple_3
         * (2131099957): text order again, so the entry after purple_2 is purple_20, not purple_3.
         * purple_95 (2131099964) ends the numbered run, and purple_transparent follows at
         * 2131099968, four higher.
         */
        public static final int purple_1 = 2131099954;
        public static final int purple_2 = 2131099955;
        public static final int purple_20 = 2131099956;
        public static final int purple_3 = 2131099957;
        public static final int purple_4 = 2131099958;
        public static final int purple_40 = 2131099959;
        public static final int purple_5 = 2131099960;
        public static final int purple_6 = 2131099961;
        public static final int purple_7 = 2131099962;
        public static final int purple_8 = 2131099963;
        public static final int purple_95 = 2131099964;
        public static final int purple_transparent = 2131099968;
        public static final int red = 2131099976;
        public static final int ripple_material_dark = 2131099982;
        public static final int ripple_material_light = 2131099983;
        public static final int secondary_text_default_material_dark = 2131099988;
        public static final int secondary_text_default_material_light = 2131099989;
        public static final int secondary_text_disabled_material_dark = 2131099990;
        public static final int secondary_text_disabled_material_light = 2131099991;
        public static final int status_bar_color = 2131100003;
        public static final int status_bar_color_send_activity = 2131100004;
        public static final int switch_thumb_disabled_material_dark = 2131100037;
        public static final int switch_thumb_disabled_material_light = 2131100038;
        public static final int switch_thumb_material_dark = 2131100039;
        public static final int switch_thumb_material_light = 2131100040;
        public static final int switch_thumb_normal_material_dark = 2131100041;
        public static final int switch_thumb_normal_material_light = 2131100042;
        public static final int tab_bg = 2131100043;
        public static final int tab_pressed_selected = 2131100045;
        public static final int tab_selected = 2131100046;
        public static final int textview_subtitle = 2131100057;
        public static final int textview_subtitle_light = 2131100058;
        public static final int textview_title = 2131100059;
        public static final int thumb_purple_light = 2131100060;
        public static final int tooltip_background_dark = 2131100072;
        public static final int tooltip_background_light = 2131100073;
        /**
         * white (2131100087) starts a run that rises by exactly one per entry to white_95
         * (2131100100), fourteen entries in all. white_2 (2131100091) lands between white_15 and
         * white_30 because names sort as text.
         */
        public static final int white = 2131100087;
        public static final int white_05 = 2131100088;
        public static final int white_10 = 2131100089;
        public static final int white_15 = 2131100090;
        public static final int white_2 = 2131100091;
        public static final int white_30 = 2131100092;
        public static final int white_40 = 2131100093;
        public static final int white_50 = 2131100094;
        public static final int white_60 = 2131100095;
        public static final int white_69 = 2131100096;
        public static final int white_70 = 2131100097;
        public static final int white_75 = 2131100098;
        public static final int white_80 = 2131100099;
        public static final int white_95 = 2131100100;
        public static final int white_border_button_text_color = 2131100101;
        public static final int white_keypad_pressed_color = 2131100102;
        public static final int white_keypad_text_color = 2131100103;
        public static final int yellow = 2131100105;
        public static final int yellow_1 = 2131100106;
        public static final int yellow_2 = 2131100107;
        public static final int yellow_3 = 2131100108;
        public static final int z_orange_dark = 2131100110;
        public static final int z_orange_primary = 2131100111;
        public static final int z_orange_progress_circle = 2131100112;
        public static final int zeta_green_btn_enabled_color = 2131100114;
        public static final int zeta_green_btn_pressed_color = 2131100115;
        public static final int zeta_theme_dark = 2131100117;
        public static final int zeta_theme_light = 2131100118;
        public static final int zeta_theme_primary = 2131100119;
        public static final int zeta_theme_secondary = 2131100120;
        public static final int zeta_theme_secondary_dark = 2131100121;
        public static final int zeta_v2_theme_primary = 2131100122;
        public static final int zeta_v3_btn_selected = 2131100124;
        public static final int zeta_v3_btn_unselected = 2131100126;
        public static final int zeta_v3_containers_bg = 2131100130;
        public static final int zeta_v3_containers_on_click_bg = 2131100131;
        public static final int zeta_v3_cursor = 2131100132;
        public static final int zeta_v3_dark_bg_color = 2131100133;
        public static final int zeta_v3_dark_bg_separator_color = 2131100134;
        public static final int zeta_v3_dark_bg_text_color = 2131100135;
        public static final int zeta_v3_dark_separator = 2131100136;
        public static final int zeta_v3_darker_bg_color = 2131100139;
        public static final int zeta_v3_dialog_item_bg_color = 2131100140;
        public static final int zeta_v3_error_color = 2131100141;
        public static final int zeta_v3_faded_text_color = 2131100142;
        /**
         * zeta_v3_gradient_end (2131100144) and zeta_v3_gradient_end_30 (2131100145) are separate
         * colors one apart. The _30 suffix is part of the second name, not a setting applied to
         * the first, so a caller that wants it must name that constant.
         */
        public static final int zeta_v3_gradient_begin = 2131100143;
        public static final int zeta_v3_gradient_end = 2131100144;
        public static final int zeta_v3_gradient_end_30 = 2131100145;
        public static final int zeta_v3_green = 2131100148;
        public static final int zeta_v3_green_dark = 2131100149;
        public static final int zeta_v3_hamburger_gradient_end = 2131100152;
        public static final int zeta_v3_hamburger_gradient_start = 2131100153;
        public static final int zeta_v3_home_separator_color = 2131100163;
        public static final int zeta_v3_keypad_bg = 2131100164;
        public static final int zeta_v3_keypad_pressed_bg = 2131100165;
        public static final int zeta_v3_keypad_text = 2131100166;
        public static final int zeta_v3_light_bg = 2131100167;
        public static final int zeta_v3_light_overlay_end_color = 2131100168;
        public static final int zeta_v3_light_overlay_start_color = 2131100169;
        public static final int zeta_v3_notifier_text = 2131100172;
        public static final int zeta_v3_overlay_end_color = 2131100173;
        public static final int zeta_v3_overlay_hamburger_gradient_end = 2131100174;
        public static final int zeta_v3_overlay_hamburger_gradient_start = 2131100175;
        public static final int zeta_v3_overlay_start_color = 2131100176;
        public static final int zeta_v3_progress_bar = 2131100178;
        public static final int zeta_v3_prominent_text_color = 2131100184;
        public static final int zeta_v3_separator = 2131100185;
        public static final int zeta_v3_separator_selected_color = 2131100186;
        public static final int zeta_v3_text_focussed = 2131100190;
        public static final int zeta_v3_theme_separator = 2131100191;
        public static final int zeta_v3_theme_subtitle_text_color = 2131100192;
        public static final int zeta_v3_title_block_gradient_begin = 2131100193;
        /**
         * Last and highest color ID, 2131100194. The lowest drawable ID, 2131230727, is well above
         * it, so color and drawable values in this class never coincide.
         */
        public static final int zeta_v3_title_block_gradient_end = 2131100194;

        /**
         * Keeps ColorResources from being instantiated; callers only read its static IDs.
         */
        private ColorResources() {}
    }

    /**
     * Integer resources
     */
    public static final class DimenResources {
        /**
         * Values here run from 2131427328 to 2131427347 on zetlet_is_animating. They sit above
         * every IdResources value (highest 2131363161) and below every LayoutResources value
         * (lowest 2131492864). Each entry is only an ID; the integer a name refers to has to be
         * fetched through the resources at run time.
         */
        public static final int abc_config_activityDefaultDur = 2131427328;
        public static final int abc_config_activityShortDur = 2131427329;
        public static final int activity_anim_duration_medium = 2131427330;
        public static final int app_bar_elevation_anim_duration = 2131427331;
        public static final int bottom_sheet_slide_duration = 2131427332;
        public static final int cancel_button_image_alpha = 2131427333;
        public static final int config_tooltipAnimTime = 2131427334;
        public static final int design_snackbar_text_max_lines = 2131427336;
        public static final int google_play_services_version = 2131427337;
        /**
         * hide_password_duration (2131427338) and show_password_duration (2131427341) are IDs.
         * Used directly as a millisecond duration, 2131427338 would be about 24.7 days, so the
         * stored integer has to be read first, for example with Resources.getInteger.
         */
        public static final int hide_password_duration = 2131427338;
        public static final int show_password_duration = 2131427341;
        public static final int social_zetlet_element_spec = 2131427342;
        public static final int social_zetlet_elements_map = 2131427343;
        public static final int status_bar_notification_info_maxnum = 2131427344;
        /**
         * zetlet_anim_full_height (2131427346) and zetlet_is_animating (2131427347) end the group.
         * status_bar_notification_info_maxnum above is 2131427344, a step of two, so this group is
         * not a gap-free run either.
         */
        public static final int zetlet_anim_full_height = 2131427346;
        public static final int zetlet_is_animating = 2131427347;

        /**
         * Keeps DimenResources from being instantiated; only its static constants are meant to be
         * used.
         */
        private DimenResources() {}
    }

    /**
     * Ids - For referencing views and layouts
     */
    public static final class IdResources {
        /**
         * View IDs, from 2131361808 here to 2131363161 at the end. findViewById with one of these
         * returns a view only if the inflated layout declares that ID; otherwise it returns null,
         * and the caller has to handle that before use. As constant expressions they can also
         * label switch cases, for example a switch on a view's ID.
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
        public static final int alternate_action = 2131361865;
        public static final int always = 2131361866;
        public static final int anti_theft_t9_grid = 2131361875;
        public static final int async = 2131361881;
        public static final int auto = 2131361894;
        /**
         * backspace (2131361902), backspace_iv (2131361903) and, further down, left_backspace
         * (2131362459) are three distinct view IDs. A layout that declares only one of them gives
         * null for lookups of the other two.
         */
        public static final int backspace = 2131361902;
        public static final int backspace_iv = 2131361903;
        public static final int beginning = 2131361913;
        public static final int blocking = 2131361948;
        public static final int bold = 2131361950;
        public static final int bottom = 2131361951;
        /**
         * btn_negative (2131361973) and btn_positive (2131361975) are two apart. Swapping them
         * wires a handler to the opposite button, and neither the compiler nor the framework flags
         * it.
         */
        public static final int btn_negative = 2131361973;
        public static final int btn_positive = 2131361975;
        public static final int buttonPanel = 2131361982;
        public static final int calligraphy_tag_id = 2131361983;
        public static final int cancel_action = 2131361986;
        public static final int cancel_btn = 2131361987;
        public static final int center = 2131362031;
        public static final int checkbox = 2131362042;
        public static final int chronometer = 2131362044;
        public static final int collapseActionView = 2131362062;
        public static final int container = 2131362088;
        public static final int contentPanel = 2131362090;
        public static final int coordinator = 2131362100;
        public static final int custom = 2131362115;
        public static final int customPanel = 2131362116;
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
        public static final int edit_query = 2131362196;
        public static final int end = 2131362209;
        public static final int end_padder = 2131362211;
        public static final int error_layout = 2131362231;
        public static final int expand_activities_button = 2131362251;
        public static final int expanded_menu = 2131362255;
        public static final int fill = 2131362267;
        public static final int fixed = 2131362279;
        public static final int forever = 2131362286;
        public static final int generic_fragment_container = 2131362295;
        public static final int ghost_view = 2131362297;
        public static final int home = 2131362351;
        public static final int homeAsUp = 2131362352;
        public static final int icon = 2131362373;
        public static final int icon_group = 2131362375;
        public static final int icon_only = 2131362378;
        public static final int ifRoom = 2131362381;
        public static final int image = 2131362394;
        public static final int info = 2131362410;
        public static final int italic = 2131362420;
        public static final int item_touch_helper_previous_elevation = 2131362425;
        public static final int iv_dialog_icon = 2131362431;
        public static final int iv_icon = 2131362435;
        public static final int largeLabel = 2131362448;
        public static final int left = 2131362458;
        public static final int left_backspace = 2131362459;
        public static final int light = 2131362461;
        public static final int line1 = 2131362462;
        public static final int line3 = 2131362463;
        public static final int listMode = 2131362467;
        public static final int list_item = 2131362469;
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
        public static final int notification_background = 2131362552;
        public static final int notification_main_column = 2131362553;
        public static final int notification_main_column_container = 2131362554;
        public static final int onAttachStateChangeListener = 2131362571;
        public static final int onDateChanged = 2131362572;
        public static final int parallax = 2131362601;
        public static final int parentPanel = 2131362603;
        public static final int parent_matrix = 2131362605;
        public static final int pin = 2131362639;
        public static final int progress_circular = 2131362678;
        public static final int progress_horizontal = 2131362680;
        public static final int psts_tab_title = 2131362684;
        public static final int radio = 2131362689;
        public static final int refresh_icon_iv = 2131362701;
        public static final int restart = 2131362709;
        public static final int reverse = 2131362711;
        public static final int right = 2131362712;
        public static final int right_icon = 2131362714;
        public static final int right_side = 2131362715;
        public static final int root_view = 2131362722;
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
        public static final int shortcut = 2131362801;
        public static final int showCustom = 2131362802;
        public static final int showHome = 2131362803;
        public static final int showTitle = 2131362804;
        public static final int smallLabel = 2131362816;
        public static final int snackbar_action = 2131362819;
        public static final int snackbar_text = 2131362820;
        public static final int spacer = 2131362827;
        public static final int split_action_bar = 2131362829;
        public static final int src_atop = 2131362834;
        public static final int src_in = 2131362835;
        public static final int src_over = 2131362836;
        public static final int standard = 2131362837;
        public static final int start = 2131362838;
        public static final int status_bar_latest_event_content = 2131362843;
        public static final int submenuarrow = 2131362861;
        public static final int submit_area = 2131362862;
        public static final int subtitle = 2131362866;
        public static final int tabMode = 2131362901;
        public static final int tag_transition_group = 2131362905;
        public static final int text = 2131362908;
        public static final int text2 = 2131362910;
        public static final int textSpacerNoButtons = 2131362912;
        public static final int textSpacerNoTitle = 2131362913;
        public static final int textWatcher = 2131362918;
        public static final int text_input_password_toggle = 2131362920;
        /**
         * text_view_decimal is 2131362921 and text_view_empty is 2131362922. The ten digit IDs
         * that follow run without a gap from 2131362923 for text_view_no_0 to 2131362932 for
         * text_view_no_9, so digit d sits at 2131362923 + d; 7 gives 2131362930. That sum holds
         * only while the values stay contiguous, which nothing in this class enforces. Reading
         * each constant by name works whatever the values are.
         */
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
        public static final int top = 2131362966;
        public static final int topPanel = 2131362968;
        public static final int touch_outside = 2131362982;
        public static final int transition_current_scene = 2131362993;
        public static final int transition_layout_save = 2131362994;
        public static final int transition_position = 2131362995;
        public static final int transition_scene_layoutid_cache = 2131362996;
        public static final int transition_transform = 2131362997;
        public static final int tv_message = 2131363059;
        public static final int tv_pay_with_zeta = 2131363065;
        /**
         * tv_title (2131363076) differs from title (2131362944) and from action_bar_title
         * (2131361815). A lookup has to use the one the inflated layout actually declares; the
         * others return null there.
         */
        public static final int tv_title = 2131363076;
        public static final int tv_zeta_secure = 2131363096;
        public static final int uniform = 2131363101;
        public static final int up = 2131363104;
        public static final int useLogo = 2131363118;
        public static final int view_offset_helper = 2131363139;
        public static final int visible = 2131363145;
        public static final int webview = 2131363155;
        public static final int wide = 2131363157;
        public static final int withText = 2131363159;
        /**
         * wrap_content shares its text with the layout keyword, but its value is a view ID,
         * 2131363161, not ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. Passed as a size, it
         * would ask for 2131363161 pixels. It is also the last and highest view ID.
         */
        public static final int wrap_content = 2131363161;

        /**
         * Keeps IdResources from being instantiated; its members are read statically.
         */
        private IdResources() {}
    }

    /**
     * Layout Resources
     */
    public static final class LayoutResources {
        /**
         * Layout IDs are passed to inflation calls such as LayoutInflater.inflate or
         * Activity.setContentView. The band runs from 2131492864 here to 2131493221. The first 27
         * entries, all with the abc_ prefix, are consecutive and end at abc_tooltip with
         * 2131492890.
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
         * configurable_dialog (2131492978) is 88 above abc_tooltip (2131492890). The jump shows
         * that values come from the resource build, not from position in this list.
         */
        public static final int configurable_dialog = 2131492978;
        public static final int custom_tab_icon = 2131492988;
        public static final int custom_tab_icon_horizontal = 2131492989;
        /**
         * decimal_zeta_key_pad (2131492993), white_zeta_key_pad (2131493213) and zeta_keypad
         * (2131493218) spell the keypad part two ways, key_pad and keypad, so a search for one
         * spelling misses the others.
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
        public static final int dialog_blocking_loader = 2131493012;
        public static final int dialog_show_processing = 2131493026;
        public static final int double_button_dialog_with_icon_layout = 2131493040;
        public static final int generic_fragment_screen = 2131493072;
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
         * The psts_ prefix recurs in four groups: this layout (2131493154),
         * DrawableResources.psts_background_tab (2131231320),
         * ColorResources.psts_background_tab_pressed (2131099952) and IdResources.psts_tab_title
         * (2131362684). Each is a separate resource kind, and only calls for its own kind accept
         * it.
         */
        public static final int psts_tab = 2131493154;
        public static final int select_dialog_item_material = 2131493176;
        public static final int select_dialog_multichoice_material = 2131493177;
        public static final int select_dialog_singlechoice_material = 2131493178;
        public static final int support_simple_spinner_dropdown_item = 2131493198;
        public static final int white_zeta_key_pad = 2131493213;
        public static final int widget_zetawebviewlayout = 2131493215;
        public static final int zeta_keypad = 2131493218;
        /**
         * zetlet_item_layout is the last and highest layout ID, 2131493221. StringResources starts
         * at 2131755015, far above, so layout and string values here never meet.
         */
        public static final int zetlet_item_layout = 2131493221;

        /**
         * Keeps LayoutResources from being instantiated; it only carries IDs.
         */
        private LayoutResources() {}
    }

    /**
     * Strings
     */
    public static final class StringResources {
        /**
         * String IDs are turned into text by calls such as Context.getString or
         * TextView.setText(int). The int is not the text: concatenating it, as in "" +
         * StringResources.ok, puts "2131755728" on screen instead of the string. Values run from
         * 2131755015 here to 2131756458 at zeta_user.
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
        public static final int app_name = 2131755118;
        public static final int appbar_scrolling_view_behavior = 2131755120;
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
        public static final int creating_your_account = 2131755321;
        public static final int credit_card_name = 2131755331;
        public static final int debit_card_name = 2131755341;
        public static final int done = 2131755366;
        public static final int dont_close = 2131755367;
        /**
         * Six IDs, from hour (2131755531) to hours_and_minutes (2131755538), cover singular and
         * plural combinations of hours and minutes as separate strings. An ID carries no count, so
         * the choice among them is left to calling code.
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
        /**
         * minute (2131755656) and minutes (2131755658) are likewise two separate IDs, two apart,
         * with the same choice left to callers.
         */
        public static final int minute = 2131755656;
        public static final int minutes = 2131755658;
        public static final int name = 2131755666;
        public static final int next = 2131755688;
        public static final int no = 2131755690;
        public static final int no_network = 2131755697;
        /**
         * ok (2131755728) and okay (2131755730) are different IDs. The text a dialog shows depends
         * on which constant the caller passes, and the compiler can't tell one from the other.
         */
        public static final int ok = 2131755728;
        public static final int okay = 2131755730;
        public static final int oops_something_went_wrong = 2131755742;
        public static final int or = 2131755746;
        public static final int password_toggle_content_description = 2131755759;
        public static final int path_password_eye = 2131755760;
        public static final int path_password_eye_mask_strike_through = 2131755761;
        public static final int path_password_eye_mask_visible = 2131755762;
        public static final int path_password_strike_through = 2131755763;
        public static final int pay_with = 2131755785;
        public static final int please_contact_support = 2131755832;
        public static final int please_try_again = 2131755835;
        public static final int please_try_again_network_check = 2131755836;
        public static final int please_wait = 2131755838;
        public static final int prepaid_card_name = 2131755872;
        public static final int search_menu_title = 2131755961;
        public static final int select = 2131755967;
        public static final int session_expired = 2131756007;
        public static final int share_now = 2131756016;
        public static final int share_zetlet = 2131756024;
        public static final int skip = 2131756038;
        /**
         * something_went_wrong (2131756042), something_wrong_network_try_again (2131756044) and
         * something_wrong_try_again (2131756045), together with oops_something_went_wrong
         * (2131755742), are four separate IDs, each naming its own string.
         */
        public static final int something_went_wrong = 2131756042;
        public static final int something_wrong_network_try_again = 2131756044;
        public static final int something_wrong_try_again = 2131756045;
        public static final int status_bar_notification_info_overflow = 2131756049;
        public static final int try_again = 2131756282;
        public static final int yes = 2131756422;
        public static final int zeta_keypad_backspace_icon_desc = 2131756439;
        /**
         * zeta_keypad_decimal is 2131756440, and the digit strings zeta_keypad_num_0 to
         * zeta_keypad_num_9 follow without a gap, 2131756441 to 2131756450. Digit d is therefore
         * 2131756441 + d; 3 gives 2131756444. As with the digit view IDs in IdResources, this run
         * is contiguous only as the values stand now.
         */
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
         * zeta_user ends the group at 2131756458, below StyleResources' lowest value, 2131820544.
         */
        public static final int zeta_user = 2131756458;

        /**
         * Keeps StringResources from being instantiated; only its static IDs are used.
         */
        private StringResources() {}
    }

    /**
     * Styles
     */
    public static final class StyleResources {
        /**
         * Style and theme IDs, from 2131820544 here to 2131821086 at the end, the highest band in
         * the class. They go where the framework takes a style resource, such as Context.setTheme
         * or a ContextThemeWrapper. In this group the listing order follows the names, not the
         * values, as the entries below show.
         */
        public static final int Acra_Dialog = 2131820544;
        public static final int AlertDialog_AppCompat = 2131820548;
        public static final int AlertDialog_AppCompat_Light = 2131820549;
        public static final int Animation_AppCompat_Dialog = 2131820550;
        public static final int Animation_AppCompat_DropDownUp = 2131820551;
        public static final int Animation_AppCompat_Tooltip = 2131820552;
        public static final int Animation_Design_BottomSheetDialog = 2131820553;
        /**
         * AppThemeV3 (2131820564) is listed before AppTheme_ActivityDialog (2131820556) even
         * though its value is higher. Names sort by character code, and 'V' comes before '_'.
         * Reading values as if they rose down this list would go wrong here.
         */
        public static final int AppThemeV3 = 2131820564;
        public static final int AppTheme_ActivityDialog = 2131820556;
        public static final int AppTheme_Animation = 2131820557;
        public static final int AppTheme_SendActivityV3 = 2131820558;
        public static final int AppTheme_Translucent = 2131820559;
        public static final int AppTheme_Translucent_Dim = 2131820560;
        public static final int AppTheme_Translucent_Swipe2Pay = 2131820561;
        public static final int AppTheme_ZetaCustomActionBar = 2131820562;
        public static final int AppTheme_ZetaDarkActionBar = 2131820563;
        public static final int Base_AlertDialog_AppCompat = 2131820565;
        public static final int Base_AlertDialog_AppCompat_Light = 2131820566;
        public static final int Base_Animation_AppCompat_Dialog = 2131820567;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131820568;
        public static final int Base_Animation_AppCompat_Tooltip = 2131820569;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (2131820572) comes before
         * Base_DialogWindowTitle_AppCompat (2131820571) because 'B' sorts before '_'.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820572;
        public static final int Base_DialogWindowTitle_AppCompat = 2131820571;
        public static final int Base_TextAppearance_AppCompat = 2131820573;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131820574;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131820575;
        public static final int Base_TextAppearance_AppCompat_Button = 2131820576;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131820577;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131820578;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131820579;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131820580;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131820581;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131820582;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131820583;
        public static final int Base_TextAppearance_AppCompat_Large = 2131820584;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820585;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820586;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820587;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131820588;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820589;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131820590;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820591;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820592;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820593;
        public static final int Base_TextAppearance_AppCompat_Small = 2131820594;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820595;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131820596;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820597;
        public static final int Base_TextAppearance_AppCompat_Title = 2131820598;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820599;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820600;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820601;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820602;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820603;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820604;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820605;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820606;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820607;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820608;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820609;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820610;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820611;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820612;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820613;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820614;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820615;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820616;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820617;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820618;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820619;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820620;
        /**
         * The Base_ThemeOverlay_ entries (2131820635 to 2131820641) are listed before
         * Base_Theme_AppCompat (2131820621) since 'O' sorts before '_', while their values are
         * higher.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2131820635;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820636;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820637;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820638;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820639;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820640;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131820641;
        public static final int Base_Theme_AppCompat = 2131820621;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131820622;
        public static final int Base_Theme_AppCompat_Dialog = 2131820623;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge (2131820627) is listed before
         * Base_Theme_AppCompat_Dialog_Alert (2131820624), again because 'W' sorts before '_'.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820627;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820624;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820625;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820626;
        public static final int Base_Theme_AppCompat_Light = 2131820628;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820629;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131820630;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820634;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820631;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820632;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820633;
        /**
         * Base_V14_Widget_Design_AppBarLayout (2131820642) comes before the Base_V21_ entries.
         * Those span 2131820643 to 2131820648 but not in list order:
         * Base_V21_ThemeOverlay_AppCompat_Dialog is 2131820647 yet comes first.
         */
        public static final int Base_V14_Widget_Design_AppBarLayout = 2131820642;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820647;
        public static final int Base_V21_Theme_AppCompat = 2131820643;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131820644;
        public static final int Base_V21_Theme_AppCompat_Light = 2131820645;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820646;
        public static final int Base_V21_Widget_Design_AppBarLayout = 2131820648;
        public static final int Base_V22_Theme_AppCompat = 2131820649;
        public static final int Base_V22_Theme_AppCompat_Light = 2131820650;
        public static final int Base_V23_Theme_AppCompat = 2131820651;
        public static final int Base_V23_Theme_AppCompat_Light = 2131820652;
        public static final int Base_V26_Theme_AppCompat = 2131820653;
        public static final int Base_V26_Theme_AppCompat_Light = 2131820654;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820655;
        public static final int Base_V26_Widget_Design_AppBarLayout = 2131820656;
        /**
         * Version tags sort as text, so Base_V7_ entries follow Base_V26_.
         * Base_V26_Widget_Design_AppBarLayout is 2131820656, this line is 2131820661, and
         * Base_V7_Theme_AppCompat after it is 2131820657. The digits are part of the name, not a
         * number the list is ordered by.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820661;
        public static final int Base_V7_Theme_AppCompat = 2131820657;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131820658;
        public static final int Base_V7_Theme_AppCompat_Light = 2131820659;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820660;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820662;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131820663;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820664;
        public static final int Base_Widget_AppCompat_ActionBar = 2131820665;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820666;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820667;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820668;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820669;
        public static final int Base_Widget_AppCompat_ActionButton = 2131820670;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820671;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820672;
        public static final int Base_Widget_AppCompat_ActionMode = 2131820673;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820674;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820675;
        public static final int Base_Widget_AppCompat_Button = 2131820676;
        /**
         * Base_Widget_AppCompat_ButtonBar (2131820682) appears after the
         * Base_Widget_AppCompat_Button_ entries (2131820677 to 2131820681) only because 'B' sorts
         * before '_' sends those names ahead of it. Its value is still the higher one.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 2131820682;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820683;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131820677;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820678;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820679;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131820680;
        public static final int Base_Widget_AppCompat_Button_Small = 2131820681;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820684;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820685;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820686;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820687;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820688;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820689;
        public static final int Base_Widget_AppCompat_EditText = 2131820690;
        public static final int Base_Widget_AppCompat_ImageButton = 2131820691;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820692;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820693;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820694;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820695;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820696;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820697;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820698;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820699;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131820700;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820701;
        public static final int Base_Widget_AppCompat_ListView = 2131820702;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820703;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131820704;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131820705;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820706;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131820707;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131820708;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820709;
        public static final int Base_Widget_AppCompat_RatingBar = 2131820710;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820711;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820712;
        public static final int Base_Widget_AppCompat_SearchView = 2131820713;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820714;
        public static final int Base_Widget_AppCompat_SeekBar = 2131820715;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820716;
        public static final int Base_Widget_AppCompat_Spinner = 2131820717;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820718;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820719;
        public static final int Base_Widget_AppCompat_Toolbar = 2131820720;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820721;
        public static final int Base_Widget_Design_AppBarLayout = 2131820722;
        public static final int Base_Widget_Design_TabLayout = 2131820723;
        /**
         * BlackRipple (2131820728) and WhiteRipple (2131820887, much further down) are two
         * separate styles. The color word is part of each name and has no value of its own.
         */
        public static final int BlackRipple = 2131820728;
        public static final int FadeInDialogAnimation = 2131820736;
        public static final int FullScreenDialog = 2131820737;
        public static final int MyEditTextTheme = 2131820742;
        public static final int Platform_AppCompat = 2131820746;
        public static final int Platform_AppCompat_Light = 2131820747;
        public static final int Platform_ThemeOverlay_AppCompat = 2131820748;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820749;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820750;
        public static final int Platform_V21_AppCompat = 2131820751;
        public static final int Platform_V21_AppCompat_Light = 2131820752;
        public static final int Platform_V25_AppCompat = 2131820753;
        public static final int Platform_V25_AppCompat_Light = 2131820754;
        public static final int Platform_Widget_AppCompat_Spinner = 2131820755;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820757;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820758;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820759;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820760;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820761;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820762;
        /**
         * RtlOverlay_Widget_AppCompat_SearchView_MagIcon (2131820768) is listed before the
         * Search_DropDown entries (2131820763 to 2131820767) because 'V' sorts before '_'.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820768;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820763;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820764;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820765;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820766;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820767;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820769;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820770;
        public static final int SlideScreenAnimation = 2131820771;
        /**
         * The TextAppearance_*Font entries, from TextAppearance_AbalcFont (2131820775) to
         * TextAppearance_RobotoRegularFont (2131820846), are styles like any other here. A caller
         * applies one through a text-appearance call such as TextView.setTextAppearance, not as a
         * Typeface.
         */
        public static final int TextAppearance_AbalcFont = 2131820775;
        public static final int TextAppearance_AppCompat = 2131820776;
        public static final int TextAppearance_AppCompat_Body1 = 2131820777;
        public static final int TextAppearance_AppCompat_Body2 = 2131820778;
        public static final int TextAppearance_AppCompat_Button = 2131820779;
        public static final int TextAppearance_AppCompat_Caption = 2131820780;
        public static final int TextAppearance_AppCompat_Display1 = 2131820781;
        public static final int TextAppearance_AppCompat_Display2 = 2131820782;
        public static final int TextAppearance_AppCompat_Display3 = 2131820783;
        public static final int TextAppearance_AppCompat_Display4 = 2131820784;
        public static final int TextAppearance_AppCompat_Headline = 2131820785;
        public static final int TextAppearance_AppCompat_Inverse = 2131820786;
        public static final int TextAppearance_AppCompat_Large = 2131820787;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131820788;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820789;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820790;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820791;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820792;
        public static final int TextAppearance_AppCompat_Medium = 2131820793;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820794;
        public static final int TextAppearance_AppCompat_Menu = 2131820795;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820796;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820797;
        public static final int TextAppearance_AppCompat_Small = 2131820798;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131820799;
        public static final int TextAppearance_AppCompat_Subhead = 2131820800;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131820801;
        public static final int TextAppearance_AppCompat_Title = 2131820802;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131820803;
        public static final int TextAppearance_AppCompat_Tooltip = 2131820804;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820805;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820806;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820807;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820808;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820809;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820810;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820811;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820812;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820813;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131820814;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820815;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131820816;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820817;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131820818;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820819;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820820;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820821;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131820822;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820823;
        public static final int TextAppearance_BrandonBoldFont = 2131820824;
        public static final int TextAppearance_Compat_Notification = 2131820825;
        public static final int TextAppearance_Compat_Notification_Info = 2131820826;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820827;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820828;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820829;
        public static final int TextAppearance_Compat_Notification_Media = 2131820830;
        public static final int TextAppearance_Compat_Notification_Time = 2131820831;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820832;
        public static final int TextAppearance_Compat_Notification_Title = 2131820833;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820834;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820835;
        public static final int TextAppearance_Design_Counter = 2131820836;
        public static final int TextAppearance_Design_Counter_Overflow = 2131820837;
        public static final int TextAppearance_Design_Error = 2131820838;
        public static final int TextAppearance_Design_Hint = 2131820839;
        public static final int TextAppearance_Design_Snackbar_Message = 2131820840;
        public static final int TextAppearance_Design_Tab = 2131820841;
        public static final int TextAppearance_OCRAExtFont = 2131820842;
        public static final int TextAppearance_ProximaBoldFont = 2131820843;
        public static final int TextAppearance_ProximaRegularFont = 2131820844;
        public static final int TextAppearance_ProximaSemiBoldFont = 2131820845;
        public static final int TextAppearance_RobotoRegularFont = 2131820846;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820847;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820848;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820849;
        /**
         * The ThemeOverlay_AppCompat_ entries (2131820880 to 2131820886) are listed before
         * Theme_AppCompat (2131820850) for the same character-order reason, 'O' before '_'.
         */
        public static final int ThemeOverlay_AppCompat = 2131820880;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131820881;
        public static final int ThemeOverlay_AppCompat_Dark = 2131820882;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131820883;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131820884;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131820885;
        public static final int ThemeOverlay_AppCompat_Light = 2131820886;
        public static final int Theme_AppCompat = 2131820850;
        public static final int Theme_AppCompat_CompactMenu = 2131820851;
        public static final int Theme_AppCompat_DayNight = 2131820852;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131820853;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131820854;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131820857;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131820855;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131820856;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131820858;
        public static final int Theme_AppCompat_Dialog = 2131820859;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131820862;
        public static final int Theme_AppCompat_Dialog_Alert = 2131820860;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131820861;
        public static final int Theme_AppCompat_Light = 2131820863;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131820864;
        public static final int Theme_AppCompat_Light_Dialog = 2131820865;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131820868;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131820866;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131820867;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131820869;
        public static final int Theme_AppCompat_NoActionBar = 2131820871;
        public static final int Theme_Design = 2131820873;
        public static final int Theme_Design_BottomSheetDialog = 2131820874;
        public static final int Theme_Design_Light = 2131820875;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131820876;
        public static final int Theme_Design_Light_NoActionBar = 2131820877;
        public static final int Theme_Design_NoActionBar = 2131820878;
        public static final int WhiteRipple = 2131820887;
        public static final int Widget_AppCompat_ActionBar = 2131820888;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131820889;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131820890;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131820891;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131820892;
        public static final int Widget_AppCompat_ActionButton = 2131820893;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131820894;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131820895;
        public static final int Widget_AppCompat_ActionMode = 2131820896;
        public static final int Widget_AppCompat_ActivityChooserView = 2131820897;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131820898;
        public static final int Widget_AppCompat_Button = 2131820899;
        public static final int Widget_AppCompat_ButtonBar = 2131820905;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131820906;
        public static final int Widget_AppCompat_Button_Borderless = 2131820900;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131820901;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820902;
        public static final int Widget_AppCompat_Button_Colored = 2131820903;
        public static final int Widget_AppCompat_Button_Small = 2131820904;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131820907;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131820908;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131820909;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131820910;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131820911;
        public static final int Widget_AppCompat_EditText = 2131820912;
        public static final int Widget_AppCompat_ImageButton = 2131820913;
        public static final int Widget_AppCompat_Light_ActionBar = 2131820914;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131820915;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131820916;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131820917;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131820918;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131820919;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820920;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131820921;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131820922;
        public static final int Widget_AppCompat_Light_ActionButton = 2131820923;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131820924;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131820925;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131820926;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131820927;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131820928;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131820929;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131820930;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131820931;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131820932;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131820933;
        public static final int Widget_AppCompat_Light_SearchView = 2131820934;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131820935;
        public static final int Widget_AppCompat_ListMenuView = 2131820936;
        public static final int Widget_AppCompat_ListPopupWindow = 2131820937;
        public static final int Widget_AppCompat_ListView = 2131820938;
        public static final int Widget_AppCompat_ListView_DropDown = 2131820939;
        public static final int Widget_AppCompat_ListView_Menu = 2131820940;
        public static final int Widget_AppCompat_PopupMenu = 2131820941;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131820942;
        public static final int Widget_AppCompat_PopupWindow = 2131820943;
        public static final int Widget_AppCompat_ProgressBar = 2131820944;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131820945;
        public static final int Widget_AppCompat_RatingBar = 2131820946;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131820947;
        public static final int Widget_AppCompat_RatingBar_Small = 2131820948;
        public static final int Widget_AppCompat_SearchView = 2131820949;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131820950;
        public static final int Widget_AppCompat_SeekBar = 2131820951;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131820952;
        public static final int Widget_AppCompat_Spinner = 2131820953;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131820954;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131820955;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131820956;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131820957;
        public static final int Widget_AppCompat_Toolbar = 2131820958;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131820959;
        public static final int Widget_Compat_NotificationActionContainer = 2131820960;
        public static final int Widget_Compat_NotificationActionText = 2131820961;
        public static final int Widget_Design_AppBarLayout = 2131820962;
        public static final int Widget_Design_BottomNavigationView = 2131820963;
        public static final int Widget_Design_BottomSheet_Modal = 2131820964;
        public static final int Widget_Design_CollapsingToolbar = 2131820965;
        public static final int Widget_Design_CoordinatorLayout = 2131820966;
        public static final int Widget_Design_FloatingActionButton = 2131820967;
        public static final int Widget_Design_NavigationView = 2131820968;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131820969;
        public static final int Widget_Design_Snackbar = 2131820970;
        public static final int Widget_Design_TabLayout = 2131820971;
        public static final int Widget_Design_TextInputLayout = 2131820972;
        public static final int Widget_Support_CoordinatorLayout = 2131820973;
        /**
         * ZetaAppTheme (2131820974) heads six entries that rise to
         * ZetaAppTheme_TransparentActionBar (2131820980). ZetaAppTheme_LauncherLogoTheme is
         * 2131820977 and ZetaAppTheme_LauncherTransparentTheme is 2131820979, two apart, and
         * ZetletScreenTheme follows at 2131820982.
         */
        public static final int ZetaAppTheme = 2131820974;
        public static final int ZetaAppTheme_ActionBar = 2131820975;
        public static final int ZetaAppTheme_DrawsSystemBarBackgrounds = 2131820976;
        public static final int ZetaAppTheme_LauncherLogoTheme = 2131820977;
        public static final int ZetaAppTheme_LauncherTransparentTheme = 2131820979;
        public static final int ZetaAppTheme_TransparentActionBar = 2131820980;
        public static final int ZetletScreenTheme = 2131820982;
        public static final int ZopimChatTheme = 2131820983;
        /**
         * Names that start with a lower-case letter come after all the capitalised ones, since
         * upper-case letters sort first. So borderless_button (2131821036) follows the last
         * capitalised entry, at 2131820983.
         */
        public static final int borderless_button = 2131821036;
        public static final int borderless_button_with_gray_bg = 2131821037;
        /**
         * dialer_digit, transparent_dialer_digit, white_dialer_digit and zeta_v3_dialer_digit are
         * styles (2131821060, 2131821081, 2131821082, 2131821086). Three of those names also exist
         * in DrawableResources with unrelated values, so the group in the reference decides what
         * loads.
         */
        public static final int dialer_digit = 2131821060;
        /**
         * editText_borderless (2131821061), editText_full_border (2131821062) and edit_text_normal
         * (2131821063) use two prefixes, editText_ and edit_text_, so a search for one misses the
         * other.
         */
        public static final int editText_borderless = 2131821061;
        public static final int editText_full_border = 2131821062;
        public static final int edit_text_normal = 2131821063;
        public static final int form_field_tag_text = 2131821066;
        public static final int no_border_button = 2131821072;
        public static final int rectangular_solid_button = 2131821077;
        public static final int rounded_solid_button = 2131821079;
        public static final int transparent_dialer_digit = 2131821081;
        public static final int white_dialer_digit = 2131821082;
        /**
         * z_orange_rounded_bordered_button (2131821084) and z_orange_rounded_solid_button
         * (2131821085) are adjacent style IDs. Only the solid one shares its exact name with a
         * drawable.
         */
        public static final int z_orange_rounded_bordered_button = 2131821084;
        public static final int z_orange_rounded_solid_button = 2131821085;
        /**
         * zeta_v3_dialer_digit closes the highest band in the class at 2131821086.
         */
        public static final int zeta_v3_dialer_digit = 2131821086;

        /**
         * Keeps StyleResources from being instantiated. Like every group here, it exists only to
         * hold its static style IDs.
         */
        private StyleResources() {}
    }

}
