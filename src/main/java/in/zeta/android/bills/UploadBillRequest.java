/*
 * Request payload for a bill upload, holding the claim value, bill photos, card program id,
 * authorizations and free-form attributes. It is built once through the nested Builder and then
 * signed through its SignablePayload base class. Its fields are final and set only from the
 * builder, but the lists and map it holds are the same objects the caller passed in, not copies.
 */
package in.zeta.android.bills;

import in.zeta.android.commons.util.money.Money;
import in.zeta.android.payment.Authorization;
import in.zeta.android.zetabridge.PhotoData;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No code in this class reads these fields, which this suppression silences.
 */
@SuppressWarnings("unused")
public class UploadBillRequest extends SignablePayload {

    private final Money value;
    private final List<PhotoData> billUrls;
    private final String cardProgramId;
    private final List<Authorization> authorizations;
    private final Map<String, String> attributes;

    private UploadBillRequest(Builder builder) {
        this.value = builder.value;
        this.billUrls = builder.billUrls;
        this.cardProgramId = builder.cardProgramId;
        this.authorizations = builder.authorizations;
        this.attributes = builder.attributes;
    }

    public static class Builder {
        private Money value;
        private List<PhotoData> billUrls;
        private String cardProgramId;
        private List<Authorization> authorizations;
        /**
         * Defaults to an empty map, but setAttributes with null replaces that default with null.
         */
        private Map<String, String> attributes = new HashMap<>();

        public Builder setValue(Money value) {
            this.value = value;
            return this;
        }

        public Builder setBillUrls(List<PhotoData> billUrls) {
            this.billUrls = billUrls;
            return this;
        }

        public Builder setCardProgramId(String cardProgramId) {
            this.cardProgramId = cardProgramId;
            return this;
        }

        public Builder setAuthorizations(List<Authorization> authorizations) {
            this.authorizations = authorizations;
            return this;
        }

        public Builder setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        /**
         * No validation is done here; a setter that was never called leaves its field null, except
         * attributes.
         */
        public UploadBillRequest build() {
            return new UploadBillRequest(this);
        }

    }
}
