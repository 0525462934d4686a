/*
 * Re-exports Android resource ids from this package's generated R class as public static final int
 * constants, grouped into three nested holders: Layouts copies R.layout, Ids copies R.id and
 * Strings copies R.string. Each field takes the R field of the identical name, so
 * AppResources.Strings.ok holds exactly the value of R.string.ok. No methods, instance state or
 * call order are involved; the only run-time work is static initialization of a nested class when
 * its first non-constant field is read. Every value is a plain int, so the compiler cannot stop a
 * layout id from being passed where a string id is expected.
 */
package in.apollo.android.logout;

/**
 * Final, with a private constructor and no members besides the three nested classes, so it cannot
 * be instantiated or extended from outside. It serves only as an outer name that qualifies them,
 * as in AppResources.Ids.toolbar.
 */
public final class AppResources {

    /**
     * Private, so no code outside this class can create an instance; with final on the class,
     * neither instances nor subclasses can come from elsewhere.
     */
    private AppResources() {}

    /**
     * Nested class for layouts
     */
    public static final class Layouts {

        /**
         * Private like the outer constructor: Layouts cannot be constructed from outside
         * AppResources and is reached only through its static fields.
         */
        private Layouts() {}

        /**
         * R here resolves to the R class of this package, since the file has no imports. If an
         * R.layout entry is a constant variable, the copy is one too and javac inlines its value
         * at each use; otherwise the value is read when Layouts is first initialized. Removing or
         * renaming a layout resource removes its R field, and the matching line here then fails to
         * compile, so edit both together.
         */
        public static final int support_simple_spinner_dropdown_item =
                R.layout.support_simple_spinner_dropdown_item;
        /**
         * Field name and R.layout name are identical in every entry, which lets a reader map one
         * to the other without a lookup; keep that pairing when adding entries.
         */
        public static final int design_bottom_navigation_item =
                R.layout.design_bottom_navigation_item;
        public static final int design_bottom_sheet_dialog = R.layout.design_bottom_sheet_dialog;
        public static final int design_layout_snackbar = R.layout.design_layout_snackbar;
        public static final int design_layout_snackbar_include =
                R.layout.design_layout_snackbar_include;
        public static final int design_layout_tab_icon = R.layout.design_layout_tab_icon;
        public static final int design_layout_tab_text = R.layout.design_layout_tab_text;
        /**
         * Ids has a field with this same name holding R.id.design_menu_item_action_area. The two
         * belong to different resource types and hold different values, so qualify by nested class
         * to get the intended one.
         */
        public static final int design_menu_item_action_area = R.layout.design_menu_item_action_area;
        public static final int design_navigation_item_header = R.layout.design_navigation_item_header;
        public static final int design_navigation_item_separator =
                R.layout.design_navigation_item_separator;
        public static final int design_navigation_item_subheader =
                R.layout.design_navigation_item_subheader;
        public static final int design_navigation_item = R.layout.design_navigation_item;
        public static final int design_navigation_menu_item = R.layout.design_navigation_menu_item;
        public static final int design_navigation_menu = R.layout.design_navigation_menu;
        public static final int design_text_input_password_icon =
                R.layout.design_text_input_password_icon;
        /**
         * The abc_ entries mirror R.layout names one for one; their values come only from R, so
         * reordering or regrouping these lines changes no id.
         */
        public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
        public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
        public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
        public static final int abc_screen_simple_overlay_action_mode =
                R.layout.abc_screen_simple_overlay_action_mode;
        public static final int abc_screen_simple = R.layout.abc_screen_simple;
        public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
        public static final int abc_alert_dialog_title_material =
                R.layout.abc_alert_dialog_title_material;
        public static final int abc_alert_dialog_button_bar_material =
                R.layout.abc_alert_dialog_button_bar_material;
        public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
        public static final int abc_search_view = R.layout.abc_search_view;
        public static final int abc_search_dropdown_item_icons_2line =
                R.layout.abc_search_dropdown_item_icons_2line;
        public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
        public static final int abc_action_mode_close_item_material =
                R.layout.abc_action_mode_close_item_material;
        public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
        public static final int abc_activity_chooser_view_list_item =
                R.layout.abc_activity_chooser_view_list_item;
        public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
        public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
        public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
        public static final int abc_popup_menu_header_item_layout =
                R.layout.abc_popup_menu_header_item_layout;
        public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
        public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
        public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
        public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
        public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
        public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
        public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
        public static final int abc_tooltip = R.layout.abc_tooltip;
        /**
         * This id is meant for calls that take a layout, such as Activity.setContentView(int),
         * which accepts any int. An Ids or Strings value passed there instead would still compile,
         * and any error would only appear at run time.
         */
        public static final int activity_logout = R.layout.activity_logout;

        public static final int activity_generic_web_view = R.layout.activity_generic_web_view;
        public static final int activity_base_web_view = R.layout.activity_base_web_view;
        public static final int activity_sign_up_web_view = R.layout.activity_sign_up_web_view;
        /**
         * dialog_log_out and dialog_log_out_confirmation further down are two separate layouts
         * with their own R.layout ids; neither value is derived from the other.
         */
        public static final int dialog_log_out = R.layout.dialog_log_out;
        public static final int activity_click_from_camera = R.layout.activity_click_from_camera;
        public static final int activity_confirm_image = R.layout.activity_confirm_image;
        public static final int activity_generic_drawer_layout = R.layout.activity_generic_drawer_layout;
        public static final int custom_tab_icon = R.layout.custom_tab_icon;
        public static final int dialog_log_out_confirmation = R.layout.dialog_log_out_confirmation;
        /**
         * dialog_blocking_loader and dialog_show_processing are distinct layout resources; this
         * class holds only their ids and does no choosing between them.
         */
        public static final int dialog_blocking_loader = R.layout.dialog_blocking_loader;
        /**
         * Three keypad layouts, each a separate R.layout entry. Picking one is left to the caller,
         * since this class holds ids only.
         */
        public static final int decimal_zeta_key_pad = R.layout.decimal_zeta_key_pad;
        public static final int zeta_keypad = R.layout.zeta_keypad;
        public static final int white_zeta_key_pad = R.layout.white_zeta_key_pad;
        public static final int generic_fragment_screen = R.layout.generic_fragment_screen;
        public static final int fragment_generic_drawer = R.layout.fragment_generic_drawer;
        public static final int zetlet_item_layout = R.layout.zetlet_item_layout;
        /**
         * configurable_dialog and the two double_button_ layouts that follow are independent
         * resources; changing one layout file leaves the other ids untouched.
         */
        public static final int configurable_dialog = R.layout.configurable_dialog;
        public static final int double_button_dialog_with_icon_layout =
                R.layout.double_button_dialog_with_icon_layout;
        public static final int double_button_custom_dialog_layout =
                R.layout.double_button_custom_dialog_layout;
        public static final int dialog_show_processing = R.layout.dialog_show_processing;

        /**
         * layout_zeta_webview and widget_zetawebviewlayout are two different layout resources
         * despite similar names, each with its own R.layout field.
         */
        public static final int layout_zeta_webview = R.layout.layout_zeta_webview;
        public static final int profile_image_chooser_dialog = R.layout.profile_image_chooser_dialog;
        public static final int widget_zetawebviewlayout = R.layout.widget_zetawebviewlayout;
        /**
         * Ids also holds psts_tab_title; that is an R.id value, not this layout, so the two ints
         * are not interchangeable.
         */
        public static final int psts_tab = R.layout.psts_tab;
        /**
         * The notification_ entries are layouts like the rest; they come from R.layout of this
         * package, not from android.R, so they resolve only against this app's resources.
         */
        public static final int notification_action = R.layout.notification_action;
        public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
        public static final int notification_media_action = R.layout.notification_media_action;
        public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
        public static final int notification_template_big_media = R.layout.notification_template_big_media;
        public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
        public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
        public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
        public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
        public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
        public static final int notification_template_media = R.layout.notification_template_media;
        public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
        public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = R.layout.notification_template_part_time;
        /**
         * The three select_dialog_ layouts close the list; Ids holds a separate
         * select_dialog_listview, which is a view id, not a layout.
         */
        public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
        public static final int select_dialog_multichoice_material =
                R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice_material =
                R.layout.select_dialog_singlechoice_material;
    }


    /**
     * Nested class for Id's
     */
    public static final class Ids {

        /**
         * Private, as in Layouts: Ids cannot be constructed from outside AppResources and is used
         * only through its static fields.
         */
        private Ids() {}

        /**
         * Each value is copied from the R.id entry of the same name. These ids are what
         * findViewById(int) and similar calls expect; passing an id that the inflated layout does
         * not contain gives back null instead of a compile error.
         */
        public static final int bottom = R.id.bottom;
        public static final int coordinator = R.id.coordinator;
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
        public static final int design_menu_item_action_area_stub =
                R.id.design_menu_item_action_area_stub;
        public static final int design_menu_item_text = R.id.design_menu_item_text;
        public static final int design_navigation_view = R.id.design_navigation_view;
        public static final int masked = R.id.masked;
        public static final int snackbar_action = R.id.snackbar_action;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int text_input_password_toggle = R.id.text_input_password_toggle;
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        /**
         * Short names such as add, center, home and icon are ordinary R.id entries; what each
         * identifies comes from the XML that declares it, not from this class.
         */
        public static final int add = R.id.add;
        public static final int alertTitle = R.id.alertTitle;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int center = R.id.center;
        public static final int checkbox = R.id.checkbox;
        public static final int contentPanel = R.id.contentPanel;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int default_activity_button = R.id.default_activity_button;
        /**
         * This is the package R's home, a different field from android.R.id.home; code that checks
         * against one of them does not also match the other.
         */
        public static final int home = R.id.home;
        public static final int icon = R.id.icon;
        public static final int image = R.id.image;
        public static final int info = R.id.info;
        public static final int line1 = R.id.line1;
        public static final int line3 = R.id.line3;
        public static final int next_button = R.id.next_button;
        public static final int parentPanel = R.id.parentPanel;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int radio = R.id.radio;
        public static final int shortcut = R.id.shortcut;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        /**
         * Strings also has a field named title, holding R.string.title. Ids.title is a view id and
         * Strings.title is a string id, so the nested class name decides which one a caller gets.
         */
        public static final int title = R.id.title;
        public static final int title_template = R.id.title_template;
        public static final int topPanel = R.id.topPanel;
        public static final int edit_query = R.id.edit_query;
        /**
         * always and never, like start, middle and end further down, are plain int ids from R.id;
         * nothing in this class links their values to each other.
         */
        public static final int always = R.id.always;
        public static final int never = R.id.never;
        public static final int btn_camera = R.id.btn_camera;
        public static final int ib_capture_image = R.id.ib_capture_image;
        public static final int ib_flash = R.id.ib_flash;
        public static final int btn_confirm_image_cancel = R.id.btn_confirm_image_cancel;
        public static final int confirm_image_view = R.id.confirm_image_view;
        public static final int btn_gallery = R.id.btn_gallery;
        public static final int btn_image_cancel = R.id.btn_image_cancel;
        public static final int btn_upload_image = R.id.btn_upload_image;
        public static final int ib_choose_from_gallery = R.id.ib_choose_from_gallery;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int generic_fragment_container = R.id.generic_fragment_container;
        public static final int root_view_container = R.id.root_view_container;
        public static final int toolbar = R.id.toolbar;
        public static final int left_drawer = R.id.left_drawer;
        public static final int right_drawer = R.id.right_drawer;
        public static final int loader = R.id.loader;
        public static final int scrollView = R.id.scrollView;
        public static final int navigation_header_container = R.id.navigation_header_container;
        public static final int top = R.id.top;
        /**
         * onDateChanged, textWatcher and onAttachStateChangeListener are int ids from R.id like
         * every other field here, whatever their names suggest.
         */
        public static final int onDateChanged = R.id.onDateChanged;
        public static final int time = R.id.time;
        public static final int btn_negative = R.id.btn_negative;
        public static final int btn_positive = R.id.btn_positive;
        public static final int custom_dialog_confirm_button = R.id.custom_dialog_confirm_button;
        public static final int custom_dialog_cancel_button = R.id.custom_dialog_cancel_button;
        public static final int custom_dialog_message = R.id.custom_dialog_message;
        public static final int cancel_btn = R.id.cancel_btn;
        public static final int log_out_btn = R.id.log_out_btn;
        public static final int textWatcher = R.id.textWatcher;
        public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;
        public static final int start = R.id.start;
        public static final int middle = R.id.middle;
        public static final int end = R.id.end;
        public static final int adjust_height = R.id.adjust_height;
        public static final int adjust_width = R.id.adjust_width;
        public static final int none = R.id.none;
        /**
         * calligraphy_tag_id and dataBinding are R.id values. If one is used as a key for
         * View.setTag(int, Object), it meets that method's rule that the key must be a resource
         * id, which R.id values are.
         */
        public static final int calligraphy_tag_id = R.id.calligraphy_tag_id;
        public static final int dataBinding = R.id.dataBinding;
        public static final int tv_pay_with_zeta = R.id.tv_pay_with_zeta;
        public static final int iv_dialog_icon = R.id.iv_dialog_icon;
        public static final int tv_message = R.id.tv_message;
        public static final int back_arrow = R.id.back_arrow;
        public static final int refresh_icon_iv = R.id.refresh_icon_iv;
        public static final int blocking = R.id.blocking;
        public static final int error_layout = R.id.error_layout;
        public static final int tv_no_bill = R.id.tv_no_bill;
        public static final int drawer_template_container = R.id.drawer_template_container;
        public static final int toolbar_title = R.id.toolbar_title;
        public static final int ghost_view = R.id.ghost_view;
        public static final int next_option_iv = R.id.next_option_iv;
        public static final int webview = R.id.webview;
        public static final int left = R.id.left;
        public static final int right = R.id.right;
        public static final int touch_outside = R.id.touch_outside;
        public static final int end_padder = R.id.end_padder;
        public static final int forever = R.id.forever;
        public static final int parent = R.id.parent;
        public static final int center_container = R.id.center_container;
        public static final int pin = R.id.pin;
        public static final int backspace = R.id.backspace;
        public static final int anti_theft_t9_grid = R.id.anti_theft_t9_grid;
        /**
         * The digit ids are declared 1 to 9, then empty, then 0, but the order here has no effect:
         * each value comes from R.id by name. For example, text_view_no_5 equals
         * R.id.text_view_no_5 wherever it sits, so one digit's id cannot be worked out from
         * another's by adding an offset.
         */
        public static final int text_view_no_1 = R.id.text_view_no_1;
        public static final int text_view_no_2 = R.id.text_view_no_2;
        public static final int text_view_no_3 = R.id.text_view_no_3;
        public static final int text_view_no_4 = R.id.text_view_no_4;
        public static final int text_view_no_5 = R.id.text_view_no_5;
        public static final int text_view_no_6 = R.id.text_view_no_6;
        public static final int text_view_no_7 = R.id.text_view_no_7;
        public static final int text_view_no_8 = R.id.text_view_no_8;
        public static final int text_view_no_9 = R.id.text_view_no_9;
        public static final int text_view_empty = R.id.text_view_empty;
        public static final int text_view_no_0 = R.id.text_view_no_0;
        /**
         * backspace_iv, text_view_decimal and left_backspace are separate ids next to backspace
         * above; each matches its own R.id entry.
         */
        public static final int backspace_iv = R.id.backspace_iv;
        public static final int text_view_decimal = R.id.text_view_decimal;
        public static final int left_backspace = R.id.left_backspace;
        public static final int restart = R.id.restart;
        public static final int galleryLayout = R.id.galleryLayout;
        public static final int imageLayout = R.id.imageLayout;
        public static final int camera_source_preview = R.id.camera_source_preview;
        public static final int iv_icon = R.id.iv_icon;
        public static final int tv_title = R.id.tv_title;
        /**
         * The notification ids that follow come from this package's R.id; they are distinct fields
         * from any framework id of a similar name.
         */
        public static final int action0 = R.id.action0;
        public static final int action_container = R.id.action_container;
        public static final int action_divider = R.id.action_divider;
        public static final int action_image = R.id.action_image;
        public static final int action_text = R.id.action_text;
        public static final int actions = R.id.actions;
        public static final int async = R.id.async;
        public static final int cancel_action = R.id.cancel_action;
        public static final int chronometer = R.id.chronometer;
        public static final int icon_group = R.id.icon_group;
        public static final int italic = R.id.italic;
        public static final int media_actions = R.id.media_actions;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int parent_matrix = R.id.parent_matrix;
        public static final int right_icon = R.id.right_icon;
        public static final int right_side = R.id.right_side;
        public static final int view_offset_helper = R.id.view_offset_helper;
        /**
         * onboarding_skip_cardview and onboarding_tour_button are plain view ids, looked up like
         * the rest of this class.
         */
        public static final int onboarding_skip_cardview = R.id.onboarding_skip_cardview;
        public static final int onboarding_tour_button = R.id.onboarding_tour_button;
        public static final int zeta_web_view = R.id.zeta_web_view;
        public static final int tv_zeta_secure = R.id.tv_zeta_secure;
        public static final int parent_layout = R.id.parent_layout;
        public static final int psts_tab_title = R.id.psts_tab_title;
        public static final int lottie_layer_name = R.id.lottie_layer_name;
        public static final int action_mode_bar = R.id.action_mode_bar;
        /**
         * From here the entries run roughly in alphabetical order. Keeping new ones in place makes
         * repeats easy to spot, and a repeated field name in the same class would not compile
         * anyway.
         */
        public static final int all = R.id.all;
        public static final int alternate_action = R.id.alternate_action;
        public static final int auto = R.id.auto;
        public static final int basic = R.id.basic;
        public static final int beginning = R.id.beginning;
        public static final int bold = R.id.bold;
        public static final int chains = R.id.chains;
        public static final int collapseActionView = R.id.collapseActionView;
        public static final int constLayout = R.id.constLayout;
        public static final int container = R.id.container;
        public static final int content_progress_bar = R.id.content_progress_bar;
        public static final int dark = R.id.dark;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int disableHome = R.id.disableHome;
        public static final int drawer_error_tv = R.id.drawer_error_tv;
        public static final int error_tv = R.id.error_tv;
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int fill = R.id.fill;
        public static final int fixed = R.id.fixed;
        public static final int homeAsUp = R.id.homeAsUp;
        public static final int icon_only = R.id.icon_only;
        public static final int ifRoom = R.id.ifRoom;
        public static final int item_touch_helper_previous_elevation =
                R.id.item_touch_helper_previous_elevation;
        public static final int largeLabel = R.id.largeLabel;
        public static final int light = R.id.light;
        public static final int listMode = R.id.listMode;
        public static final int list_item = R.id.list_item;
        public static final int message = R.id.message;
        public static final int mini = R.id.mini;
        public static final int multiply = R.id.multiply;
        public static final int normal = R.id.normal;
        public static final int packed = R.id.packed;
        public static final int parallax = R.id.parallax;
        public static final int reverse = R.id.reverse;
        /**
         * root_view and root_view_container above are two separate ids, so a lookup with one does
         * not find a view declared with the other.
         */
        public static final int root_view = R.id.root_view;
        /**
         * The save_ ids, like tag_transition_group and the transition_ ids below, are R.id ints
         * with no extra behavior in this class.
         */
        public static final int save_image_matrix = R.id.save_image_matrix;
        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
        public static final int save_scale_type = R.id.save_scale_type;
        public static final int screen = R.id.screen;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollable = R.id.scrollable;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int showCustom = R.id.showCustom;
        public static final int showHome = R.id.showHome;
        public static final int showTitle = R.id.showTitle;
        public static final int smallLabel = R.id.smallLabel;
        public static final int spacer = R.id.spacer;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int spread = R.id.spread;
        public static final int spread_inside = R.id.spread_inside;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int standard = R.id.standard;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int submit_area = R.id.submit_area;
        public static final int subtitle = R.id.subtitle;
        public static final int tabMode = R.id.tabMode;
        public static final int tag_transition_group = R.id.tag_transition_group;
        public static final int text = R.id.text;
        public static final int text2 = R.id.text2;
        public static final int textinput_counter = R.id.textinput_counter;
        public static final int textinput_error = R.id.textinput_error;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int toolbarFrame = R.id.toolbarFrame;
        public static final int toolbar_progress_bar = R.id.toolbar_progress_bar;
        public static final int transition_current_scene = R.id.transition_current_scene;
        public static final int transition_layout_save = R.id.transition_layout_save;
        public static final int transition_position = R.id.transition_position;
        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public static final int transition_transform = R.id.transition_transform;
        public static final int uniform = R.id.uniform;
        public static final int up = R.id.up;
        public static final int useLogo = R.id.useLogo;
        public static final int visible = R.id.visible;
        public static final int wide = R.id.wide;
        public static final int withText = R.id.withText;
        public static final int wrap = R.id.wrap;
        public static final int wrap_content = R.id.wrap_content;
        /**
         * zapp_web_view and zapp_web_view_layout are different ids, as are webview and
         * zeta_web_view earlier; pick the one the target layout declares.
         */
        public static final int zapp_web_view = R.id.zapp_web_view;
        public static final int zapp_web_view_layout = R.id.zapp_web_view_layout;
    }


    /**
     * Nested class for Strings
     */
    public static final class Strings {

        /**
         * Private, as in the other holders: Strings cannot be constructed from outside
         * AppResources.
         */
        private Strings() {}

        /**
         * Values are string resource ids, not text. Resolve them with Context.getString(int) or
         * Resources.getString(int) to get the localized text; putting the int itself into a
         * message would show a number.
         */
        public static final int abc_action_bar_home_description =
                R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description =
                R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all =
                R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application =
                R.string.abc_activitychooserview_choose_application;
        /**
         * abc_capital_off and abc_capital_on are two resources with separate ids; this class holds
         * no pairing between them.
         */
        public static final int abc_capital_off = R.string.abc_capital_off;
        public static final int abc_capital_on = R.string.abc_capital_on;
        /**
         * The font_family entries are string resources like the others, resolved with getString,
         * not treated as typefaces by this class.
         */
        public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
        public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
        public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;
        public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
        public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
        public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
        public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
        public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
        public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
        public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
        public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
        public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query =
                R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search =
                R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit =
                R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice =
                R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with =
                R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application =
                R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description =
                R.string.abc_toolbar_collapse_description;
        /**
         * If this resource is a format string, its arguments go through getString(int, Object...);
         * this class holds only the id and formats nothing.
         */
        public static final int character_counter_pattern = R.string.character_counter_pattern;
        public static final int image_picker_camera = R.string.image_picker_camera;
        public static final int image_picker_choose_from = R.string.image_picker_choose_from;
        public static final int image_picker_gallery = R.string.image_picker_gallery;
        public static final int password_toggle_content_description =
                R.string.password_toggle_content_description;
        /**
         * The path_password_ entries are R.string values as well; they are read as strings, like
         * every other field in Strings.
         */
        public static final int path_password_eye_mask_strike_through =
                R.string.path_password_eye_mask_strike_through;
        public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
        public static final int path_password_strike_through = R.string.path_password_strike_through;
        /**
         * appbar_scrolling_view_behavior and bottom_sheet_behavior are string ids; any use of them
         * as behavior names happens in the code or XML that reads them.
         */
        public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
        public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
        /**
         * Several near-identical messages follow, such as something_went_wrong,
         * something_wrong_try_again and oops_something_went_wrong. Each is its own resource, so
         * editing the text of one leaves the others unchanged.
         */
        public static final int no_network = R.string.no_network;
        public static final int try_again = R.string.try_again;
        public static final int something_went_wrong = R.string.something_went_wrong;
        public static final int log_out = R.string.log_out;
        public static final int amount_to_pay = R.string.amount_to_pay;
        public static final int search_menu_title = R.string.search_menu_title;
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        public static final int creating_your_account = R.string.creating_your_account;
        public static final int congratulations = R.string.congratulations;
        public static final int confirm_logout = R.string.confirm_logout;
        public static final int please_try_again = R.string.please_try_again;
        /**
         * ok here and okay further down are separate string ids; a caller picks one by name, and
         * changing one does not affect the other.
         */
        public static final int ok = R.string.ok;
        public static final int done = R.string.done;
        public static final int skip = R.string.skip;
        /**
         * log_out_for_security_reasons and log_out_session_expiry_desc are independent strings;
         * nothing here chooses between them.
         */
        public static final int log_out_for_security_reasons = R.string.log_out_for_security_reasons;
        public static final int log_out_session_expiry_desc = R.string.log_out_session_expiry_desc;
        public static final int next = R.string.next;
        public static final int select = R.string.select;
        public static final int yes = R.string.yes;
        public static final int no = R.string.no;
        public static final int close = R.string.close;
        public static final int custom_camera_no_bill = R.string.custom_camera_no_bill;
        public static final int custom_camera_title = R.string.custom_camera_title;
        public static final int please_try_again_network_check = R.string.please_try_again_network_check;
        /**
         * Eight duration strings follow: hours, hours_and_minutes, hours_and_minute,
         * hour_and_minutes, minute, hour_and_minute, minutes and hour. This class does no choosing
         * among them, so whatever code formats a duration must pick the matching id itself.
         */
        public static final int hours = R.string.hours;
        public static final int hours_and_minutes = R.string.hours_and_minutes;
        public static final int hours_and_minute = R.string.hours_and_minute;
        public static final int hour_and_minutes = R.string.hour_and_minutes;
        public static final int minute = R.string.minute;
        public static final int hour_and_minute = R.string.hour_and_minute;
        public static final int minutes = R.string.minutes;
        public static final int hour = R.string.hour;
        public static final int loading = R.string.loading;
        public static final int dont_close = R.string.dont_close;
        public static final int app_name = R.string.app_name;
        public static final int please_contact_support = R.string.please_contact_support;
        public static final int unable_to_set_device_lock = R.string.unable_to_set_device_lock;
        /**
         * The common_google_play_services_ entries are copied from this package's R.string like
         * the rest; they are not read from the Google Play services library classes.
         */
        public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
        public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
        public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
        public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
        public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
        public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
        public static final int common_open_on_phone = R.string.common_open_on_phone;
        public static final int common_signin_button_text = R.string.common_signin_button_text;
        public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
        public static final int cancel = R.string.cancel;
        public static final int okay = R.string.okay;
        /**
         * share_zetlet and share_now are different string ids; neither is built from the other.
         */
        public static final int share_zetlet = R.string.share_zetlet;
        public static final int upload_button_text = R.string.upload_button_text;
        /**
         * Ids also has a field named title, holding R.id.title; this one is a string id, so mixing
         * them up compiles and only shows up at run time.
         */
        public static final int title = R.string.title;
        public static final int sub_title = R.string.sub_title;
        public static final int zeta_user = R.string.zeta_user;
        public static final int or = R.string.or;
        /**
         * log_crash_toast, log_dialog_positive_btn and see_you_later_gator are plain string ids;
         * this class attaches no behavior to them.
         */
        public static final int log_crash_toast = R.string.log_crash_toast;
        public static final int log_dialog_positive_btn = R.string.log_dialog_positive_btn;
        public static final int see_you_later_gator = R.string.see_you_later_gator;
        public static final int grant_all_permissions = R.string.grant_all_permissions;
        public static final int something_wrong_network_try_again = R.string.something_wrong_network_try_again;
        public static final int clipboard_success_message = R.string.clipboard_success_message;
        public static final int oops_something_went_wrong = R.string.oops_something_went_wrong;
        public static final int internet_connectivity_issue = R.string.internet_connectivity_issue;
        public static final int something_wrong_try_again = R.string.something_wrong_try_again;
        public static final int sso_please_check_internet_connection = R.string.sso_please_check_internet_connection;
        public static final int google_play_service_error = R.string.google_play_service_error;
        public static final int zeta_keypad_secure_label = R.string.zeta_keypad_secure_label;
        public static final int completing_payment = R.string.completing_payment;
        public static final int device_not_supported = R.string.device_not_supported;
        public static final int no_internet_connection = R.string.no_internet_connection;
        public static final int device_lock_invalidated_message = R.string.device_lock_invalidated_message;
        public static final int set_app_pin_due_to_device_lock_invalidation = R.string.set_app_pin_due_to_device_lock_invalidation;
        public static final int share_now = R.string.share_now;
        public static final int clear_data_process = R.string.clear_data_process;
        public static final int pay_with = R.string.pay_with;
        /**
         * Eleven keypad label ids, num_0 to num_9 plus decimal, each a separate R.string entry.
         * Unlike the digit view ids in Ids, they are declared in numeric order, but their values
         * still come only from R.
         */
        public static final int zeta_keypad_num_0 = R.string.zeta_keypad_num_0;
        public static final int zeta_keypad_num_1 = R.string.zeta_keypad_num_1;
        public static final int zeta_keypad_num_2 = R.string.zeta_keypad_num_2;
        public static final int zeta_keypad_num_3 = R.string.zeta_keypad_num_3;
        public static final int zeta_keypad_num_4 = R.string.zeta_keypad_num_4;
        public static final int zeta_keypad_num_5 = R.string.zeta_keypad_num_5;
        public static final int zeta_keypad_num_6 = R.string.zeta_keypad_num_6;
        public static final int zeta_keypad_num_7 = R.string.zeta_keypad_num_7;
        public static final int zeta_keypad_num_8 = R.string.zeta_keypad_num_8;
        public static final int zeta_keypad_num_9 = R.string.zeta_keypad_num_9;
        public static final int zeta_keypad_decimal = R.string.zeta_keypad_decimal;
        /**
         * zeta_keypad_backspace_icon_desc sits apart from the eleven key labels; it is its own
         * resource and is not one of that digit set.
         */
        public static final int zeta_keypad_backspace_icon_desc = R.string.zeta_keypad_backspace_icon_desc;
        public static final int permission_request = R.string.permission_request;
        public static final int str_unable_to_load_please_try_again = R.string.str_unable_to_load_please_try_again;

        /**
         * credit_card_name, debit_card_name and prepaid_card_name are three independent string
         * ids; nothing here maps a card kind to one of them.
         */
        public static final int credit_card_name = R.string.credit_card_name;
        public static final int debit_card_name = R.string.debit_card_name;
        public static final int prepaid_card_name = R.string.prepaid_card_name;

        /**
         * please_wait is distinct from loading and dont_close above; each has its own R.string
         * field.
         */
        public static final int please_wait = R.string.please_wait;

        /**
         * name and password are string ids, not text. For example, getString(Strings.name) returns
         * the text of the name resource, while Strings.name alone is only its int id.
         */
        public static final int name = R.string.name;
        public static final int password = R.string.password;
        public static final int path_password_eye = R.string.path_password_eye;
        /**
         * Last entry. New fields can go anywhere in this class because order has no effect, but a
         * name already used in Strings would not compile.
         */
        public static final int session_expired = R.string.session_expired;

    }
}
