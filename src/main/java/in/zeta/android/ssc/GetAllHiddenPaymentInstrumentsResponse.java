/*
 * Response for the hidden payment instruments call: the id list is read from the
 * paymentInstrumentIDs key, and onJson also keeps the raw JSON. If that key is absent, the list
 * stays null.
 */
package in.zeta.android.ssc;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.JsonCallback;

import java.util.List;

public class GetAllHiddenPaymentInstrumentsResponse implements JsonCallback {

    @SerializedName("paymentInstrumentIDs")
    List<String> hiddenPaymentInstrumentlist;

    private JsonElement originalPayload;

    @Override
    public void onJson(JsonElement originalJsonResponse) {
        this.originalPayload = originalJsonResponse;
    }

    public List<String> getHiddenPaymentInstrumentIds() {
        return hiddenPaymentInstrumentlist;
    }
}
