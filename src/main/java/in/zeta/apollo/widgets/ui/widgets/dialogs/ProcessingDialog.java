/*
 * Shows a full-screen translucent processing dialog with the animated loader, and can replace its
 * title and subtitle from a JSON string given at creation. newInstance stores the string in the
 * arguments, onCreate copies it into a field, and onCreateView sets up the window, starts the GIF
 * and applies the JSON. The JSON is read as an object whose "title" and "subtitle" entries are
 * objects with a "label" primitive. Any entry of another shape leaves the layout's own text in
 * place.
 */
package in.zeta.apollo.widgets.ui.widgets.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.WidgetResources;

public class ProcessingDialog extends DialogFragment {

    /**
     * One instance is shared by every dialog, which is fine because Gson instances are
     * thread-safe.
     */
    private static final Gson gson = new Gson();
    public static final  String TEMPLATE_ID = "payingWithZeta";
    public static final String ARG_TEMPLATE_DATA = "ARG_TEMPLATE_DATA";
    /**
     * Filled from the arguments in onCreate, so it is read again when the system recreates the
     * fragment.
     */
    private String templateDataStr;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be non-null; newInstance always sets them, even when the string is null.
        templateDataStr = getArguments().getString(ARG_TEMPLATE_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        View view = inflater
            .inflate(WidgetResources.layout.dialog_show_processing, container, false);
        // Runs after onCreateDialog, so getDialog() is the themed dialog built there.
        configureWindow();
        bindContent(view);
        return view;
    }

    private void bindContent(View view) {
        Glide
            .with(this)
            .load(Integer.valueOf(WidgetResources.drawable.loading_orange))
            .asGif()
            .into((ImageView) view.findViewById(WidgetResources.id.loader));

        // Null or blank data skips all parsing, and with it the cancel button's click handler
        // below.
        if(!StringHelper.isBlank(templateDataStr)){
            JsonObject templateData = gson.fromJson(templateDataStr, JsonObject.class);

            // Each check guards the next getAs call, which would throw on a missing key or a wrong
            // type. For example, {"title":{"label":"Paying"}} sets the title, while
            // {"title":"Paying"} fails isJsonObject and is ignored.
            if(templateData.has("title") && templateData.get("title").isJsonObject() &&
                templateData.get("title").getAsJsonObject().has("label") &&
                templateData.get("title").getAsJsonObject().get("label").isJsonPrimitive() &&
                !StringHelper.isBlank(templateData.get("title").getAsJsonObject().get("label").getAsString())){
                ((TextView) view.findViewById(WidgetResources.id.title)).setText(templateData.get("title").getAsJsonObject().get("label").getAsString());
            }

            if(templateData.has("subtitle") && templateData.get("subtitle").isJsonObject() &&
                templateData.get("subtitle").getAsJsonObject().has("label") &&
                templateData.get("subtitle").getAsJsonObject().get("label").isJsonPrimitive() &&
                !StringHelper.isBlank(templateData.get("subtitle").getAsJsonObject().get("label").getAsString())){

                ((TextView) view.findViewById(WidgetResources.id.subtitle)).setText(templateData.get("subtitle").getAsJsonObject().get("label").getAsString());
            }
            // Only dismisses; onDismiss adds nothing to the superclass behaviour.
            view.findViewById(WidgetResources.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Same themed, translucent dialog as the blocking loader, so the two loaders look alike.
        Dialog dialog = new Dialog(getActivity(), WidgetResources.style.ZetaAppTheme);
        dialog.getWindow().setBackgroundDrawable(
            new ColorDrawable(
                getResources().getColor(WidgetResources.color.lighter_black_transparent)));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Stores the raw string without parsing it, so its content is only checked when the view is
     * built.
     */
    public static ProcessingDialog newInstance(String templateData){
        ProcessingDialog dialog = new ProcessingDialog();
        dialog.setTemplateData(templateData);
        return dialog;
    }

    private void setTemplateData(String data){
        Bundle args = new Bundle();
        args.putString(ARG_TEMPLATE_DATA, data);
        setArguments(args);
    }

}
