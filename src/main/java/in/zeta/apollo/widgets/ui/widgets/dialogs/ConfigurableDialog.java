/*
 * Builds a modal alert whose icon, title, message, positive button and optional alternate-action
 * link all come from the arguments Bundle that the private set*Arguments helpers write. Each
 * static factory or show helper picks one of those helpers and adds the completion intent and
 * finish flag, then either returns the fragment or shows it through FragmentUtils. onCreateView
 * wires the click handlers, and bindArguments hides any part that has no content. A
 * positive-button click dismisses the dialog, notifies the DismissListener, starts the completion
 * intent and may finish the host activity, in that order.
 */
package in.zeta.apollo.widgets.ui.widgets.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.WidgetResources;

/**
 * Content comes from the arguments Bundle. For title, message and button text, a non-blank string
 * wins over a resource id. Each dialog keeps its completion intent and finish flag in its
 * arguments. alternateActionRunnable is static, and each dialog captures it when its view is
 * created.
 */
public class ConfigurableDialog extends DialogFragment {

    /**
     * When true under this key, onCreateDialog passes false to setCanceledOnTouchOutside.
     */
    private static final String ARG_IS_BLOCKING = "disableBackPress";
    private static final String ARG_BUTTON_COLOR = "buttonColor";
    public static final String ARG_TITLE_RES_ID = "typeResId";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_ICON_DRAWABLE_ID = "iconDrawableId";
    public static final String ARG_ALTERNATE_ACTION_VISIBLE = "alternateVisibility";
    public static final String ARG_ALTERNATE_ACTION_TEXT_RES_ID = "alternateTextResId";
    public static final String ARG_POSITIVE_BUTTON_TEXT_RES_ID = "buttonResId";
    public static final String ARG_POSITIVE_BUTTON_TEXT = "button";
    public static final String ARG_POSITIVE_BUTTON_VISIBLE = "buttonVisibility";
    public static final String ARG_MESSAGE_RES_ID = "messageResId";
    public static final String ARG_TITLE = "type";
    public static final String ARG_ALTERNATE_ACTION_TEXT = "alternate_text";
    private static final String ARG_COMPLETED_INTENT = "completedIntent";
    private static final String ARG_FINISH_ACTIVITY = "finishActivity";
    /**
     * Static, so one value is shared by all instances: each newInstance call overwrites it, and
     * onDestroy clears it only under the conditions checked there.
     */
    private static Runnable alternateActionRunnable;
    private Button dismissButton;
    private TextView titleTextView;
    private TextView messageTextView;
    private TextView alternateTextView;
    /**
     * Kept only in this field and not in the arguments, so a fragment recreated by the system
     * starts with no listener.
     */
    private DismissListener listener;
    private ImageView dialogIconIv;
    /**
     * Per-instance copy of the static, taken in onCreateView; onDestroy compares the static
     * against it before clearing.
     */
    private Runnable alternateAction;

    public ConfigurableDialog() {
        //do nothing constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        View view = inflater
            .inflate(WidgetResources.layout.configurable_dialog, container, false);
        titleTextView = (TextView) view.findViewById(WidgetResources.id.tv_title);
        dialogIconIv = (ImageView) view.findViewById(WidgetResources.id.iv_dialog_icon);
        messageTextView = (TextView) view.findViewById(WidgetResources.id.tv_message);
        dismissButton = (Button) view.findViewById(WidgetResources.id.btn_positive);
        alternateTextView = (TextView) view.findViewById(WidgetResources.id.alternate_action);
        dismissButton.setOnClickListener(createDismissClickListener());
        // Reads the static when the view is created, so a newInstance call made after this point
        // does not change which action this dialog runs.
        alternateAction = alternateActionRunnable;
        // With no runnable the alternate text gets no click handler, so tapping it does nothing
        // even when it is visible.
        if (alternateAction != null) {
            alternateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alternateAction.run();
                }
            });
        }
        // Must run after the lookups above, because it writes into those view fields.
        bindArguments();
        return view;
    }


    private void bindArguments() {
        // Arguments must already be set; every factory and show helper here sets them before the
        // dialog is shown.
        Bundle args = getArguments();

        // Bundle.getInt returns 0 for a missing key, so a zero or absent id removes the icon from
        // the layout.
        if (args.getInt(ARG_ICON_DRAWABLE_ID) != 0) {
            dialogIconIv.setVisibility(View.VISIBLE);
            dialogIconIv.setImageResource(args.getInt(ARG_ICON_DRAWABLE_ID));
        } else {
            dialogIconIv.setVisibility(View.GONE);
        }

        // A string that StringHelper.isBlank rejects falls through to the resource id, and with
        // neither the title is GONE; setResArguments writes no ARG_TITLE, so getString returns
        // null and the id is used.
        if (!StringHelper.isBlank(args.getString(ARG_TITLE))) {
            titleTextView.setText(args.getString(ARG_TITLE));
        } else if (args.getInt(ARG_TITLE_RES_ID) != 0) {
            titleTextView.setText(args.getInt(ARG_TITLE_RES_ID));
        } else {
            titleTextView.setVisibility(View.GONE);
        }


        if (!StringHelper.isBlank(args.getString(ARG_MESSAGE))) {
            messageTextView.setText(args.getString(ARG_MESSAGE));
        } else if (args.getInt(ARG_MESSAGE_RES_ID) != 0) {
            messageTextView.setText(args.getInt(ARG_MESSAGE_RES_ID));
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        // A missing key reads as false. Every helper in this class writes it, as true except in
        // newInstance, which passes the caller's value.
        if(args.getBoolean(ARG_POSITIVE_BUTTON_VISIBLE)){
            dismissButton.setVisibility(View.VISIBLE);
            if (!StringHelper.isBlank(args.getString(ARG_POSITIVE_BUTTON_TEXT))) {
                dismissButton.setText(args.getString(ARG_POSITIVE_BUTTON_TEXT));
            } else if (args.getInt(ARG_POSITIVE_BUTTON_TEXT_RES_ID) != 0) {
                dismissButton.setText(args.getInt(ARG_POSITIVE_BUTTON_TEXT_RES_ID));
            } else {
                // Default label when neither a string nor an id is given, for example
                // newInstanceBasic called with a null positiveBtnText.
                dismissButton.setText(getString(WidgetResources.string.ok));
            }
        }
        else{
            dismissButton.setVisibility(View.GONE);
        }

        // Unlike the positive button, the alternate view has no default text: with the flag set
        // but no text or id, it is still hidden.
        if (args.getBoolean(ARG_ALTERNATE_ACTION_VISIBLE)) {
            alternateTextView.setVisibility(View.VISIBLE);
            if (!StringHelper.isBlank(args.getString(ARG_ALTERNATE_ACTION_TEXT))) {
                alternateTextView.setText(args.getString(ARG_ALTERNATE_ACTION_TEXT));
            } else if (args.getInt(ARG_ALTERNATE_ACTION_TEXT_RES_ID) != 0) {
                alternateTextView.setText(args.getInt(ARG_ALTERNATE_ACTION_TEXT_RES_ID));
            } else {
                alternateTextView.setVisibility(View.GONE);
            }
        } else {
            alternateTextView.setVisibility(View.GONE);
        }

    }

    /**
     * The click first dismisses the dialog, then notifies the listener, and only then does the
     * activity work.
     */
    protected View.OnClickListener createDismissClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (listener != null) {
                    listener.onDismissed();
                }

                // getActivity() is null once the fragment is detached; the intent and finish steps
                // are then skipped, but the dismissal and the listener call above have already
                // run.
                if (getActivity() != null) {
                    // getParcelable returns null when no intent was stored, as when a factory
                    // receives a null completedIntent.
                    Intent intent = getArguments().getParcelable(ARG_COMPLETED_INTENT);
                    if (intent != null) {
                        getActivity().startActivity(intent);
                    }
                    // Runs after startActivity, so the completion activity is launched before the
                    // host finishes.
                    if (getArguments().getBoolean(ARG_FINISH_ACTIVITY)) {
                        getActivity().finish();
                    }
                }
            }
        };
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The key is absent for dialogs built through setResArguments or setSimpleArguments, so
        // the default false applies and true is passed here.
        dialog.setCanceledOnTouchOutside(!getArguments().getBoolean(ARG_IS_BLOCKING, false));
        dialog.onBackPressed();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(
            new ColorDrawable(getResources().getColor(WidgetResources.color.color_221C46)));
        // requestFeature must come before any content is set on the window, and at this point the
        // dialog has none yet.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only if it still holds the runnable this dialog captured and the
        // activity is not being recreated for a configuration change. Example: dialog A captures
        // runnable r1, then newInstance for dialog B stores r2; when A is destroyed, r2 differs
        // from r1, so B keeps its action.
        if (alternateActionRunnable == alternateAction
            && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            alternateActionRunnable = null;
        }
    }

    public interface DismissListener {

        void onDismissed();
    }

    /**
     * Writes only resource ids and flags, no string keys, so bindArguments always takes the id
     * branches. ARG_IS_BLOCKING is not written and reads as false.
     */
    private void setResArguments(int typeStringId, int messageStringId, int buttonStringId,
        int iconDrawableId, int alternateTextId, boolean enableButton, boolean enableAlertText,
        int color) {

        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_RES_ID, typeStringId);
        args.putInt(ARG_MESSAGE_RES_ID, messageStringId);
        args.putInt(ARG_POSITIVE_BUTTON_TEXT_RES_ID, buttonStringId);
        args.putInt(ARG_ICON_DRAWABLE_ID, iconDrawableId);
        args.putInt(ARG_ALTERNATE_ACTION_TEXT_RES_ID, alternateTextId);
        args.putInt(ARG_BUTTON_COLOR, color);
        args.putBoolean(ARG_ALTERNATE_ACTION_VISIBLE, enableAlertText);
        args.putBoolean(ARG_POSITIVE_BUTTON_VISIBLE, enableButton);
        setArguments(args);
    }

    /**
     * The positive button is always shown and the alternate action hidden. The fragment is shown
     * at once and is not made non-cancelable here.
     */
    @Deprecated
    public static void showDialog(FragmentActivity context, String title,
        String info,
        String buttonText, int iconDrawableId, Intent completedIntent,
        boolean finishActivity, int color) {

        ConfigurableDialog dialog = new ConfigurableDialog();
        dialog.setStringArguments(title, info, buttonText, iconDrawableId, null, true,
            false, false, color);
        dialog.setCompletionArguments(completedIntent, finishActivity);
        FragmentUtils.showFragment(context, dialog);
    }

    public static void showDialogWithResIds(FragmentActivity context, int type,
        int info, int button,
        int iconDrawableId, Intent completedIntent, boolean finishActivity, int color) {

        ConfigurableDialog dialog = new ConfigurableDialog();

        // Passing 0 for the alternate id and false for its flag keeps the alternate view hidden.
        dialog
            .setResArguments(type, info, button, iconDrawableId, 0, true, false, color);
        dialog.setCompletionArguments(completedIntent, finishActivity);
        FragmentUtils.showFragment(context, dialog);
    }

    /**
     * Replaces the whole arguments Bundle, so it must run before setCompletionArguments or it
     * would drop the completion keys.
     */
    private void setStringArguments(String title, String message, String buttonText,
        int iconDrawableId, String alternateText, boolean enableButton, boolean enableAlertText,
        boolean disableBackPress, int color) {

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE_BUTTON_TEXT, buttonText);
        args.putInt(ARG_ICON_DRAWABLE_ID, iconDrawableId);
        args.putInt(ARG_BUTTON_COLOR, color);
        args.putString(ARG_ALTERNATE_ACTION_TEXT, alternateText);
        args.putBoolean(ARG_ALTERNATE_ACTION_VISIBLE, enableAlertText);
        args.putBoolean(ARG_POSITIVE_BUTTON_VISIBLE, enableButton);
        args.putBoolean(ARG_IS_BLOCKING, disableBackPress);
        setArguments(args);
    }

    /**
     * Writes no icon id or alternate flag; both read as 0 or false, so the icon and the alternate
     * view are hidden.
     */
    private void setSimpleArguments(String title, String message, String positiveBtnText) {

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_POSITIVE_BUTTON_VISIBLE, true);
        args.putString(ARG_POSITIVE_BUTTON_TEXT, positiveBtnText);
        setArguments(args);
    }

    /**
     * Adds to the Bundle already set, so one of the set*Arguments methods must run first; a new
     * fragment has no arguments until then.
     */
    private void setCompletionArguments(Intent completedIntent, boolean finishActivity) {
        getArguments().putParcelable(ARG_COMPLETED_INTENT, completedIntent);
        getArguments().putBoolean(ARG_FINISH_ACTIVITY, finishActivity);
    }

    public static ConfigurableDialog newInstance(String title, String message,
        boolean enableButton, boolean enableAlertText,
        String alternateActionText, String buttonText, int iconDrawableId,
        Intent completedIntent,
        Runnable alternateActionRunnable, boolean finishActivity, boolean disableBackPress,
        int color) {
        // Sets the shared static before the dialog exists; passing null removes any action that an
        // earlier newInstance left there.
        ConfigurableDialog.alternateActionRunnable = alternateActionRunnable;

        ConfigurableDialog dialog = new ConfigurableDialog();
        dialog.setStringArguments(title, message, buttonText, iconDrawableId, alternateActionText,
            enableButton, enableAlertText, disableBackPress, color);
        dialog.setCompletionArguments(completedIntent, finishActivity);
        // Fragment-level flag that DialogFragment applies to its dialog, so the user cannot cancel
        // the alert with the back key.
        dialog.setCancelable(false);
        return dialog;
    }

    public static ConfigurableDialog newInstanceWithIcon(String title,
        String message,
        String buttonText, int iconDrawableId, Intent completedIntent,
        boolean finishActivity, int color) {

        ConfigurableDialog dialog = new ConfigurableDialog();
        dialog.setStringArguments(title, message, buttonText, iconDrawableId, null, true,
            false, false, color);
        dialog.setCompletionArguments(completedIntent, finishActivity);
        dialog.setCancelable(false);
        return dialog;
    }

    public static ConfigurableDialog newInstanceBasic(String title, String message,
        String positiveBtnText, Intent completedIntent, boolean finishActivity) {

        ConfigurableDialog dialog = new ConfigurableDialog();
        dialog.setSimpleArguments(title, message, positiveBtnText);
        dialog.setCompletionArguments(completedIntent, finishActivity);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Writes the blocking flag as true. Unlike newInstance, newInstanceWithIcon and
     * newInstanceBasic, it does not call setCancelable(false) on the fragment.
     */
    public static ConfigurableDialog newBlockingInstance(String title, String message,
        String buttonText, int iconDrawableId, Intent completedIntent, boolean finishActivity,
        int color) {

        ConfigurableDialog dialog = new ConfigurableDialog();
        dialog.setStringArguments(title, message, buttonText, iconDrawableId, null, true,
            false, true, color);
        dialog.setCompletionArguments(completedIntent, finishActivity);
        return dialog;
    }
}
