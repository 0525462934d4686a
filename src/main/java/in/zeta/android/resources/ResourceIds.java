package in.zeta.android.resources;

import in.zeta.android.R;

/**
 * The app resources that the about view and the swipe-to-pay dialogs name by kind; each is the
 * generated R id.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class ViewIds {
        public static final int bank_logo_view = R.id.bank_logo_view;
        public static final int btn_grievance_policy = R.id.btn_grievance_policy;
        public static final int btn_tnc = R.id.btn_tnc;
        public static final int cookie_policy = R.id.cookie_policy;
        public static final int data_privacy_policy = R.id.data_privacy_policy;
        public static final int data_protection = R.id.data_protection;
        public static final int image_dropdown = R.id.image_dropdown;
        public static final int linearLayout = R.id.linearLayout;
        public static final int our_story = R.id.our_story;
        public static final int privacy = R.id.privacy;
        public static final int social_media_container = R.id.social_media_container;
        public static final int tv_version = R.id.tv_version;
        public static final int tv_write_to_us = R.id.tv_write_to_us;
        public static final int visit_our_website = R.id.visit_our_website;
    }

    public static final class StringIds {
        public static final int about_email = R.string.about_email;
        public static final int about_version = R.string.about_version;
    }

    public static final class DrawableIds {
        public static final int arrow_down = R.drawable.arrow_down;
        public static final int arrow_up = R.drawable.arrow_up;
    }

    public static final class DimenIds {
        public static final int imageview_size = R.dimen.imageview_size;
        public static final int margin = R.dimen.margin;
    }

    public static final class AttrIds {
        public static final int selectableItemBackgroundBorderless = R.attr.selectableItemBackgroundBorderless;
    }

    public static final class LayoutRes {
        public static final int dialog_zapp_swipe_to_pay = R.layout.dialog_zapp_swipe_to_pay;
        public static final int dialog_zapp_swipe_to_pay_fancy = R.layout.dialog_zapp_swipe_to_pay_fancy;
    }

    public static final class IdRes {
        public static final int cancel_btn = R.id.cancel_btn;
        public static final int cancel_button = R.id.cancel_button;
        public static final int iv_merchant_profile_pic = R.id.iv_merchant_profile_pic;
        public static final int notification_amount = R.id.notification_amount;
        public static final int slide_button = R.id.slide_button;
        public static final int subtitle = R.id.subtitle;
        public static final int tv_amount_to_pay = R.id.tv_amount_to_pay;
        public static final int tv_merchant_address = R.id.tv_merchant_address;
        public static final int tv_merchant_name = R.id.tv_merchant_name;
        public static final int tv_pay_with_zeta = R.id.tv_pay_with_zeta;
        public static final int vouchers = R.id.vouchers;
    }

    public static final class StringRes {
        public static final int pay_with = R.string.pay_with;
        public static final int vouchers_count = R.string.vouchers_count;
    }

    public static final class DrawableRes {
        public static final int round_edges_solid_fill = R.drawable.round_edges_solid_fill;
        public static final int rounded_rectangle_v3_gradient_end = R.drawable.rounded_rectangle_v3_gradient_end;
    }

    public static final class ColorRes {
        public static final int black_transparent = R.color.black_transparent;
    }

    public static final class StyleRes {
        public static final int ZetaAppTheme = R.style.ZetaAppTheme;
    }
}
