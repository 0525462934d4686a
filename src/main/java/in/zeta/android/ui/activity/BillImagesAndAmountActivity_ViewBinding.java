/*
 * Wires the claim screen's thirteen view fields from the source view and attaches click handlers
 * for the submit button and the delete icon. unbind clears the fields and detaches both listeners,
 * and can run only once.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

/**
 * Binds the claim screen's views and routes clicks on the submit button and the delete icon.
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
public class BillImagesAndAmountActivity_ViewBinding implements Unbinder {
  private BillImagesAndAmountActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners after the target is
   * released.
   */
  private View proceedToSubmitBillView;

  private View deleteIconView;

  /**
   * Every lookup is a required view, so a layout without one of these ids fails during
   * construction instead of leaving a field null.
   */
  public BillImagesAndAmountActivity_ViewBinding(final BillImagesAndAmountActivity target, View source) {
    this.target = target;

    target.imagesViewPager = Utils.findRequiredViewAsType(source, R.id.billImagesViewPager, "field 'imagesViewPager'", ZetaViewPager.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_value_tv, "field 'totalAmountTv'", TextView.class);
    target.enterAmountEt = Utils.findRequiredViewAsType(source, R.id.enter_amount_et, "field 'enterAmountEt'", EditText.class);
    target.enterAmountTextTv = Utils.findRequiredViewAsType(source, R.id.enter_amount_text, "field 'enterAmountTextTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_bill_images_and_amount, "field 'toolbar'", Toolbar.class);
    target.totalAmountLayout = Utils.findRequiredViewAsType(source, R.id.total_amount_layout, "field 'totalAmountLayout'", RelativeLayout.class);
    target.enterAmountLayout = Utils.findRequiredViewAsType(source, R.id.enter_amount_layout, "field 'enterAmountLayout'", RelativeLayout.class);
    View view;
    // One lookup serves both the submitButton field and the proceedToSubmitBill handler.
    view = Utils.findRequiredView(source, R.id.proceed_to_submit_bill, "field 'submitButton' and method 'proceedToSubmitBill'");
    target.submitButton = Utils.castView(view, R.id.proceed_to_submit_bill, "field 'submitButton'", Button.class);
    proceedToSubmitBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedToSubmitBill();
      }
    });
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_bill_images_and_amount, "field 'toolbarTitleTv'", TextView.class);
    target.declarationTextTv = Utils.findRequiredViewAsType(source, R.id.bill_declaration_text_tv, "field 'declarationTextTv'", TextView.class);
    target.pdfLayout = Utils.findRequiredViewAsType(source, R.id.pdf_layout, "field 'pdfLayout'", RelativeLayout.class);
    target.pdfTitle = Utils.findRequiredViewAsType(source, R.id.pdf_title, "field 'pdfTitle'", TextView.class);
    target.pdfSubtitle = Utils.findRequiredViewAsType(source, R.id.pdf_subtitle, "field 'pdfSubtitle'", TextView.class);
    // The delete icon has a click handler but no field on the activity, so it is reached only
    // through deleteIconView.
    view = Utils.findRequiredView(source, R.id.delete_icon, "method 'onPdfDeleteClick'");
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPdfDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillImagesAndAmountActivity target = this.target;
    // A second unbind call throws instead of clearing already-cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesViewPager = null;
    target.totalAmountTv = null;
    target.enterAmountEt = null;
    target.enterAmountTextTv = null;
    target.toolbar = null;
    target.totalAmountLayout = null;
    target.enterAmountLayout = null;
    target.submitButton = null;
    target.toolbarTitleTv = null;
    target.declarationTextTv = null;
    target.pdfLayout = null;
    target.pdfTitle = null;
    target.pdfSubtitle = null;

    // Listeners are detached so the views no longer call into the released activity.
    proceedToSubmitBillView.setOnClickListener(null);
    proceedToSubmitBillView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
  }
}
