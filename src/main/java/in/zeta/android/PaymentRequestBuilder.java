/*
 * Produces a push payment request that carries two signatures, built asynchronously on Guava
 * futures. First, a TimedPaymentRequest holding the amount, request id and credit address is
 * signed; its expiry is five minutes past server time. It is then serialised to JSON,
 * Base64-encoded and placed in a header map. That header map goes into a PushPaymentRequest, whose
 * own bytes are then signed. Both signatures are attached together with the client session id from
 * UserAuthManager, and a failure in either signing step fails the returned future.
 */
package in.zeta.android;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.io.BaseEncoding;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.payment.PaymentAttributes;
import in.zeta.android.payment.PushPaymentRequest;
import in.zeta.android.payment.TimedPaymentRequest;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRequestBuilder {

  private static final long MILLIS_IN_A_MINUTE = 60000;
  /**
   * 5 * 60000 = 300000 ms, so an auth signed at server time T carries an expiry of T + 300000.
   */
  private static final long PUSH_PAYMENT_VALIDITY_MS = 5 * MILLIS_IN_A_MINUTE;

  private static final String PUSH_PAYMENT_AUTH_HEADER = "credentials.user.auth";
  @Named("serverStateManager")
  private ServerTimeStore serverStateManager;
  @Named("signingAuthority")
  private Signatory signingAuthority;
  @Named("userAuthManager")
  private UserAuthManager userAuthManager;
  private CurrencyManager currencyService;

  @Inject
  public PaymentRequestBuilder(
      @Named("serverStateManager") ServerTimeStore serverStateManager,
      @Named("signingAuthority") Signatory signingAuthority,
      @Named("userAuthManager") UserAuthManager userAuthManager,
      CurrencyManager currencyService) {
    this.serverStateManager = serverStateManager;
    this.signingAuthority = signingAuthority;
    this.userAuthManager = userAuthManager;
    this.currencyService = currencyService;
  }

  public ListenableFuture<PushPaymentRequest> buildPaymentRequest(
      final String paymentRequestId,
      final String creditAddress,
      final Long ifi,
      final Map<String, String> attrs,
      final long dueBy,
      final PaymentAttributes paymentAttributes,
      final Money money) {
    // The header future must complete before the request is assembled, because the encoded auth
    // header is passed into the builder; the request is then signed as a separate step.
    return Futures.transformAsync(
        fetchPushHeaders(paymentRequestId, creditAddress, money),
        new AsyncFunction<Map<String, String>, PushPaymentRequest>() {
          @Override
          public ListenableFuture<PushPaymentRequest> apply(Map<String, String> headers) throws Exception {
            // The single Money argument becomes a one-element value list. The description is
            // derived from the address, so creditAddress "abc" gives "Payment to abc".
            List<Money> paymentValues = new ArrayList<>();
            paymentValues.add(money);
            final PushPaymentRequest request =
                new PushPaymentRequest.Builder()
                    .setPaymentRequestId(paymentRequestId)
                    .setPaymentTo(creditAddress)
                    .setPaymentValueList(paymentValues)
                    .setDueBy(dueBy)
                    .setIfi(ifi)
                    .setPaymentAttributes(paymentAttributes)
                    .setTowardsDesc("Payment to " + creditAddress)
                    .setHeaders(headers)
                    .setAttributes(attrs)
                    .build();
            return Futures.transform(
                signingAuthority.signData(request.toBytes()),
                new Function<String, PushPaymentRequest>() {
                  @Override
                  public PushPaymentRequest apply(String signature) {
                    // The request object is signed in place and the same instance is returned, so
                    // callers receive it already carrying the session id and signature.
                    request.sign(userAuthManager.getClientSessionId(), signature);
                    return request;
                  }
                });
          }
        });
  }

  private ListenableFuture<Map<String, String>> fetchPushHeaders(
      final String paymentRequestId, final String creditAddress, final Money money) {
    // A fresh map and Gson are created on each call, and the map ends up holding only the single
    // auth header entry.
    final Map<String, String> headers = new ConcurrentHashMap<>();
    final Gson gson = new Gson();
    return Futures.transform(
        buildPushPaymentAuth(paymentRequestId, creditAddress, money),
        new Function<TimedPaymentRequest, Map<String, String>>() {
          @Override
          public Map<String, String> apply(final TimedPaymentRequest paymentAuth) {
            // The header value is the signed auth serialised to JSON, taken as UTF-8 bytes and
            // passed through BaseEncoding.base64().
            headers.put(
                PUSH_PAYMENT_AUTH_HEADER,
                BaseEncoding.base64().encode(gson.toJson(paymentAuth).getBytes(Charsets.UTF_8)));
            return headers;
          }
        });
  }

  private ListenableFuture<TimedPaymentRequest> buildPushPaymentAuth(
      String paymentRequestId, String creditAddress, Money money) {
    // Expiry comes from the server clock held by ServerTimeStore, not the device clock; with a
    // server time of 1000000 the expiry is 1300000.
    long expiryTime = PUSH_PAYMENT_VALIDITY_MS + serverStateManager.getServerTime();
    final TimedPaymentRequest pushPaymentAuth =
        new TimedPaymentRequest(money, expiryTime, paymentRequestId, creditAddress);
    return Futures.transform(
        signingAuthority.signData(pushPaymentAuth.toBytes()),
        new Function<String, TimedPaymentRequest>() {
          @Override
          public TimedPaymentRequest apply(String signature) {
            pushPaymentAuth.sign(userAuthManager.getClientSessionId(), signature);
            return pushPaymentAuth;
          }
        });
  }
}
