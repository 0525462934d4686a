/*
 * Shows a slide-to-confirm button with a text label over it. The constructor takes the slider and
 * the label from the layout's children at indexes 0 and 1 and applies the spec's style. Each bind
 * resets the slider to the start and sets the label, replacing relative times in it using the
 * server-client time offset from the auth manager. It also sets visibility, installs a swipe
 * handler when the data has "actions", and merges and reapplies any "style" from the data.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.SwipeActionHandler;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletTemplate;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;
import in.zeta.apollo.widgets.ui.widgets.SlideButtonLayout;

public class SwipeElement extends Element2 {
    public static final String TYPE = "SWIPE";
    private final AuthManager doorAuthenticator;
    private SlideButtonLayout slideButtonWithTextOverlay;
    private SlideButton mainSlideButton;
    private TextView textView;

    public SwipeElement(Context context, ZetletTemplate.ElementSpec elementSpec) {
        slideButtonWithTextOverlay = new SlideButtonLayout(context);
        // These casts depend on SlideButtonLayout placing the SlideButton at child 0 and the
        // TextView at child 1. Any other order throws ClassCastException.
        mainSlideButton = (SlideButton) slideButtonWithTextOverlay.getChildAt(0);
        textView = (TextView) slideButtonWithTextOverlay.getChildAt(1);
        layoutParams = new RelativeLayout.LayoutParams(
                parseDimension(context, elementSpec.getWidth()),
                parseDimension(context, elementSpec.getHeight()));
        slideButtonWithTextOverlay.setLayoutParams(layoutParams);
        super.applyCornerRadius(context, slideButtonWithTextOverlay, elementSpec);
        // Used here only to get the server-client time offset for the label.
        doorAuthenticator = ((ZetletComponentProvider) DependencyHolder.getDependencyComponent())
                .getZetletComponent().getAuthManager();
        applyStyle(elementSpec.getStyle());
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec spec, JsonObject data) {
        if (data == null) {
            return;
        }
        super.attachActions(spec, data);
        // Resets the slider on every bind, so a re-bound button starts unswiped.
        mainSlideButton.setProgress(0);
        String label = TextStyleUtils.getStringProperty(data, "label");
        // A missing label keeps whatever text the view already shows.
        if (label != null) {
            textView.setText(TextStyleUtils.replaceRelativeTimes(label,
                    doorAuthenticator.getServerClientTimeOffset()));
        }
        String visibilityStr = TextStyleUtils.getStringProperty(data, "visibility");
        // Unlike the other elements, the visibility string is passed on without a blank check.
        UiUtils.setVisibilityFromString(slideButtonWithTextOverlay, visibilityStr);
        // Without "actions", any listener from an earlier bind is left in place.
        if (data.has("actions")) {
            mainSlideButton.setListenerAndView(new SwipeActionHandler(data,
                    slideButtonWithTextOverlay.getContext(), spec, false), slideButtonWithTextOverlay);
        }
        if (data.has("style")) {
            try {
                spec.getStyle().mergeFrom(gson.fromJson(data.get("style"), ZetletTemplate.ElementStyle.class));
                applyStyle(spec.getStyle());
            } catch (JsonSyntaxException e) {
                timber.log.Timber.i(e, "JSON syntax not valid for the style of the button element");
            }
        }
    }

    /**
     * Used both in the constructor and after a style merge, so the initial and the merged styles
     * go through the same steps.
     */
    private void applyStyle(ZetletTemplate.ElementStyle style) {
        TextStyleUtils.applyTextStyle(textView, style);
        TextStyleUtils.applySlideButtonColors(mainSlideButton, style);
        // Applied after the text style so that the label never covers the slider with a background
        // colour.
        textView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View getView() {
        return slideButtonWithTextOverlay;
    }
}
