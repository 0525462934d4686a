/*
 * Centred, full-width confirmation dialog that shows a title and a subtext from its arguments and
 * reports the user's choice through OnConfirmationListener. onAttach takes the listener from the
 * target fragment first, then the parent fragment, then the host context, and onDetach clears it.
 * onCreateDialog makes the dialog impossible to cancel with back or an outside touch, so the OK
 * and back texts are the only ways to leave it. Each of them dismisses before calling the
 * listener. onCreateView inflates, binds views, sizes the window and fills in the texts.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.databinding.MealDialogBinding;

public class MealMoneyConfirmationDialog extends BaseBindingDialog<MealDialogBinding> {
    @BindView(R.id.tv_meal_dialog_title)
    TextView titleText;

    @BindView(R.id.tv_meal_dialog_subText)
    TextView subText;

    /**
     * Stays null when no candidate implements the interface; clicks then only dismiss.
     */
    private OnConfirmationListener listener;
    public static final String ARG_DIALOG_TITLE = "titleText";
    public static final String ARG_DIALOG_SUBTEXT = "subText";

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater,R.layout.meal_money_confirmation_dialog,container,false);
        ButterKnife.bind(this, view);
        // onCreateDialog runs before onCreateView, so getDialog already has a window here.
        setupWindow();
        Bundle bundle = getArguments();
        // Missing keys are only logged, and getString then returns null for that text. Arguments
        // must be set, because getArguments is used without a null check.
        if (!bundle.containsKey(ARG_DIALOG_TITLE) || !bundle.containsKey(ARG_DIALOG_SUBTEXT)) {
            timber.log.Timber.e("Both Dialog title & subText should be passed in bundle");
        }
        titleText.setText(bundle.getString(ARG_DIALOG_TITLE));
        subText.setText(bundle.getString(ARG_DIALOG_SUBTEXT));

        return view;
    }

    /**
     * Overrides the default placement so the dialog spans the full screen width and sits
     * vertically centred.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick(R.id.tv_id_meal_ok)
    protected void onOkClick() {
        // Dismisses first, so the listener runs after the dialog has already been asked to close.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }

    }

    @OnClick(R.id.tv_meal_back)
    protected void onBackTextClick() {
        dismiss();
        if (listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks listeners in order: target fragment, parent fragment, then host context; only the
        // first match is used.
        if (getTargetFragment() instanceof OnConfirmationListener) {
            listener = (OnConfirmationListener) getTargetFragment();
        } else if (getParentFragment() instanceof OnConfirmationListener) {
            listener = (OnConfirmationListener) getParentFragment();
        } else if (context instanceof OnConfirmationListener) {
            listener = (OnConfirmationListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature is requested here, before any content is set, and the dialog has no title
        // area.
        dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface OnConfirmationListener {
        void onConfirm();

        void onBack();
    }


}
