/*
 * Static helpers that turn a template's style and data JSON into Android view state: fonts from
 * asset paths, text size in sp, colors, gravity, line limits, backgrounds, inline images and
 * outline shapes. Background and inline images load through ListenableFutures whose callbacks
 * finish the styling later, so a view can first show without its image. Themed style values take
 * precedence over plain ones, and zero counts as "not set" for colors. It also resolves theme
 * color and font references, replaces relativeTime tags in text, and parses or filters action
 * lists from JSON.
 */
package in.apollo.android.zetlet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import logging.core.Logger;
import in.apollo.android.zetlet.elements.Element2;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.themeconfig.ThemeColorUtils;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;
import me.grantland.widget.AutofitHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStyleUtils {

    public static final String FILE_PREFIX = "file://";
    private static final int DEFAULT_TEXT_SIZE_IN_SP = 14;

    private static final String ABALC_FONT_PATH = "fonts/Abalc.ttf";
    private static final String OCRA_EXT_FONT_PATH = "fonts/ocraextended.ttf";
    private static final String ALTE_DIN_EXT_FONT_PATH = "fonts/AlteDin.ttf";
    private static final String ROBOTO_REGULAR_EXT_FONT_PATH = "fonts/Roboto-Regular.ttf";
    private static final String PROXIMA_NOVA_BOLD_FONT_PATH = "fonts/ProximaNova-Bold.otf";
    private static final String PROXIMA_NOVA_REGULAR_FONT_PATH = "fonts/ProximaNova-Regular.otf";
    private static final String PROXIMA_NOVA_SEMI_BOLD_FONT_PATH = "fonts/ProximaNova-Semibold.otf";
    private static final String IBMPLEXSANS_REGULAR_FONT_PATH = "fonts/ibmplexsans_regular.otf";
    private static final String IBMPLEXSANS_MEDIUM_FONT_PATH = "fonts/ibmplexsans_medium.otf";
    private static final String IBMPLEXSANS_SEMIBOLD_FONT_PATH = "fonts/ibmplexsans_semibold.otf";
    private static final String IBMPLEXSANS_BOLD_FONT_PATH = "fonts/ibmplexsans_bold.otf";
    private static final String TT_TRAVEL_REGULAR_FONT_PATH = "fonts/tt_travels_regular.otf";
    private static final String TT_TRAVEL_MEDIUM_FONT_PATH = "fonts/tt_travels_medium.otf";
    private static final String TT_TRAVEL_SEMIBOLD_FONT_PATH = "fonts/tt_travels_semi_bold.otf";
    private static final String TT_TRAVEL_DEMI_BOLD_FONT_PATH = "fonts/tt_travels_demi_bold.otf";
    private static final String TT_TRAVEL_BOLD_FONT_PATH = "fonts/tt_travels_bold.otf";

    /**
     * Keys are stored in lower case so getFontPath can look fonts up case-insensitively.
     */
    private static final Map<String, String> fontMap = new HashMap<>();

    /**
     * The lazy group lets several tags in one string match separately instead of spanning from the
     * first opening tag to the last closing tag.
     */
    private static final Pattern pattern = Pattern.compile("<relativeTime>(.+?)</relativeTime>");

    private static final String RELATIVE_TIME_PATTERN = "<relativeTime>(.+?)</relativeTime>";
    /**
     * A shared future that has already failed, completed once in the static block; returning it
     * sends callers straight to onFailure when no inline image source is given.
     */
    private final static SettableFuture<Drawable> inlineImgNullFuture = SettableFuture.create();
    private static final Gson gson = new Gson();
    private static final Type LIST_ACTION_TYPE = new TypeToken<List<ZetletAction>>(){}.getType();
    private static List<ZetletAction> actions;

    static {
        fontMap.put("ProximaNova-Regular".toLowerCase(), PROXIMA_NOVA_REGULAR_FONT_PATH);
        fontMap.put("ProximaNova-Semibold".toLowerCase(), PROXIMA_NOVA_SEMI_BOLD_FONT_PATH);
        fontMap.put("ProximaNova-Bold".toLowerCase(), PROXIMA_NOVA_BOLD_FONT_PATH);
        fontMap.put("OCRAExtFont".toLowerCase(), OCRA_EXT_FONT_PATH);
        fontMap.put("AlteDin".toLowerCase(), ALTE_DIN_EXT_FONT_PATH);
        fontMap.put("Roboto-Regular".toLowerCase(), ROBOTO_REGULAR_EXT_FONT_PATH);
        fontMap.put("Abalc".toLowerCase(), ABALC_FONT_PATH);
        fontMap.put("IBMPlexSans-Regular".toLowerCase(), IBMPLEXSANS_REGULAR_FONT_PATH);
        fontMap.put("IBMPlexSans-Medium".toLowerCase(), IBMPLEXSANS_MEDIUM_FONT_PATH);
        fontMap.put("IBMPlexSans-Semibold".toLowerCase(), IBMPLEXSANS_SEMIBOLD_FONT_PATH);
        fontMap.put("IBMPlexSans-Bold".toLowerCase(), IBMPLEXSANS_BOLD_FONT_PATH);
        fontMap.put("TTTravels-Regular".toLowerCase(), TT_TRAVEL_REGULAR_FONT_PATH);
        fontMap.put("TTTravels-Medium".toLowerCase(), TT_TRAVEL_MEDIUM_FONT_PATH);
        fontMap.put("TTTravels-SemiBold".toLowerCase(), TT_TRAVEL_SEMIBOLD_FONT_PATH);
        fontMap.put("TTTravels-DemiBold".toLowerCase(), TT_TRAVEL_DEMI_BOLD_FONT_PATH);
        fontMap.put("TTTravels-Bold".toLowerCase(), TT_TRAVEL_BOLD_FONT_PATH);
        inlineImgNullFuture.setException(new RuntimeException("InlineImageUrl or inlineImageFile is null"));
    }

    /**
     * Numbers are taken as sp and named sizes map to fixed values; a blank, unknown or non-integer
     * value gives 14. Example: "18" gives 18, "large" gives 16, "14.5" fails Integer.parseInt, is
     * logged and falls to the default 14.
     */
    public static int parseTextSize(String textSize) {

        int textSizeInSp = DEFAULT_TEXT_SIZE_IN_SP;

        if (!StringHelper.isBlank(textSize)) {
            try {
                textSizeInSp = Integer.parseInt(textSize);
            } catch (NumberFormatException e) {
                Logger.logException(e, "textSize is not a number: " + textSize);
                switch (textSize) {
                    case "xxLarge":
                        textSizeInSp = 24;
                        break;
                    case "medium":
                        textSizeInSp = DEFAULT_TEXT_SIZE_IN_SP;
                        break;
                    case "xSmall":
                        textSizeInSp = 10;
                        break;
                    case "small":
                        textSizeInSp = 12;
                        break;
                    case "large":
                        textSizeInSp = 16;
                        break;
                    case "xLarge":
                        textSizeInSp = 20;
                        break;
                    case "xxxLarge":
                        textSizeInSp = 28;
                        break;
                    default:
                        textSizeInSp = DEFAULT_TEXT_SIZE_IN_SP;
                }
            }
        }

        return textSizeInSp;
    }

    /**
     * Example: "IBMPlexSans-Bold" is lower-cased to "ibmplexsans-bold" and maps to
     * "fonts/ibmplexsans_bold.otf"; a blank or unknown name gives the ProximaNova regular path.
     */
    public static String getFontPath(String font){
        String returnPath;
        if (StringHelper.isBlank(font))
            returnPath = PROXIMA_NOVA_REGULAR_FONT_PATH;
        else {
            font = font.toLowerCase();
            returnPath = StringHelper.isBlank(fontMap.get(font)) ? PROXIMA_NOVA_REGULAR_FONT_PATH : fontMap.get(font);
        }
        return returnPath;
    }

    /**
     * Called last by applyTextStyle, so the autofit helper takes over sizing, with the style's
     * size as its starting text size and the line count as its limit when positive.
     */
    private static void applyAutoFit(TextView textView, ZetletTemplate.ElementStyle style) {
        AutofitHelper autoFitView = AutofitHelper.create(textView);
        if (style.getNumberOfLines() > 0)
            autoFitView.setMaxLines(style.getNumberOfLines());
        autoFitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextStyleUtils.parseTextSize(style.getTextSize()));
    }

    /**
     * Themed font and color win over the plain ones; a color of 0 is treated as unset, so a fully
     * transparent black cannot be applied.
     */
    public static void applyTextStyle(TextView textView, ZetletTemplate.ElementStyle style) {
        if (style == null) return;

        if (!StringHelper.isBlank(style.getThemedFont()))
            UiUtils.setFontFromAsset(textView, TextStyleUtils.getFontPath(style.getThemedFont()));
        else
            UiUtils.setFontFromAsset(textView, TextStyleUtils.getFontPath(style.getFont()));

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextStyleUtils.parseTextSize(style.getTextSize()));

        if (style.getThemedTextColor() != 0) {
            textView.setTextColor(style.getThemedTextColor());
        }
        else if (style.getTextColor() != 0) {
            textView.setTextColor(style.getTextColor());
        }

        // Precondition: the style's text alignment is non-null, since applyGravity lower-cases it.
        TextStyleUtils.applyGravity(textView, style.getTextAlignment());

        if (style.getNumberOfLines() > 0) {
            applyMaxLines(textView, style.getNumberOfLines());
        }

        if (style.getLineSpacingMultiplier() > 0) {
            textView.setLineSpacing(0.0f, style.getLineSpacingMultiplier());
        }

        if (style.getLetterSpacing() > 0) {
            // Letter spacing is only set on Lollipop and above; older devices ignore it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textView.setLetterSpacing(style.getLetterSpacing());
            }
        }

        applyBackground(style, textView);

        if (style.isCropToBoundary()) {
            applyAutoFit(textView, style);
        }
    }

    /**
     * Both colors tint the existing drawables with MULTIPLY, and a resolved color of 0 leaves the
     * drawable untouched.
     */
    public static void applySlideButtonColors(SlideButton slideButton, ZetletTemplate.ElementStyle style) {
        if(style == null) return;

        final int backgroundColor;
        if (style.getThemedBackgroundColor() != 0)
            backgroundColor = style.getThemedBackgroundColor();
        else
            backgroundColor = style.getBackgroundColor();
        if (backgroundColor != 0) {
            slideButton.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);
        }

        final int sliderBgColor;
        if (style.getThemedSliderBackgroundColor() != 0)
            sliderBgColor = style.getThemedSliderBackgroundColor();
        else
            sliderBgColor = style.getSliderBackgroundColor();
        if (sliderBgColor != 0) {
            slideButton.getThumb().setColorFilter(sliderBgColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * With a background file or image, the drawable is applied only when the bitmap future
     * completes; on failure it still applies with no bitmap, so colors, borders and corners appear
     * either way.
     */
    public static void applyBackground(final ZetletTemplate.ElementStyle style, final View view) {
        if (style == null) return;

        if (style.hasBackgroundFile() ||
            style.hasBackgroundImage()) {
            FutureTimeouts.addCallback(loadBackgroundBitmap(style, view), new FutureCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    TextStyleUtils.applyBackgroundDrawable(style, view, bitmap);
                }

                @Override
                public void onFailure(Throwable t) {
                    Logger.logFailure(t, "Could not get background drawable from style");
                    TextStyleUtils.applyBackgroundDrawable(style, view, null);
                }
            });
        } else {
            applyBackgroundDrawable(style, view, null);
        }
    }

    /**
     * Builds an outline provider, not padding: the style's corner radius (negatives become 0) and
     * its shadow X and Y offsets become the provider's radius and offsets.
     */
    static RoundedOutlineProvider getPaddingFromContainer(View inflatedView, ZetletTemplate.ContainerSpec containerSpec) {
        int cornerRadius = containerSpec.getStyle().getCornerRadius() > 0 ? containerSpec.getStyle().getCornerRadius() : 0;
        int cornerOffset = containerSpec.getStyle().getShadowOffsetX();
        int translationZ = containerSpec.getStyle().getShadowOffsetY();
        return buildPadding(inflatedView.getContext(), cornerRadius, cornerOffset, translationZ);
    }

    public static RoundedOutlineProvider getPaddingFromElement(View inflatedView, ZetletTemplate.ElementSpec elementSpec) {
        int cornerRadius = elementSpec.getStyle().getCornerRadius() > 0 ? elementSpec.getStyle().getCornerRadius() : 0;
        int cornerOffset = elementSpec.getStyle().getShadowOffsetX();
        int translationZ = elementSpec.getStyle().getShadowOffsetY();
        return buildPadding(inflatedView.getContext(), cornerRadius, cornerOffset, translationZ);
    }

    /**
     * Negative values are clamped to 0 before the dp-to-pixel conversion, and each result is
     * rounded to whole pixels.
     */
    private static RoundedOutlineProvider buildPadding(Context context, int cornerRadius, int cornerOffset, int translationZ) {
        int cornerRadiusPixel = Math.round(DimensionUtils.dipToPixels(context.getResources(), cornerRadius > 0 ? cornerRadius : 0));
        int offsetXInPixel = Math.round(DimensionUtils.dipToPixels(context.getResources(), cornerOffset > 0 ? cornerOffset : 0));
        int offsetYInPixel = Math.round(DimensionUtils.dipToPixels(context.getResources(), translationZ > 0 ? translationZ : 0));

        return new RoundedOutlineProvider.Builder().setCornerRadius(cornerRadiusPixel).setOffsetX(offsetXInPixel).setOffsetY(offsetYInPixel).build();
    }

    /**
     * The themed border and background colors replace the plain ones when non-zero; bitmap is null
     * when no image was requested or loading failed.
     */
    private static void applyBackgroundDrawable(ZetletTemplate.ElementStyle style, View view, Bitmap bitmap) {
        final int borderColor;
        if (style.getThemedBorderColor() != 0)
            borderColor = style.getThemedBorderColor();
        else
            borderColor = style.getBorderColor();

        final int backgroundColor;
        if (style.getThemedBackgroundColor() != 0)
            backgroundColor = style.getThemedBackgroundColor();
        else
            backgroundColor = style.getBackgroundColor();

        // The && binds tighter than ||, so this holds for any corner radius of zero or more even
        // without border or color; the plain-bitmap branch is only reached for a negative radius
        // with neither border nor background color.
        if (style.getBorderWidth() > 0 && borderColor != 0
                || style.getCornerRadius() >= 0
                || backgroundColor != 0) {

            Resources resources = view.getContext().getResources();
            final GradientDrawable gradientDrawable = new GradientDrawable();

            Drawable background = gradientDrawable;
            if (bitmap != null) {
                // The bitmap is the lower layer, so the gradient's color, border and corners are
                // drawn over the image.
                background = new LayerDrawable(new Drawable[]{new BitmapDrawable(resources, bitmap), gradientDrawable});
            }

            if (style.getBorderWidth() > 0 && borderColor != 0) {
                gradientDrawable.setStroke(Math.round(DimensionUtils.dipToPixels(resources, style.getBorderWidth())), borderColor);
            }

            applyCornerRadius(style, resources, gradientDrawable, view);

            if (backgroundColor != 0) {
                gradientDrawable.setColor(backgroundColor);
            }

            view.setBackgroundDrawable(background);
        } else {
            // Reached only in the negative-radius case, where the bitmap may still be null.
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    @SuppressLint("NewApi")
    private static void applyCornerRadius(ZetletTemplate.ElementStyle style, Resources resources, GradientDrawable gradientDrawable, View view) {
        // A radius of 0 leaves the drawable square and the view unclipped.
        if (style.getCornerRadius() > 0) {
            gradientDrawable.setCornerRadius(DimensionUtils.dipToPixels(resources, style.getCornerRadius()));
            // In order for the corner radius in lollipop to work, the view
            // has to be clipped to the corner radius
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setClipToOutline(true);
            }
        }
    }

    /**
     * A resource file name takes precedence over an image URL; the file is looked up by drawable
     * name in the app package and decoded right away on the calling thread, while the URL loads
     * asynchronously.
     */
    private static ListenableFuture<Bitmap> loadBackgroundBitmap(ZetletTemplate.ElementStyle style, View view) {
        final ListenableFuture<Bitmap> bitmapFuture;
        if (style.hasBackgroundFile()) {
            int backgroundFileDrawableId = view.getResources().getIdentifier(style.getBackgroundFile(),
                    "drawable", view.getContext().getPackageName());
            bitmapFuture = Futures.immediateFuture(BitmapFactory.decodeResource(view.getResources(), backgroundFileDrawableId));
        } else if (style.hasBackgroundImage()) {
            bitmapFuture = UiUtils.loadBitmapAsync(view, style.getBackgroundImage());
        } else {
            // applyBackground only calls this when one of the two sources exists, so this failed
            // future is a guard for other callers.
            bitmapFuture = Futures.immediateFailedFuture(new RuntimeException("No drawable found"));
        }
        return bitmapFuture;
    }

    /**
     * setLines fixes the height to exactly numLines lines; for one line the text scrolls as an
     * endless marquee instead of wrapping.
     */
    private static void applyMaxLines(TextView textView, int numLines) {
        textView.setLines(numLines);

        if (numLines <= 1) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            textView.setFocusable(true);
            textView.setHorizontallyScrolling(true);
            textView.setFocusableInTouchMode(true);
            // A marquee only runs while the view is selected or focused, which is why focusability
            // and selection are set together.
            textView.setSelected(true);
            textView.setFreezesText(true);
        }
    }



    /**
     * Each tag holds an epoch time in millis; currentTime is subtracted to give an offset that
     * TimeFormatter turns into text. Example: "Due <relativeTime>5000</relativeTime>" with
     * currentTime 2000 becomes "Due " plus formatRelativeTime(3000). Tags with non-numeric or
     * non-positive content stay unchanged.
     */
    public static String replaceRelativeTimes(String text, long currentTime) {
        if (!text.contains("<relativeTime>"))
            return text;

        String textPost = text;
        // The matcher walks the original text while replacements go into textPost, so replacing
        // never disturbs the matching.
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            String timeString = extractTimeString(matcher);
            Long millis = parseMillis(timeString);
            if (millis != null && millis > 0) {
                millis -= currentTime;
                String relativeTime = TimeFormatter.formatRelativeTime(millis);
                // replaceAll changes every copy of the same tag at once; later matches of that tag
                // find nothing left to replace.
                textPost = textPost.replaceAll("<relativeTime>" + timeString + "</relativeTime>", relativeTime);
            }
        }
        return textPost;
    }

    /**
     * A null or non-numeric string makes Long.parseLong throw NumberFormatException, which is
     * logged, and null is returned.
     */
    private static Long parseMillis(String timeString) {
        Long millis = null;
        try {
            millis = Long.parseLong(timeString);
        } catch (NumberFormatException e) {
            Logger.logFailure(e, "Could not convert time string " + timeString + " into millis");
        }
        return millis;
    }

    /**
     * Blank tag content becomes null, which parseMillis then rejects, so such tags are left in the
     * text.
     */
    private static String extractTimeString(Matcher matcher) {
        String timeString = null;
        try {
            timeString = matcher.group(1);
            if (StringHelper.isBlank(timeString)) {
                timeString = null;
            }
        } catch (IllegalStateException e) {
            Logger.logException(e, "No successful match found");
        }
        return timeString;
    }

    /**
     * Matching is case-insensitive; any other value leaves the view's gravity unchanged.
     */
    private static void applyGravity(TextView textView, String alignment) {
        switch (alignment.toLowerCase()) {
            case "left":
                textView.setGravity(Gravity.LEFT);
                break;
            case "right":
                textView.setGravity(Gravity.RIGHT);
                break;
            case "center":
                textView.setGravity(Gravity.CENTER);
                break;
            default:
        }
    }

    /**
     * Returns null for a blank name, a null object or a missing key; otherwise the value as Gson
     * renders it with getAsString.
     */
    public static String getStringProperty(JsonObject jsonObject, String propName) {
        String returnValue = null;
        if (!StringHelper.isBlank(propName) && jsonObject != null && jsonObject.has(propName)) {
            returnValue = jsonObject.get(propName).getAsString();
        }
        return returnValue;
    }

    /**
     * Failure is only logged, so the text keeps no inline image.
     */
    public static void applyInlineImage(final TextView textView, final ZetletTemplate.ElementSpec elementSpec, JsonObject dataJsonObj) {
        FutureTimeouts.addCallback(loadInlineImage(textView.getContext(), elementSpec, dataJsonObj), new FutureCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                applyCompoundDrawable(textView, elementSpec.getStyle(), drawable);
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.logException(t, "Inline image couldn't be loaded");
            }
        });
    }

    private static void applyCompoundDrawable(TextView textView, ZetletTemplate.ElementStyle style, Drawable drawable) {
        final int inlineImageHeight = Element2.parseDimension(textView.getContext(), style.getInLineImageHeight());
        final int inlineImageWidth = Element2.parseDimension(textView.getContext(), style.getInLineImageWidth());
        // Bounds must be set because setCompoundDrawables uses the drawable's bounds rather than
        // its intrinsic size.
        drawable.setBounds(0, 0, inlineImageWidth, inlineImageHeight);

        int padding = Element2.parseDimension(textView.getContext(), style.getInLineImagePadding());
        textView.setCompoundDrawablePadding(padding);

        // A blank or unrecognised side places the image on the left.
        if (StringHelper.isBlank(style.getInLineImageSide())) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            switch (style.getInLineImageSide().toLowerCase()) {
                case "left":
                    textView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case "right":
                    textView.setCompoundDrawables(null, null, drawable, null);
                    break;
                case "top":
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                case "bottom":
                    textView.setCompoundDrawables(null, null, null, drawable);
                    break;
                default:
                    textView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * The "inlineImage" URL wins over the "inlineImageFile" drawable name; with neither, the
     * shared failed future is returned.
     */
    private static ListenableFuture<Drawable> loadInlineImage(Context context, ZetletTemplate.ElementSpec elementSpec,
                                                              JsonObject dataJsonObj){
        final ListenableFuture<Drawable> drawableFuture;

        String inlineImageUrl = TextStyleUtils.getStringProperty(dataJsonObj, "inlineImage");
        if (!StringHelper.isBlank(inlineImageUrl)) {
            drawableFuture = loadImageFromUrl(context, inlineImageUrl);
        }
        else{
            String inlineImageFile = TextStyleUtils.getStringProperty(dataJsonObj, "inlineImageFile");
            if (!StringHelper.isBlank(inlineImageFile)) {
                int inlineImageFileId = context.getResources().getIdentifier(inlineImageFile,
                        "drawable", context.getPackageName());
                drawableFuture = Futures.immediateFuture(context.getResources().getDrawable(inlineImageFileId));
            }
            else {
                drawableFuture = inlineImgNullFuture;
            }
        }

        return drawableFuture;
    }

    /**
     * The future completes from Glide's listener; returning false from both callbacks lets Glide
     * carry on with its own default handling.
     */
    private static ListenableFuture<Drawable> loadImageFromUrl(Context context, String inlineImageUrl) {
        SettableFuture<Drawable> future = SettableFuture.create();
        if (StringHelper.isBlank(inlineImageUrl)) {
            future = inlineImgNullFuture;
        }
        else {
            final SettableFuture<Drawable> imageFuture = future;
            Glide.with(context)
                    .load(inlineImageUrl)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e,
                                                       String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFirstResource) {
                            Logger.logFailure(e, "Text image failed to load");
                            imageFuture.setException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource,
                                                       String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            imageFuture.set(resource);
                            return false;
                        }
                    }).preload();
        }
        return future;
    }

    @Deprecated
    public static ZetletAction findAction(List<ZetletAction> customActions, String type) {
        for (ZetletAction action : customActions) {
            if (!StringHelper.isBlank(action.getType()) && action.getType().equals(type))
                return action;
        }
        return null;
    }

    /**
     * Keeps the input order and returns an empty list when nothing matches; action must be
     * non-null because equals is called on it.
     */
    public static List<ZetletAction> filterActions(String action, List<ZetletAction> customAction) {
        List<ZetletAction> filteredActions = new ArrayList<>();
        for (ZetletAction zetletAction : customAction) {
            if (action.equals(zetletAction.getType())) {
                filteredActions.add(zetletAction);
            }
        }
        return filteredActions;
    }

    /**
     * "actions" may be a JSON string holding a serialised array, or the array itself; any other
     * kind of value gives null. Precondition: the key is present.
     */
    public static List<ZetletAction> parseActions(JsonObject jsonObject) {
        List<ZetletAction> actions = null;
        if (jsonObject.get("actions").isJsonPrimitive() && jsonObject.get("actions").getAsJsonPrimitive().isString()) {
            String actionsString = jsonObject.get("actions").getAsString();
            actions = gson.fromJson(actionsString, LIST_ACTION_TYPE);
        }

        if (jsonObject.get("actions").isJsonArray()) {
            actions = gson.fromJson(jsonObject.getAsJsonArray("actions"), LIST_ACTION_TYPE);

        }

        return actions;
    }

    /**
     * A plain "#RRGGBB" value is returned as is; "#AA{name}" splits into alpha "AA" and the theme
     * color named "name", combined by buildHexColor. Example: "#80{primary}" gives alpha "80" and
     * the color looked up for "primary". An unknown theme color or a value without a leading #
     * gives null.
     */
    public static String resolveColorValue(String color) {
        String resultColor = null;
        if (color != null && color.startsWith("#")) {
            if (color.indexOf('{') >= 0 && color.indexOf('}') >= 0) {
                Matcher matcher = Pattern.compile("\\#(.*?)\\{").matcher(color);
                String alphaValue = null;
                while (matcher.find()) {
                    alphaValue = matcher.group(1);
                }
                Matcher colorMatcher = Pattern.compile("\\{(.*?)\\}").matcher(color);
                String actualColor = null;
                while (colorMatcher.find()) {
                    actualColor = ThemeConfigManager2.getColor(colorMatcher.group(1));
                }
                if (actualColor != null)
                    resultColor = ThemeColorUtils.buildHexColor(alphaValue, actualColor);
            } else {
                resultColor = color;
            }
        }
        return resultColor;
    }

    /**
     * The whole value is first tried as a theme font key; if that gives nothing, the value is kept
     * as is, unless it holds a {name} part, in which case the font looked up for name is returned
     * even when that lookup is blank.
     */
    public static String resolveThemeValue(String value) {
        String resolvedValue = null;
        if (value != null) {
            resolvedValue = ThemeConfigManager2.getFont(value);
            if (StringHelper.isBlank(resolvedValue)) {
                resolvedValue = value;
                if (value.indexOf('{') >= 0 && value.indexOf('}') >= 0) {
                    Matcher matcher = Pattern.compile("\\{(.*?)\\}").matcher(value);
                    if (matcher.find()) {
                        String colorResTitle = matcher.group(1);
                        resolvedValue = ThemeConfigManager2.getFont(colorResTitle);
                    }
                }
            }
        }
        return resolvedValue;
    }

    public static String stripFilePrefix(String backgroundImage) {
        String strippedPath = backgroundImage;
        if (backgroundImage.startsWith(FILE_PREFIX)) {
            strippedPath = backgroundImage.substring(FILE_PREFIX.length());
        }
        return strippedPath;
    }
}
