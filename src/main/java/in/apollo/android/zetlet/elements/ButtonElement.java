/*
 * Builds an Android Button from a template element spec and fills it from JSON content. The
 * constructor fixes size, elevation and the spec's text style once. bind then attaches actions,
 * sets the label with relative times rewritten using the auth manager's server-client time offset,
 * and applies visibility, an inline image and any per-content style.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import timber.log.Timber;
import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.AppResources;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletTemplate;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.doorauth.AuthManager;

public class ButtonElement extends Element2 {

    public static final String TYPE = "BUTTON";

    private final AuthManager doorAuthenticator;

    private Button buttonView;

    public ButtonElement(Context context, ZetletTemplate.ElementSpec zetletElementSpec) {
        super();
        // The no-border button style is passed as the default style resource when the Button is
        // constructed.
        buttonView = new Button(context, null, 0, AppResources.StyleResources.no_border_button);

        // Sizes go through parseDimension, so "MATCH_PARENT", "WRAP_CONTENT", blank or a dp
        // integer are accepted. The same params object stays in the inherited field for
        // getLayoutParams.
        layoutParams = new RelativeLayout.LayoutParams(parseDimension(context, zetletElementSpec.getWidth()),
                parseDimension(context, zetletElementSpec.getHeight()));

        buttonView.setLayoutParams(layoutParams);
        super.applyCornerRadius(context, buttonView, zetletElementSpec);

        TextStyleUtils.applyTextStyle(buttonView, zetletElementSpec.getStyle());

        // The global dependency component must implement ZetletComponentProvider, or this cast
        // throws during construction.
        doorAuthenticator = ((ZetletComponentProvider) DependencyHolder.getDependencyComponent())
                .getZetletComponent().getAuthManager();
    }

    @Override
    public void bind(final ZetletTemplate.ElementSpec zetletElementSpec, JsonObject elementContent) {

        if (elementContent == null) {
            return;
        }
        attachActions(zetletElementSpec, elementContent);

        String text = TextStyleUtils.getStringProperty(elementContent, "label");

        // Without a "label" string the method stops here, so visibility, inline image and style in
        // the same content are not applied.
        if (text == null) {
            return;
        }

        buttonView.setText(TextStyleUtils.replaceRelativeTimes(text, doorAuthenticator.getServerClientTimeOffset()));

        String visibility = TextStyleUtils.getStringProperty(elementContent, "visibility");

        UiUtils.setVisibilityFromString(buttonView, visibility);

        if (elementContent.has("inlineImage") || elementContent.has("inlineImageFile")) {
            TextStyleUtils.applyInlineImage(buttonView, zetletElementSpec, elementContent);
        }

        if (elementContent.has("style")) {
            try {
                JsonElement style = elementContent.get("style");
                ZetletTemplate.ElementStyle elementStyle = gson.fromJson(style, ZetletTemplate.ElementStyle.class);
                // mergeFrom changes the spec's own style object, so merged values carry over to
                // later binds of the same spec.
                zetletElementSpec.getStyle().mergeFrom(elementStyle);

                TextStyleUtils.applyTextStyle(buttonView, zetletElementSpec.getStyle());
            } catch(JsonSyntaxException e) {
                // Malformed style JSON is only logged; the label and visibility already set stay
                // in place.
                Timber.i(e, "JSON syntax not valid for the style of the button element");
            }
        }
    }

    @Override
    public View getView() {
        return buttonView;
    }
}
