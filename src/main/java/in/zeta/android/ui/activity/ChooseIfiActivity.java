/*
 * Shows the stored bank issuers as a single-choice radio list. Once the user picks one and taps
 * request access, it asks the cash card service to issue a card for the signed-in user with that
 * issuer's invite code. Setup runs in onCreate after injection and view binding, because both the
 * list and the click handler read injected services and bound views. The selected row view and its
 * invite code are shared between the list click listener and the request handler. The activity
 * ends through finishWithResult after a successful issuance or a back press, and the caller reads
 * the outcome from the ARG_IS_CASH_CARD_CREATED boolean extra.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.IfiListBinding;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.ui.adapters.IfiAdapter;
import in.zeta.android.ui.dialogs.CashCardIssuanceFailedDialog;
import in.zeta.android.ui.model.InviteInfo;
import in.zeta.android.wallet.CashCardService;
import in.zeta.android.wallet.IfiConfig;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.ui.widgets.NestedListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import logging.core.Logger;

public class ChooseIfiActivity extends BaseBindingActivity<IfiListBinding> {

    /**
     * Key of the boolean extra in the result intent: true after a successful issuance, false when
     * the user backs out.
     */
    public static final String ARG_IS_CASH_CARD_CREATED = "IS_CASH_CARD_CREATED";

    /**
     * Rows in adapter order, so a click position indexes this list to find the chosen invite code.
     */
    private List<InviteInfo> ifiSelectorList;

    @Inject
    CashCardService walletCloudCardService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ifi_list_container)
    NestedListView ifiListView;

    private IfiAdapter ifiAdapter;
    /**
     * Row view last marked selected, kept so its radio image can be reset when another row is
     * clicked; it is null until the first click.
     */
    private View currentItem;
    /**
     * Invite code of the selected issuer; it stays null until a row is clicked, which the request
     * handler treats as nothing chosen.
     */
    private String currentInviteCode;


    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before setupIfiList, which calls ifiService through loadIfiSelectors.
        ZetaApplication.getComponent(this).inject(this);
        bindLayout(R.layout.activity_choose_ifi);
        ButterKnife.bind(this);
        setupActionBar();
        setupIfiList();
    }

    private void setupIfiList() {
        ifiSelectorList = loadIfiSelectors();
        ifiAdapter = new IfiAdapter(this, R.layout.layout_ifi_selector_row, ifiSelectorList);
        ifiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one radio shows as selected, because the previous row is reset before the
                // tapped row is marked.
                if (currentItem != null) {
                    ((ImageView) currentItem.findViewById(R.id.ifi_selector_iv))
                        .setImageResource(R.drawable.radio_unselected);
                }
                ((ImageView) view.findViewById(R.id.ifi_selector_iv))
                    .setImageResource(R.drawable.radio_selected);
                currentItem = view;
                currentInviteCode = ifiSelectorList.get(position).getInviteCode();
            }
        });
        ifiListView.setAdapter(ifiAdapter);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Builds one entry for each stored issuer whose config exists and is a bank; a null key set or
     * no bank configs gives an empty list. Entries follow the set's iteration order. Example: keys
     * a, b and c, where b has no config and c is not a bank, give a single entry for a.
     */
    public List<InviteInfo> loadIfiSelectors() {
        List<InviteInfo> ifiSelectorList = new ArrayList<>();
        Set<String> ifiIds = ifiService.getStoredIfiKeys();
        if (ifiIds != null) {
            for (String ifiId : ifiIds) {
                IfiConfig ifiConfig = ifiService.getIfiConfig(ifiId);
                if (ifiConfig != null && ifiConfig.isBank()) {
                    ifiSelectorList.add(
                        new InviteInfo(ifiConfig.getInviteCode(), ifiConfig.getIfiLargeLogo()));
                }
            }
        }
        return ifiSelectorList;
    }

    @OnClick(R.id.ifi_request_access_btn)
    protected void onRequestAccessClicked() {
        // A blank code covers the no-selection case, so no request is sent without an issuer.
        if (StringHelper.isBlank(currentInviteCode)) {
            Toast.makeText(this, "Please select a bank", Toast.LENGTH_SHORT).show();
            return;
        }
        final String userId = userAuthManager.getUserId();
        final ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.please_wait),
            getString(R.string.creating_your_account));
        // The dialog cannot be cancelled, so the user cannot interact while issuance is pending;
        // both callbacks dismiss it.
        progressDialog.setCancelable(false);
        FutureTimeouts.addCallback(walletCloudCardService.issueCashCard(userId, currentInviteCode), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Logger.debug("Cash card issued.");
                DialogUtils.dismissSafely(ChooseIfiActivity.this, progressDialog);
                // On success the activity closes at once with a true result.
                finishWithResult(true);
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.error(t, "Could not issue cash card");
                // On failure the activity stays open so the user can pick again, and the failure
                // dialog is added allowing state loss so that adding it does not fail if the
                // activity state has already been saved.
                DialogUtils.dismissSafely(ChooseIfiActivity.this, progressDialog);
                CashCardIssuanceFailedDialog dialog =
                    CashCardIssuanceFailedDialog.newInstance(
                        new CashCardIssuanceFailedDialog.ActionListener() {
                            @Override
                            public void onRetry() {
                                Logger.debug("User clicked on retry.");
                            }
                        });
                FragmentTransactions.addFragmentWithTagAllowingStateLoss(
                    ChooseIfiActivity.this.getSupportFragmentManager(),
                    dialog,
                    CashCardIssuanceFailedDialog.class.getSimpleName());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also ends through finishWithResult, reporting false rather than a cancelled result
        // code.
        finishWithResult(false);
    }

    private void finishWithResult(final boolean isCashCardCreated) {
        Intent data = new Intent();
        data.putExtra(ARG_IS_CASH_CARD_CREATED, isCashCardCreated);
        // The result code is RESULT_OK in both outcomes; only the extra tells them apart.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When more than one display is present, the caution alert is shown each time the screen
        // resumes.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
