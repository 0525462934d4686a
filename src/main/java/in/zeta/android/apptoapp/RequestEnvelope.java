/*
 * Carries one app-to-app payment request with an optional decline or success response, built
 * through the constructor or the fluent RequestBuilder. The builder only collects values and
 * passes all three to the constructor in build.
 */
package in.zeta.android.apptoapp;

import in.zeta.android.payment.AppToAppPaymentRequest;
import in.zeta.android.payment.AppToAppPaymentSuccessResponse;
import in.zeta.android.payment.DeclineDetails;

import java.util.UUID;

public class RequestEnvelope {
    AppToAppPaymentRequest request;
    DeclineDetails errorResponse;
    AppToAppPaymentSuccessResponse successResponse;

    /**
     * Returns the nested request id when the request, its inner request and the id all exist.
     * Otherwise it returns a new random UUID string, so repeated calls on such an envelope give a
     * different id each time.
     */
    public String getRequestId() {
        if (request != null && request.request != null && request.request.requestId != null) {
            return request.request.requestId;
        }
        return UUID.randomUUID().toString();
    }

    public static class RequestBuilder {
        private AppToAppPaymentRequest request;
        private DeclineDetails errorResponse;
        private AppToAppPaymentSuccessResponse successResponse;

        public RequestBuilder withRequest(AppToAppPaymentRequest request) {
            this.request = request;
            return this;
        }

        public RequestBuilder withErrorResponse(DeclineDetails errorResponse) {
            this.errorResponse = errorResponse;
            return this;
        }

        public RequestBuilder withSuccessResponse(AppToAppPaymentSuccessResponse successResponse) {
            this.successResponse = successResponse;
            return this;
        }

        public RequestEnvelope build() {
            return new RequestEnvelope(request, errorResponse, successResponse);
        }
    }

    public RequestEnvelope(AppToAppPaymentRequest request, DeclineDetails errorResponse, AppToAppPaymentSuccessResponse successResponse) {
        this.request = request;
        this.errorResponse = errorResponse;
        this.successResponse = successResponse;
    }

}
