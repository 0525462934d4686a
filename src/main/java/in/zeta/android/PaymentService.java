/*
 * Coordinates the client side of payments. Incoming payment and insufficient-balance notifications
 * are fanned out to registered listeners, with one buffered slot of each kind for when no listener
 * is registered yet. Outgoing operations (paying or denying another user's request, raising a pull
 * request, querying payment info, QR channel payments) mostly follow one chain. A request is
 * built, its bytes are signed with Signatory, the signature is attached with the client session
 * id, and the request is sent through PaymentApi or BharatQrPaymentClient once the signature
 * future completes. QR channel payments also attach an HMAC keyed by the WalletAuth secret, and
 * fail without sending when that secret is null.
 */
package in.zeta.android;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;

import in.zeta.android.client.BharatQrPaymentClient;
import in.zeta.android.client.PaymentApi;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.Base64Utils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.crypto.util.HmacUtils;
import in.zeta.android.payment.DefaultPaymentNotification;
import in.zeta.android.payment.DenyPayment;
import in.zeta.android.payment.PaymentAttributes;
import in.zeta.android.payment.PaymentInfoRequest;
import in.zeta.android.payment.PaymentInfoResponse;
import in.zeta.android.payment.PaymentInitiation;
import in.zeta.android.payment.PaymentNotification;
import in.zeta.android.payment.Payment;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PullPaymentRequest;
import in.zeta.android.payment.PushPaymentRequest;
import in.zeta.android.payment.QrPayment;
import in.zeta.android.payment.StatusResponse;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.model.SignablePayload;
import in.zeta.android.address.ShortAddressManager;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Class responsible to create different types of payment requests. Currently following types of
 * requests can be created - PullPaymentRequest - Should be used when requesting other user to make
 * a payment - PushPaymentRequest. Also dispatches payment and insufficient balance notifications
 */
public class PaymentService {

  public static final String USER_ACTION_PAYMENT_NOTIFICATION = "wallet.PaymentNotification";
  public static final String USER_ACTION_INSUFFICIENT_BALANCE = "wallet.InsufficientBalance";
  /**
   * An incoming notification whose attributes map this key to this value, compared ignoring case,
   * is dropped by handlePaymentNotification instead of being dispatched.
   */
  private final String PAYMENT_NOTIF_ATTR_STATE = "state";
  private final String PAYMENT_NOTIF_STATE_CANCELED = "CANCELED";
  /**
   * Keys read from the attributes map in initiateChannelPayment. validUntil must hold a value
   * Long.parseLong accepts, and both values feed the HMAC auth message.
   */
  private final String BHARAT_QR_PAY_ATTR_VALID_TILL = "validUntil";
  private final String BHARAT_QR_PAY_ATTR_PAY_TO = "paymentTo";

  /**
   * Callbacks run on the thread that dispatches the notification, or on the registering thread
   * when a buffered notification is replayed in addPaymentNotificationListener.
   */
  public interface PaymentNotificationListener {
    void onPaymentNotification(PaymentNotification notification);

    void onInsufficientBalanceNotification(DefaultPaymentNotification notification);
  }

  /**
   * Copy-on-write set: dispatch iterates over a snapshot, so a listener added or removed during
   * dispatch cannot break the loop. The same listener added twice is stored once.
   */
  private final Set<PaymentNotificationListener> paymentNotificationListener =
      new CopyOnWriteArraySet<>();
  /**
   * Single-slot buffers filled only while no listener is registered. A newer notification
   * overwrites an older one, so at most one of each kind is ever replayed.
   */
  private DefaultPaymentNotification pendingInsufficientBalanceNotification;
  private PaymentNotification pendingPaymentNotification;
  private final PaymentApi client;
  private final PaymentPushService paymentPushBuilder;
  private final ShortAddressManager addressAllocationService;
  private @Named("userAuthManager") UserAuthManager userAuthManager;
  private @Named("signingAuthority") Signatory signingAuthority;
  private PaymentRequestBuilder paymentRequestBuilder;
  private final BharatQrPaymentClient
      paymentChannelClient;
  private WalletAuth walletAuthService;
  private final LocationServiceManager locationServiceManager;
  @Named("uaInfoGenerator")
  private final UAInfoProvider uaInfoGenerator;

  @Inject
  public PaymentService(
      PaymentApi client,
      PaymentPushService paymentPushBuilder,
      ShortAddressManager addressAllocationService,
      @Named("userAuthManager") UserAuthManager userAuthManager,
      PaymentRequestBuilder paymentRequestBuilder,
      @Named("signingAuthority") Signatory signingAuthority,
      BharatQrPaymentClient paymentChannelClient,
      WalletAuth walletAuth,
      LocationServiceManager locationServiceManager,
      @Named("uaInfoGenerator") UAInfoProvider uaInfoGenerator) {
    this.client = client;
    this.paymentPushBuilder = paymentPushBuilder;
    this.addressAllocationService = addressAllocationService;
    this.userAuthManager = userAuthManager;
    this.signingAuthority = signingAuthority;
    this.paymentRequestBuilder = paymentRequestBuilder;
    this.signingAuthority = signingAuthority;
    this.paymentChannelClient = paymentChannelClient;
    this.walletAuthService = walletAuth;
    this.locationServiceManager = locationServiceManager;
    this.uaInfoGenerator = uaInfoGenerator;
  }

  /**
   * Held in memory only, so the shown state is lost with this service instance and starts out
   * empty.
   */
  private Set<String> idsOfShownReceipts = new CopyOnWriteArraySet<>();

  /** Ensures that the receipt with specified ID is marked as shown */
  public synchronized void markReceiptShown(String receiptId) {
    idsOfShownReceipts.add(receiptId);
  }

  /** Checks to see if the specified receipt has been shown */
  public synchronized boolean isReceiptShown(String receiptId) {
    return idsOfShownReceipts.contains(receiptId);
  }

  /** Registers payment notification listeners that should be notified about incoming payments */
  public synchronized void addPaymentNotificationListener(PaymentNotificationListener listener) {
    paymentNotificationListener.add(listener);
    // Buffered notifications are replayed only to the listener being added and then cleared, so
    // listeners registered afterwards never see them.
    if (pendingPaymentNotification != null) {
      listener.onPaymentNotification(pendingPaymentNotification);
      pendingPaymentNotification = null;
    }
    if (pendingInsufficientBalanceNotification != null) {
      listener.onInsufficientBalanceNotification(pendingInsufficientBalanceNotification);
      pendingInsufficientBalanceNotification = null;
    }
  }

  /** Unregisters payment notification listeners that should be fired on incoming payments */
  public void removePaymentNotificationListener(PaymentNotificationListener listener) {
    // Not synchronized; it relies on the concurrent set, so a dispatch already in progress may
    // still reach the removed listener.
    paymentNotificationListener.remove(listener);
  }

  /** Initiates payment against the request raised by another user. */
  public ListenableFuture<PaymentReceipt> initiatePayment(final PaymentNotification request) {
    // Two async steps: paymentPushBuilder first turns the notification into a Payment, then
    // PaymentApi initiates it. If the first step fails, the second never runs and the short
    // address is not refreshed.
    return Futures.transformAsync(
        paymentPushBuilder.sendPaymentNotification(request),
        new AsyncFunction<Payment, PaymentReceipt>() {
          @Override
          public ListenableFuture<PaymentReceipt> apply(Payment request) throws Exception {
            final ListenableFuture<PaymentReceipt> initiation = client.initiatePayment(request);
            // The callback refreshes the short address on both success and failure of the
            // initiation. It does not alter the result, and the original initiation future is what
            // the caller gets.
            Futures.addCallback(
                initiation,
                new FutureCallback<PaymentReceipt>() {
                  @Override
                  public void onSuccess(PaymentReceipt receipt) {
                    handleReceipt(receipt);
                  }

                  private void handleReceipt(PaymentReceipt receipt) {
                    addressAllocationService.refreshShortAddress();
                  }

                  @Override
                  public void onFailure(Throwable thr) {
                    addressAllocationService.refreshShortAddress();
                  }
                });
            return initiation;
          }
        });
  }

  /** Denies payment against the request raised by another user. */
  public ListenableFuture<Void> denyPaymentRequest(final PaymentNotification notification) {
    // Read synchronously, so a notification without a payload or payment request throws here
    // rather than failing the returned future.
    final PullPaymentRequest paymentRequest = notification.payload.paymentRequest;
    final DenyPayment denyPayment =
        new DenyPayment(paymentRequest.getPaymentRequestId(), paymentRequest.getRequestFrom());
    return Futures.transformAsync(
        paymentPushBuilder.signPayload(denyPayment),
        new AsyncFunction<SignablePayload, Void>() {
          @Override
          public ListenableFuture<Void> apply(SignablePayload request) throws Exception {
            // transformAsync turns any exception from apply into a failed future, so a signed
            // payload that is not a DenyPayment surfaces as a ClassCastException through the
            // returned future.
            DenyPayment denial = (DenyPayment) request;
            return client.denyPayment(denial);
          }
        });
  }

  /** Handles incoming notification. Will notify client only if it not a cancellation request */
  public void handlePaymentNotification(PaymentNotification notification) {
    Map<String, String> attributes = notification.payload.attributes;
    // attributes must be non-null. A state of "canceled" in any letter case drops the
    // notification; a missing state key or any other value is dispatched.
    if (attributes.containsKey(PAYMENT_NOTIF_ATTR_STATE)
        && attributes.get(PAYMENT_NOTIF_ATTR_STATE).equalsIgnoreCase(PAYMENT_NOTIF_STATE_CANCELED)) {
      // Nothing to do, ignore this incoming canceled request
    } else {
      dispatchPaymentNotification(notification);
    }
  }

  /** Dispatches an incoming payment request to registered listeners */
  public synchronized void dispatchPaymentNotification(PaymentNotification notification) {
    // With no listeners, the notification is parked in the pending slot, replacing any earlier
    // one. With listeners, each is called in turn, and a throwable from one is logged so the rest
    // are still notified.
    if (paymentNotificationListener.size() == 0) {
      pendingPaymentNotification = notification;
    } else {
      synchronized (paymentNotificationListener) {
        for (PaymentNotificationListener listener : paymentNotificationListener) {
          try {
            listener.onPaymentNotification(notification);
          } catch (Throwable t) {
            timber.log.Timber.w(t, "Exception while firing payment notification listeners");
          }
        }
      }
    }
  }

  /** Dispatches an incoming insufficient balance request to registered listeners */
  public synchronized void dispatchInsufficientBalanceNotification(DefaultPaymentNotification notification) {
    // Same buffering and per-listener error handling as dispatchPaymentNotification, but using the
    // separate insufficient-balance slot.
    if (paymentNotificationListener.size() == 0) {
      pendingInsufficientBalanceNotification = notification;
    } else {
      synchronized (paymentNotificationListener) {
        for (PaymentNotificationListener listener : paymentNotificationListener) {
          try {
            listener.onInsufficientBalanceNotification(notification);
          } catch (Throwable t) {
            timber.log.Timber.w(t, "Exception while firing insufficient notification listeners");
          }
        }
      }
    }
  }

  /** Requests another user to make specified payment with some attached attributes */
  public ListenableFuture<PaymentReceipt> requestPayment(
      String from,
      String to,
      List<Money> moneyValues,
      long dueBy,
      final String towards,
      final Map<String, String> attributes) {
    // Each call gets a fresh random UUID as request id, and the same attributes map is used as
    // both attributes and headers.
    final PullPaymentRequest request =
        new PullPaymentRequest.Builder()
            .setPaymentRequestId(UUID.randomUUID().toString())
            .setFrom(from)
            .setTo(to)
            .setPaymentValueList(moneyValues)
            .setDueBy(dueBy)
            .setTowards(towards)
            .setAttributes(attributes)
            .setHeaders(attributes)
            .build();
    return Futures.transformAsync(
        signingAuthority.signData(request.toBytes()),
        new AsyncFunction<String, PaymentReceipt>() {

          @Override
          public ListenableFuture<PaymentReceipt> apply(String signature) throws Exception {
            // The signature is attached with the current client session id before the request is
            // sent. A signing failure fails the returned future without contacting the client.
            request.sign(userAuthManager.getClientSessionId(), signature);
            return client.requestPayment(request);
          }
        });
  }

  public ListenableFuture<PushPaymentRequest> createPaymentRequest(
      String paymentRequestId,
      String creditAddress,
      Map<String, String> attributes,
      Long ifi,
      String crn,
      long dueBy,
      PaymentAttributes paymentAttributes,
      Money money) {
    // A null map is replaced with a new one; otherwise the caller's map is modified in place. For
    // example, ifi 42 and crn "C1" add zeta.ifi="42" and zeta.crn="C1". A null ifi, or a crn that
    // StringHelper.isBlank reports as blank, adds nothing.
    if (attributes == null) {
      attributes = new HashMap<String, String>();
    }
    if (ifi != null) {
      attributes.put("zeta.ifi", String.valueOf(ifi));
    }
    if (!StringHelper.isBlank(crn)) {
      attributes.put("zeta.crn", crn);
    }
    return paymentRequestBuilder.buildPaymentRequest(
        paymentRequestId, creditAddress, ifi, attributes, dueBy, paymentAttributes, money);
  }

  public ListenableFuture<PaymentInfoResponse> fetchPaymentInfo(PaymentReceipt receipt) {
    // Arguments map by position: payment id to byPaymentId, receipt id to byCrn and transaction
    // code to towardsBiller.
    return requestPaymentInfo(
        receipt.getPaymentID(), receipt.getReceiptID(), receipt.getTransactionCode());
  }

  public ListenableFuture<PaymentInfoResponse> fetchPaymentInfoById(String paymentId) {
    // Only the payment id is given, so the crn and biller fields of the request are null.
    return requestPaymentInfo(paymentId, null, null);
  }

  public ListenableFuture<PaymentInfoResponse> requestPaymentInfo(
      final String byPaymentId, final String byCrn, final String towardsBiller) {
    final PaymentInfoRequest request = new PaymentInfoRequest(byPaymentId, byCrn, towardsBiller);
    // Signs the info request's bytes, attaches the signature with the session id, and only then
    // calls PaymentApi; a signing failure fails the returned future.
    return Futures.transformAsync(
        signingAuthority.signData(request.toBytes()),
        new AsyncFunction<String, PaymentInfoResponse>() {
          @Override
          public ListenableFuture<PaymentInfoResponse> apply(String signature) throws Exception {
            request.sign(userAuthManager.getClientSessionId(), signature);
            ListenableFuture<PaymentInfoResponse> paymentInfo = client.getPaymentInfo(request);
            // Register call back to log the call results
            Futures.addCallback(
                FutureTimeouts.withTimeout(paymentInfo, 15L),
                new FutureCallback<PaymentInfoResponse>() {
                  @Override
                  public void onSuccess(PaymentInfoResponse response) {
                    logResponse(response);
                  }

                  private void logResponse(PaymentInfoResponse response) {
                    timber.log.Timber.d("Payment info call result: " + response);
                  }

                  @Override
                  public void onFailure(Throwable t) {
                    timber.log.Timber.v(t, "Payment info call failed");
                  }
                });
            // The unwrapped future is returned, so the 15L timeout above affects only the logging;
            // callers still wait on the client call itself.
            return paymentInfo;
          }
        });
  }

  private PaymentInitiation buildChannelRequest(
      final String qrCode,
      final Money value,
      final Long ifi,
      final JsonObject attributes,
      final JsonObject userInput,
      final PaymentAttributes paymentAttributes,
      long dueBy,
      final String paymentTo,
      final String crn) {
    // Builds the unsigned request with a fresh random UUID as payment id. Signing and the HMAC are
    // added later by initiateJsonChannelPayment.
    final PaymentInitiation request =
        new PaymentInitiation.PaymentInitiationBuilder()
            .setQrCode(qrCode)
            .setPaymentId(UUID.randomUUID().toString())
            .setValue(value)
            .setIfi(ifi)
            .setDueBy(dueBy)
            .setPaymentTo(paymentTo)
            .setCrn(crn)
            .setAttributes(attributes)
            .setUserInput(userInput)
            .setPaymentAttributes(paymentAttributes)
            .build();
    return request;
  }

  public ListenableFuture<StatusResponse> initiateChannelPayment(
      final String qrCode,
      final Money value,
      final Long ifi,
      final Map<String, String> attributes,
      final Map<String, String> userInput,
      final String remarks) {
    // A fresh random UUID becomes the payment id, which is also the first part of the HMAC auth
    // message below.
    final QrPayment request =
        new QrPayment.Builder()
            .setQrCode(qrCode)
            .setPaymentId(UUID.randomUUID().toString())
            .setValue(value)
            .setIfi(ifi)
            .setAttributes(attributes)
            .setUserInput(userInput)
            .setRemarks(remarks)
            .build();

    return Futures.transformAsync(
        signingAuthority.signData(request.toBytes()),
        signature -> {
          // The request is signed first, then the auth message is built from payment id,
          // validUntil, paymentTo and amount. A missing attributes map or validUntil key throws
          // inside the lambda, which fails the returned future instead of sending.
          request.sign(userAuthManager.getClientSessionId(), signature);
          timber.log.Timber.d("The request id is: %s", request.getPaymentId());

          // Building the message the hmac is computed over
          String hmacInput =
              AuthMessageBuilder.buildAuthMessage(
                  request.getPaymentId(),
                  Long.parseLong(attributes.get(BHARAT_QR_PAY_ATTR_VALID_TILL)),
                  attributes.get(BHARAT_QR_PAY_ATTR_PAY_TO),
                  value.getAmount());

          return Futures.transformAsync(
              walletAuthService.getSecret(),
              secret -> {
                ListenableFuture<StatusResponse> result;
                // A null secret means no HMAC can be computed, so the payment is not sent and the
                // future fails with an Exception. Otherwise the result of HmacUtils.hmacSha256
                // over the auth message, keyed by the secret, is Base64-encoded and set on the
                // request before sending.
                if (secret != null) {
                  String encodedHmac =
                      Base64Utils.encodeToBase64(HmacUtils.hmacSha256(hmacInput, secret));
                  request.setAuthHmac(encodedHmac);
                  result = paymentChannelClient.doBharatQrPayment(request);
                } else {
                  result = Futures.immediateFailedFuture(new Exception("Generated HMAC is null"));
                }
                return result;
              });
        });
  }

  /**
   * Initiate a channel payment which will be signed and authenticated with an hmac
   */
  public ListenableFuture<StatusResponse> initiateJsonChannelPayment(
      final String qrCode,
      final Money value,
      final Long ifi,
      final JsonObject attributes,
      final JsonObject userInput,
      final PaymentAttributes paymentAttributes,
      long dueBy,
      final String paymentTo,
      final String crn) {

    // Same sign-then-HMAC flow as initiateChannelPayment, but the auth message takes dueBy and
    // paymentTo straight from the arguments rather than from attribute keys.
    final PaymentInitiation paymentInitiation =
        buildChannelRequest(
            qrCode, value, ifi, attributes, userInput, paymentAttributes, dueBy, paymentTo, crn);

    return Futures.transformAsync(
        signingAuthority.signData(paymentInitiation.toBytes()),
        signature -> {
          paymentInitiation.sign(userAuthManager.getClientSessionId(), signature);
          timber.log.Timber.d("The request id is: %s", paymentInitiation.getPaymentId());
          String hmacInput =
              AuthMessageBuilder.buildAuthMessage(
                  paymentInitiation.getPaymentId(), dueBy, paymentTo, value.getAmount());
          // As in initiateChannelPayment, a null secret fails the future and the request is never
          // passed to the channel client.
          return Futures.transformAsync(walletAuthService.getSecret(), secret -> {
            ListenableFuture<StatusResponse> response;
            if (secret != null) {
              String encodedHmac =
                  Base64Utils.encodeToBase64(HmacUtils.hmacSha256(hmacInput, secret));
              paymentInitiation.setAuthHmac(encodedHmac);
              response = paymentChannelClient.doBharatQrPayment(paymentInitiation);
            }
            else {
              response = Futures.immediateFailedFuture(new Exception("Generated HMAC is null"));
            }
            return response;
          });

        });
  }

  /**
   * Event that delegates can subscribe to for receipts received by SMS.
   */
  public ResultDispatcher<String> smsReceiptReceivedEvent = new ResultDispatcher<>();
}
