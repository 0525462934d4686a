/*
 * Lets the user pick a stored UPI ID or type a new one, enter an amount, and start the add-cash
 * flow in AddCashWebViewActivity. The screens are layouts within one activity, switched by
 * visibility: the stored-ID list (usedUpiIDLayout), new-ID entry (newUpiLayout), and details plus
 * amount (upiIdDetailsLayout with enterAmoutLayout). previousViewID records which screen led to
 * the details, so handleBack knows whether to step back or finish. firstTimeUse tells editID which
 * screen to reopen. A valid amount records the ID in upiIdStore and starts the web flow for a
 * result, which is forwarded to the caller before this activity finishes.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.UpiIdEntryBinding;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.storage.UpiIdStore;
import in.zeta.android.ui.adapters.UsedUPIListAdapter;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Activity for showing Activity for entering UPI id and enter UPI amount
 */
public class UpiSelectIDAndAddMoneyActivity
    extends BaseBindingActivity<UpiIdEntryBinding> {

  /**
   * Inclusive bounds used by isValidAmount, in the same units the user types.
   */
  private static final int MIN_ADDABLE_AMOUNT = 1;
  private static final int MAX_ADDABLE_AMOUNT = 100000;
  /**
   * Instrument type passed to AddCashWebViewActivity.
   */
  private static final String UPI_INSTRUMENT_TYPE = "UPI_PG";
  /**
   * Sentinel appended as the last row of the stored-ID list; clicking that row opens new-ID entry
   * instead of the details.
   */
  private static final String ADD_NEW_UPI_BUTTON = "ADD_NEW_UPI_BUTTON";
  private static final String UPI_REGEX = "(^[a-zA-Z0-9_\\-\\.]+)@"
      + "([a-zA-Z0-9_\\-\\.]+$)";
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.upi_id_details_layout)
  RelativeLayout upiIdDetailsLayout;

  @BindView(R.id.selected_upi_id)
  TextView selectedUpiId;

  @BindView(R.id.money_to_be_added)
  EditText moneyToBeAdded;

  @BindView(R.id.wrong_money_entered)
  TextView wrongMoneyEntered;

  @BindView(R.id.upi_id)
  EditText upiId;

  @BindView(R.id.enter_money_btn)
  Button enterMoneyBtn;

  @BindView(R.id.used_id_list)
  ListView upiList;

  private List<String> upiIdList;
  private UsedUPIListAdapter upiListAdapter;
  private UpiIdStore upiIdStore;
  /**
   * Read from the intent in onCreate, defaulting to true, and passed unchanged to
   * AddCashWebViewActivity.
   */
  private boolean canGoHomeOnFinishing;

  @BindView(R.id.header_title)
  TextView headerTitle;

  @BindView(R.id.enter_upi_layout)
  LinearLayout newUpiLayout;

  @BindView(R.id.used_id_layout)
  LinearLayout usedUpiIDLayout;

  @BindView(R.id.enter_amount_layout)
  LinearLayout enterAmoutLayout;

  /**
   * -1 means the details were not opened from a known screen. Otherwise it holds enter_upi_layout
   * or used_id_layout.
   */
  private int previousViewID = -1;
  /**
   * Becomes false only when the store returns a non-null list of IDs.
   */
  private boolean firstTimeUse = true;
  private static final String ARG_CAN_GO_HOME_ON_SUCCESS = "ARG_CAN_GO_HOME_ON_SUCCESS";

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout(R.layout.upi_select_id_add_money);
    ButterKnife.bind(this);
    ZetaApplication.getComponent(this).inject(this);
    canGoHomeOnFinishing = getIntent()
        .getBooleanExtra(ARG_CAN_GO_HOME_ON_SUCCESS, true);
    upiIdStore = new UpiIdStore(this);
    setupToolbar();
    addAmountWatcher();
    // With stored IDs, loadUsedUpiIds has already opened the details of the first one. Without
    // them, the entry screen is shown.
    if (!loadUsedUpiIds()) {
      newUpiLayout.setVisibility(View.VISIBLE);
    }
  }

  private void addAmountWatcher() {
    moneyToBeAdded.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
          int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Revalidates on every edit, so the warning follows the field live; clearing the field
        // shows it.
        updateAmountWarning(s.toString());
      }
    });
  }

  /**
   * Fractions are truncated before the lower bound check: "0.99" gives 0 and fails. The upper
   * bound compares the exact value, so "100000.99" fails. Blank or non-numeric input is invalid.
   */
  private boolean isValidAmount(final String amount) {
    if (!StringHelper.isBlank(amount)) {
      final BigDecimal requestAmount;
      try {
        requestAmount = new BigDecimal(amount);
      } catch (NumberFormatException e) {
        return false;
      }
      final long amountValue = requestAmount.longValue();
      return amountValue >= MIN_ADDABLE_AMOUNT
          && requestAmount.compareTo(BigDecimal.valueOf(MAX_ADDABLE_AMOUNT)) <= 0;
    }
    return false;
  }

  private void updateAmountWarning(final String amount) {
    if (!isValidAmount(amount.toString())) {
      wrongMoneyEntered.setVisibility(View.VISIBLE);
    } else {
      wrongMoneyEntered.setVisibility(View.GONE);
    }
  }

  /**
   * Returns true when the store gave a non-null list. In that case the list is shown with the
   * sentinel row appended and a click listener attached, and then the details of the first entry
   * open at once.
   */
  private boolean loadUsedUpiIds() {
    boolean isUpiIDPresent = false;
    upiIdList = upiIdStore.getAllUpiValues();
    if (upiIdList != null) {
      firstTimeUse = false;
      usedUpiIDLayout.setVisibility(View.VISIBLE);
      headerTitle.setText(getResources().getString(R.string.used_upi_ids));
      upiIdList.add(ADD_NEW_UPI_BUTTON);
      upiListAdapter = new UsedUPIListAdapter(this, upiIdList);
      upiList.setAdapter(upiListAdapter);
      isUpiIDPresent = true;
      upiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
          // Any stored ID equal to the sentinel, ignoring case, would also open the entry screen.
          if (upiIdList.get(position).equalsIgnoreCase(ADD_NEW_UPI_BUTTON)) {
            showNewUpiLayout();
          } else {
            showUpiDetails(upiIdList.get(position));
          }
        }
      });
      // This hides the list again and sets previousViewID to used_id_layout, so pressing back from
      // here finishes the activity rather than returning to the list.
      showUpiDetails(upiIdList.get(0));
    }
    return isUpiIDPresent;
  }

  public static Intent createIntent(final Context context,
      final boolean canGoHomeOnSuccess) {
    Intent intent = new Intent(context, UpiSelectIDAndAddMoneyActivity.class);
    intent.putExtra(ARG_CAN_GO_HOME_ON_SUCCESS, canGoHomeOnSuccess);
    return intent;
  }

  private void showUpiDetails(final String enteredUpiID) {
    previousViewID = R.id.used_id_layout;
    usedUpiIDLayout.setVisibility(View.GONE);
    headerTitle.setText(getResources().getString(R.string.transaction_desc));
    upiIdDetailsLayout.setVisibility(View.VISIBLE);
    selectedUpiId.setText(enteredUpiID);
    enterAmoutLayout.setVisibility(View.VISIBLE);
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      return handleBack();
    } else
      return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onBackPressed() {// user's action
    // Back never reaches super. handleBack decides between finishing and stepping back
    // to the entry screen.
    handleBack();
  }

  /**
   * From the list or entry screen the activity finishes. From the details, both detail layouts are
   * hidden, then the entry screen returns if it led here, or the activity finishes if the list
   * did. previousViewID is then reset. Always returns true, so the up item counts as handled.
   */
  private boolean handleBack() {
    if (newUpiLayout.getVisibility() == View.VISIBLE || usedUpiIDLayout.getVisibility() == View.VISIBLE) {
      finish();
    }
    if (upiIdDetailsLayout.getVisibility() == View.VISIBLE) {
      upiIdDetailsLayout.setVisibility(View.GONE);
      enterAmoutLayout.setVisibility(View.GONE);
      if (previousViewID == R.id.enter_upi_layout) {
        newUpiLayout.setVisibility(View.VISIBLE);
      } else if (previousViewID == R.id.used_id_layout) {
        finish();
      }
      previousViewID = -1;
    }

    return true;
  }

  @OnClick
  public void onUpiIdEntered() {
    String enteredUpiID = upiId.getText().toString();
    // A blank or non-matching ID shows a toast and leaves the entry screen open.
    if (StringHelper.isBlank(enteredUpiID) || !isValidUpiId(enteredUpiID)) {
      Toast.makeText(this, getResources().getString(R.string.enter_correct_upi),
          Toast.LENGTH_SHORT)
          .show();
    } else {
      // Recorded so that back from the details returns to this entry screen.
      previousViewID = R.id.enter_upi_layout;
      newUpiLayout.setVisibility(View.GONE);
      upiIdDetailsLayout.setVisibility(View.VISIBLE);
      selectedUpiId.setText(enteredUpiID);
      enterAmoutLayout.setVisibility(View.VISIBLE);
    }
  }

  private boolean isValidUpiId(String enteredUpiID) {
    // Compiled on every call; matches() requires the whole string to fit the pattern.
    Pattern pattern = Pattern.compile(UPI_REGEX);
    return pattern.matcher(enteredUpiID).matches();
  }

  @OnClick
  public void onMoneyAdded() {
    String upiId = selectedUpiId.getText().toString().trim();
    String amount = moneyToBeAdded.getText().toString();
    // Blank input does nothing here. Non-blank but invalid input is dropped in addMoney, leaving
    // only the warning from the watcher.
    if (!StringHelper.isBlank(amount)) {
      addMoney(upiId, amount);
    }
  }

  private void addMoney(String upiId, String amount) {
    if (isValidAmount(amount)) {
      // isValidAmount has already parsed this string, so this constructor does not throw here.
      final BigDecimal requestAmount = new BigDecimal(amount);
      // The ID and the current time are saved before the web flow starts, whatever its outcome.
      upiIdStore.putUpiId(upiId, System.currentTimeMillis());
      // Moves the decimal two places, then truncates: "150.5" gives 15050, and "12.345" gives
      // 1234.5, which becomes 1234.
      long amountValue = requestAmount.scaleByPowerOfTen(2).longValue();
      trackAmountInitiated(amount);
      startActivityForResult(AddCashWebViewActivity
          .createIntent(this, canGoHomeOnFinishing, amountValue, 34,
              UPI_INSTRUMENT_TYPE, AddCashWebViewActivity.ADD_CASH_VIA_UPI_REQUEST_CODE, upiId),
          AddCashWebViewActivity.ADD_CASH_VIA_UPI_REQUEST_CODE);
    }
  }

  private void trackAmountInitiated(final String amount) {
    Bundle eventData = new Bundle();
    eventData.putString("amount", amount);
    zetaAnalyticsManager.logEvent("AddMoney_UPI_Amount_Initiated", eventData);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // An OK result with another request code does nothing. Any other result also closes this
    // activity, so the user returns to the caller instead of the amount screen.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case AddCashWebViewActivity.ADD_CASH_VIA_UPI_REQUEST_CODE:
          setResult(RESULT_OK, data);
          finish();
          break;
      }
    } else {
      finish();
    }
  }

  @OnClick
  public void editID() {
    // Reopens the screen the user came from: the entry screen when no IDs were stored, the
    // stored-ID list otherwise.
    if (firstTimeUse) {
      newUpiLayout.setVisibility(View.VISIBLE);
      headerTitle.setText(getResources().getString(R.string.transaction_desc));
      upiIdDetailsLayout.setVisibility(View.GONE);
      enterAmoutLayout.setVisibility(View.GONE);
    } else {
      headerTitle.setText(getResources().getString(R.string.used_upi_ids));
      upiIdDetailsLayout.setVisibility(View.GONE);
      enterAmoutLayout.setVisibility(View.GONE);
      usedUpiIDLayout.setVisibility(View.VISIBLE);
    }
  }

  public void showNewUpiLayout() {
    newUpiLayout.setVisibility(View.VISIBLE);
    headerTitle.setText(getResources().getString(R.string.transaction_desc));
    usedUpiIDLayout.setVisibility(View.GONE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume, so the alert reappears while more than one display is reported.
    if (DialogUtils.getDisplays(this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }
}
