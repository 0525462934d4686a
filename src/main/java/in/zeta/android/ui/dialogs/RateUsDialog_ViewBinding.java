/*
 * Connects RateUsDialog to its layout. The constructor looks up each required view in the source
 * view and assigns it to the dialog's field. It also attaches listeners that send clicks to
 * onPositiveBtnClicked, onNegativeBtnClicked, onSharefeedbackClicked and onFinishClicked, and text
 * changes to onFeedbackTextChanged. The views that got listeners are also kept in this binder's
 * own fields. unbind nulls every bound field on the dialog, removes those listeners and may run
 * only once per binder.
 */
package in.zeta.android.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class RateUsDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RateUsDialog target;

  /**
   * Each view field here holds a view that got a listener and is kept only so unbind can remove
   * that listener.
   */
  private View view2131362658;

  private View view2131362536;

  private View view2131362788;

  private View view2131362273;

  private View view2131362265;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131362265TextWatcher;

  private View view2131362058;

  public RateUsDialog_ViewBinding(final RateUsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with the description naming
    // the field and method; castView throws in the same way on a type mismatch.
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'onPositiveBtnClicked'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    view2131362658 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPositiveBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'onNegativeBtnClicked'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
    view2131362536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNegativeBtnClicked();
      }
    });
    // Views with no handler are looked up and cast in one call.
    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_feedback_btn, "field 'shareFeedbackBtn' and method 'onSharefeedbackClicked'");
    target.shareFeedbackBtn = Utils.castView(view, R.id.share_feedback_btn, "field 'shareFeedbackBtn'", TextView.class);
    view2131362788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSharefeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'onFinishClicked'");
    target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", TextView.class);
    view2131362273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt' and method 'onFeedbackTextChanged'");
    target.feedbackEt = Utils.castView(view, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    view2131362265 = view;
    // Only onTextChanged forwards to the dialog; the before and after callbacks do nothing.
    view2131362265TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into the Editable the handler declares; an EditText's
        // text is an Editable, so the cast holds here.
        target.onFeedbackTextChanged(
          Utils.castParam(p0, "onTextChanged", 0, "onFeedbackTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362265TextWatcher);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", ImageView.class);
    // Close shares onFinishClicked with the finish button, so both ways out sync the rating.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onFinishClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    view2131362058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFinishClicked();
      }
    });
    target.positiveNegativeBtnContainer = Utils.findRequiredView(source, R.id.positive_negative_btn_container, "field 'positiveNegativeBtnContainer'");
    target.feedbackContainer = Utils.findRequiredView(source, R.id.feedback_container, "field 'feedbackContainer'");
    target.metaDataText = Utils.findRequiredViewAsType(source, R.id.meta_data_txt, "field 'metaDataText'", TextView.class);
    target.metaDataImg = Utils.findRequiredViewAsType(source, R.id.meta_data_img, "field 'metaDataImg'", ImageView.class);
    target.metaDataContainer = Utils.findRequiredView(source, R.id.meta_data_container, "field 'metaDataContainer'");
    target.rateUsContainer = Utils.findRequiredView(source, R.id.rate_us_container, "field 'rateUsContainer'");
    target.rateUsHeaderContainer = Utils.findRequiredView(source, R.id.rate_us_header_container, "field 'rateUsHeaderContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.feedback_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RateUsDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the dialog with no references to the destroyed views.
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.headerTxt = null;
    target.shareFeedbackBtn = null;
    target.finishBtn = null;
    target.feedbackEt = null;
    target.headerImg = null;
    target.closeBtn = null;
    target.positiveNegativeBtnContainer = null;
    target.feedbackContainer = null;
    target.metaDataText = null;
    target.metaDataImg = null;
    target.metaDataContainer = null;
    target.rateUsContainer = null;
    target.rateUsHeaderContainer = null;
    target.progressBar = null;

    // Listeners are removed from the kept views before those references are dropped.
    view2131362658.setOnClickListener(null);
    view2131362658 = null;
    view2131362536.setOnClickListener(null);
    view2131362536 = null;
    view2131362788.setOnClickListener(null);
    view2131362788 = null;
    view2131362273.setOnClickListener(null);
    view2131362273 = null;
    ((TextView) view2131362265).removeTextChangedListener(view2131362265TextWatcher);
    view2131362265TextWatcher = null;
    view2131362265 = null;
    view2131362058.setOnClickListener(null);
    view2131362058 = null;
  }
}
