/*
 * Wraps the wallet that Gson reads from the "wallet" key and also keeps the raw JSON element
 * passed to onJson, which getOriginalPayload returns. That payload stays null until onJson runs,
 * and setWallet can replace the parsed wallet afterwards.
 */
package in.zeta.android.wallet.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.wallet.model.Wallet;
import in.zeta.apollo.door.JsonCallback;

public class WalletResponse implements JsonCallback {

    @SerializedName("wallet")
    private Wallet wallet;

    private JsonElement originalPayload;

    public Wallet getWallet() {
        return wallet;
    }

    public JsonElement getOriginalPayload() {
        return originalPayload;
    }

    @Override
    public void onJson(JsonElement originalPayload) {
        this.originalPayload = originalPayload;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }
}
