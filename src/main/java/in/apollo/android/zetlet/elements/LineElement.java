/*
 * Builds a solid-colour View for use as a line or block, sized from the element spec. On either
 * axis a wrap-content size is widened to match-parent. bind layers the background colour in a
 * fixed order, and each later step overwrites the earlier one: first the spec's style colour, then
 * a "backgroundColor" string from the data, then a "style" object in the data that is merged into
 * the spec's style. Visibility also comes from the data, and actions are attached before any
 * colour is set.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletTemplate;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;

public class LineElement extends Element2<View> {

    public static final String TYPE = "LINE";
    public static final String BG_COLOR = "backgroundColor";

    private View view;

    public LineElement(Context context, ZetletTemplate.ElementSpec spec) {
        view = new View(context);
        layoutParams = new RelativeLayout.LayoutParams(
                parseDimension(context, spec.getWidth()),
                parseDimension(context, spec.getHeight()));
        // When the parsed size is wrap-content, the line stretches across its parent on that axis
        // instead.
        if (layoutParams.width == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams.height == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        view.setLayoutParams(layoutParams);
        super.applyCornerRadius(context, view, spec);
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec eleSpec, JsonObject data) {
        super.attachActions(eleSpec, data);
        // A themed colour wins whenever it is non-zero, because 0 counts as unset. For example, a
        // themed colour of 0 with a plain colour of opaque red gives red.
        int backgroundColor = (eleSpec.getStyle().getThemedBackgroundColor() != 0)
                                    ? eleSpec.getStyle().getThemedBackgroundColor()
                                    : eleSpec.getStyle().getBackgroundColor();
        // A result of 0 leaves the view's current background untouched.
        if (backgroundColor != 0) {
            view.setBackgroundColor(backgroundColor);
        }
        // This runs after the spec colour, so a non-blank data colour always takes priority over
        // it.
        String bgColor = TextStyleUtils.getStringProperty(data, BG_COLOR);
        if (!StringHelper.isBlank(bgColor)) {
            view.setBackgroundColor(UiUtils.parseColorSafely(bgColor));
        }
        String visibilityStr = TextStyleUtils.getStringProperty(data, "visibility");
        if (!StringHelper.isBlank(visibilityStr)) {
            UiUtils.setVisibilityFromString(view, visibilityStr);
        }
        if (data.has("style")) {
            try {
                // The data's style is merged into the spec's style object, and the colour is then
                // read back from that merged style.
                eleSpec.getStyle().mergeFrom(gson.fromJson(data.get("style"), ZetletTemplate.ElementStyle.class));
                ZetletTemplate.ElementStyle elementStyle = eleSpec.getStyle();
                if (elementStyle != null) {
                    backgroundColor = (elementStyle.getThemedBackgroundColor() != 0)
                            ? elementStyle.getThemedBackgroundColor()
                            : elementStyle.getBackgroundColor();
                    // Unlike the earlier check, this sets the colour even when it is 0, which
                    // makes the background transparent.
                    view.setBackgroundColor(backgroundColor);
                }
            } catch (JsonSyntaxException e) {
                timber.log.Timber.w(e, "Could not parse style");
            }
        }
    }

    @Override
    public View getView() {
        return view;
    }
}
