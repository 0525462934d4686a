/*
 * Turns a template request (an id plus JSON data) into a dialog fragment, shows it on the given
 * activity, and can later dismiss it by the same id. showTemplate picks the dialog by id: two ids
 * map to fixed builders, and any other id falls back to a generic template dialog only when a
 * gatekeeper flag check returns true. Each dialog that is shown is stored in a static map keyed by
 * template id and shared by every bridge instance; hideTemplate reads and clears that map. Hiding
 * therefore works only for an id that was shown earlier and whose dialog is still on screen, and
 * showing the same id again replaces the earlier map entry.
 */
package in.apollo.android.bridge.template;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import in.apollo.android.ui.dialogs.TemplateDialog;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ProcessingDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class TemplateDialogBridge {

    /**
     * Static and concurrent, so every bridge instance shares one id-to-dialog registry. A fragment
     * stays referenced here until hideTemplate removes it.
     */
    private static final Map<String, DialogFragment> templateToDialogMap = new ConcurrentHashMap<>();
    private static final String TEMPLATE_SIMPLE_ALERT = "simpleAlert";
    private static final Gson gson = new Gson();

    private final GatekeeperManager gatekeeperService;

    @Inject
    public TemplateDialogBridge(GatekeeperManager gatekeeperService) {
        this.gatekeeperService = gatekeeperService;
    }

    /**
     * Returns false without showing anything when the id is blank or no dialog could be built. A
     * JsonSyntaxException from parsing the simple-alert data escapes to the caller.
     */
    public boolean showTemplate(AppCompatActivity activity, TemplateRequest templateRequest)
            throws JsonSyntaxException, IllegalArgumentException {
        final String templateId = templateRequest.getTemplateId();
        if (StringHelper.isBlank(templateId)) {
            return false;
        }
        DialogFragment dialog = null;
        JsonObject templateData = templateRequest.getTemplateData();

        switch (templateId) {
            case "payingWithZeta":
                dialog = createPayingWithZetaDialog(templateData);
                break;
            case TEMPLATE_SIMPLE_ALERT:
                dialog = createSimpleAlertDialog(templateData);
                break;

            default:
                // The flag is read with true as the second argument. When the check returns false,
                // an unrecognised id yields no dialog and the method returns false.
                if (gatekeeperService.getGkValue("android_bridge_show_generic_template", true)) {
                    dialog = TemplateDialog.newInstance(templateId, templateData);
                }
                break;
        }

        // The id was already rejected above if blank, so in practice this is true exactly when a
        // dialog was built.
        boolean shown = !StringHelper.isBlank(templateRequest.getTemplateId())
                && dialog != null;

        if (shown) {
            // The dialog is registered before it is shown so that hideTemplate can look it up by
            // the same id.
            templateToDialogMap.put(templateId, dialog);
            FragmentUtils.showFragment(activity, dialog);
        }

        return shown;
    }

    private static DialogFragment createPayingWithZetaDialog(JsonObject
            templateData) {
        return ProcessingDialog
                .newInstance(gson.toJson(templateData));
    }

    /**
     * Missing title, subtitle or button fields become empty strings through AlertTemplate's
     * getters, so only malformed JSON fails here. The icon argument is 0, and the colour is a
     * fixed hex string parsed into an int.
     */
    private static DialogFragment createSimpleAlertDialog(JsonObject
            jsonResponse) throws JsonSyntaxException {
        AlertTemplate alertTemplate = gson.fromJson(jsonResponse, AlertTemplate.class);
        return ConfigurableDialog.newInstanceWithIcon(alertTemplate.getTitle(), alertTemplate
                        .getSubtitle(), alertTemplate.getButtonText(), 0, null, false,
                Color.parseColor("#633EA5"));
    }

    /**
     * Returns true only when a dialog registered under the id is currently showing. An entry whose
     * dialog is not showing is left in the map and reports false.
     */
    public boolean hideTemplate(AppCompatActivity activity, TemplateRequest request) {
        String templateId = request.getTemplateId();
        boolean dismissed = false;
        if (!StringHelper.isBlank(templateId)) {
            DialogFragment dialog = templateToDialogMap.get(templateId);
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                // Hide the template
                FragmentUtils.hideFragment((Activity) activity, dialog);
                // Remove from template to dialog map
                templateToDialogMap.remove(templateId);
                dismissed = true;
            }
        }
        return dismissed;
    }

    /**
     * Request payload; when it is built by Gson, the id comes from the JSON key "templateID"
     * rather than "templateId".
     */
    public static class TemplateRequest {
        @SerializedName("templateID")
        private final String templateId;
        private final JsonObject templateData;

        public TemplateRequest(String templateId, JsonObject templateData) {
            this.templateId = templateId;
            this.templateData = templateData;
        }

        public JsonObject getTemplateData() {
            return templateData;
        }

        public String getTemplateId() {
            return templateId;
        }
    }


    /**
     * Gson target for simple-alert data, where each field is an object with a label. For example,
     * {"title":{"label":"Done"}} makes getTitle() return "Done" and the other getters return "".
     */
    public static class AlertTemplate {
        private AlertTemplate.LabeledText buttonText;
        private AlertTemplate.LabeledText subtitle;
        private AlertTemplate.LabeledText title;

        public static class LabeledText {
            private String label;

            public String getLabel() {
                return label;
            }
        }

        public String getTitle() {
            // Null-safe at both levels: an absent object or an absent label both give "".
            return title == null ? "" : Strings.nullToEmpty(title.getLabel());
        }

        public String getSubtitle() {
            return subtitle == null ? "" : Strings.nullToEmpty(subtitle.getLabel());
        }

        public String getButtonText() {
            return buttonText == null ? "" : Strings.nullToEmpty(buttonText.getLabel());
        }

    }
}
