/*
 * Base for template-driven view elements. A static factory maps an element spec's type to a
 * concrete subclass; each subclass builds its view and layout params in its constructor, then
 * binds JSON content to it. Shared helpers convert dimension strings to layout sizes, wire "tap"
 * and "longPress" actions to listeners, and add elevation with an outline on Lollipop and newer. A
 * single Gson instance is shared by all elements for parsing style JSON.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import timber.log.Timber;
import in.apollo.android.zetlet.ClickActionHandler;
import in.apollo.android.zetlet.LongPressActionHandler;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletTemplate;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.StringHelper;

import java.util.List;

public abstract class Element2<V extends View> {

    /**
     * These equal the platform's MATCH_PARENT and WRAP_CONTENT layout values, so parseDimension
     * results can go straight into LayoutParams.
     */
    public static final int MATCH_PARENT = -1;

    public static final int WRAP_CONTENT = -2;

    private static final String KEY_ANIMATION_TYPE = "animationType";

    public static final Gson gson = new Gson();

    protected RelativeLayout.LayoutParams layoutParams;

    protected Fragment fragment;

    protected boolean attachToFragment;

    /**
     * Matching upper-cases the type first, so "gif" becomes "GIF" and yields an ImageZetlet. A
     * null spec, a blank type or an unknown type returns null, so callers must handle a null
     * element.
     */
    public static Element2 createElement(Context context,
                                         ZetletTemplate.ElementSpec elementSpec,
                                         Fragment fragment,
                                         boolean attachToFragment) throws ZetletException {
        Element2 element = null;

        if (elementSpec != null && !StringHelper.isBlank(elementSpec.getType())) {
            switch (elementSpec.getType().toUpperCase()) {
                case "TEXT":
                    element = new TextElement(context, elementSpec);
                    break;
                case "IMAGE":
                    boolean isVersionJBAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

                    // An IMAGE becomes a Lottie element only on API 16+ with a non-blank
                    // "animationType" in its layout. That value must be a String or the read
                    // throws.
                    element = elementSpec.getLayout() == null ? new ImageZetlet(context, elementSpec) : (isVersionJBAbove && !StringHelper.isBlank(elementSpec.getLayout().get(KEY_ANIMATION_TYPE)) ? new LottieElement(context, elementSpec) : new ImageZetlet(context, elementSpec));

                    break;
                case "LINE":
                    element = new LineElement(context, elementSpec);
                    break;
                case "GIF":
                    element = new ImageZetlet(context, elementSpec);
                    break;
                // The subclasses' TYPE constants are upper-case, so they match the upper-cased
                // input.
                case ButtonElement.TYPE:
                    element = new ButtonElement(context, elementSpec);
                    break;
                case CompositeElement.TYPE:
                    element = new CompositeElement(context, elementSpec);
                    break;
                case "LIST":
                    element = new ListZetlet(context, elementSpec);
                    break;
                case "SWIPE": {
                    element = new SwipeElement(context, elementSpec);
                    break;
                }
                case "SEGMENT":
                    // Only the two segment types receive the fragment and attach flag.
                    element = new SegmentElement(context, elementSpec, fragment, attachToFragment);
                    break;
                case "SEGMENTTRANSPARENTTAB":
                    element = new TransparentSegmentElement(context, elementSpec, fragment, attachToFragment);
                    break;
                default:
                    break;
            }
        }
        return element;
    }

    public abstract void bind(final ZetletTemplate.ElementSpec elementSpec, JsonObject jsonObject) throws ZetletException;

    /**
     * Runs bind first, then lets visibility in the content override whatever bind set. The layout
     * path needs "visibility" declared in the spec's layout and present under the content's
     * "layout". On that path, anything that does not parse to GONE becomes VISIBLE, so INVISIBLE
     * is not kept. Otherwise a "style" object decides visibility through ElementStyle. jsonObject
     * must be non-null, since it is read here after bind.
     */
    public void bindWithVisibility(final ZetletTemplate.ElementSpec elementSpec, JsonObject jsonObject) throws ZetletException {
        bind(elementSpec, jsonObject);

        View view = this.getView();
        if (elementSpec.getLayout() != null && elementSpec.getLayout().containsKey("visibility") && jsonObject.has("layout") && jsonObject.getAsJsonObject("layout").has("visibility")) {
            if (ZetletTemplate.parseVisibility(jsonObject.getAsJsonObject("layout").get("visibility").getAsString()) == View.GONE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else if (jsonObject.has("style")) {
            view.setVisibility(gson.fromJson(jsonObject.get("style"), ZetletTemplate.ElementStyle.class).getVisibility());
        }
    }

    public abstract View getView();

    /**
     * A dp integer string is converted to pixels by DimensionUtils, and "MATCH_PARENT" gives -1.
     * Blank, "WRAP_CONTENT" or an unparsable value such as "16dp" gives -2; the unparsable case
     * also logs a warning. Matching is case-sensitive.
     */
    public static int parseDimension(Context context, String dimension) {
        int length = WRAP_CONTENT;
        if (StringHelper.isBlank(dimension) || dimension.equals("WRAP_CONTENT")) {
            length = WRAP_CONTENT;
        } else if (dimension.equals("MATCH_PARENT")) {
            length = MATCH_PARENT;
        } else {
            try {
                length = (int) DimensionUtils.dipToPixels(context.getResources(), Integer.parseInt(dimension));
            } catch (NumberFormatException e) {
                Timber.w(e, "Unsupported dimension %s", dimension);
            }
        }
        return length;
    }

    /**
     * elementContent must be non-null; subclasses call this only after their own null check. Each
     * parsed action of type "tap" or "longPress" (any case) installs a listener holding the whole
     * content and spec. A repeat of the same type replaces the earlier listener, and other types
     * are ignored.
     */
    protected void attachActions(ZetletTemplate.ElementSpec zetletElementSpec, JsonObject elementContent) {
        if (getView() == null || !elementContent.has("actions")) {
            return;
        }
        List<ZetletAction> actionList = TextStyleUtils.parseActions(elementContent);
        for (ZetletAction zetletAction : actionList) {
            if ("tap".equalsIgnoreCase(zetletAction.getType())) {
                getView().setOnClickListener(new ClickActionHandler(elementContent, zetletElementSpec, getView().getContext(), false));
            }
            if ("longPress".equalsIgnoreCase(zetletAction.getType())) {
                getView().setOnLongClickListener(new LongPressActionHandler(elementContent, zetletElementSpec, getView().getContext(), false));
            }
        }
    }

    /**
     * The spec's style must be non-null when the spec is. The shadow radius is rounded to whole
     * dp, converted to pixels and truncated to int for the elevation; 2.6 rounds to 3 dp. Below
     * Lollipop, or with a radius of zero or less, nothing changes.
     */
    void applyCornerRadius(Context context, View view, ZetletTemplate.ElementSpec zetletElementSpec) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                zetletElementSpec != null &&
                zetletElementSpec.getStyle().getShadowRadius() > 0) {
            float radius = DimensionUtils.dipToPixels(context.getResources(), Math.round(zetletElementSpec.getStyle().getShadowRadius()));
            int _radius = (int) radius;
            view.setOutlineProvider(TextStyleUtils.getPaddingFromElement(view, zetletElementSpec));
            ViewCompat.setElevation(view, _radius);
        }
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

}
