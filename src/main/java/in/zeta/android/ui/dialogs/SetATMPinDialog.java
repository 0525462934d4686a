/*
 * A bottom-anchored, full-size, borderless dialog. A custom keypad types into a hidden text field,
 * and four boxes show the entered PIN as asterisks. The watcher added in onCreateView recounts the
 * field after every change. At four characters it locks the keypad and enables save; below that it
 * unlocks the keypad and keeps save disabled. The close button dismisses the dialog.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaKeypad;

import java.util.List;

public class SetATMPinDialog extends DialogFragment {

    /**
     * Number of PIN digits; the watcher indexes pinCrossWord from 0 up to this value, so it must
     * match the four bound boxes.
     */
    private static final int PIN_SIZE = 4;

    @BindView(R.id.et_invisible)
    EditText invisibleEditText;

    @BindView(R.id.keypad)
    ZetaKeypad keypad;

    @BindViews({R.id.pin_character_1, R.id.pin_character_2, R.id.pin_character_3, R.id.pin_character_4})
    List<TextView> pinCrossWord;

    @BindView(R.id.save_atm_pin)
    Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The borderless style is set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.borderless_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_atm_pin_dialog, container, false);
        ButterKnife.bind(this, view);
        setupWindow();
        // Keypad presses go into the hidden field, and its watcher drives the boxes and buttons.
        keypad.setAttachedEditText(invisibleEditText);
        addPinTextWatcher(invisibleEditText);
        return view;
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The title feature is requested during onCreateView, before the content view is attached,
        // because requestFeature must come before content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

    }
    @OnClick(R.id.save_atm_pin)
    protected void onSaveClick(){

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout alone define what the dialog looks like.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }



    @OnClick(R.id.close_button)
    protected void onCloseClick(){
        this.dismiss();
    }

    protected void addPinTextWatcher(final EditText inputField) {
        inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int length) {
                // The length comes from the field's trimmed text rather than from s, so leading or
                // trailing spaces are not counted as digits.
                int textLength = inputField.getText().toString().trim().toCharArray().length;
                //Full pin entered: locking the keypad and enabling the save button
                if (textLength==PIN_SIZE){
                    keypad.disableKeys();
                    saveButton.setEnabled(true);
                }else {
                    keypad.enableKeys();
                    saveButton.setEnabled(false);
                }
                // Both loops share i. The first masks boxes 0 to textLength-1 and the second
                // clears the rest. For input "12", boxes 0 and 1 show *, boxes 2 and 3 are
                // cleared, the keys stay enabled and save stays disabled.
                int i = 0;
                //masking the entered pin digits
                for (; i<textLength;++i){

                    pinCrossWord.get(i).setText("*");
                }
                //clearing the rest of the boxes
                for (;i<PIN_SIZE;++i){
                    pinCrossWord.get(i).setText(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
