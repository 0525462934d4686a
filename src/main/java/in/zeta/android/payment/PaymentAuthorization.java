/*
 * Serializable envelope around an AppToAppAuthorization that adds its type, capture settings, a
 * request id, merchant terminal info and free-form string attributes. Code can read back only the
 * wrapped authorization; the constructor writes everything else once for JSON output. The attrs
 * map is serialized under the key attributes.
 */
package in.zeta.android.payment;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;

import java.util.Map;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class PaymentAuthorization {

    private AppToAppAuthorization authorization;
    private String authorizationType;
    private CaptureInfo captureInfo;
    private String requestId;
    private MerchantInfo merchantInfo;
    @SerializedName("attributes")
    private Map<String, String> attrs;

    public PaymentAuthorization(AppToAppAuthorization authorization, String authorizationType, CaptureInfo captureInfo, String requestId, MerchantInfo merchantInfo, Map<String, String> attrs) {
        this.authorization = authorization;
        this.authorizationType = authorizationType;
        this.captureInfo = captureInfo;
        this.requestId = requestId;
        this.merchantInfo = merchantInfo;
        this.attrs = attrs;
    }

    public AppToAppAuthorization getAuthorization() {
        return authorization;
    }

    public static class MerchantInfo {
        String aid;
        long mid;
        String tid;

        public MerchantInfo(String aid, long mid, String tid) {
            this.aid = aid;
            this.mid = mid;
            this.tid = tid;
        }
    }

    /**
     * Has no constructor or setters, so its fields keep their defaults, 0 and false, unless they
     * are filled from JSON.
     */
    public static class CaptureInfo {
        private long captureTimeoutInMillis;
        private boolean shouldAutoCapture;

    }
}
