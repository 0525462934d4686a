/*
 * Shows a full-width confirmation dialog that the user cannot dismiss by back press or outside
 * touch. It has a title, an optional subtitle, two buttons and a close icon, and tells the hosting
 * activity which way the user closed it. The factory methods put the text, button labels, a card
 * flag and a request code into the fragment arguments. onCreate copies them into fields, and
 * onCreateView binds them to the inflated layout and wires the clicks. onAttach takes the activity
 * as the listener, and each click path closes the dialog and then calls back with the stored
 * request code, so one activity can tell several dialogs apart.
 */
package in.zeta.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;

public class DoubleButtonDialog extends DialogFragment {

    private static final String ARG_DIALOG_MESSAGE_TITLE = "dialogMessageTitle";
    private static final String ARG_DIALOG_MESSAGE_SUBTITLE = "dialogMessageSubTitle";
    private static final String ARG_DIALOG_POSITIVE_BUTTON = "dialogPositiveBtn";
    private static final String ARG_DIALOG_NEGATIVE_BUTTON = "dialogNegativeBtn";
    private static final String ARG_IS_CARD_HIDDEN = "isCardUnhiding";
    private static final String ARG_DIALOG_REQUEST_CODE = "dialogRequestCode";

    LinearLayout cvDialogTopView;
    Button dialogPositiveBtn;
    Button dialogNegativeBtn;
    TextView dialogMessageTitle;
    TextView dialogMessageSubTitle;
    ImageView imageView;
    private String messageTitle;
    private String messageSubTitle;
    private DialogActionListener listener;

    private String positiveBtn;
    private String negativeBtn;
    /**
     * Filled from Bundle.getBoolean, so it is false, never null, when the argument was not
     * written, as happens with newInstance.
     */
    private Boolean isCardUnhiding;

    private int requestCode;

    /**
     * Writes only the title, subtitle and request code, so onCreate reads null button labels and a
     * false card flag, and the buttons keep the labels from the layout.
     */
    public static DoubleButtonDialog newInstance(final String messageTitle,
                                                 final String messageSubTitle,
                                                 final int requestCode) {
        final DoubleButtonDialog dialog = new DoubleButtonDialog();

        final Bundle args = new Bundle();
        args.putString(ARG_DIALOG_MESSAGE_TITLE, messageTitle);
        args.putString(ARG_DIALOG_MESSAGE_SUBTITLE, messageSubTitle);
        args.putInt(ARG_DIALOG_REQUEST_CODE, requestCode);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messageTitle = getArguments().getString(ARG_DIALOG_MESSAGE_TITLE);
        messageSubTitle = getArguments().getString(ARG_DIALOG_MESSAGE_SUBTITLE);
        requestCode = getArguments().getInt(ARG_DIALOG_REQUEST_CODE);
        positiveBtn = getArguments().getString(ARG_DIALOG_POSITIVE_BUTTON);
        negativeBtn = getArguments().getString(ARG_DIALOG_NEGATIVE_BUTTON);
        isCardUnhiding = getArguments().getBoolean(ARG_IS_CARD_HIDDEN);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater
                .inflate(R.layout.double_button_custom_dialog_layout, container, false);

        cvDialogTopView = (LinearLayout) rootView.findViewById(R.id.cvDialogTopView);
        dialogMessageTitle = (TextView) rootView.findViewById(R.id.custom_dialog_message_tile);
        dialogMessageSubTitle = (TextView) rootView.findViewById(R.id.custom_dialog_message_subtitle);
        imageView = (ImageView) rootView.findViewById(R.id.close);

        cvDialogTopView.setVisibility(View.VISIBLE);

        dialogPositiveBtn = (Button) rootView.findViewById(R.id.custom_dialog_confirm_button);
        dialogNegativeBtn = (Button) rootView.findViewById(R.id.custom_dialog_cancel_button);
        dialogMessageTitle.setText(messageTitle);

        // set subtitle.
        if (messageSubTitle != null && !messageSubTitle.isEmpty()) {
            imageView.setVisibility(View.GONE);
            dialogMessageSubTitle.setText(messageSubTitle);
            dialogMessageSubTitle.setVisibility(View.VISIBLE);
        }

        // shadow card unhiding.
        try {
            // In card mode the close icon is hidden and the caller's labels replace the layout's.
            // A null label clears that button's text.
            if (isCardUnhiding) {
                imageView.setVisibility(View.GONE);
                dialogPositiveBtn.setText(positiveBtn);
                dialogNegativeBtn.setText(negativeBtn);
            }
        } catch (Exception e) {
        }

        // Set the background transparent and width of the Dialog Box
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A transparent background with zero insets replaces the default window background, so
        // only the inflated layout draws. MATCH_PARENT width with center gravity lets the layout
        // span the screen horizontally.
        ColorDrawable box = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable background = new InsetDrawable(box, 0, 0, 0, 0);
        window.setBackgroundDrawable(background);
        window.setAttributes(wlp);
        // The close icon counts as a negative answer, so the listener cannot tell it apart from
        // the cancel button.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNegativeClicked();
            }
        });

        rootView.findViewById(R.id.custom_dialog_confirm_button).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPositiveClicked();
                    }
                });

        rootView.findViewById(R.id.custom_dialog_cancel_button).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNegativeClicked();
                    }
                });

        return rootView;
    }

    /**
     * The dialog is dismissed before the listener runs. With no listener attached, the dialog just
     * closes.
     */
    protected void onPositiveClicked() {
        getDialog().dismiss();

        if (listener != null) {
            listener.onPositiveClick(requestCode);
        }
    }

    /**
     * cancel() instead of dismiss() also fires any cancel listener set on the dialog before it is
     * dismissed.
     */
    protected void onNegativeClicked() {
        getDialog().cancel();

        if (listener != null) {
            listener.onNegativeClick(requestCode);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets content. The dialog from
        // super.onCreateDialog has none yet, so the call is allowed here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The hosting activity becomes the listener. An activity that does not implement
            // DialogActionListener makes attach fail with a ClassCastException that names the
            // activity.
            if (listener == null) {
                listener = (DialogActionListener) activity;
            }
        } catch (ClassCastException e) {
            final String msg = activity.toString() + " must implement " +
                    DialogActionListener.class.getSimpleName();
            throw new ClassCastException(msg);
        }
    }

    /**
     * Passes a null subtitle, so the subtitle branch in onCreateView is skipped.
     */
    public static DoubleButtonDialog newInstanceWithTitle(final String message,
                                                          final int requestCode) {
        return newInstance(message, null, requestCode);
    }

    /**
     * New instance with title and buttons.
     *
     * @param messageTitle      the message title
     * @param positiveBtn       the positive btn
     * @param negativeBtn       the negative btn
     * @param isCardHidden      the isCardHidden .. true or false
     * @param dialogRequestCode the dialog request code
     * @return the double button dialog
     */
    public static DoubleButtonDialog newInstanceWithButtons(final String messageTitle,
                                                            final String positiveBtn,
                                                            final String negativeBtn,
                                                            final Boolean isCardHidden,
                                                            final int
                                                                    dialogRequestCode) {
        final DoubleButtonDialog dialog = new DoubleButtonDialog();

        final Bundle args = new Bundle();
        args.putString(ARG_DIALOG_MESSAGE_TITLE, messageTitle);
        args.putString(ARG_DIALOG_POSITIVE_BUTTON, positiveBtn);
        args.putString(ARG_DIALOG_NEGATIVE_BUTTON, negativeBtn);
        // putBoolean unboxes isCardHidden, so a null value throws a NullPointerException here. A
        // true value makes onCreateView use the caller's button labels.
        args.putBoolean(ARG_IS_CARD_HIDDEN, isCardHidden);
        args.putInt(ARG_DIALOG_REQUEST_CODE, dialogRequestCode);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Every activity hosting this dialog must implement this interface. The request code it
     * receives is the one given to the factory.
     */
    public interface DialogActionListener {
        /**
         * On positive button has been cliked.
         *
         * @param requestCode the request code
         */
        void onPositiveClick(int requestCode);

        /**
         * On negative button has been clicked.
         *
         * @param requestCode the request code
         */
        void onNegativeClick(int requestCode);
    }
}
