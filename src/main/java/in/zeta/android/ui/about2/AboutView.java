/*
 * Fills an About screen from an AboutInfo. The constructor looks up every child view once, and
 * accept (or setAboutInfo, which forwards to it) sets the version text and wires click listeners.
 * Taps open mail, open a browser intent, or go to the host-supplied AboutUsUrlHandler when a
 * link's authority matches ZAPP_AUTHORITY. Each config-driven row is hidden when its AboutInfo
 * value is blank, and remote links pass through replaceLegacyDomain before opening. Images are
 * chosen by URL prefix in loadImage, with mipmap icons clipped by makeRoundedBitmap, and the
 * privacy row expands and collapses a nested group of three fixed policy links.
 */
package in.zeta.android.ui.about2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.zeta.android.resources.ResourceIds.AttrIds;
import in.zeta.android.resources.ResourceIds.DimenIds;
import in.zeta.android.resources.ResourceIds.DrawableIds;
import in.zeta.android.resources.ResourceIds.StringIds;
import in.zeta.android.resources.ResourceIds.ViewIds;
import in.zeta.android.ui.about.AboutInfo;

import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;

import java.util.Map;

import static in.zeta.android.commons.util.StringHelper.isBlank;

public class AboutView implements ContextConsumer<AboutInfo> {
    private static final int TAP_AREA_INCREASE_VAL = 40;
    private static final String ZAPP_AUTHORITY = "zapp";

    /**
     * Expanded state of the privacy group; false means collapsed, so the first tap on privacy
     * expands it.
     */
    private Boolean flag = false;
    private TextView versionTv;
    private View tncBtn;
    private View grievancePolicyBtn;
    private TextView writeToUsTv;
    private TextView ourStoryTv;
    private TextView visitWebsiteTv;
    private LinearLayout socialContainer;
    private ImageView bankViewLogo;
    private CountDownTimer countDownTimer;

    /**
     * Receives links whose authority matches ZAPP_AUTHORITY; it stays null until
     * setAboutUsInternalUrlHandler is called, and while it is null such taps do nothing.
     */
    private AboutUsUrlHandler aboutUsInternalUrlHandler;
    private LinearLayout linearLayout;
    private ImageView image_dropdown;

    private View privacy;
    private View data_privacy_policy;
    private View data_protection;
    private View cookie_policy;

    /**
     * Looks up each child view once by id from the given root; accept calls methods on every one
     * of them, so the root must contain all these ids.
     */
    public AboutView(View view) {
        this.versionTv = (TextView) view.findViewById(ViewIds.tv_version);
        this.tncBtn = view.findViewById(ViewIds.btn_tnc);
        this.grievancePolicyBtn = view.findViewById(ViewIds.btn_grievance_policy);
        this.writeToUsTv = (TextView) view.findViewById(ViewIds.tv_write_to_us);
        this.ourStoryTv = (TextView) view.findViewById(ViewIds.our_story);
        this.visitWebsiteTv = (TextView) view.findViewById(ViewIds.visit_our_website);
        this.socialContainer = (LinearLayout) view.findViewById(ViewIds.social_media_container);
        this.bankViewLogo = (ImageView) view.findViewById(ViewIds.bank_logo_view);
        this.privacy = view.findViewById(ViewIds.privacy);
        this.linearLayout = (LinearLayout) view.findViewById(ViewIds.linearLayout);
        this.image_dropdown = (ImageView) view.findViewById(ViewIds.image_dropdown);
        this.data_privacy_policy = view.findViewById(ViewIds.data_privacy_policy);
        this.data_protection = view.findViewById(ViewIds.data_protection);
        this.cookie_policy = view.findViewById(ViewIds.cookie_policy);
    }

    public void setAboutInfo(Context context, AboutInfo config) {
        accept(context, config);
    }

    @Override
    public void accept(Context context, AboutInfo config) {
        // The about_version format string takes the app name and then the version name as its two
        // arguments.
        this.versionTv.setText(String.format(context.getString(StringIds.about_version), config.getAppName(),
                config.getVersionName()));

        // The write-to-us row needs both an address and a subject; if either is blank the row is
        // hidden and no listener is set.
        if (isBlank(config.getFeedbackEmailAddress()) || isBlank(config.getFeedbackEmailSubject())) {
            this.writeToUsTv.setVisibility(View.GONE);
        } else {
            this.writeToUsTv.setText(String.format(context.getString(StringIds.about_email),
                    config.getFeedbackEmailAddress()));
            this.writeToUsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendEmail(context, config.getFeedbackEmailAddress(),
                            config.getFeedbackEmailSubject());
                }
            });
        }

        // The URL is read from config on each tap and its authority decides the route: a
        // case-insensitive match with ZAPP_AUTHORITY goes to the internal handler, anything else
        // to an ACTION_VIEW intent.
        if (isBlank(config.getTncUrl())) {
            this.tncBtn.setVisibility(View.GONE);
        } else {
            this.tncBtn.setOnClickListener(view -> {
                if (Uri.parse(config.getTncUrl()).getAuthority().equalsIgnoreCase(ZAPP_AUTHORITY)) {
                    openInternalUrl(context, replaceLegacyDomain(config.getTncUrl()));
                } else {
                    openUrl(context, replaceLegacyDomain(config.getTncUrl()));
                }
            });
        }

        // Each tap flips flag and keeps the arrow and the nested linearLayout in step: expanded
        // shows arrow_up and VISIBLE, collapsed shows arrow_down and GONE.
        privacy.setOnClickListener(view -> {
            if (!flag) {
                flag = true;
                image_dropdown.setImageResource(DrawableIds.arrow_up);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                flag = false;
                image_dropdown.setImageResource(DrawableIds.arrow_down);
                linearLayout.setVisibility(View.GONE);
            }
        });

        // These three policy rows open fixed addresses directly, without replaceLegacyDomain and
        // without the blank check that the config-driven rows get.
        data_privacy_policy.setOnClickListener(view -> {
            openUrl(context, "https://www.cardportal.example/online-privacy-policy/");
        });

        data_protection.setOnClickListener(view -> {
            openUrl(context, "https://www.cardportal.example/data-protection-rights-management-policy/");
        });

        cookie_policy.setOnClickListener(view -> {
            openUrl(context, "https://www.cardportal.example/cookie-policy/");
        });

        if (isBlank(config.getGrievancePolicyUrl())) {
            this.grievancePolicyBtn.setVisibility(View.GONE);
        } else {
            this.grievancePolicyBtn.setOnClickListener(view ->
                    openUrl(context, replaceLegacyDomain(config.getGrievancePolicyUrl())));
        }

        // Routed like the terms row: internal handler for a ZAPP_AUTHORITY link, browser intent
        // otherwise.
        if (isBlank(config.getOurStoryUrl())) {
            this.ourStoryTv.setVisibility(View.GONE);
        } else {
            this.ourStoryTv.setOnClickListener(view -> {
                if (Uri.parse(config.getOurStoryUrl()).getAuthority().equalsIgnoreCase(ZAPP_AUTHORITY)) {
                    openInternalUrl(context, replaceLegacyDomain(config.getOurStoryUrl()));
                } else {
                    openUrl(context, replaceLegacyDomain(config.getOurStoryUrl()));
                }
            });
        }

        if (isBlank(config.getWebsiteUrl())) {
            this.visitWebsiteTv.setVisibility(View.GONE);
        } else {
            this.visitWebsiteTv.setOnClickListener(view -> openUrl(context,
                    replaceLegacyDomain(config.getWebsiteUrl())));
        }

        // The logo is loaded only when a source string is given; otherwise the view is hidden.
        if (!isBlank(config.getBankViewLogo())) {
            loadImage(context, config.getBankViewLogo(), bankViewLogo);
        } else {
            bankViewLogo.setVisibility(View.GONE);
        }

        // A null or empty map adds no icons. Each entry's key is the image source and its value is
        // the link opened on tap.
        if (null != config.getSocialMediaUrls() && !config.getSocialMediaUrls().isEmpty()) {
            int margin = (int) context.getResources().getDimension(DimenIds.margin);
            int imageViewSize = (int) context.getResources().getDimension(DimenIds.imageview_size);
            // One LayoutParams instance is shared by all icons: imageViewSize square, a left
            // margin, and centred vertically.
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageViewSize, imageViewSize);
            imageLayoutParams.leftMargin = margin;
            imageLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            // Resolves the theme's borderless selectable background; if it names a resource, that
            // resource becomes the background, otherwise the raw data is applied as a color.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(AttrIds.selectableItemBackgroundBorderless, outValue, true);
            for (Map.Entry<String, String> e : config.getSocialMediaUrls().entrySet()) {
                ImageView view = new ImageView(context);
                view.setLayoutParams(imageLayoutParams);
                if (outValue.resourceId != 0) {
                    view.setBackgroundResource(outValue.resourceId);
                } else {
                    view.setBackgroundColor(outValue.data);
                }
                view.setClickable(true);
                String imageUrl = e.getKey().toString();
                String link = e.getValue().toString();
                loadImage(context, imageUrl, view);
                view.setOnClickListener(v -> openUrl(context, link));
                // Icons are appended to socialContainer in the map's iteration order.
                socialContainer.addView(view);
            }
        }
    }

    private void loadImage(Context context, String url, ImageView imageView) {
        if (url.startsWith("file://")) {
            String resourceName = url.replace("file://", "");
            imageView.setImageResource(context.getResources()
                    .getIdentifier(resourceName, "drawable", context.getPackageName()));
        } else if (url.startsWith("http")) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        } else {
            int resourceId = context.getResources()
                    .getIdentifier(url, "mipmap", context.getPackageName());
            imageView.setImageResource(resourceId);
            // When the resource decodes, this bitmap replaces the resource set above.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            // decodeResource returns null when it cannot decode the resource as a bitmap; in that
            // case the plain resource set above stays.
            if (bitmap != null) {
                imageView.setImageBitmap(makeRoundedBitmap(bitmap));
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of source with corner radius half its height. A
     * 100×60 source gets radius 30, a pill shape, and a square source becomes a circle.
     */
    public static Bitmap makeRoundedBitmap(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(output);

        Paint p = new Paint();
        Rect r = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF r2 = new RectF(r);
        // Integer division happens before widening: a height of 61 gives 30, then 30.0f.
        float round = source.getHeight() / 2;
        p.setAntiAlias(true);

        // Starts fully transparent so pixels outside the rounded rect stay clear.
        c.drawARGB(0, 0, 0, 0);
        // Only the opaque alpha matters here: the rounded rect serves as the mask for the SRC_IN
        // draw below.
        p.setColor(0XFF424242);
        c.drawRoundRect(r2, round, round, p);

        // SRC_IN keeps source pixels only where the mask is already drawn, clipping the image to
        // the rounded shape.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(source, r, r, p);

        return output;
    }

    public void sendEmail(Context context, String email, String subject) {
        // The subject is percent-encoded so spaces and ampersands cannot break the query, for
        // example "Hi & bye" becomes "Hi%20%26%20bye"; the body is an encoded empty string.
        String uriText = "mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode("");
        Uri uri = Uri.parse(uriText);
        // ACTION_SENDTO with a mailto URI targets apps that handle mailto, and the chooser titled
        // "Send email" asks the user to pick one.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        context.startActivity(Intent.createChooser(sendIntent, "Send email"));
    }

    public void openUrl(Context context, String url) {
        // Hands the parsed URI, whatever its scheme, to the system as ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * The handler is checked at tap time, so a handler set after accept still receives later taps.
     */
    private void openInternalUrl(Context context, String url) {
        if (null != aboutUsInternalUrlHandler) {
            aboutUsInternalUrlHandler.handleUrl(context, url);
        }
    }

    public void setAboutUsInternalUrlHandler(AboutUsUrlHandler aboutUsInternalUrlHandler) {
        this.aboutUsInternalUrlHandler = aboutUsInternalUrlHandler;
    }

    /**
     * Rewrites every occurrence of the legacy host to the current one; a URL without it is
     * returned as is.
     */
    private String replaceLegacyDomain(String url) {
        if (url.contains("www.oldportal.example")) {
            return url.replace("www.oldportal.example", "www.cardportal.example");
        }
        return url;
    }

    /**
     * Implemented by the host to open in-app links; it receives the URL after replaceLegacyDomain.
     */
    public interface AboutUsUrlHandler {
        void handleUrl(Context context, String url);
    }

}
