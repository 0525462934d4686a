/*
 * Builds a slider control in code: a transparent RelativeLayout holding a SlideButton and a
 * TextView, both filling the parent. The constructor stores the context and runs initViews, which
 * creates the children, adds them, then styles each one. Because the text view is added second, it
 * is drawn over the slide button.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.apollo.widgets.WidgetResources;

/**
 * custom slide button.
 */
public class SlideButtonLayout extends RelativeLayout {

  private static final int DEFAULT_HEIGHT = 52;

  /**
   * Thumb offset in dp, converted to pixels and rounded before use.
   */
  private static final int DEFAULT_THUMB_CONSTANT = -10;
  private SlideButton slideButton;
  private TextView textView;
  private Context context;

  public SlideButtonLayout(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  private void initViews() {
    // Both children must exist before addChildViews and the style methods, which dereference them.
    slideButton = new SlideButton(context);
    textView = new TextView(context);
    addChildViews();
    styleSlideButton();
    styleTextView();
  }

  private void addChildViews() {
    setBackgroundColor(Color.TRANSPARENT);
    // Add order sets drawing order, so textView, added next, is drawn on top.
    addView(slideButton);
    addView(textView);
  }

  private void styleSlideButton() {
    slideButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    slideButton.setBackground(ContextCompat.getDrawable(getContext(), WidgetResources.drawable.gray_pin_circle));
    slideButton.setThumb(ContextCompat.getDrawable(getContext(), WidgetResources.drawable.white_pin_circle));
    slideButton.setThumbOffset(Math.round(DimensionUtils.dipToPixels(getContext(), DEFAULT_THUMB_CONSTANT)));
    // A range of 0 to 100 lets progress read as a percentage.
    slideButton.setMax(100);
    // 4 dp of top and bottom padding, converted and rounded like the thumb offset.
    slideButton.setPadding(0, Math.round(DimensionUtils.dipToPixels(getContext(), 4)), 0, Math.round(DimensionUtils.dipToPixels(getContext(), 4)));
    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
    // A transparent progress drawable means no filled track is drawn, so only the background and
    // thumb show.
    slideButton.setProgressDrawable(colorDrawable);
  }

  private void styleTextView() {
    textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    textView.setGravity(Gravity.CENTER);
    // A transparent background lets the slide button beneath show through the text.
    textView.setBackgroundColor(Color.TRANSPARENT);
  }
}
