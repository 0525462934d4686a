package in.zeta.android;

import android.content.Context;
import android.location.Location;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.payment.Authorization;
import in.zeta.android.payment.Payment;
import in.zeta.android.payment.PaymentNotification;
import in.zeta.android.payment.PaymentSuggestion;
import in.zeta.android.payment.PullPaymentRequest;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Builds and signs the payments the user makes: a push to a credit address with a ready
 * authorization, the payment of a request another user raised (one authorization per suggested
 * card), and any other payload that must carry the user's signature. The user's location goes
 * into a payment's attributes when it is known. (The graph also hands in the currency, UA info
 * and context services, which these payments do not need.)
 */
public class PaymentPushService {
  private static final long PAYMENT_VALIDITY_MS = TimeUnit.MINUTES.toMillis(5);
  private final RequestAuthorizer requestAuthorizer;
  private final Signatory signingAuthority;
  private final UserAuthManager userAuthManager;
  private final LocationServiceManager locationServiceManager;

  public PaymentPushService(RequestAuthorizer requestAuthorizer, Signatory signingAuthority,
      UserAuthManager userAuthManager, CurrencyManager currencyService,
      UAInfoProvider uaInfoGenerator, LocationServiceManager locationServiceManager,
      Context context) {
    this.requestAuthorizer = requestAuthorizer;
    this.signingAuthority = signingAuthority;
    this.userAuthManager = userAuthManager;
    this.locationServiceManager = locationServiceManager;
  }

  /** A payment of value to creditTo under the given authorization, signed by the user. */
  public ListenableFuture<Payment> sendPush(Money value, String creditTo,
      Map<String, String> attributes, Authorization authorization) {
    List<Authorization> authorizations = new ArrayList<>();
    authorizations.add(authorization);
    return signPayment(buildPayment(null, creditTo, value, attributes, authorizations));
  }

  /**
   * Pays the request in the notification: each suggested card with a value authorizes its part,
   * and the payment to the requester carries all the authorizations.
   */
  public ListenableFuture<Payment> sendPaymentNotification(PaymentNotification notification) {
    final PullPaymentRequest request = notification.payload.paymentRequest;
    final String creditTo = request.getRequestFrom();
    List<ListenableFuture<Authorization>> signed = new ArrayList<>();
    for (PaymentSuggestion suggestion
        : PaymentSuggestion.filterNonZeroValues(notification.payload.suggestions)) {
      signed.add(requestAuthorizer.signRequest(suggestion.value, suggestion.cardID, creditTo));
    }
    final Money value = request.getAmounts().get(0);
    return Futures.transformAsync(Futures.allAsList(signed),
        new AsyncFunction<List<Authorization>, Payment>() {
          @Override public ListenableFuture<Payment> apply(List<Authorization> authorizations) {
            Map<String, String> attributes = new HashMap<>();
            if (notification.payload.attributes != null) {
              attributes.putAll(notification.payload.attributes);
            }
            return signPayment(buildPayment(request.getPaymentRequestId(), creditTo, value,
                attributes, authorizations));
          }
        }, MoreExecutors.directExecutor());
  }

  /** The payload, signed by the user's signing key under this session. */
  public ListenableFuture<SignablePayload> signPayload(final SignablePayload payload) {
    return Futures.transform(signingAuthority.signData(payload.toBytes()),
        new Function<String, SignablePayload>() {
          @Override public SignablePayload apply(String signature) {
            payload.sign(userAuthManager.getClientSessionId(), signature);
            return payload;
          }
        }, MoreExecutors.directExecutor());
  }

  private Payment buildPayment(String paymentRequestId, String creditTo, Money value,
      Map<String, String> attributes, List<Authorization> authorizations) {
    Map<String, String> paymentAttributes =
        attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes);
    Location location = locationServiceManager.getCurrentLocation();
    if (location != null && !paymentAttributes.containsKey("user.lat")) {
      paymentAttributes.put("user.lat", String.valueOf(location.getLatitude()));
      paymentAttributes.put("user.long", String.valueOf(location.getLongitude()));
    }
    return new Payment.Builder()
        .setPaymentID(UUID.randomUUID().toString())
        .setPaymentRequestID(paymentRequestId)
        .setPaymentTo(creditTo)
        .setValue(value)
        .setValidUntil(System.currentTimeMillis() + PAYMENT_VALIDITY_MS)
        .setAttributes(paymentAttributes)
        .addAuthorizationList(authorizations)
        .build();
  }

  private ListenableFuture<Payment> signPayment(final Payment payment) {
    return Futures.transform(signPayload(payment), new Function<SignablePayload, Payment>() {
      @Override public Payment apply(SignablePayload signed) {
        return payment;
      }
    }, MoreExecutors.directExecutor());
  }
}
