package in.zeta.android.payment;

import com.google.gson.annotations.SerializedName;

/**
 * The failure body the add-money gateway returns on its paymentFailed redirect, for example
 * {"error": "CardException", "message": "..."} (the error also comes as "type").
 */
public class PaymentErrors {

    @SerializedName(value = "error", alternate = {"type"})
    private String error;
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
