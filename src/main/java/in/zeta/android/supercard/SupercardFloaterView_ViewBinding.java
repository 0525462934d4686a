/*
 * Binds SupercardFloaterView's fields to views in an inflated layout by resource ID, and routes
 * four views' clicks to the view's handlers through ButterKnife. The constructor fills every field
 * and attaches debounced click listeners. Unbind reverses this: it nulls the fields, detaches the
 * listeners and drops the held views. The four clickable views are kept here only so unbind can
 * clear their listeners.
 */
package in.zeta.android.supercard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SupercardFloaterView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SupercardFloaterView target;

  private View panCopyView;

  private View nameCopyView;

  private View panShowView;

  private View showCvvExpiryView;

  public SupercardFloaterView_ViewBinding(SupercardFloaterView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the ID or the view has the wrong type; the
    // quoted text names the field in that error.
    target.panTV = Utils.findRequiredViewAsType(source, R.id.pan, "field 'panTV'", TextView.class);
    // One lookup serves both the field and the click handler, since the same view is cast and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.pan_copy, "field 'panCopyTV' and method 'onPanCopyClick'");
    target.panCopyTV = Utils.castView(view, R.id.pan_copy, "field 'panCopyTV'", TextView.class);
    panCopyView = view;
    // Debounced through DebouncingOnClickListener, so a rapid repeat tap does not call
    // onPanCopyClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPanCopyClick();
      }
    });
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_copy, "field 'nameCopyTV' and method 'onNameCopyClick'");
    target.nameCopyTV = Utils.castView(view, R.id.name_copy, "field 'nameCopyTV'", TextView.class);
    nameCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pan_show, "field 'panShowTV' and method 'onPanShowClick'");
    target.panShowTV = Utils.castView(view, R.id.pan_show, "field 'panShowTV'", TextView.class);
    panShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPanShowClick();
      }
    });
    target.cvvTV = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvvTV'", TextView.class);
    target.cvvLabelTV = Utils.findRequiredViewAsType(source, R.id.cvv_label, "field 'cvvLabelTV'", TextView.class);
    target.expiryTV = Utils.findRequiredViewAsType(source, R.id.expiry, "field 'expiryTV'", TextView.class);
    target.expiryLabelTV = Utils.findRequiredViewAsType(source, R.id.expiry_label, "field 'expiryLabelTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_cvv_expiry, "field 'showCvvExpiryTV' and method 'onShowCvvExpiryClick'");
    target.showCvvExpiryTV = Utils.castView(view, R.id.show_cvv_expiry, "field 'showCvvExpiryTV'", TextView.class);
    showCvvExpiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCvvExpiryClick();
      }
    });
    // myview3 is bound as a plain View, with no type cast.
    target.myview3 = Utils.findRequiredView(source, R.id.myview3, "field 'myview3'");
    target.cvvexpirycontainer = Utils.findRequiredViewAsType(source, R.id.cvv_expiry_container, "field 'cvvexpirycontainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SupercardFloaterView target = this.target;
    // A second unbind throws here instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panTV = null;
    target.panCopyTV = null;
    target.nameTV = null;
    target.nameCopyTV = null;
    target.panShowTV = null;
    target.cvvTV = null;
    target.cvvLabelTV = null;
    target.expiryTV = null;
    target.expiryLabelTV = null;
    target.showCvvExpiryTV = null;
    target.myview3 = null;
    target.cvvexpirycontainer = null;

    // Clearing the listeners drops the anonymous click handlers, which hold references back to the
    // target.
    panCopyView.setOnClickListener(null);
    panCopyView = null;
    nameCopyView.setOnClickListener(null);
    nameCopyView = null;
    panShowView.setOnClickListener(null);
    panShowView = null;
    showCvvExpiryView.setOnClickListener(null);
    showCvvExpiryView = null;
  }
}
