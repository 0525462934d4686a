/*
 * Sends an authenticated request to issue a cash card. The request body holds the user id, a fresh
 * random UUID as request id and the invite code. It goes to HandyDoor with a fixed endpoint,
 * version and method name "issueCashCard", and HandyDoor's future is returned as is.
 */
package in.zeta.android.wallet;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import in.zeta.apollo.door.handy.HandyDoor;

class CloudCardClient {

    private static final String ENDPOINT = "cloudcard.payments.example";
    private static final String VERSION = "1.0";

    @Named("handyDoor")
    private final HandyDoor handyDoor;

    @Inject
    public CloudCardClient(@Named("handyDoor") final HandyDoor handyDoor) {
        this.handyDoor = handyDoor;
    }

    ListenableFuture<Void> issueCashCard(String userId, String inviteCode) {

        // A new request id is generated on every call, so calling issueCashCard twice for the same
        // user sends two different request ids.
        final IssueCashCardRequest issueCashCardRequest =
                new IssueCashCardRequest(userId, UUID.randomUUID().toString(), inviteCode);

        return handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "issueCashCard",
                issueCashCardRequest, Void.class);
    }

    /**
     * Request body: userId and requestId go out under the keys "userID" and "requestID", and
     * inviteCode goes out under its field name.
     */
    private class IssueCashCardRequest {

        @SerializedName("userID")
        private final String userId;

        @SerializedName("requestID")
        private final String requestId;

        private final String inviteCode;

        IssueCashCardRequest(final String userId, final String requestId, final String inviteCode) {
            this.userId = userId;
            this.requestId = requestId;
            this.inviteCode = inviteCode;
        }
    }
}
