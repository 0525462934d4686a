/*
 * Binds the views of the pay page layout to the fields of a SendMoneyFragmentPayPageV4 and routes
 * taps on four views to its handler methods, then undoes both on unbind. The constructor finds
 * each required view in the source view, casts it to the field's type and assigns it on the
 * target. For views that get a click handler, it also keeps the view in a private field so unbind
 * can detach the listener later. unbind may run only once: it clears the target first and throws
 * on a second call.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SendMoneyFragmentPayPageV4_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind sets it to null; a null here is how a repeated unbind is
   * detected.
   */
  private SendMoneyFragmentPayPageV4 target;

  /**
   * Kept only so that unbind can remove the click listener attached to this view in the
   * constructor.
   */
  private View view2131362348;

  private View view2131362349;

  private View view2131362358;

  private View view2131362357;

  /**
   * If an id is missing or a view has the wrong type, the Utils lookup throws, so the layout must
   * contain every id used here; the quoted string names the field or method in that error.
   */
  public SendMoneyFragmentPayPageV4_ViewBinding(final SendMoneyFragmentPayPageV4 target,
      View source) {
    this.target = target;

    View view;
    target.otpImageView = Utils.findRequiredViewAsType(source, R.id.otp_tv, "field 'otpImageView'", ImageView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.desc_msg_tv, "field 'messageView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.desc_title_tv, "field 'titleView'", TextView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'homeContainer'", RelativeLayout.class);
    target.defaultSubtitleView = Utils.findRequiredViewAsType(source, R.id.on_boarding_subtitle, "field 'defaultSubtitleView'", TextView.class);
    target.waitingButton = Utils.findRequiredViewAsType(source, R.id.waiting_action_button, "field 'waitingButton'", Button.class);
    target.waitingTextView = Utils.findRequiredViewAsType(source, R.id.waiting_textView, "field 'waitingTextView'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressView'", ProgressBar.class);
    target.mirrorProgressView = Utils.findRequiredViewAsType(source, R.id.mirror_progress_bar, "field 'mirrorProgressView'", ProgressBar.class);
    // One lookup serves both a field and a click handler: the view is cast for the field and also
    // kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.hide_code_btn, "field 'hideCodeBtnIv' and method 'onHideCodeBtnClick'");
    target.hideCodeBtnIv = Utils.castView(view, R.id.hide_code_btn, "field 'hideCodeBtnIv'", ImageView.class);
    view2131362348 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so the handler does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideCodeBtnClick();
      }
    });
    // The instruction text gets the same handler as the hide icon, so tapping either the icon or
    // its label runs onHideCodeBtnClick.
    view = Utils.findRequiredView(source, R.id.hide_code_inst_tv, "field 'hideCodeBtnTv' and method 'onHideCodeBtnClick'");
    target.hideCodeBtnTv = Utils.castView(view, R.id.hide_code_inst_tv, "field 'hideCodeBtnTv'", TextView.class);
    view2131362349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideCodeBtnClick();
      }
    });
    target.circleBgIv = Utils.findRequiredViewAsType(source, R.id.circle_bg, "field 'circleBgIv'", ImageView.class);
    // Found only for its click handler; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.home_fragment_learn_more, "method 'onLearnMoreClicked'");
    view2131362358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearnMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_enable_location, "method 'onEnableLocation'");
    view2131362357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnableLocation();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared, so the rest of the method still reaches
    // the object being unbound.
    SendMoneyFragmentPayPageV4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpImageView = null;
    target.messageView = null;
    target.titleView = null;
    target.homeContainer = null;
    target.defaultSubtitleView = null;
    target.waitingButton = null;
    target.waitingTextView = null;
    target.progressView = null;
    target.mirrorProgressView = null;
    target.hideCodeBtnIv = null;
    target.hideCodeBtnTv = null;
    target.circleBgIv = null;

    // Detaching each listener removes the view's reference, through the anonymous listener, to the
    // target.
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
    view2131362349.setOnClickListener(null);
    view2131362349 = null;
    view2131362358.setOnClickListener(null);
    view2131362358 = null;
    view2131362357.setOnClickListener(null);
    view2131362357 = null;
  }
}
