/*
 * Collects an add-funds amount from a custom keypad and quick-add buttons, checks it against
 * limits from ifiService, and passes it to AddCashInstrumentsActivity. On every edit,
 * onTextChanged turns the keypad, the quick buttons and Next on or off. Next calls
 * proceedWithAmount, which checks the minimum and starts the next screen for a result, and that
 * result decides whether this screen finishes with RESULT_OK. Static helpers recognise the
 * deep-link URI and turn its amount into the text that onStart fills in.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.common.base.Strings;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.EnterAmountBinding;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;
import in.apollo.android.currency.CurrencyManager;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AddFundEnterAmountActivity extends BaseBindingActivity<EnterAmountBinding> {
    /**
     * Request code for the instruments screen; onActivityResult ignores any other code.
     */
    private static final int ADD_CASH_REQUEST_CODE = 1;

    private static final String DEEPLINKING_AUTHORITY = "addFunds";
    private static final String ARG_AMOUNT = "amount";
    private static final String AMOUNT_CONSTANT_RS_200 = "200";
    private static final String AMOUNT_CONSTANT_RS_500 = "500";
    private static final String AMOUNT_CONSTANT_RS_1000 = "1000";

    private Toolbar toolbar;
    private EditText enteredAmount;
    private ZetaWhiteKeyPad keypad;
    private Button amount200;
    private Button amount500;
    private Button amount1000;
    private TextView errorMsgView;
    private List<Button> amountButtons;

    /**
     * Both limits are in whole units and are set in onCreate; the maximum is checked as the user
     * types, the minimum only on Next.
     */
    private long maxAddableAmountLimit;
    private long minAddableAmountLimit;
    private boolean canGoHomeOnFinishing;

    @Inject
    CurrencyManager currencyService;

    @Inject
    IfiConfigManager ifiService;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZetaApplication.getComponent(this).inject(this);
        bindLayout(R.layout.enter_amount_screen);
        ButterKnife.bind(this);

        findViews();
        readCallingActivity();
        setupActionBar();

        keypad.setAttachedEditText(enteredAmount);
        keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
            @Override
            public void onNext() {
                proceedWithAmount();
            }
        });

        // Config values, with fallbacks of 1000000 and 1000, are converted by toWholeUnits so they
        // can be compared with the typed whole-unit text.
        maxAddableAmountLimit = currencyService.getCurrentCurrencyUtil().toWholeUnits(ifiService.getMaxAddFundAmount(1000000L));
        minAddableAmountLimit = currencyService.getCurrentCurrencyUtil().toWholeUnits(ifiService.getMinAddFundAmount(1000L));

        // The message states both limits, so the same text appears for amounts that are too large,
        // malformed or too small.
        errorMsgView.setText(String.format(getString(R.string.please_enter_valid_amount), currencyService.getCurrentCurrencyValue(),
                minAddableAmountLimit, maxAddableAmountLimit));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // this is deeplinking case.
        if( getIntent().getExtras() != null && !StringHelper.isBlank(getIntent().getExtras().getString(ARG_AMOUNT))) {
            enteredAmount.setText(getIntent().getExtras().getString(ARG_AMOUNT));
            // The selection is posted to the view's queue so it runs after the text update and
            // puts the cursor at the end.
            enteredAmount.post(() -> enteredAmount.setSelection(enteredAmount.getText().length()));
        }
    }

    private void readCallingActivity() {
        // There is no calling activity when this screen was not started for a result; in that case
        // the later screens are told to go home when finished.
        this.canGoHomeOnFinishing = getCallingActivity() == null;
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Empty text hides the error and keeps Next off. A decimal at or below the maximum turns
     * everything on. A larger decimal, or text that is not a decimal, shows the error and turns
     * off Next, the keypad and the quick buttons; for example, with a maximum of 10000, typing
     * 10001 does this. The minimum is not checked here.
     */
    @OnTextChanged(R.id.et_amount)
    protected void onTextChanged() {
        String message = UiUtils.getTrimmedText(enteredAmount);

        if (Strings.isNullOrEmpty(message)) {
            errorMsgView.setVisibility(View.GONE);
            keypad.setKeypadEnabled(true);
            setAmountButtonsEnabled(true);
            keypad.setNextEnabled(false);
        } else if (StringHelper.isDecimal(message)) {
            BigDecimal bigDecimal = new BigDecimal(message);
            if (bigDecimal.compareTo(BigDecimal.valueOf(maxAddableAmountLimit)) <= 0) {
                keypad.setKeypadEnabled(true);
                setAmountButtonsEnabled(true);
                errorMsgView.setVisibility(View.GONE);
                keypad.setNextEnabled(true);
            } else {
                errorMsgView.setVisibility(View.VISIBLE);
                keypad.setNextEnabled(false);
                keypad.setKeypadEnabled(false);
                setAmountButtonsEnabled(false);
            }
        } else {
            errorMsgView.setVisibility(View.VISIBLE);
            keypad.setNextEnabled(false);
            keypad.setKeypadEnabled(false);
            setAmountButtonsEnabled(false);
        }
    }

    /**
     * Disabled buttons stay visible at 0.2 alpha and stop taking clicks.
     */
    private void setAmountButtonsEnabled(boolean enable) {
        for (Button b : amountButtons) {
            b.setClickable(enable);
            b.setAlpha(enable ? 1.0f : 0.2f);
        }
    }

    /**
     * Adds the button's tag to the current text instead of replacing it, so 300 followed by the
     * 500 button gives 800. An empty field counts as 0, and a button without a tag does nothing.
     */
    @OnClick({R.id.amount_200, R.id.amount_500, R.id.amount_1000})
    protected void onQuickSelectButtonTouch(View button) {
        if (button.getTag() == null) {
            return;
        }
        String amountToAdd = (String) button.getTag();

        String currentAmount = UiUtils.getTrimmedText(enteredAmount);
        BigDecimal selectedAmount, currentAmountDecimal;

        try {
            selectedAmount = new BigDecimal(amountToAdd);
            currentAmountDecimal = new BigDecimal(currentAmount.isEmpty() ? "0" : currentAmount);
        } catch (NumberFormatException e) {
            timber.log.Timber.i(e);
            return;
        }

        String amount = currentAmountDecimal.add(selectedAmount).toPlainString();

        // setText fires onTextChanged, which validates the new sum.
        enteredAmount.setText(amount);
        enteredAmount.setSelection(amount.length());
    }

    /**
     * longValue truncates and the floor is at least 10; for example, with a minimum of 5, 9.99
     * counts as 9 and is rejected. parseMinorUnits converts the typed text to minor units for the
     * next screen.
     */
    protected void proceedWithAmount() {
        String bdAmount = UiUtils.getTrimmedText(enteredAmount);
        final BigDecimal amountBigDecimal = new BigDecimal(bdAmount);

        if (amountBigDecimal.longValue() < Math.max(10, minAddableAmountLimit)) {
            errorMsgView.setVisibility(View.VISIBLE);
        } else {
            Intent intent = AddCashInstrumentsActivity.newIntent(this,
                    currencyService.getCurrentCurrencyUtil().parseMinorUnits(bdAmount), canGoHomeOnFinishing);
            startActivityForResult(intent, ADD_CASH_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK also finishes this screen, just without setting a
        // result.
        if (requestCode == ADD_CASH_REQUEST_CODE) {
            finishWithResult(resultCode == RESULT_OK);
        }
    }

    private void finishWithResult(boolean success) {
        if (success) {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same check as in onResume of the payment screen: more than one display shows the alert.
        if(DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }

    private void findViews() {
        toolbar = findViewById(R.id.enter_amount_toolbar);
        enteredAmount = findViewById(R.id.et_amount);
        keypad = findViewById(R.id.keypad);

        //add money buttons
        amount200 = findViewById(R.id.amount_200);
        amount500 = findViewById(R.id.amount_500);
        amount1000 = findViewById(R.id.amount_1000);
        errorMsgView = findViewById(R.id.error_msg);
        // Groups the three quick-add buttons so setAmountButtonsEnabled can change them together.
        amountButtons = Arrays.asList(amount200, amount500, amount1000);
    }

    /**
     * Matches on the URI authority only; the scheme and path are not checked.
     */
    public static boolean isAddFundDeepLink(Uri uri) {
        return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
    }

    public static boolean isAddFundUri(Uri uri) {
        return isAddFundDeepLink(uri);
    }

    /**
     * Parses the amount query parameter as a long and integer-divides it by 100, so 50050 becomes
     * 500. A missing or non-numeric value is logged, and the intent then carries no amount, so
     * onStart leaves the field empty.
     */
    public static Intent createIntent(Context context, Uri data) {
        Intent intent = new Intent(context, AddFundEnterAmountActivity.class);
        try{
            intent.putExtra(ARG_AMOUNT, String.valueOf(Long.parseLong(data.getQueryParameter("amount"))/100));
        } catch (Exception e) {
            timber.log.Timber.w(e, "Invalid amount sent."+data.getQueryParameter("amount"));
        }
        return intent;
    }
}
