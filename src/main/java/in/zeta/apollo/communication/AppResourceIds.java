/*
 * Defines a fixed catalogue of int identifiers, split into three nested holder classes:
 * DrawableIds, LayoutIds and ViewIds. Callers read the fields by name, and no method or mutable
 * state exists. Most fields are compile-time constants with literal values. Twelve are blank
 * finals that get their values in each class's static block, so they act as ordinary static reads
 * at run time. Within each nested class the values share one upper 16 bits (0x7f08, 0x7f0c or
 * 0x7f0a respectively) and rise strictly in declaration order, so no two fields in the same class
 * are equal.
 */
package in.zeta.apollo.communication;

/**
 * Final and never instantiated, the outer class serves only as a namespace. The holders are static
 * nested classes, so a caller writes AppResourceIds.ViewIds.toolbar with no instance of anything.
 */
public final class AppResourceIds {
  /**
   * The private constructor stops callers from creating instances, and being final stops
   * subclassing. Together they keep the class a pure container of static fields.
   */
  private AppResourceIds(){

  }
  /**
   * Drawable identifiers. All 240 values start with 0x7f08 and increase from one declaration to
   * the next, including the four fields assigned in the static block. Because the order is
   * strictly increasing, each value here is unique within the class. Nothing enforces that: a
   * repeated literal would still compile, so a new entry should be checked against its neighbours.
   */
  public static final class DrawableIds {
    /**
     * This run of abc_ entries uses consecutive values with no gaps. It runs from 0x7f080007 here
     * to 0x7f080059 at abc_vector_test, 83 fields in all. After it the numbering jumps to
     * 0x7f08006d, so values outside this run cannot be reached by adding 1 to a neighbour.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;
    public static final int abc_action_bar_item_background_material=0x7f080008;
    public static final int abc_btn_borderless_material=0x7f080009;
    public static final int abc_btn_check_material=0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f08000c;
    public static final int abc_btn_colored_material=0x7f08000d;
    public static final int abc_btn_default_mtrl_shape=0x7f08000e;
    public static final int abc_btn_radio_material=0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080010;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080012;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080013;
    public static final int abc_cab_background_internal_bg=0x7f080014;
    public static final int abc_cab_background_top_material=0x7f080015;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f080016;
    public static final int abc_control_background_material=0x7f080017;
    public static final int abc_dialog_material_background=0x7f080018;
    public static final int abc_edit_text_material=0x7f080019;
    public static final int abc_ic_ab_back_material=0x7f08001a;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001b;
    public static final int abc_ic_clear_material=0x7f08001c;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001d;
    public static final int abc_ic_go_search_api_material=0x7f08001e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001f;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080020;
    public static final int abc_ic_menu_overflow_material=0x7f080021;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080022;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080023;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f080024;
    public static final int abc_ic_search_api_material=0x7f080025;
    public static final int abc_ic_star_black_16dp=0x7f080026;
    public static final int abc_ic_star_black_36dp=0x7f080027;
    public static final int abc_ic_star_black_48dp=0x7f080028;
    public static final int abc_ic_star_half_black_16dp=0x7f080029;
    public static final int abc_ic_star_half_black_36dp=0x7f08002a;
    public static final int abc_ic_star_half_black_48dp=0x7f08002b;
    public static final int abc_ic_voice_search_api_material=0x7f08002c;
    public static final int abc_item_background_holo_dark=0x7f08002d;
    public static final int abc_item_background_holo_light=0x7f08002e;
    public static final int abc_list_divider_mtrl_alpha=0x7f08002f;
    public static final int abc_list_focused_holo=0x7f080030;
    public static final int abc_list_longpressed_holo=0x7f080031;
    public static final int abc_list_pressed_holo_dark=0x7f080032;
    public static final int abc_list_pressed_holo_light=0x7f080033;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light=0x7f080035;
    public static final int abc_list_selector_disabled_holo_dark=0x7f080036;
    public static final int abc_list_selector_disabled_holo_light=0x7f080037;
    public static final int abc_list_selector_holo_dark=0x7f080038;
    public static final int abc_list_selector_holo_light=0x7f080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003a;
    public static final int abc_popup_background_mtrl_mult=0x7f08003b;
    public static final int abc_ratingbar_indicator_material=0x7f08003c;
    public static final int abc_ratingbar_material=0x7f08003d;
    public static final int abc_ratingbar_small_material=0x7f08003e;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080041;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f080042;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f080043;
    public static final int abc_seekbar_thumb_material=0x7f080044;
    public static final int abc_seekbar_tick_mark_material=0x7f080045;
    public static final int abc_seekbar_track_material=0x7f080046;
    public static final int abc_spinner_mtrl_am_alpha=0x7f080047;
    public static final int abc_spinner_textfield_background_material=0x7f080048;
    public static final int abc_switch_thumb_material=0x7f080049;
    public static final int abc_switch_track_mtrl_alpha=0x7f08004a;
    public static final int abc_tab_indicator_material=0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f08004c;
    public static final int abc_text_cursor_material=0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_light=0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_light=0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_dark=0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_light=0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha=0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f080057;
    public static final int abc_textfield_search_material=0x7f080058;
    public static final int abc_vector_test=0x7f080059;
    /**
     * From here on the values skip numbers: add_money_button is 0x7f08006d and arrow_down is
     * 0x7f080077, with nothing declared in between. Code that iterates over these fields must do
     * so by name, not by stepping through the integers.
     */
    public static final int add_money_button=0x7f08006d;
    public static final int arrow_down=0x7f080077;
    public static final int avd_hide_password=0x7f08007d;
    public static final int avd_show_password=0x7f08007e;
    /**
     * Blank final, so this is not a constant expression even though its value never changes. The
     * static block assigns 0x7f080080. As a result it cannot be used as a switch case label or an
     * annotation argument, while back_button on the next line can. Java also does not copy its
     * value into other classes at their compile time; it is read from this class when the code
     * runs.
     */
    public static final int back_arrow;
    /**
     * Its value 0x7f080081 follows back_arrow's 0x7f080080 from the static block, so the
     * increasing order holds across the constant fields and the blank finals.
     */
    public static final int back_button=0x7f080081;
    public static final int backspace=0x7f080083;
    public static final int bg_dark_gradient=0x7f08008e;
    public static final int bg_gradient=0x7f08008f;
    public static final int bg_gradient_v3=0x7f080090;
    public static final int bg_rounded_corners=0x7f080092;
    public static final int bg_rounded_rect=0x7f080093;
    public static final int bg_with_border=0x7f080095;
    public static final int bill_image_bottom_background=0x7f080099;
    public static final int border=0x7f0800a3;
    public static final int bottom_rounded_button_view=0x7f0800a8;
    public static final int bottom_rounded_state_drawable_container=0x7f0800a9;
    public static final int bottom_rounded_zeta_v3_container_view=0x7f0800ad;
    public static final int bs_inbox=0x7f0800af;
    public static final int camera_click_button_bkg=0x7f0800b8;
    public static final int camera_click_button_border=0x7f0800b9;
    public static final int circle_bg=0x7f0800cc;
    public static final int circle_tick=0x7f0800cf;
    public static final int circlenext=0x7f0800d0;
    public static final int circletick=0x7f0800d2;
    public static final int circletick_disabled=0x7f0800d3;
    public static final int coloured_backspace=0x7f0800e0;
    /**
     * This entry and the common_google_signin_ fields after it form one unbroken run from
     * 0x7f0800e1 to 0x7f0800f3. The nine _icon_ fields come first, then the nine _text_ fields,
     * each set listing dark, disabled and light variants in the same order.
     */
    public static final int common_full_open_on_phone=0x7f0800e1;
    public static final int common_google_signin_btn_icon_dark=0x7f0800e2;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f0800e3;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f0800e4;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f0800e5;
    public static final int common_google_signin_btn_icon_disabled=0x7f0800e6;
    public static final int common_google_signin_btn_icon_light=0x7f0800e7;
    public static final int common_google_signin_btn_icon_light_focused=0x7f0800e8;
    public static final int common_google_signin_btn_icon_light_normal=0x7f0800e9;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f0800ea;
    public static final int common_google_signin_btn_text_dark=0x7f0800eb;
    public static final int common_google_signin_btn_text_dark_focused=0x7f0800ec;
    public static final int common_google_signin_btn_text_dark_normal=0x7f0800ed;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f0800ee;
    public static final int common_google_signin_btn_text_disabled=0x7f0800ef;
    public static final int common_google_signin_btn_text_light=0x7f0800f0;
    public static final int common_google_signin_btn_text_light_focused=0x7f0800f1;
    public static final int common_google_signin_btn_text_light_normal=0x7f0800f2;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f0800f3;
    public static final int cursor=0x7f0800fa;
    public static final int custom_camera_gradient_background=0x7f0800fb;
    public static final int custom_camera_gradient_background_upside=0x7f0800fc;
    public static final int dark_shade_rectangular_button=0x7f080100;
    public static final int design_bottom_navigation_item_background=0x7f08010b;
    public static final int design_fab_background=0x7f08010c;
    public static final int design_ic_visibility=0x7f08010d;
    public static final int design_ic_visibility_off=0x7f08010e;
    public static final int design_password_eye=0x7f08010f;
    public static final int design_snackbar_background=0x7f080110;
    /**
     * A dialer_digit drawable appears three times under different names (dialer_digit,
     * white_dialer_digit, zeta_v3_dialer_digit), each with its own value, so choosing one of them
     * is a choice of a distinct identifier.
     */
    public static final int dialer_digit=0x7f080111;
    public static final int divider_vertical=0x7f080117;
    public static final int edit_camera_icon=0x7f080119;
    public static final int edit_gallery_icon=0x7f08011a;
    public static final int edit_pdf_icon=0x7f08011b;
    public static final int error_icon=0x7f080121;
    public static final int error_orange_big=0x7f080123;
    public static final int googleg_disabled_color_18=0x7f080136;
    public static final int googleg_standard_color_18=0x7f080137;
    public static final int gray_btn_background=0x7f080138;
    public static final int green_tick=0x7f08013e;
    public static final int hamburgermenu=0x7f08014f;
    public static final int hollow_rect=0x7f08015a;
    public static final int ic_choose_from_gallery=0x7f080171;
    /**
     * Another blank final, set to 0x7f080172 in the static block. That places it just after
     * ic_choose_from_gallery (0x7f080171) and before ic_flash (0x7f08017d).
     */
    public static final int ic_clear;
    public static final int ic_flash=0x7f08017d;
    public static final int ic_no_flash=0x7f080189;
    public static final int ic_toolbar_back=0x7f08019f;
    public static final int inbox=0x7f0801cf;
    public static final int keypad_next_icon=0x7f0801dd;
    public static final int keypad_state_next_icon=0x7f0801de;
    public static final int keypad_v3_state_next_icon=0x7f0801df;
    public static final int launcher_background=0x7f0801e4;
    /**
     * DrawableIds.loader is 0x7f0801ea, while ViewIds.loader is a different value in another
     * class. Callers must qualify the class, and statically importing both members and then
     * writing just loader is a compile error because the name is ambiguous.
     */
    public static final int loader=0x7f0801ea;
    public static final int loading_orange=0x7f0801eb;
    /**
     * Blank final assigned 0x7f0801ec in the static block, one past loading_orange and below
     * logout_image. Like the other blank finals, it is not usable where Java demands a constant
     * expression.
     */
    public static final int loading_spinner;
    public static final int logout_image=0x7f0801f1;
    public static final int master_card_1=0x7f0801f8;
    public static final int master_card_2=0x7f0801f9;
    public static final int navigation_empty_icon=0x7f08020a;
    public static final int no_border_button=0x7f08020d;
    public static final int no_thumbnail=0x7f080210;
    /**
     * The notification_ fields from here through notify_panel_notification_icon_bg hold thirteen
     * consecutive values, 0x7f080211 to 0x7f08021d.
     */
    public static final int notification_action_background=0x7f080211;
    public static final int notification_bg=0x7f080212;
    public static final int notification_bg_low=0x7f080213;
    public static final int notification_bg_low_normal=0x7f080214;
    public static final int notification_bg_low_pressed=0x7f080215;
    public static final int notification_bg_normal=0x7f080216;
    public static final int notification_bg_normal_pressed=0x7f080217;
    public static final int notification_icon=0x7f080218;
    public static final int notification_icon_background=0x7f080219;
    public static final int notification_template_icon_bg=0x7f08021a;
    public static final int notification_template_icon_low_bg=0x7f08021b;
    public static final int notification_tile_bg=0x7f08021c;
    public static final int notify_panel_notification_icon_bg=0x7f08021d;
    public static final int overlay_theme_v3=0x7f080234;
    public static final int play_btn=0x7f080248;
    public static final int psts_background_tab=0x7f080258;
    public static final int rectangle_rounded_gray_bg=0x7f080270;
    public static final int rectangle_rounded_white_bg=0x7f080271;
    public static final int rectangle_top_sides_rounded_gray_bg=0x7f080274;
    public static final int rectangular_rounded_view=0x7f080276;
    public static final int rectangular_solid_button=0x7f080277;
    public static final int red_filled_circle=0x7f080278;
    public static final int refresh_tranx=0x7f08027b;
    public static final int round_border_white_60=0x7f080282;
    public static final int round_edges_solid_fill=0x7f080283;
    public static final int rounded_border_button=0x7f080285;
    /**
     * Blank final assigned 0x7f080286 in the static block, between rounded_border_button
     * (0x7f080285) and rounded_border_opacity_5_radius_4 (0x7f08028a).
     */
    public static final int rounded_border_card;
    public static final int rounded_border_opacity_5_radius_4=0x7f08028a;
    public static final int rounded_border_opacity_5_radius_8=0x7f08028b;
    public static final int rounded_border_transparent_card=0x7f080290;
    public static final int rounded_borders_theme_container=0x7f080295;
    public static final int rounded_corners_solid_fill_selected=0x7f08029a;
    public static final int rounded_dark_bg=0x7f08029b;
    public static final int rounded_dark_solid_view=0x7f08029c;
    public static final int rounded_solid_button=0x7f0802a4;
    public static final int share_video_icon=0x7f0802c0;
    public static final int small_white_cursor=0x7f0802ce;
    public static final int sso_poweradd_progress_bar=0x7f0802d2;
    public static final int state_drawable_white_container=0x7f0802d4;
    public static final int success=0x7f0802d8;
    public static final int thumb_slide_button=0x7f0802f0;
    public static final int tick_icon=0x7f0802f1;
    public static final int title_block_bg_gradient=0x7f0802f3;
    public static final int toggle_switch_thumb=0x7f0802f5;
    public static final int toggle_switch_track=0x7f0802f6;
    public static final int tooltip_frame_dark=0x7f0802f8;
    public static final int tooltip_frame_light=0x7f0802f9;
    public static final int top_rounded_red_bg=0x7f0802fb;
    public static final int top_rounded_secondary_theme_bg=0x7f0802fc;
    public static final int top_rounded_white_container_layout=0x7f0802fe;
    public static final int top_spaced_rectangular_rounded_view=0x7f0802ff;
    public static final int user_circle=0x7f080319;
    public static final int user_img=0x7f08031a;
    public static final int video_loading=0x7f08031f;
    /**
     * The _1 and _2 variants here and for master_card_ sit on adjacent values. They are still
     * separate literals, so renumbering one does not move the other.
     */
    public static final int visa_card_1=0x7f080321;
    public static final int visa_card_2=0x7f080322;
    public static final int webview_progress_bar=0x7f080327;
    public static final int white_button_bg_with_border=0x7f08032a;
    public static final int white_button_border=0x7f08032b;
    public static final int white_dialer_digit=0x7f08032d;
    public static final int white_rectangle_top_radius_6dp=0x7f080336;
    public static final int yellow_highlight_bg=0x7f08033d;
    public static final int z0_backspace_icon=0x7f080341;
    public static final int z0_logo_white=0x7f080342;
    public static final int z1_homescreen_user_profilesmall=0x7f080344;
    public static final int z_orange_rounded_border_button=0x7f08034c;
    public static final int z_orange_rounded_solid_button=0x7f08034d;
    public static final int zeta_logo_text=0x7f080359;
    public static final int zeta_v3_dialer_digit=0x7f08035d;
    /**
     * Highest drawable value in the class, 0x7f08035e. An entry added after it with a smaller
     * literal would break the increasing order without any compile error.
     */
    public static final int zeta_water_mark=0x7f08035e;
    static {
      back_arrow=0x7f080080;
      ic_clear=0x7f080172;
      loading_spinner=0x7f0801ec;
      rounded_border_card=0x7f080286;
    }
    /**
     * Private constructor with an empty body. It keeps DrawableIds from being instantiated, as the
     * outer class does.
     */
    private DrawableIds(){

    }
  }
  /**
   * Layout identifiers. Every value starts with 0x7f0c, and they increase strictly in declaration
   * order, ending at zetlet_item_layout after the constructor. Two fields, fragment_inbox and
   * inbox_item_layout, are blank finals filled by the static block; the rest are compile-time
   * constants.
   */
  public static final class LayoutIds {
    /**
     * The 27 abc_ layouts take the unbroken range 0x7f0c0000 through 0x7f0c001a. After that the
     * numbering jumps to 0x7f0c0022 for activity_base_web_view.
     */
    public static final int abc_action_bar_title_item=0x7f0c0000;
    public static final int abc_action_bar_up_container=0x7f0c0001;
    public static final int abc_action_menu_item_layout=0x7f0c0002;
    public static final int abc_action_menu_layout=0x7f0c0003;
    public static final int abc_action_mode_bar=0x7f0c0004;
    public static final int abc_action_mode_close_item_material=0x7f0c0005;
    public static final int abc_activity_chooser_view=0x7f0c0006;
    public static final int abc_activity_chooser_view_list_item=0x7f0c0007;
    public static final int abc_alert_dialog_button_bar_material=0x7f0c0008;
    public static final int abc_alert_dialog_material=0x7f0c0009;
    public static final int abc_alert_dialog_title_material=0x7f0c000a;
    public static final int abc_dialog_title_material=0x7f0c000b;
    public static final int abc_expanded_menu_layout=0x7f0c000c;
    public static final int abc_list_menu_item_checkbox=0x7f0c000d;
    public static final int abc_list_menu_item_icon=0x7f0c000e;
    public static final int abc_list_menu_item_layout=0x7f0c000f;
    public static final int abc_list_menu_item_radio=0x7f0c0010;
    public static final int abc_popup_menu_header_item_layout=0x7f0c0011;
    public static final int abc_popup_menu_item_layout=0x7f0c0012;
    public static final int abc_screen_content_include=0x7f0c0013;
    public static final int abc_screen_simple=0x7f0c0014;
    public static final int abc_screen_simple_overlay_action_mode=0x7f0c0015;
    public static final int abc_screen_toolbar=0x7f0c0016;
    public static final int abc_search_dropdown_item_icons_2line=0x7f0c0017;
    public static final int abc_search_view=0x7f0c0018;
    public static final int abc_select_dialog_material=0x7f0c0019;
    public static final int abc_tooltip=0x7f0c001a;
    public static final int activity_base_web_view=0x7f0c0022;
    public static final int activity_click_from_camera=0x7f0c0028;
    public static final int activity_confirm_image=0x7f0c002a;
    public static final int activity_generic_drawer_layout=0x7f0c0030;
    public static final int activity_generic_web_view=0x7f0c0031;
    public static final int activity_sign_up_web_view=0x7f0c0050;
    public static final int configurable_dialog=0x7f0c0072;
    public static final int custom_tab_icon=0x7f0c007c;
    public static final int custom_tab_icon_horizontal=0x7f0c007d;
    /**
     * Three keypad layouts with unrelated values: decimal_zeta_key_pad here, white_zeta_key_pad,
     * and zeta_keypad. Each is a separate identifier even though the names overlap.
     */
    public static final int decimal_zeta_key_pad=0x7f0c0081;
    /**
     * The fourteen design_ layouts occupy consecutive values 0x7f0c0082 through 0x7f0c008f.
     * design_menu_item_action_area also exists in ViewIds with a different value, so the nested
     * class name is what tells them apart.
     */
    public static final int design_bottom_navigation_item=0x7f0c0082;
    public static final int design_bottom_sheet_dialog=0x7f0c0083;
    public static final int design_layout_snackbar=0x7f0c0084;
    public static final int design_layout_snackbar_include=0x7f0c0085;
    public static final int design_layout_tab_icon=0x7f0c0086;
    public static final int design_layout_tab_text=0x7f0c0087;
    public static final int design_menu_item_action_area=0x7f0c0088;
    public static final int design_navigation_item=0x7f0c0089;
    public static final int design_navigation_item_header=0x7f0c008a;
    public static final int design_navigation_item_separator=0x7f0c008b;
    public static final int design_navigation_item_subheader=0x7f0c008c;
    public static final int design_navigation_menu=0x7f0c008d;
    public static final int design_navigation_menu_item=0x7f0c008e;
    public static final int design_text_input_password_icon=0x7f0c008f;
    public static final int dialog_blocking_loader=0x7f0c0094;
    public static final int dialog_show_processing=0x7f0c00a2;
    public static final int double_button_custom_dialog_layout=0x7f0c00af;
    public static final int double_button_dialog_with_icon_layout=0x7f0c00b0;
    public static final int fragment_generic_drawer=0x7f0c00be;
    /**
     * Blank final assigned 0x7f0c00c2 in the static block, which keeps it between
     * fragment_generic_drawer (0x7f0c00be) and generic_fragment_screen (0x7f0c00d0). Its value is
     * resolved at run time rather than being copied into callers when they are compiled.
     */
    public static final int fragment_inbox;
    public static final int generic_fragment_screen=0x7f0c00d0;
    /**
     * inbox_empty_state is a literal constant, 0x7f0c00df. The next field, inbox_item_layout, is a
     * blank final assigned 0x7f0c00e0, so the two are adjacent in value but differ in whether they
     * count as constant expressions.
     */
    public static final int inbox_empty_state=0x7f0c00df;
    public static final int inbox_item_layout;
    public static final int layout_zeta_webview=0x7f0c00f4;
    /**
     * The notification_ layouts run without gaps from 0x7f0c0104 to 0x7f0c0112, fifteen fields.
     */
    public static final int notification_action=0x7f0c0104;
    public static final int notification_action_tombstone=0x7f0c0105;
    public static final int notification_media_action=0x7f0c0106;
    public static final int notification_media_cancel_action=0x7f0c0107;
    public static final int notification_template_big_media=0x7f0c0108;
    public static final int notification_template_big_media_custom=0x7f0c0109;
    public static final int notification_template_big_media_narrow=0x7f0c010a;
    public static final int notification_template_big_media_narrow_custom=0x7f0c010b;
    public static final int notification_template_custom_big=0x7f0c010c;
    public static final int notification_template_icon_group=0x7f0c010d;
    public static final int notification_template_lines_media=0x7f0c010e;
    public static final int notification_template_media=0x7f0c010f;
    public static final int notification_template_media_custom=0x7f0c0110;
    public static final int notification_template_part_chronometer=0x7f0c0111;
    public static final int notification_template_part_time=0x7f0c0112;
    public static final int profile_image_chooser_dialog=0x7f0c0121;
    public static final int psts_tab=0x7f0c0122;
    /**
     * The three select_dialog_ layouts are consecutive, 0x7f0c0138 to 0x7f0c013a.
     */
    public static final int select_dialog_item_material=0x7f0c0138;
    public static final int select_dialog_multichoice_material=0x7f0c0139;
    public static final int select_dialog_singlechoice_material=0x7f0c013a;
    public static final int support_simple_spinner_dropdown_item=0x7f0c014e;
    public static final int white_zeta_key_pad=0x7f0c015d;
    public static final int widget_zetawebviewlayout=0x7f0c015f;
    public static final int zeta_keypad=0x7f0c0162;
    static {
      fragment_inbox=0x7f0c00c2;
      inbox_item_layout=0x7f0c00e0;
    }
    /**
     * Empty private constructor that blocks instantiation of LayoutIds.
     */
    private LayoutIds(){

    }
    /**
     * Declared after the constructor, yet it is still an ordinary compile-time constant. Where a
     * member sits in the class body makes no difference to a field whose initializer is a literal.
     * Its value 0x7f0c0165 is above zeta_keypad's 0x7f0c0162, so the class's increasing order
     * still holds. A blank final added down here would need its assignment in the static block.
     */
    public static final int zetlet_item_layout = 0x7f0c0165;
  }

  /**
   * View identifiers. All values start with 0x7f0a and increase strictly in declaration order, so
   * each is unique within the class. Six fields are blank finals assigned in the static block at
   * the end. Many simple names also appear in DrawableIds or LayoutIds, for example back_arrow,
   * backspace, loader and design_menu_item_action_area, always with different values.
   */
  public static final class ViewIds {
    /**
     * The action_ entries from action0 through action_mode_close_button hold consecutive values
     * 0x7f0a0010 to 0x7f0a0020. action_text then skips to 0x7f0a0022.
     */
    public static final int action0=0x7f0a0010;
    public static final int action_bar=0x7f0a0011;
    public static final int action_bar_activity_content=0x7f0a0012;
    public static final int action_bar_container=0x7f0a0013;
    public static final int action_bar_root=0x7f0a0014;
    public static final int action_bar_spinner=0x7f0a0015;
    public static final int action_bar_subtitle=0x7f0a0016;
    public static final int action_bar_title=0x7f0a0017;
    public static final int action_container=0x7f0a0018;
    public static final int action_context_bar=0x7f0a0019;
    public static final int action_divider=0x7f0a001a;
    public static final int action_image=0x7f0a001b;
    public static final int action_menu_divider=0x7f0a001c;
    public static final int action_menu_presenter=0x7f0a001d;
    public static final int action_mode_bar=0x7f0a001e;
    public static final int action_mode_bar_stub=0x7f0a001f;
    public static final int action_mode_close_button=0x7f0a0020;
    public static final int action_text=0x7f0a0022;
    public static final int actions=0x7f0a0023;
    public static final int activity_chooser_view_content=0x7f0a002a;
    public static final int add=0x7f0a002b;
    public static final int adjust_height=0x7f0a003f;
    public static final int adjust_width=0x7f0a0040;
    public static final int alertTitle=0x7f0a0044;
    public static final int all=0x7f0a0046;
    public static final int alternate_action=0x7f0a0049;
    public static final int always=0x7f0a004a;
    public static final int anti_theft_t9_grid=0x7f0a0053;
    public static final int async=0x7f0a0059;
    public static final int auto=0x7f0a0066;
    /**
     * ViewIds.back_arrow is the literal constant 0x7f0a006b, whereas DrawableIds.back_arrow is a
     * blank final holding 0x7f080080. This one can appear in a switch case; the drawable one
     * cannot. Passing one where the other is expected compiles silently, because both are plain
     * int.
     */
    public static final int back_arrow=0x7f0a006b;
    public static final int backspace=0x7f0a006e;
    public static final int backspace_iv=0x7f0a006f;
    public static final int basic=0x7f0a0078;
    public static final int beginning=0x7f0a0079;
    public static final int blank_state_layout=0x7f0a0095;
    public static final int blocking=0x7f0a009c;
    public static final int bold=0x7f0a009e;
    public static final int bottom=0x7f0a009f;
    public static final int btn_camera=0x7f0a00ac;
    public static final int btn_confirm_image_cancel=0x7f0a00ad;
    public static final int btn_gallery=0x7f0a00ae;
    public static final int btn_image_cancel=0x7f0a00b1;
    /**
     * btn_negative (0x7f0a00b5) and btn_positive (0x7f0a00b7) are not adjacent in value, so
     * neither can be derived from the other.
     */
    public static final int btn_negative=0x7f0a00b5;
    public static final int btn_positive=0x7f0a00b7;
    public static final int btn_upload_image=0x7f0a00bb;
    public static final int buttonPanel=0x7f0a00be;
    public static final int calligraphy_tag_id=0x7f0a00bf;
    public static final int camera_source_preview=0x7f0a00c1;
    public static final int cancel_action=0x7f0a00c2;
    public static final int cancel_btn=0x7f0a00c3;
    public static final int center=0x7f0a00ef;
    public static final int center_container=0x7f0a00f1;
    public static final int chains=0x7f0a00f4;
    public static final int checkbox=0x7f0a00fa;
    public static final int chronometer=0x7f0a00fc;
    public static final int collapseActionView=0x7f0a010e;
    public static final int confirm_image_view=0x7f0a0121;
    public static final int constLayout=0x7f0a0126;
    public static final int container=0x7f0a0128;
    public static final int contentPanel=0x7f0a012a;
    public static final int content_progress_bar=0x7f0a012d;
    public static final int coordinator=0x7f0a0134;
    public static final int custom=0x7f0a0143;
    public static final int customPanel=0x7f0a0144;
    /**
     * The three custom_dialog_ fields are consecutive, 0x7f0a0145 to 0x7f0a0147.
     */
    public static final int custom_dialog_cancel_button=0x7f0a0145;
    public static final int custom_dialog_confirm_button=0x7f0a0146;
    public static final int custom_dialog_message=0x7f0a0147;
    public static final int dark=0x7f0a0158;
    public static final int dataBinding=0x7f0a0159;
    public static final int decor_content_parent=0x7f0a0161;
    public static final int default_activity_button=0x7f0a0162;
    public static final int design_bottom_sheet=0x7f0a0178;
    public static final int design_menu_item_action_area=0x7f0a0179;
    public static final int design_menu_item_action_area_stub=0x7f0a017a;
    public static final int design_menu_item_text=0x7f0a017b;
    public static final int design_navigation_view=0x7f0a017c;
    public static final int disableHome=0x7f0a0183;
    public static final int drawer_error_tv=0x7f0a018b;
    public static final int drawer_layout=0x7f0a018d;
    public static final int drawer_template_container=0x7f0a018f;
    public static final int edit_query=0x7f0a0194;
    public static final int end=0x7f0a01a1;
    public static final int end_padder=0x7f0a01a3;
    public static final int error_layout=0x7f0a01b7;
    public static final int error_tv=0x7f0a01ba;
    public static final int expand_activities_button=0x7f0a01cb;
    public static final int expanded_menu=0x7f0a01cf;
    public static final int fill=0x7f0a01db;
    public static final int fixed=0x7f0a01e7;
    public static final int forever=0x7f0a01ee;
    public static final int galleryLayout=0x7f0a01f4;
    public static final int generic_fragment_container=0x7f0a01f7;
    public static final int ghost_view=0x7f0a01f9;
    /**
     * Blank final assigned 0x7f0a01ff in the static block, between ghost_view (0x7f0a01f9) and
     * home (0x7f0a022f). It is read from this class at run time instead of being compiled into
     * callers.
     */
    public static final int hamburger_icon;
    public static final int home=0x7f0a022f;
    public static final int homeAsUp=0x7f0a0230;
    public static final int ib_capture_image=0x7f0a0241;
    public static final int ib_choose_from_gallery=0x7f0a0242;
    public static final int ib_flash=0x7f0a0243;
    public static final int icon=0x7f0a0245;
    public static final int icon_group=0x7f0a0247;
    public static final int icon_only=0x7f0a024a;
    public static final int ifRoom=0x7f0a024d;
    public static final int image=0x7f0a025a;
    public static final int imageLayout=0x7f0a025b;
    /**
     * inbox_empty_layout and inbox_recycler_view are both blank finals. The static block gives
     * them the adjacent values 0x7f0a0267 and 0x7f0a0268, which fall between imageLayout
     * (0x7f0a025b) and info (0x7f0a026a).
     */
    public static final int inbox_empty_layout;
    public static final int inbox_recycler_view;
    public static final int info=0x7f0a026a;
    public static final int italic=0x7f0a0274;
    public static final int item_touch_helper_previous_elevation=0x7f0a0279;
    public static final int iv_dialog_icon=0x7f0a027f;
    public static final int iv_icon=0x7f0a0283;
    public static final int largeLabel=0x7f0a0290;
    public static final int left=0x7f0a029a;
    public static final int left_backspace=0x7f0a029b;
    public static final int left_drawer=0x7f0a029c;
    public static final int light=0x7f0a029d;
    public static final int line1=0x7f0a029e;
    public static final int line3=0x7f0a029f;
    public static final int listMode=0x7f0a02a3;
    public static final int list_item=0x7f0a02a5;
    /**
     * Blank final set to 0x7f0a02aa in the static block. It shares its simple name with
     * DrawableIds.loader (0x7f0801ea), so the enclosing class must be named wherever both could be
     * meant.
     */
    public static final int loader;
    public static final int lottie_layer_name=0x7f0a02b0;
    public static final int masked=0x7f0a02ba;
    public static final int media_actions=0x7f0a02c2;
    public static final int message=0x7f0a02cc;
    public static final int middle=0x7f0a02d4;
    public static final int mini=0x7f0a02d5;
    public static final int multiply=0x7f0a02df;
    public static final int navigation_header_container=0x7f0a02e7;
    public static final int never=0x7f0a02ed;
    public static final int next_button=0x7f0a02ee;
    public static final int next_option_iv=0x7f0a02ef;
    public static final int none=0x7f0a02f5;
    public static final int normal=0x7f0a02f6;
    public static final int notification_background=0x7f0a02f8;
    public static final int notification_main_column=0x7f0a02f9;
    public static final int notification_main_column_container=0x7f0a02fa;
    public static final int onAttachStateChangeListener=0x7f0a030b;
    public static final int onDateChanged=0x7f0a030c;
    public static final int packed=0x7f0a0321;
    public static final int parallax=0x7f0a0329;
    public static final int parent=0x7f0a032a;
    public static final int parentPanel=0x7f0a032b;
    public static final int parent_layout=0x7f0a032c;
    public static final int parent_matrix=0x7f0a032d;
    public static final int pin=0x7f0a034f;
    public static final int progress_circular=0x7f0a0376;
    public static final int progress_horizontal=0x7f0a0378;
    public static final int psts_tab_title=0x7f0a037c;
    public static final int radio=0x7f0a0381;
    public static final int refresh_icon_iv=0x7f0a038d;
    public static final int restart=0x7f0a0395;
    public static final int reverse=0x7f0a0397;
    public static final int right=0x7f0a0398;
    public static final int right_drawer=0x7f0a0399;
    public static final int right_icon=0x7f0a039a;
    public static final int right_side=0x7f0a039b;
    /**
     * Blank final holding 0x7f0a03a2, one below the constant root_view_container (0x7f0a03a3) on
     * the next line. The names are similar, but the values and whether each is a constant
     * expression differ.
     */
    public static final int root_view;
    public static final int root_view_container=0x7f0a03a3;
    public static final int save_image_matrix=0x7f0a03a8;
    public static final int save_non_transition_alpha=0x7f0a03a9;
    public static final int save_scale_type=0x7f0a03aa;
    public static final int screen=0x7f0a03ac;
    public static final int scrollIndicatorDown=0x7f0a03ae;
    public static final int scrollIndicatorUp=0x7f0a03af;
    public static final int scrollView=0x7f0a03b0;
    public static final int scrollable=0x7f0a03b3;
    public static final int search_badge=0x7f0a03b4;
    public static final int search_bar=0x7f0a03b5;
    public static final int search_button=0x7f0a03b6;
    public static final int search_close_btn=0x7f0a03b7;
    public static final int search_edit_frame=0x7f0a03b8;
    /**
     * The search_ fields run from 0x7f0a03b4 to 0x7f0a03be with one gap, 0x7f0a03bb, between
     * search_mag_icon and search_plate. Stepping through this group by value therefore does not
     * work.
     */
    public static final int search_go_btn=0x7f0a03b9;
    public static final int search_mag_icon=0x7f0a03ba;
    public static final int search_plate=0x7f0a03bc;
    public static final int search_src_text=0x7f0a03bd;
    public static final int search_voice_btn=0x7f0a03be;
    public static final int select_dialog_listview=0x7f0a03c8;
    public static final int shortcut=0x7f0a03f1;
    public static final int showCustom=0x7f0a03f2;
    public static final int showHome=0x7f0a03f3;
    public static final int showTitle=0x7f0a03f4;
    public static final int smallLabel=0x7f0a0400;
    public static final int snackbar_action=0x7f0a0403;
    public static final int snackbar_text=0x7f0a0404;
    public static final int spacer=0x7f0a040b;
    public static final int split_action_bar=0x7f0a040d;
    public static final int spread=0x7f0a0410;
    public static final int spread_inside=0x7f0a0411;
    public static final int src_atop=0x7f0a0412;
    public static final int src_in=0x7f0a0413;
    public static final int src_over=0x7f0a0414;
    public static final int standard=0x7f0a0415;
    public static final int start=0x7f0a0416;
    public static final int status_bar_latest_event_content=0x7f0a041b;
    public static final int submenuarrow=0x7f0a042d;
    public static final int submit_area=0x7f0a042e;
    public static final int subtitle=0x7f0a0432;
    public static final int tabMode=0x7f0a0455;
    public static final int tag_transition_group=0x7f0a0459;
    public static final int text=0x7f0a045c;
    public static final int text2=0x7f0a045e;
    public static final int textSpacerNoButtons=0x7f0a0460;
    public static final int textSpacerNoTitle=0x7f0a0461;
    public static final int textWatcher=0x7f0a0466;
    public static final int text_input_password_toggle=0x7f0a0468;
    public static final int text_view_decimal=0x7f0a0469;
    public static final int text_view_empty=0x7f0a046a;
    /**
     * The ten digit fields hold consecutive values, so text_view_no_N equals text_view_no_0 plus
     * N. For example, text_view_no_7 is 0x7f0a046b + 7 = 0x7f0a0472. That relation comes only from
     * the literals as written, and renumbering any one of them would break it without a compile
     * error.
     */
    public static final int text_view_no_0=0x7f0a046b;
    public static final int text_view_no_1=0x7f0a046c;
    public static final int text_view_no_2=0x7f0a046d;
    public static final int text_view_no_3=0x7f0a046e;
    public static final int text_view_no_4=0x7f0a046f;
    public static final int text_view_no_5=0x7f0a0470;
    public static final int text_view_no_6=0x7f0a0471;
    public static final int text_view_no_7=0x7f0a0472;
    public static final int text_view_no_8=0x7f0a0473;
    public static final int text_view_no_9=0x7f0a0474;
    public static final int textinput_counter=0x7f0a0475;
    public static final int textinput_error=0x7f0a0476;
    public static final int time=0x7f0a0479;
    public static final int title=0x7f0a0480;
    public static final int titleDividerNoCustom=0x7f0a0481;
    public static final int title_template=0x7f0a0485;
    /**
     * Blank final assigned 0x7f0a048e in the static block, one below toolbarFrame (0x7f0a048f) and
     * above title_template (0x7f0a0485).
     */
    public static final int toolbar;
    public static final int toolbarFrame=0x7f0a048f;
    public static final int toolbar_progress_bar=0x7f0a0493;
    public static final int toolbar_title=0x7f0a0494;
    public static final int top=0x7f0a0496;
    public static final int topPanel=0x7f0a0498;
    public static final int touch_outside=0x7f0a04a6;
    /**
     * The five transition_ fields hold consecutive values 0x7f0a04b1 through 0x7f0a04b5.
     */
    public static final int transition_current_scene=0x7f0a04b1;
    public static final int transition_layout_save=0x7f0a04b2;
    public static final int transition_position=0x7f0a04b3;
    public static final int transition_scene_layoutid_cache=0x7f0a04b4;
    public static final int transition_transform=0x7f0a04b5;
    public static final int tv_message=0x7f0a04f3;
    public static final int tv_no_bill=0x7f0a04f4;
    public static final int tv_pay_with_zeta=0x7f0a04f9;
    public static final int tv_title=0x7f0a0504;
    public static final int tv_zeta_secure=0x7f0a0518;
    public static final int uniform=0x7f0a051d;
    public static final int up=0x7f0a0520;
    public static final int useLogo=0x7f0a052e;
    public static final int view_offset_helper=0x7f0a0543;
    public static final int visible=0x7f0a0549;
    public static final int webview=0x7f0a0553;
    public static final int wide=0x7f0a0555;
    public static final int withText=0x7f0a0557;
    public static final int wrap=0x7f0a0558;
    public static final int wrap_content=0x7f0a0559;
    public static final int zapp_web_view=0x7f0a055c;
    public static final int zapp_web_view_layout=0x7f0a055d;
    /**
     * Highest view value in the class, 0x7f0a056a. New literal entries belong in name order with a
     * value that keeps the sequence increasing.
     */
    public static final int zeta_web_view=0x7f0a056a;
    static {
      hamburger_icon=0x7f0a01ff;
      inbox_empty_layout=0x7f0a0267;
      inbox_recycler_view=0x7f0a0268;
      loader=0x7f0a02aa;
      root_view=0x7f0a03a2;
      toolbar=0x7f0a048e;
    }
    /**
     * Empty private constructor, so ViewIds, like the other two holders, cannot be instantiated.
     */
    private ViewIds(){

    }
  }
}
