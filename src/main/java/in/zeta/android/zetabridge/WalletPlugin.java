/*
 * Serves wallet requests from the JS bridge: refreshing the wallet, returning its JSON, and
 * returning the ifi code and its name. Each request becomes a future JSON reply built from the
 * injected WalletManager, PaymentInstrumentService and IfiConfigManager.
 */
package in.zeta.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Wallet;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WalletPlugin extends PluginManager.Plugin {
    static final String SERVICE_NAME = "Wallet";

    private static final String ACTION_REFRESH_WALLET = "refreshWallet";
    private static final String ACTION_GET_WALLET = "getWallet";
    private static final String ACTION_GET_IFI = "getIfi";

    private static final String PARAM_IFI_CODE = "ifi";
    private static final String PARAM_IFI_NAME = "ifiName";

    /**
     * These fields are filled by the component's inject call in the constructor.
     */
    @Inject
    WalletManager walletService;
    @Inject
    PaymentInstrumentService paymentInstrumentService;
    @Inject
    IfiConfigManager ifiService;

    private FragmentActivity activity;

    public WalletPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        ZetaApplication.getComponent(activity).inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        // The switch matches actions exactly and case-sensitively; anything else fails as unknown.
        switch (action) {
            case ACTION_REFRESH_WALLET: {
                // The reply carries no data: it resolves to null once the refresh succeeds, and a
                // refresh failure is passed through.
                final SettableFuture<JsonElement> future = SettableFuture.create();
                Futures.addCallback(walletService.refreshWallet(), new FutureCallback<Wallet>() {
                    @Override
                    public void onSuccess(Wallet result) {
                        future.set(null);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        future.setException(t);
                    }
                });

                return future;
            }
            case ACTION_GET_WALLET: {
                JsonObject wallet = walletService.getWalletJson();
                // A null wallet JSON fails the request instead of resolving to null.
                if (wallet != null) {
                    return Futures.immediateFuture(wallet);
                } else {
                    return Futures.immediateFailedFuture(new NullPointerException("Wallet is null"));
                }
            }
            case ACTION_GET_IFI: {
                Map<String, String> result = new HashMap<>();
                // The code is turned into a string with String.valueOf and the name defaults to
                // "", so the reply always has both keys; Gson turns the map into {ifi: ...,
                // ifiName: ...}.
                result.put(PARAM_IFI_CODE, String.valueOf(paymentInstrumentService.getIfi()));
                result.put(PARAM_IFI_NAME, Strings.nullToEmpty(ifiService.getIfiName(paymentInstrumentService.getIfi())));
                return Futures.immediateFuture(gson.toJsonTree(result));
            }
            default:
                return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        // Read from the app's assets; a missing file surfaces as the IOException.
        return activity.getAssets().open("plugins/wallet.js");
    }
}
