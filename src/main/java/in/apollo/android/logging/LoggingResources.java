/*
 * Groups named int constants into three nested holder classes: view identifiers, layout
 * identifiers and string identifiers. Each holder is a final class with a private constructor, so
 * it can only serve as a namespace for its static fields. Most fields get a literal at their
 * declaration, which makes them compile-time constants that javac copies into any class reading
 * them. Six fields are blank finals that receive their values in a static block at the end of
 * their holder. Those are read from the holder at run time, and the first such read triggers that
 * holder's class initialization. The file has no methods besides the private constructors, and
 * nothing in it changes a value after initialization.
 */
package in.apollo.android.logging;

/**
 * Has no fields of its own. Its final modifier and private constructor mean it can neither be
 * subclassed nor instantiated, so every value is reached through one of the static nested classes.
 */
public final class LoggingResources {
    /**
     * This is the only constructor and it is private and empty, so code outside this class cannot
     * call new on it. Nothing inside the class calls it either.
     */
    private LoggingResources() {
    }

    /**
     * Several simple names here also appear in LayoutResources with different values: lynx_view is
     * 2131362482 here and 2131493113 there, and design_menu_item_action_area is 2131362169 here
     * and 2131493000 there. Keep references qualified by the nested class. If both same-named
     * fields are statically imported, the bare name is ambiguous and does not compile.
     */
    public static final class ViewIdResources {
        /**
         * A field given a literal at its declaration is a constant variable. javac inlines its
         * number into every referencing class, so reading it neither loads nor initializes
         * ViewIdResources. A changed value therefore reaches callers only once they are
         * recompiled.
         */
        public static final int action0 = 2131361808;
        /**
         * Constant variables such as this one may appear as switch case labels and as annotation
         * values. The blank finals in this class (console_log, recyclerView and source) may not,
         * because their values are not compile-time constants.
         */
        public static final int action_bar = 2131361809;
        /**
         * All three holders use plain int, so the compiler cannot stop a view constant from being
         * passed where a layout or string constant is expected. The holder's name is the only
         * marker of which group a value belongs to.
         */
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
        public static final int center = 2131362031;
        public static final int center_container = 2131362033;
        public static final int chains = 2131362036;
        public static final int checkbox = 2131362042;
        public static final int chronometer = 2131362044;
        public static final int collapseActionView = 2131362062;
        public static final int confirm_image_view = 2131362081;
        /**
         * Declared without an initializer, so it is not a constant variable. It receives
         * 2131362085 in the static block below. Each read goes through the field at run time and
         * first forces ViewIdResources to initialize. Deleting that assignment would fail
         * compilation, because a blank static final must be definitely assigned exactly once.
         */
        public static final int console_log;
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
        public static final int et_filter = 2131362242;
        public static final int expand_activities_button = 2131362251;
        public static final int expanded_menu = 2131362255;
        public static final int fill = 2131362267;
        public static final int filter = 2131362272;
        public static final int fixed = 2131362279;
        public static final int forever = 2131362286;
        public static final int galleryLayout = 2131362292;
        public static final int generic_fragment_container = 2131362295;
        public static final int ghost_view = 2131362297;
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
        public static final int image = 2131362394;
        public static final int imageLayout = 2131362395;
        public static final int info = 2131362410;
        public static final int italic = 2131362420;
        public static final int item_touch_helper_previous_elevation = 2131362425;
        public static final int iv_dialog_icon = 2131362431;
        public static final int iv_icon = 2131362435;
        public static final int largeLabel = 2131362448;
        public static final int left = 2131362458;
        public static final int left_backspace = 2131362459;
        public static final int left_drawer = 2131362460;
        public static final int light = 2131362461;
        public static final int line1 = 2131362462;
        public static final int line3 = 2131362463;
        public static final int listMode = 2131362467;
        public static final int list_item = 2131362469;
        public static final int loader = 2131362474;
        public static final int lottie_layer_name = 2131362480;
        public static final int lv_traces = 2131362481;
        public static final int lynx_view = 2131362482;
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
        public static final int packed = 2131362593;
        public static final int parallax = 2131362601;
        public static final int parent = 2131362602;
        public static final int parentPanel = 2131362603;
        public static final int parent_layout = 2131362604;
        public static final int parent_matrix = 2131362605;
        public static final int pin = 2131362639;
        public static final int progress_circular = 2131362678;
        public static final int progress_horizontal = 2131362680;
        public static final int psts_tab_title = 2131362684;
        public static final int radio = 2131362689;
        /**
         * Blank final like console_log, assigned 2131362696 in the static block. It is read at run
         * time rather than inlined, and it cannot serve as a switch case label.
         */
        public static final int recyclerView;
        public static final int refresh_icon_iv = 2131362701;
        public static final int restart = 2131362709;
        public static final int reverse = 2131362711;
        public static final int right = 2131362712;
        public static final int right_drawer = 2131362713;
        public static final int right_icon = 2131362714;
        public static final int right_side = 2131362715;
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
        /**
         * Blank final, assigned 2131362825 in the static block. The same run-time read applies,
         * and changing that assignment takes effect in callers without recompiling them, unlike
         * the literal-initialized neighbours on either side.
         */
        public static final int source;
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
        public static final int text_view_decimal = 2131362921;
        public static final int text_view_empty = 2131362922;
        /**
         * text_view_no_0 through text_view_no_9 hold ten consecutive values, 2131362923 to
         * 2131362932. For example, text_view_no_0 + 4 gives 2131362927, which is text_view_no_4.
         * Nothing in this class enforces that spacing, so look each constant up by name rather
         * than computing it as an offset from the first.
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
        public static final int title = 2131362944;
        public static final int titleDividerNoCustom = 2131362945;
        public static final int title_template = 2131362949;
        public static final int toolbar = 2131362958;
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
        public static final int tv_message = 2131363059;
        public static final int tv_no_bill = 2131363060;
        public static final int tv_pay_with_zeta = 2131363065;
        public static final int tv_spinner_trace_level = 2131363074;
        public static final int tv_title = 2131363076;
        public static final int tv_trace = 2131363084;
        public static final int tv_zeta_secure = 2131363096;
        public static final int uniform = 2131363101;
        public static final int up = 2131363104;
        public static final int useLogo = 2131363118;
        public static final int view_holder = 2131363138;
        public static final int view_offset_helper = 2131363139;
        public static final int visible = 2131363145;
        public static final int webview = 2131363155;
        public static final int wide = 2131363157;
        public static final int withText = 2131363159;
        public static final int wrap = 2131363160;
        public static final int wrap_content = 2131363161;
        public static final int zapp_web_view = 2131363164;
        public static final int zapp_web_view_layout = 2131363165;
        public static final int zeta_web_view = 2131363178;

        static {
            // Runs once, when ViewIdResources is first initialized, and is the only assignment to
            // its three blank finals. Adding a second assignment, or an initializer at any of
            // those declarations, would not compile. Reads of the inlined constants never reach
            // this block.
            console_log = 2131362085;
            recyclerView = 2131362696;
            source = 2131362825;
        }

        /**
         * Private and empty: it blocks instantiation, so the class only groups static fields.
         */
        private ViewIdResources() {
        }
    }

    /**
     * Follows the same split as ViewIdResources. Fields given a literal are inlined constants,
     * while activity_webview_session_logs_viewer and log_item are blank finals filled in by the
     * static block below.
     */
    public static final class LayoutResources {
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
         * Blank final assigned 2131492955 in the static block. Reading it loads and initializes
         * LayoutResources and takes the value from the field, not from a copy compiled into the
         * caller.
         */
        public static final int activity_webview_session_logs_viewer;
        public static final int configurable_dialog = 2131492978;
        public static final int custom_tab_icon = 2131492988;
        public static final int decimal_zeta_key_pad = 2131492993;
        public static final int design_bottom_navigation_item = 2131492994;
        public static final int design_bottom_sheet_dialog = 2131492995;
        public static final int design_layout_snackbar = 2131492996;
        public static final int design_layout_snackbar_include = 2131492997;
        public static final int design_layout_tab_icon = 2131492998;
        public static final int design_layout_tab_text = 2131492999;
        /**
         * Shares its name with ViewIdResources.design_menu_item_action_area (2131362169) but holds
         * 2131493000. Because both are plain ints, passing the wrong one compiles without
         * complaint and silently yields the other number.
         */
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
        public static final int double_button_custom_dialog_layout = 2131493039;
        public static final int double_button_dialog_with_icon_layout = 2131493040;
        public static final int fragment_generic_drawer = 2131493054;
        public static final int generic_fragment_screen = 2131493072;
        public static final int layout_zeta_webview = 2131493108;
        /**
         * Blank final assigned 2131493111 in the static block. It is read at run time, so it
         * cannot be used as a switch case label or annotation value.
         */
        public static final int log_item;
        public static final int lynx_activity = 2131493112;
        /**
         * Holds 2131493113, while ViewIdResources.lynx_view holds 2131362482. An unqualified or
         * wrongly imported reference picks up the other value with no compiler error.
         */
        public static final int lynx_view = 2131493113;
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
        public static final int relative_layout = 2131493161;
        public static final int select_dialog_item_material = 2131493176;
        public static final int select_dialog_multichoice_material = 2131493177;
        public static final int select_dialog_singlechoice_material = 2131493178;
        public static final int single_line_spinner_item = 2131493187;
        public static final int support_simple_spinner_dropdown_item = 2131493198;
        public static final int trace_row = 2131493203;
        public static final int white_zeta_key_pad = 2131493213;
        public static final int widget_zetawebviewlayout = 2131493215;
        public static final int zeta_keypad = 2131493218;
        public static final int zetlet_item_layout = 2131493221;

        static {
            // The only assignment to this holder's two blank finals. It runs when LayoutResources
            // is first initialized, which a read of activity_webview_session_logs_viewer or
            // log_item triggers but a read of an inlined constant does not.
            activity_webview_session_logs_viewer = 2131492955;
            log_item = 2131493111;
        }

        /**
         * Private and empty, so LayoutResources cannot be instantiated from outside.
         */
        private LayoutResources() {
        }
    }

    /**
     * Only send_logs_success here is a blank final. Its neighbour send_logs_failure (2131755973)
     * is an ordinary inlined constant, so the two behave differently when values change without
     * callers being recompiled.
     */
    public static final class StringResources {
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
        public static final int action_show_logs = 2131755065;
        public static final int amount_to_pay = 2131755117;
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
        public static final int et_filter_hint_text = 2131755435;
        public static final int google_play_service_error = 2131755478;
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
        public static final int ok = 2131755728;
        public static final int okay = 2131755730;
        public static final int oops_something_went_wrong = 2131755742;
        public static final int or = 2131755746;
        public static final int password = 2131755758;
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
        public static final int send_logs_failure = 2131755973;
        /**
         * Set to 2131755974 in the static block, which is one more than send_logs_failure. Because
         * it is not a constant variable, a switch over these values cannot use it as a case label,
         * although send_logs_failure could be one.
         */
        public static final int send_logs_success;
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
        public static final int try_again = 2131756282;
        public static final int unable_to_set_device_lock = 2131756299;
        public static final int upload_button_text = 2131756376;
        public static final int yes = 2131756422;
        public static final int zeta_keypad_backspace_icon_desc = 2131756439;
        public static final int zeta_keypad_decimal = 2131756440;
        /**
         * zeta_keypad_num_0 through zeta_keypad_num_9 run consecutively from 2131756441 to
         * 2131756450. For example, zeta_keypad_num_0 + 7 gives 2131756448, which is
         * zeta_keypad_num_7. The class does not guarantee that spacing, so select each by name.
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
        public static final int zeta_user = 2131756458;

        static {
            // The sole assignment of send_logs_success. It runs on the first read of that field
            // and never on reads of the inlined constants, which do not initialize
            // StringResources.
            send_logs_success = 2131755974;
        }

        /**
         * Private and empty, so StringResources only groups static fields.
         */
        private StringResources() {
        }
    }
}
