/*
 * Connects OffersTemplateFragment to its layout. Each field is looked up by id and checked against
 * its type, failing if the view is absent. The hamburger, cross and search icons get debounced
 * click listeners that call toggleHamburgerMenu or toggleSearchBox. The three clickable views are
 * kept so unbind can detach their listeners; unbind also nulls every bound field and the target,
 * and a second call throws.
 */
package in.zeta.android.ui.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class OffersTemplateFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private OffersTemplateFragment target;

  private View hamburgerIconView;
  private View crossIconView;
  private View searchIconView;

  public OffersTemplateFragment_ViewBinding(final OffersTemplateFragment target, View source) {
    this.target = target;

    View view;
    target.offersTemplateContainer = Utils.findRequiredViewAsType(source, R.id.offers_template_container, "field 'offersTemplateContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_offers, "field 'scrollView'", NestedScrollView.class);
    target.errorTextTv = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextTv'", TextView.class);
    // The description names both the field and the click method and appears in the failure if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.offers_template_hamburger_icon, "field 'hamburgerIcon' and method 'toggleHamburgerMenu'");
    target.hamburgerIcon = Utils.castView(view, R.id.offers_template_hamburger_icon, "field 'hamburgerIcon'", ImageView.class);
    hamburgerIconView = view;
    // A debouncing listener, so near-simultaneous clicks are dropped rather than toggling the
    // drawer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHamburgerMenu();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.offers_title, "field 'titleText'", TextView.class);
    target.offersSearchEditText = Utils.findRequiredViewAsType(source, R.id.offers_search_et, "field 'offersSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cross_iv, "field 'crossIcon' and method 'toggleSearchBox'");
    target.crossIcon = Utils.castView(view, R.id.cross_iv, "field 'crossIcon'", ImageView.class);
    crossIconView = view;
    // The cross and search icons share toggleSearchBox, which reads canSearchNow to decide between
    // closing and opening.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSearchBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.offers_search_iv, "field 'searchIcon' and method 'toggleSearchBox'");
    target.searchIcon = Utils.castView(view, R.id.offers_search_iv, "field 'searchIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSearchBox();
      }
    });
  }

  /**
   * Nulls the target first so a repeat call throws, then clears the fields and removes the three
   * click listeners so the views no longer reach the fragment.
   */
  @Override
  public void unbind() {
    OffersTemplateFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.offersTemplateContainer = null;
    target.scrollView = null;
    target.errorTextTv = null;
    target.hamburgerIcon = null;
    target.titleText = null;
    target.offersSearchEditText = null;
    target.crossIcon = null;
    target.searchIcon = null;

    hamburgerIconView.setOnClickListener(null);
    hamburgerIconView = null;
    crossIconView.setOnClickListener(null);
    crossIconView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
