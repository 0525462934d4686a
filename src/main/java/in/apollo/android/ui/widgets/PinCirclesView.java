package in.apollo.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * A row of four circles that fill as PIN digits are typed on the number keyboard. The listener
 * gets the PIN once four digits are in.
 */
public class PinCirclesView extends LinearLayout {

  public interface PinEnteredListener {
    void onPinEntered(String pinString);
  }

  private static final int PIN_LENGTH = 4;
  private final StringBuilder pin = new StringBuilder();
  private PinEnteredListener listener;

  public PinCirclesView(Context context) {
    this(context, null);
  }

  public PinCirclesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setFocusable(true);
    setFocusableInTouchMode(true);
    int size = (int) (16 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < PIN_LENGTH; i++) {
      View circle = new View(context);
      LayoutParams params = new LayoutParams(size, size);
      params.setMargins(size / 2, size / 2, size / 2, size / 2);
      addView(circle, params);
    }
    setOnClickListener(v -> showKeyboard());
    refreshCircles();
  }

  public void setListener(PinEnteredListener listener) {
    this.listener = listener;
  }

  public void reset() {
    pin.setLength(0);
    refreshCircles();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && pin.length() < PIN_LENGTH) {
      pin.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
      refreshCircles();
      if (pin.length() == PIN_LENGTH && listener != null) {
        listener.onPinEntered(pin.toString());
      }
      return true;
    }
    if (keyCode == KeyEvent.KEYCODE_DEL && pin.length() > 0) {
      pin.deleteCharAt(pin.length() - 1);
      refreshCircles();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    return new BaseInputConnection(this, false);
  }

  @Override
  public boolean onCheckIsTextEditor() {
    return true;
  }

  private void showKeyboard() {
    requestFocus();
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  private void refreshCircles() {
    for (int i = 0; i < getChildCount(); i++) {
      GradientDrawable circle = new GradientDrawable();
      circle.setShape(GradientDrawable.OVAL);
      circle.setStroke(2, Color.WHITE);
      circle.setColor(i < pin.length() ? Color.WHITE : Color.TRANSPARENT);
      getChildAt(i).setBackground(circle);
    }
  }
}
