/*
 * Shows a TextView whose content comes from the data: HTML from "htmlText" when it is non-blank,
 * otherwise "label" with relative times replaced using the server-client time offset. The spec's
 * text style is applied in the constructor, and applied again after any "style" in the data is
 * merged in. An inline image is added when the data names one.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletTemplate;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.doorauth.AuthManager;

public class TextElement extends Element2 {
    public static final String TYPE = "TEXT";
    /**
     * Used here only to get the server-client time offset when the label is rendered.
     */
    private final AuthManager doorAuthenticator;
    private TextView textView;

    @Override
    public View getView() {
        return getTextView();
    }

    public TextElement(Context context, ZetletTemplate.ElementSpec elementSpec) {
        textView = new TextView(context);
        //remove additional font padding in Text View
        textView.setIncludeFontPadding(false);
        layoutParams = new RelativeLayout.LayoutParams(
                parseDimension(context, elementSpec.getWidth()),
                parseDimension(context, elementSpec.getHeight()));
        textView.setLayoutParams(layoutParams);
        // The corner radius is applied before the text style.
        super.applyCornerRadius(context, textView, elementSpec);
        TextStyleUtils.applyTextStyle(textView, elementSpec.getStyle());
        doorAuthenticator = ((ZetletComponentProvider)
                DependencyHolder.getDependencyComponent()).getZetletComponent().getAuthManager();
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec spec, JsonObject data) {
        if (data == null) {
            return;
        }
        super.attachActions(spec, data);
        String label = TextStyleUtils.getStringProperty(data, "label");
        String htmlBody = TextStyleUtils.getStringProperty(data, "htmlText");
        // This returns before visibility is read, so data with neither text field cannot change
        // visibility.
        if (label == null && htmlBody == null) {
            return;
        }
        String visibilityStr = TextStyleUtils.getStringProperty(data, "visibility");
        if (!StringHelper.isBlank(visibilityStr)) {
            UiUtils.setVisibilityFromString(textView, visibilityStr);
        }
        // Non-blank HTML wins over the label.
        if (!StringHelper.isBlank(htmlBody)) {
            // FROM_HTML_MODE_COMPACT exists only from API 24. Older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(htmlBody,
                        Html.FROM_HTML_MODE_COMPACT));
            } else {
                textView.setText(Html.fromHtml(htmlBody));
            }
        } else {
            // The label can still be null here when "htmlText" is present but blank.
            textView.setText(TextStyleUtils.replaceRelativeTimes(label,
                    doorAuthenticator.getServerClientTimeOffset()));
        }
        // The image is applied after the text is set.
        if (data.has("inlineImage") || data.has("inlineImageFile")) {
            TextStyleUtils.applyInlineImage(textView, spec, data);
        }

        if (data.has("style")) {
            try {
                // The merged style is applied after the text and image, so its text settings win.
                spec.getStyle().mergeFrom(gson.fromJson(data.get("style"), ZetletTemplate.ElementStyle.class));
                TextStyleUtils.applyTextStyle(textView, spec.getStyle());
            } catch (JsonSyntaxException e) {
                // On malformed style JSON the message is logged, and the text and earlier style
                // remain.
                timber.log.Timber.i(e, "json syntax not valid for the text element");
            }
        }
    }
}
