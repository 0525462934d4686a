/*
 * Wallet response that keeps the wallet object as raw JSON instead of a typed model, and stores
 * the full reply through onJson.
 */
package in.zeta.android.ssc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.JsonCallback;

public class GetWalletResponse implements JsonCallback {
    @SerializedName("wallet")
    private JsonObject wallet;

    private JsonElement originalPayload;

    @Override
    public void onJson(JsonElement originalJson) {
        this.originalPayload = originalJson;
    }
}
