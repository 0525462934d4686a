/*
 * Binds the manage-super-card screen's views to fields on ManageSuperCardActivityV3 and routes its
 * buttons and block switch to handler methods. The constructor looks up each required view and
 * keeps the ones carrying listeners in private fields. unbind later nulls the activity's fields
 * and detaches those listeners. The target reference also marks whether bindings are live, so
 * unbind works once and then throws.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.NestedListView;

public class ManageSuperCardActivityV3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings have already been
   * released.
   */
  private ManageSuperCardActivityV3 target;

  /**
   * Views that receive listeners are kept here because unbind must still reach them after the
   * activity's own fields are nulled.
   */
  private View setPinBtnView;

  private View blockTemporarilySwitchView;

  private View hideCardBtnView;

  private View deleteCardBtnView;

  private View manageAddOnCardsBtnView;

  private View hideSettingsBtnView;

  private View configureSettingsTvView;

  /**
   * A missing id or a mismatched type throws from the Utils lookup, so the layout and the activity
   * fields must stay in step with these ids.
   */
  public ManageSuperCardActivityV3_ViewBinding(final ManageSuperCardActivityV3 target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.manageTitle = Utils.findRequiredViewAsType(source, R.id.manage_title, "field 'manageTitle'", TextView.class);
    target.shieldMsgView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'shieldMsgView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", ImageView.class);
    target.progressPercentageView = Utils.findRequiredViewAsType(source, R.id.progress_percentage_view, "field 'progressPercentageView'", TextView.class);
    target.superCardNumberTv = Utils.findRequiredViewAsType(source, R.id.super_card_number_tv, "field 'superCardNumberTv'", TextView.class);
    // Looked up once as a plain View, so the same object can be cast into the typed field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.set_pin_btn, "field 'setPinBtn' and method 'onSetPinClicked'");
    target.setPinBtn = Utils.castView(view, R.id.set_pin_btn, "field 'setPinBtn'", TextView.class);
    setPinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetPinClicked();
      }
    });
    target.superShieldProgressBar = Utils.findRequiredViewAsType(source, R.id.super_shield_progress_bar, "field 'superShieldProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.block_temporarily_switch, "field 'blockTemporarilySwitch' and method 'onSwitchStateChanged'");
    target.blockTemporarilySwitch = Utils.castView(view, R.id.block_temporarily_switch, "field 'blockTemporarilySwitch'", SwitchCompat.class);
    blockTemporarilySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSwitchStateChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_card_btn, "field 'hideCardBtn' and method 'onHideCardClicked'");
    target.hideCardBtn = Utils.castView(view, R.id.hide_card_btn, "field 'hideCardBtn'", TextView.class);
    hideCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_card_btn, "field 'deleteCardBtn' and method 'onDeleteCardClicked'");
    target.deleteCardBtn = Utils.castView(view, R.id.delete_card_btn, "field 'deleteCardBtn'", TextView.class);
    deleteCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteCardClicked();
      }
    });
    target.shimmerContainerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerContainerView'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.manage_add_on_cards_btn, "field 'manageAddOnCardsBtn' and method 'onManageAddOnCardsClicked'");
    target.manageAddOnCardsBtn = Utils.castView(view, R.id.manage_add_on_cards_btn, "field 'manageAddOnCardsBtn'", TextView.class);
    manageAddOnCardsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageAddOnCardsClicked();
      }
    });
    target.manageAddOnCardsLayout = Utils.findRequiredViewAsType(source, R.id.manage_add_on_cards_layout, "field 'manageAddOnCardsLayout'", RelativeLayout.class);
    target.superCardSettingsView = Utils.findRequiredViewAsType(source, R.id.super_card_settings_lv, "field 'superCardSettingsView'", NestedListView.class);
    view = Utils.findRequiredView(source, R.id.hide_settings_btn, "field 'hideSettingsBtn' and method 'onHideSettingsClicked'");
    target.hideSettingsBtn = Utils.castView(view, R.id.hide_settings_btn, "field 'hideSettingsBtn'", TextView.class);
    hideSettingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideSettingsClicked();
      }
    });
    // The view id, field name and handler name all differ here. The description strings only feed
    // error messages, so a rename must keep the id and the field reference in step.
    view = Utils.findRequiredView(source, R.id.configure_settings_tv, "field 'configureSettingsBtn' and method 'onMoreSettingsLayoutClicked'");
    target.configureSettingsBtn = Utils.castView(view, R.id.configure_settings_tv, "field 'configureSettingsBtn'", TextView.class);
    configureSettingsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreSettingsLayoutClicked();
      }
    });
    // Bound to the generic title id, so the layout must contain a view with that id and it must be
    // a TextView.
    target.addOnCardsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'addOnCardsTitle'", TextView.class);
    target.blockTemporarilyContainer = Utils.findRequiredViewAsType(source, R.id.block_temporarily_container, "field 'blockTemporarilyContainer'", ViewGroup.class);
    // Bound without a type check, so any View with these ids is accepted.
    target.settingsHeader = Utils.findRequiredView(source, R.id.settings_header, "field 'settingsHeader'");
    target.dialogbg = Utils.findRequiredView(source, R.id.dialogbg, "field 'dialogbg'");
  }

  @Override
  public void unbind() {
    ManageSuperCardActivityV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity holds no view references, and any later read of these
    // fields from the activity sees null.
    target.toolbar = null;
    target.manageTitle = null;
    target.shieldMsgView = null;
    target.iconView = null;
    target.progressPercentageView = null;
    target.superCardNumberTv = null;
    target.setPinBtn = null;
    target.superShieldProgressBar = null;
    target.blockTemporarilySwitch = null;
    target.hideCardBtn = null;
    target.deleteCardBtn = null;
    target.shimmerContainerView = null;
    target.manageAddOnCardsBtn = null;
    target.manageAddOnCardsLayout = null;
    target.superCardSettingsView = null;
    target.hideSettingsBtn = null;
    target.configureSettingsBtn = null;
    target.addOnCardsTitle = null;
    target.blockTemporarilyContainer = null;
    target.settingsHeader = null;
    target.dialogbg = null;

    // Each listener is detached before its stored view is dropped, so the views no longer call
    // into the released target.
    setPinBtnView.setOnClickListener(null);
    setPinBtnView = null;
    ((CompoundButton) blockTemporarilySwitchView).setOnCheckedChangeListener(null);
    blockTemporarilySwitchView = null;
    hideCardBtnView.setOnClickListener(null);
    hideCardBtnView = null;
    deleteCardBtnView.setOnClickListener(null);
    deleteCardBtnView = null;
    manageAddOnCardsBtnView.setOnClickListener(null);
    manageAddOnCardsBtnView = null;
    hideSettingsBtnView.setOnClickListener(null);
    hideSettingsBtnView = null;
    configureSettingsTvView.setOnClickListener(null);
    configureSettingsTvView = null;
  }
}
