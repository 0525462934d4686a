/*
 * Keeps the local bank list in step with a server-side collection and serves bank lookups from it.
 * syncBanks registers this object with CollectionManager when either bank gate is on. Changes then
 * arrive through onItemChanged, which either deletes a row or passes the JSON to saveBank.
 * saveBank writes the bank to BankTable and hands the same details to recent transactions and
 * saved bank accounts. Reads go straight to BankTable.
 */
package in.zeta.android.payments;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.zeta.android.sendmoney.storage.BankAccountTable;
import in.zeta.android.sendmoney.storage.BankTable;
import in.zeta.android.ad.merchant.BankDetailResponse;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.ad.merchant.ImageUrl;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Sync service for keeping track of updates in banks collections.
 * These updates can be used to update user's local collections
 */
public class BankSyncService implements CollectionManager.CollectionListener {

    /**
     * Id under which the bank collection is registered with CollectionManager.
     */
    private static final String BANKS_COLLECTION_ID = "bank_details.bank_details";

    private final BankTable bankTable;
    private final BankAccountTable bankAccountsTable;
    private final Context context;
    private final CollectionManager collectionsService;
    private final GatekeeperManager gatekeeperService;
    private final RecentTxnService recentTxnService;

    @Inject
    public BankSyncService(Context context,
                           BankTable bankTable,
                           BankAccountTable bankAccountsTable,
                           RecentTxnService recentTxnService,
                           GatekeeperManager gatekeeperService,
                           @Named("collectionsService") CollectionManager collectionsService) {
        this.context = context;
        this.bankTable = bankTable;
        this.bankAccountsTable = bankAccountsTable;
        this.recentTxnService = recentTxnService;
        this.gatekeeperService = gatekeeperService;
        this.collectionsService = collectionsService;
    }

    public void syncBanks() {
        // Both gates default to true, so registration is skipped only when both are explicitly
        // turned off.
        if (gatekeeperService.getGkValue("android_enable_send_to_bank", true)
                || gatekeeperService.getGkValue("android_show_net_banking_options", true)) {
            // Only syncing on config update is enabled. Nothing is fetched or synced on door auth
            // or fresh install, and live updates are not subscribed.
            CollectionSyncConfig config = new CollectionSyncConfig.CollectionSyncConfigBuilder()
                    .setShouldFetchLatestOnDoorAuth(false)
                    .setShouldFetchLatestOnFreshInstall(false)
                    .setShouldSubscribeToLiveUpdates(false)
                    .setShouldSyncOnDoorAuth(false)
                    .setShouldSyncOnFreshInstall(false)
                    .setShouldFetchOnConfigUpdate(false)
                    .setShouldSyncOnConfigUpdate(true)
                    .build();

            collectionsService.registerCollection(BANKS_COLLECTION_ID, config, this);
        }
    }

    public ListenableFuture<List<BankPayee>> getBanks(int limit) {
        // The NEFT gate defaults to false and is forwarded to BankTable along with the limit.
        boolean shouldUseNeftImps = gatekeeperService.getGkValue(
                "android_enable_neft_transfer", false);
        return bankTable.getSuggestedBanks(limit, shouldUseNeftImps);
    }

    public ListenableFuture<List<BankPayee>> getBanksByQuery(String query) {
        return bankTable.searchNetBankingBanks(query);
    }

    @Override
    public void onFragmentFetched(String collectionId, int fragmentNo) {

    }

    @Override
    public void onItemChanged(String collectionId, JsonElement payload, CollectionChange action) {
        String itemId = action.getItemID();
        if (action.getIsDeleted()) {
            // The item id is parsed as an int, so a non-numeric id throws NumberFormatException. A
            // return code other than 1 means no row or several rows were removed, and it is only
            // logged.
            long rc = bankTable.deleteBank(Integer.valueOf(itemId));
            if (rc != 1) {
                Timber.w("Could not delete entry in bank table. Return code: %d", rc);
            }
        } else {
            // The payload carries its own isDeleted flag, which saveBank checks again.
            saveBank(payload);
        }
    }

    /**
     * Deserializes a bank from JSON and saves it in local storage,
     * or deletes it when it is marked as deleted.
     */
    private void saveBank(JsonElement element) {
        BankDetailResponse bankDetailResponse = new Gson().fromJson(element,
                BankDetailResponse.class);
        // The image URL and BankPayee are built before the delete check, so imageUrl is read even
        // for deleted items.
        String imageUrl = pickImageUrl(bankDetailResponse.imageUrl);

        BankPayee bank = new BankPayee(bankDetailResponse.id, bankDetailResponse.name,
                bankDetailResponse.ifscValue, imageUrl,
                bankDetailResponse.isSuggestion, bankDetailResponse.isImpsSendEnabled,
                bankDetailResponse.displayName, bankDetailResponse.isNetBankingEnabled,
                bankDetailResponse.isNetBankingSuggestion,
                bankDetailResponse.instrumentTypeCode);
        if (bankDetailResponse.isDeleted) {
            long rc = bankTable.deleteBank(bankDetailResponse.id);
            if (rc != 1) {
                Timber.w("Could not delete entry in bank table. Return code: %d", rc);
            }
        } else {
            long rc = bankTable.saveBank(bank);
            // Only -1 is treated as a failed save, and it is only logged; the two updates below
            // still run.
            if (rc == -1) {
                Timber.w("Could not update entry in bank table: %s",
                        bankDetailResponse.toString());
            }
            // Passes the same BankPayee to the recent-transaction and bank-account tables;
            // RecentTxnService applies its update on the calling thread.
            recentTxnService.addRecentBank(bank);
            bankAccountsTable.updateBankAccount(bank);
        }

    }

    /**
     * Picks the image bucket by screen density: up to 1 gives mdpi, up to 1.5 hdpi, up to 2 xhdpi,
     * up to 3 xxhdpi, and anything above gives xxxhdpi. For example, a density of 2.625 is past 2
     * but within 3, so it gives xxhdpi.
     */
    private String pickImageUrl(ImageUrl imageUrl) {
        float density = context.getResources().getDisplayMetrics().density;

        return density <= 1 ? imageUrl.mdpi :
                density <= 1.5 ? imageUrl.hdpi :
                        density <= 2 ? imageUrl.xhdpi :
                                density <= 3 ? imageUrl.xxhdpi : imageUrl.xxxhdpi;
    }

}
