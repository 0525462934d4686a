/*
 * Response for the payment instruments call, mapping the paymentInstruments array onto product
 * models while onJson keeps the raw reply. Either getter can return null: the list if the key is
 * missing, and the payload before onJson runs.
 */
package in.zeta.android.ssc;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.ssc.model.SscProduct;
import in.zeta.apollo.door.JsonCallback;

import java.util.List;

public class GetPaymentInstrumentsResponse implements JsonCallback {
    @SerializedName("paymentInstruments")
    private List<SscProduct> paymentInstruments;

    private JsonElement originalPayload;

    public JsonElement getOriginalPayload() {
        return originalPayload;
    }

    @Override
    public void onJson(JsonElement originalJson) {
        this.originalPayload = originalJson;
    }

    public List<SscProduct> getPaymentInstruments() {
        return paymentInstruments;
    }
}
