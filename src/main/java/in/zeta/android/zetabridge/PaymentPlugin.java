/*
 * Answers bridge requests for payment credentials for a script module loaded from the app's
 * assets. ask validates the JSON arguments and stores them in the shared args field. It then waits
 * for the payment instruments to be fetched and, on the main-thread executor, picks a flow by
 * type: a signed expiring request, a signed cash-card request, or an HMAC keyed by the wallet
 * secret. Unless skipUserPrompt is set, the two signed flows first show a swipe dialog and finish
 * only on swipe or cancel. Every successful flow returns the JSON object built by
 * getUserAuthElement.
 */
package in.zeta.android.zetabridge;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.AuthMessageBuilder;
import in.zeta.android.PaymentPushService;
import in.zeta.android.RequestAuthorizer;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.crypto.util.HmacUtils;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.Base64Utils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.android.payment.Authorization;
import in.zeta.android.payment.ExpiringPaymentRequest;
import in.zeta.android.payment.PaymentResource;
import in.zeta.android.ui.SwipeToPayDialog;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressWarnings("unused")
public class PaymentPlugin extends PluginManager.BasePlugin {

    private static final String SERVICE_NAME = "Payment";
    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;
    @Inject
    @Named("signingAuthority")
    Signatory signingAuthority;
    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;
    @Inject
    WalletManager walletService;
    @Inject
    WalletAuth walletAuthService;
    @Inject
    PaymentPushService paymentPushBuilder;
    @Inject
    protected RequestAuthorizer paymentAuthBuilder;
    @Inject
    PaymentInstrumentService paymentInstrumentService;
    @Inject
    PaymentAttributesFactory paymentAttributesProvider;
    @Inject
    CurrencyManager currencyService;

    /**
     * When non-null, handleHmacRequest completes this future with the credential and clears it,
     * and the future returned by handleHmacRequest then yields null instead of the credential.
     */
    private SettableFuture<JsonElement> actionFuture;
    /**
     * Arguments of the latest generateAuthCredential call. The handlers read this field instead of
     * taking parameters, so it must be set before any of them runs.
     */
    private Args args;

    public PaymentPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        ZetaApplication.getComponent(activity).inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        // Only generateAuthCredential is handled; any other action yields an already-failed
        // future.
        switch (action) {
            case "generateAuthCredential":
                // Gson returns null here when the incoming JSON is null, which the next check
                // turns into a failure.
                Args receivedArgs = gson.fromJson(args, Args.class);
                ListenableFuture<JsonElement> result;
                // paymentTo and merchantName must be non-blank and value present, though value's
                // amount and currency are not checked, so an amount of 0 passes.
                if (receivedArgs == null || StringHelper.isBlank(receivedArgs.getPaymentTo()) ||
                        StringHelper.isBlank(receivedArgs.getMerchantName()) || receivedArgs.value == null) {
                    result = Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
                } else {
                    // The transient field is not filled by Gson, so it is set here to give
                    // getCurrency its fallback currency.
                    receivedArgs.currencyManager = currencyService;
                    this.args = receivedArgs;
                    // The instrument fetch must finish first so that getUserAuthElement can read
                    // the selected instrument; the fetched value itself is ignored.
                    result = Futures.transformAsync(paymentInstrumentService.fetchInstruments(), new AsyncFunction<Object, JsonElement>() {
                        @Override
                        public ListenableFuture<JsonElement> apply(Object input) throws Exception {
                            // Reassigned because another ask call may have replaced the field
                            // while the fetch was running; this restores this call's arguments
                            // before the handler reads them.
                            PaymentPlugin.this.args = receivedArgs;
                            return getPaymentAuthResultJson(receivedArgs);
                        }
                    }, in.zeta.android.commons.util.ExecutorProvider.getMainThreadExecutor());
                }
                return result;
            default:
                return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    /**
     * Chooses the flow by type: blank, "auth" and unknown values all go to the expiring-request
     * flow. For example, type "hmac" with requestID 42 and validUntil 0 fails with "Some args
     * missing" without touching the wallet secret.
     */
    private ListenableFuture<JsonElement> getPaymentAuthResultJson(Args receivedArgs) {
        ListenableFuture<JsonElement> result;
        if (StringHelper.isBlank(receivedArgs.type)) {
            result = handleZappAuthRequest();
        } else {
            switch (receivedArgs.type) {
                case "auth":
                    result = handleZappAuthRequest();
                    break;
                case "hmac":
                    if (receivedArgs.validUntil == 0 || receivedArgs.requestID == 0) {
                        result = Futures.immediateFailedFuture(new IllegalArgumentException("Some args missing"));
                    } else {
                        result = handleHmacRequest();
                    }
                    break;
                case "cashDebitAuth":
                    result = handleCashDebitAuth();
                    break;
                default:
                    result = handleZappAuthRequest();
                    break;
            }
        }
        return result;
    }

    /**
     * Signs a request for the cash card. The copy into a local keeps the dialog listener bound to
     * these arguments even if the field is later overwritten.
     */
    private ListenableFuture<JsonElement> handleCashDebitAuth() {
        final Args args = this.args;
        ListenableFuture<JsonElement> authResult;
        if (args.skipUserPrompt) {
            // The Money uses the current currency code, not the currency sent in args.
            Money currentMoney = new Money(currencyService.getCurrentCurrencyCode(), args.getAmount());

            // The signed Authorization is serialized to JSON, encoded as UTF-8 bytes and wrapped
            // by getUserAuthElement.
            ListenableFuture<Authorization> authFuture = paymentAuthBuilder.signRequest(currentMoney, walletService.getCashCardId(), args.getPaymentTo());
            authResult = Futures.transform(authFuture, new Function<Authorization, JsonElement>() {
                @Override
                public JsonElement apply(Authorization input) {
                    String userAuthJson = gson.toJson(input);
                    byte[] userAuthBytes = userAuthJson.getBytes(Charsets.UTF_8);
                    return getUserAuthElement(userAuthBytes);
                }
            });
        } else {
            // Completed only from the dialog listener, so the returned future stays pending until
            // the user swipes or cancels.
            final SettableFuture<JsonElement> future = SettableFuture.create();
            SwipeToPayDialog cashDebitDialog = SwipeToPayDialog.newInstance(args.getAmount(), args.getCurrency(), args.getMerchantName(), new SwipeToPayDialog.SwipeToPayListener() {

                @Override
                public void onSwipe() {
                    // Built when the user swipes, so it uses the currency that is current at swipe
                    // time.
                    Money currentMoney = new Money(currencyService.getCurrentCurrencyCode(), args.getAmount());
                    Futures.addCallback(paymentAuthBuilder.signRequest(currentMoney, walletService.getCashCardId(), args.getPaymentTo()), new FutureCallback<Authorization>() {
                        @Override
                        public void onSuccess(Authorization result) {
                            String userAuthJson = gson.toJson(result);
                            byte[] userAuthBytes = userAuthJson.getBytes(Charsets.UTF_8);
                            future.set(getUserAuthElement(userAuthBytes));
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            future.setException(t);
                        }
                    });
                }

                @Override
                public void onCancelled() {
                    // Cancelling is reported as a failure carrying a CancellationException, not by
                    // cancelling the future.
                    future.setException(new CancellationException("Auth denied by user"));
                }
            });
            // Shown straight away through the support fragment manager, which requires the
            // activity to be an AppCompatActivity.
            cashDebitDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), SwipeToPayDialog.class.getSimpleName());
            authResult = future;
        }
        return authResult;
    }

    /**
     * Puts the credential bytes in Base64 under userAuth. ifi and paymentAttributes are added only
     * when an instrument is selected, and paymentAttributes is a JSON string nested inside the
     * object rather than an object.
     */
    private JsonElement getUserAuthElement(byte[] userAuthBytes) {
        JsonObject userAuthJsonObject = new JsonObject();
        userAuthJsonObject.addProperty("userAuth", Base64Utils.encodeToBase64(userAuthBytes));
        WalletInstrument selectedInstrument = paymentInstrumentService.getSelectedInstrument();
        if (selectedInstrument != null) {
            userAuthJsonObject.addProperty("ifi", selectedInstrument.getPaymentInstrumentId());
            userAuthJsonObject.addProperty("paymentAttributes", gson.toJson(paymentAttributesProvider.buildPaymentAttributes(PaymentResource.PaymentMode.UNKNOWN)));
        }
        return userAuthJsonObject;
    }

    /**
     * Builds a signed ExpiringPaymentRequest for paymentTo and the amount in args, and returns it
     * as JSON wrapped by getUserAuthElement.
     */
    private ListenableFuture<JsonElement> handleZappAuthRequest() {
        final Args args = this.args;
        ListenableFuture<JsonElement> authResult;
        if (args.skipUserPrompt) {
            // Unlike the cash flow, this uses the args currency, which falls back to the current
            // currency when blank.
            ListenableFuture<ExpiringPaymentRequest> userAuthFuture = getUserAuth(args.getPaymentTo(), args.getAmount(), args.getCurrency());
            authResult = Futures.transform(userAuthFuture, new Function<ExpiringPaymentRequest, JsonElement>() {
                @Override
                public JsonElement apply(ExpiringPaymentRequest input) {
                    String userAuthJson = gson.toJson(input);
                    byte[] userAuthBytes = userAuthJson.getBytes(Charsets.UTF_8);
                    return getUserAuthElement(userAuthBytes);
                }
            });
        } else {
            // Completed only by the dialog's swipe or cancel callbacks below.
            final SettableFuture<JsonElement> future = SettableFuture.create();
            FragmentActivity activity = (FragmentActivity) this.activity;
            final SwipeToPayDialog swipeToPayDialog = SwipeToPayDialog.newInstance(args.getAmount(), args.getCurrency(), args.getMerchantName(), new SwipeToPayDialog.SwipeToPayListener() {
                @Override
                public void onSwipe() {
                    // The request is signed only after the swipe, so its expiry counts from that
                    // moment.
                    Futures.addCallback(getUserAuth(args.getPaymentTo(), args.getAmount(), args.getCurrency()),
                            new FutureCallback<ExpiringPaymentRequest>() {
                                @Override
                                public void onSuccess(ExpiringPaymentRequest result) {
                                    String userAuthJson = gson.toJson(result);
                                    byte[] userAuthBytes = userAuthJson.getBytes(Charsets.UTF_8);
                                    future.set(getUserAuthElement(userAuthBytes));
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    future.setException(t);
                                }
                            });
                }

                @Override
                public void onCancelled() {
                    future.setException(new CancellationException("Auth denied by user"));
                }
            });
            // the instruments' fetch completes on a network thread: the dialog is added on the main thread
            activity.runOnUiThread(() -> FragmentUtils.showDialog(activity, swipeToPayDialog));
            authResult = future;
        }
        return authResult;
    }

    /**
     * Computes HMAC-SHA256 over a message built from requestID, validUntil, paymentTo and amount,
     * keyed by the wallet secret.
     */
    private ListenableFuture<JsonElement> handleHmacRequest() {
        // The message is built at call time from the current args, before the secret arrives.
        final String authString = AuthMessageBuilder.buildAuthMessageFromId(args.requestID,
                args.validUntil, args.paymentTo, args.getAmount());

        return Futures.transform(walletAuthService.getSecret(), new Function<byte[], JsonElement>() {
            @Override
            public JsonElement apply(byte[] walletSecret) {
                JsonElement authResult = null;
                try {
                    byte[] authBytes = HmacUtils.hmacSha256(authString, walletSecret);
                    if (actionFuture == null) {
                        authResult = getUserAuthElement(authBytes);
                    } else {
                        actionFuture.set(getUserAuthElement(authBytes));
                        actionFuture = null;
                    }
                } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                    authResult = JsonNull.INSTANCE;
                }
                return authResult;
            }
        });
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        // The IOException from the asset lookup reaches the caller unchanged.
        return activity.getAssets().open("plugins/payment.js");
    }

    /**
     * Each call uses a fresh random UUID as the request id and sets expiry to the server time plus
     * 300000. For example, a server time of 1,000,000 gives an expiry of 1,300,000.
     */
    private ListenableFuture<ExpiringPaymentRequest> getUserAuth(String paymentTo, long amount, String currency) {
        String requestId = UUID.randomUUID().toString();
        long expires = 300000L + serverStateManager.getServerTime();
        Money requestedAmount = new Money(currency, amount);
        final ExpiringPaymentRequest zappUserAuth = new ExpiringPaymentRequest(requestedAmount, expires, requestId, paymentTo);
        // Only the signable payload is signed; the session id is attached together with the
        // signature afterwards.
        ListenableFuture<String> signatureFuture = signingAuthority.signData(zappUserAuth.getSignablePayload());
        return Futures.transform(signatureFuture, new Function<String, ExpiringPaymentRequest>() {
            @Override
            public ExpiringPaymentRequest apply(String signature) {
                // Changes the same request object built above and returns it once it holds a
                // signature.
                zappUserAuth.setSignature(userAuthManager.getClientSessionId(), signature);
                return zappUserAuth;
            }
        });
    }

    /**
     * Shape of the JSON arguments: paymentTo, merchantName, a nested value with amount and
     * currency, an optional type, requestID, validUntil and skipUserPrompt.
     */
    class Args {
        private final String paymentTo;
        private final String merchantName;
        private final Value value;
        private String type;
        private long requestID;
        private long validUntil;
        private boolean skipUserPrompt;
        /**
         * Transient, so Gson neither reads nor writes it; ask assigns it after parsing.
         */
        private transient CurrencyManager currencyManager = currencyService;

        public Args(String paymentTo, String merchantName, Value value) {
            this.paymentTo = paymentTo;
            this.merchantName = merchantName;
            this.value = value;
        }

        public String getPaymentTo() {
            return paymentTo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        /**
         * A missing value gives an amount of 0.
         */
        public long getAmount() {
            return value == null ? 0 : value.amount;
        }

        /**
         * A blank currency falls back to the manager's current currency code.
         */
        public String getCurrency() {
            return StringHelper.isBlank(value.currency) ? currencyManager.getCurrentCurrencyCode() : value.currency;
        }

        class Value {
            private final long amount;
            private final String currency;

            public Value(long amount, String currency) {
                this.amount = amount;
                this.currency = currency;
            }

        }
    }
}
