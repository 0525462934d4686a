package in.zeta.apollo.widgets;

/**
 * The widgets' resource ids, each the same-named entry of this package's R.
 */
public final class WidgetResources {

    private WidgetResources() {
    }

    public static final class color {
        public static final int color_221C46 = R.color.color_221C46;
        public static final int lighter_black_transparent = R.color.lighter_black_transparent;
        public static final int white = R.color.white;
    }

    public static final class drawable {
        public static final int alert_triangle = R.drawable.alert_triangle;
        public static final int gray_pin_circle = R.drawable.gray_pin_circle;
        public static final int loading_orange = R.drawable.loading_orange;
        public static final int white_pin_circle = R.drawable.white_pin_circle;
    }

    public static final class id {
        public static final int alternate_action = R.id.alternate_action;
        public static final int anti_theft_t9_grid = R.id.anti_theft_t9_grid;
        public static final int backspace_iv = R.id.backspace_iv;
        public static final int btn_negative = R.id.btn_negative;
        public static final int btn_positive = R.id.btn_positive;
        public static final int cancel_btn = R.id.cancel_btn;
        public static final int iv_dialog_icon = R.id.iv_dialog_icon;
        public static final int iv_icon = R.id.iv_icon;
        public static final int left_backspace = R.id.left_backspace;
        public static final int loader = R.id.loader;
        public static final int next_button = R.id.next_button;
        public static final int next_option_iv = R.id.next_option_iv;
        public static final int subtitle = R.id.subtitle;
        public static final int title = R.id.title;
        public static final int tv_message = R.id.tv_message;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class layout {
        public static final int configurable_dialog = R.layout.configurable_dialog;
        public static final int dialog_blocking_loader = R.layout.dialog_blocking_loader;
        public static final int dialog_show_processing = R.layout.dialog_show_processing;
        public static final int dialog_util = R.layout.dialog_util;
        public static final int double_button_dialog_with_icon_layout = R.layout.double_button_dialog_with_icon_layout;
    }

    public static final class string {
        public static final int be_Careful = R.string.be_Careful;
        public static final int ok = R.string.ok;
        public static final int okay_camelCase = R.string.okay_camelCase;
        public static final int sharing_alert_content = R.string.sharing_alert_content;
    }

    public static final class style {
        public static final int ZetaAppTheme = R.style.ZetaAppTheme;
    }
}
