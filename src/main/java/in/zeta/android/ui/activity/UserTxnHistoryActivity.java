/*
 * Shows a card's transaction history inside a toolbar activity, and can be opened from a
 * "transactions" deep link. createIntent copies the cardID and cardType query parameters into
 * intent extras. onCreate reads cardID, inflates the layout, hands the ID to the embedded list
 * fragment, and then sets up the toolbar. onResume shows an alert whenever more than one display
 * is attached.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.databinding.BlankStateBinding;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.ui.fragments.UserCashTxnsListFragment;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

public class UserTxnHistoryActivity extends BaseBindingActivity<BlankStateBinding> {
  private static final String DEEPLINKING_AUTHORITY = "transactions";
  private static final String ARG_CARD_ID = "cardID";
  private static final String ARG_CARD_TYPE = "cardType";
  private Toolbar toolbar;

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getExtras() must be non-null here, so the launching intent has to carry extras, as one built
    // by createIntent does; a missing cardID just yields null.
    String cardId = getIntent().getExtras().getString(ARG_CARD_ID);
    // The layout has to be bound before the fragment lookup below, because the fragment is
    // declared inside this layout.
    bindLayout(R.layout.activity_user_cash_txn_history);
    UserCashTxnsListFragment txnHistoryFragment = (UserCashTxnsListFragment) getSupportFragmentManager()
        .findFragmentById(R.id.cash_history_fragment);
    txnHistoryFragment.loadTransactions(cardId);
    // bindViews must run before setUpActionBar, since the action bar is built from the toolbar
    // field it fills.
    bindViews();
    ButterKnife.bind(this);
    setUpActionBar();
  }

  private void setUpActionBar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  private void bindViews() {
    toolbar = (Toolbar) findViewById(R.id.txn_activity_toolbar);
  }

  /**
   * For example, a URI with authority "transactions" and query cardID=42 is valid; the same URI
   * with no cardID, or a blank one, is rejected, as is any other authority.
   */
  public static boolean isValidDeepLink(Uri uri) {
    return DEEPLINKING_AUTHORITY.equals(uri.getAuthority()) && !StringHelper.isBlank(
        uri.getQueryParameter(ARG_CARD_ID));
  }

  /**
   * Call isValidDeepLink first; without it, a URI lacking cardID produces an intent whose cardID
   * extra is null.
   */
  public static Intent createIntent(Context context, Uri uri) {
    Intent intent = new Intent(context, UserTxnHistoryActivity.class);
    intent.putExtra(ARG_CARD_ID, uri.getQueryParameter(ARG_CARD_ID));
    intent.putExtra(ARG_CARD_TYPE, uri.getQueryParameter(ARG_CARD_TYPE));
    return intent;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // More than one display, such as a mirrored or cast screen, triggers a warning alert each time
    // the activity resumes.
    if (DialogUtils.getDisplays(this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }
}
