/*
 * Builds payment authorizations and gets them signed asynchronously. Each public method builds an
 * authorization, serializes it with toBytes, and hands those bytes to the injected Signatory. When
 * the signature future succeeds, the code attaches the client session id from UserAuthManager and
 * the base64 signature to the same object, then returns its signed-payment form. A failed signData
 * future passes through the returned future without the function running.
 */
package in.zeta.android;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.payment.Authorization;
import in.zeta.android.payment.CardProgramPaymentAuthorization;
import in.zeta.android.payment.CashCardPaymentAuthorization;
import in.zeta.android.commons.util.RandomUtils;
import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

import static java.util.concurrent.TimeUnit.DAYS;

public class RequestAuthorizer {

    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;
    @Named("signingAuthority")
    private final Signatory signingAuthority;

    @Inject
    public RequestAuthorizer(@Named("signingAuthority") final Signatory signingAuthority,
                             @Named("userAuthManager") final UserAuthManager userAuthManager) {
        this.signingAuthority = signingAuthority;
        this.userAuthManager = userAuthManager;
    }

    /**
     * Cash-card path. The auth id comes from a random long turned into a decimal string, and
     * validUntil is an epoch-millisecond string seven days ahead.
     */
    public ListenableFuture<Authorization> signRequest(final Money money,
                                                       final String debitLedgerId,
                                                       final String creditTo) {
        final CashCardPaymentAuthorization authorization = new CashCardPaymentAuthorization.CashCardPaymentAuthorizationBuilder()
                .setAuthId(String.valueOf(RandomUtils.randomLong()))
                .setCreditTo(creditTo)
                .setDebitLedgerId(debitLedgerId)
                .setValidUntil(String.valueOf(getExpiryTime()))
                .setValue(money)
                .build();

        // The bytes are taken before sign is called, so the signature covers only the unsigned
        // fields. The callback then mutates that same authorization instance.
        return Futures.transform(signingAuthority.signData(authorization.toBytes()), new Function<String, Authorization>() {
            @Override
            public Authorization apply(final String b64Signature) {
                authorization.sign(userAuthManager.getClientSessionId(), b64Signature);
                return authorization.toSignedPayment();
            }
        });
    }

    /**
     * Card-program path. Unlike signRequest, the caller supplies the auth id and no expiry is set
     * here.
     */
    public ListenableFuture<Authorization> signRequestWithParams(final String authId,
                                                                 final String debitLedgerId,
                                                                 final String creditTo,
                                                                 final Money money) {

        // The fifth argument is a fresh, empty, mutable HashMap.
        final CardProgramPaymentAuthorization authorizationData = new CardProgramPaymentAuthorization(authId, debitLedgerId, creditTo, money, new HashMap<String, String>());

        return Futures.transform(signingAuthority.signData(authorizationData.toBytes()),
                new Function<String, Authorization>() {
                    @Override
                    public Authorization apply(final String b64Signature) {
                        authorizationData.sign(userAuthManager.getClientSessionId(), b64Signature);
                        return authorizationData.toSignedPayment();
                    }
                });
    }

    /**
     * Seven days is 7 × 86,400,000 = 604,800,000 ms. For example, a clock reading of 1,000,000 ms
     * yields 605,800,000.
     */
    private long getExpiryTime() {
        return System.currentTimeMillis() + DAYS.toMillis(7);
    }
}
