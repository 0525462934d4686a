/*
 * Wires a HomeFragmentV4's view fields and click handlers to the views inside a given root view,
 * and later undoes that wiring. The constructor looks up each view by resource id, checks its type
 * and stores it in the fragment's field. For six clickable views it also keeps its own reference
 * and attaches a debouncing click listener that forwards to a fragment method. unbind reverses all
 * of this: it clears the fragment's fields, detaches every listener and drops its own references.
 * The constructor must run before unbind, and unbind succeeds only once per instance.
 */
package in.zeta.android.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.SuperCardViewPager;

import me.grantland.widget.AutofitTextView;

public class HomeFragmentV4_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragmentV4 target;

  /**
   * Kept only so unbind can remove the help container's click listener; the other View fields
   * below follow the same pattern for their own ids.
   */
  private View helpContainerView;

  private View cardsBackBtnView;

  private View showPausedClosedCardsBtnView;

  private View pausedCardsBottomBtnView;

  private View cardsHelpView;

  /**
   * Unlike the other five clickable views, the hamburger icon is not stored in any fragment field,
   * so this reference is the only one the binding holds.
   */
  private View hamburgerIconView;

  /**
   * source is the root view to search. Utils.findRequiredView throws if an id is absent, and
   * findRequiredViewAsType and castView throw if a view has the wrong class. The quoted
   * description names the field or method in that error message, so a layout missing any listed id
   * fails here instead of leaving a null field.
   */
  public HomeFragmentV4_ViewBinding(final HomeFragmentV4 target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result, so the same instance is cast
    // into the fragment field, remembered for unbind and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.superCardViewPager = Utils.findRequiredViewAsType(source, R.id.supercard_view_pager, "field 'superCardViewPager'", SuperCardViewPager.class);
    target.welcomeUserTv = Utils.findRequiredViewAsType(source, R.id.welcome_user_name, "field 'welcomeUserTv'", TextView.class);
    target.doorAuthIndicator = Utils.findRequiredViewAsType(source, R.id.door_auth_indicator, "field 'doorAuthIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help_container, "field 'superCardHelpBtn' and method 'onSuperCardHelpClicked'");
    target.superCardHelpBtn = Utils.castView(view, R.id.help_container, "field 'superCardHelpBtn'", LinearLayout.class);
    helpContainerView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onSuperCardHelpClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSuperCardHelpClicked();
      }
    });
    target.superCardHelpIcon = Utils.findRequiredViewAsType(source, R.id.super_card_home_help_icon, "field 'superCardHelpIcon'", TextView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_fragment_container, "field 'homeContainer'", ViewGroup.class);
    target.cardOverlay = Utils.findRequiredViewAsType(source, R.id.cards_overlay, "field 'cardOverlay'", FrameLayout.class);
    target.cardsBg = Utils.findRequiredViewAsType(source, R.id.cards_bg, "field 'cardsBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cards_back_btn, "field 'cardsBackBtn' and method 'onCardsBackBtnClicked'");
    target.cardsBackBtn = Utils.castView(view, R.id.cards_back_btn, "field 'cardsBackBtn'", ImageView.class);
    cardsBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardsBackBtnClicked();
      }
    });
    target.topCardBalanceTv = Utils.findRequiredViewAsType(source, R.id.top_card_balance_tv, "field 'topCardBalanceTv'", AutofitTextView.class);
    target.otherBenefitsTv = Utils.findRequiredViewAsType(source, R.id.other_benefits_tv, "field 'otherBenefitsTv'", AutofitTextView.class);
    target.syncedTimeTv = Utils.findRequiredViewAsType(source, R.id.home_synced_time_tv, "field 'syncedTimeTv'", TextView.class);
    // This id and home_paused_cards_bottom_btn below both route to showPausedCards. Each one still
    // gets its own listener and its own stored view, so both can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.home_show_paused_closed_cards_btn, "field 'pausedClosedCardsBtn' and method 'showPausedCards'");
    target.pausedClosedCardsBtn = Utils.castView(view, R.id.home_show_paused_closed_cards_btn, "field 'pausedClosedCardsBtn'", TextView.class);
    showPausedClosedCardsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPausedCards();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_paused_cards_bottom_btn, "field 'pausedCardsBottomBtn' and method 'showPausedCards'");
    target.pausedCardsBottomBtn = Utils.castView(view, R.id.home_paused_cards_bottom_btn, "field 'pausedCardsBottomBtn'", TextView.class);
    pausedCardsBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPausedCards();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cards_help, "field 'associatedItemsHelpBtn' and method 'onCardsHelpClicked'");
    target.associatedItemsHelpBtn = Utils.castView(view, R.id.home_cards_help, "field 'associatedItemsHelpBtn'", TextView.class);
    cardsHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardsHelpClicked();
      }
    });
    target.updateIdentityContainer = Utils.findRequiredViewAsType(source, R.id.update_identity_container, "field 'updateIdentityContainer'", RelativeLayout.class);
    target.homePageOptionsContainerOnZetlets = Utils.findRequiredViewAsType(source, R.id.home_page_options_on_zetlets, "field 'homePageOptionsContainerOnZetlets'", LinearLayout.class);
    target.associatedItemsContainer = Utils.findRequiredViewAsType(source, R.id.home_cards_recycler_view, "field 'associatedItemsContainer'", RecyclerView.class);
    target.cardsHeader = Utils.findRequiredViewAsType(source, R.id.cards_header, "field 'cardsHeader'", RelativeLayout.class);
    target.expandableViewContainer = Utils.findRequiredViewAsType(source, R.id.expanded_card_container, "field 'expandableViewContainer'", NestedScrollView.class);
    target.rupayLayoutVG = Utils.findRequiredViewAsType(source, R.id.powered_by_rupay_layout, "field 'rupayLayoutVG'", ViewGroup.class);
    target.sodexo_logo = Utils.findRequiredViewAsType(source, R.id.sodexo_logo, "field 'sodexo_logo'", ImageView.class);
    target.sodexo_logo1 = Utils.findRequiredViewAsType(source, R.id.sodexo_logo1, "field 'sodexo_logo1'", ImageView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingProgressBar'", RelativeLayout.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.hamburger_icon, "method 'toggleHamburgerMenu'");
    hamburgerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleHamburgerMenu();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before the field is cleared, so the fragment's fields can
    // still be nulled after the binding already counts as cleared. A second call finds null and
    // throws.
    HomeFragmentV4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references means the fragment object no longer holds these views once
    // its view hierarchy is discarded.
    target.toolbar = null;
    target.superCardViewPager = null;
    target.welcomeUserTv = null;
    target.doorAuthIndicator = null;
    target.superCardHelpBtn = null;
    target.superCardHelpIcon = null;
    target.homeContainer = null;
    target.cardOverlay = null;
    target.cardsBg = null;
    target.cardsBackBtn = null;
    target.topCardBalanceTv = null;
    target.otherBenefitsTv = null;
    target.syncedTimeTv = null;
    target.pausedClosedCardsBtn = null;
    target.pausedCardsBottomBtn = null;
    target.associatedItemsHelpBtn = null;
    target.updateIdentityContainer = null;
    target.homePageOptionsContainerOnZetlets = null;
    target.associatedItemsContainer = null;
    target.cardsHeader = null;
    target.expandableViewContainer = null;
    target.rupayLayoutVG = null;
    target.sodexo_logo = null;
    target.sodexo_logo1 = null;
    target.loadingProgressBar = null;

    // Each listener captures target, so removing it stops a detached view from calling back into
    // the fragment and drops that reference.
    helpContainerView.setOnClickListener(null);
    helpContainerView = null;
    cardsBackBtnView.setOnClickListener(null);
    cardsBackBtnView = null;
    showPausedClosedCardsBtnView.setOnClickListener(null);
    showPausedClosedCardsBtnView = null;
    pausedCardsBottomBtnView.setOnClickListener(null);
    pausedCardsBottomBtnView = null;
    cardsHelpView.setOnClickListener(null);
    cardsHelpView = null;
    hamburgerIconView.setOnClickListener(null);
    hamburgerIconView = null;
  }
}
