/*
 * Answers bridge requests for the SuperCard service by turning an action name and JSON arguments
 * into a future JSON reply. ask checks the action against a fixed set and handles the floater and
 * PIN requests without a profile. It then requires a stored user profile before routing to the
 * card and instrument lookups. Card lookups read the current payment instrument from
 * PaymentInstrumentService and build a JSON object from the card number, a shortened name and the
 * wallet entry. The sensitive path adds CVV and validity dates fetched asynchronously from
 * SuperCardService, and the JS module it serves comes from the app assets.
 */
package in.zeta.android.zetabridge;

import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.SuperCardFloaterController;
import in.zeta.android.ZetaApplication;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.supercard.SuperCard;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.wallet.WalletManager;
import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class SuperCardPlugin extends PluginManager.Plugin {

    private static final String SERVICE_NAME = "SuperCard";

    /**
     * Still accepted by ask; it has no branch of its own and falls through to the final call,
     * which returns the current super card with sensitive data.
     */
    @Deprecated
    private static final String ACTION_GET_CARD_DETAILS = "getCardDetails";
    private static final String ACTION_SHOW_BOT = "showBot";
    private static final String ACTION_GET_SUPER_CARD_PIN = "getCurrentSuperPin";
    private static final String ACTION_GET_CURRENT_PAYMENT_INSTRUMENT = "getCurrentPaymentInstrument";
    private static final String ACTION_GET_ALL_SUPER_CARDS_DETAILS = "getAllSuperCardDetails";
    private static final String ACTION_GET_CURRENT_PAYMENT_INSTRUMENT_V2 = "getCurrentPaymentInstrumentV2";

    private static final String KEY_SUPER_CARDS = "superCards";
    private static final String KEY_CARD_NUMBER = "cardNumber";
    private static final String KEY_NAME = "name";
    private static final String KEY_WALLET_ENTRY = "walletEntry";
    private static final String KEY_CVV = "cvv";
    private static final String KEY_VALID_THROUGH = "validThrough";
    private static final String KEY_VALID_FROM = "validFrom";
    /**
     * Optional boolean in the V2 request arguments; when it is absent or unreadable, V2 answers
     * without CVV and dates.
     */
    private static final String ARG_INCLUDE_SENSITIVE_DATA = "includeSensitiveData";

    @Inject
    UserProfileManager userProfileService;
    @Inject
    WalletManager walletService;
    @Inject
    GeoOtpManager codeProviderService;
    @Inject
    PaymentInstrumentService paymentInstrumentService;
    @Inject
    SuperCardService superCardService;
    @Inject
    SuperCardFloaterController zetaSupercardFloaterManager;

    private FragmentActivity activity;

    public SuperCardPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        ZetaApplication.getComponent(activity).inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {

        // Matching is case-insensitive; a null action matches none of the names and fails as
        // unknown.
        if (!ACTION_GET_CARD_DETAILS.equalsIgnoreCase(action)
                && !ACTION_SHOW_BOT.equalsIgnoreCase(action)
                && !ACTION_GET_SUPER_CARD_PIN.equalsIgnoreCase(action)
                && !ACTION_GET_CURRENT_PAYMENT_INSTRUMENT.equalsIgnoreCase(action)
                && !ACTION_GET_ALL_SUPER_CARDS_DETAILS.equalsIgnoreCase(action)
                && !ACTION_GET_CURRENT_PAYMENT_INSTRUMENT_V2.equalsIgnoreCase(action)) {
            return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }

        if (ACTION_SHOW_BOT.equalsIgnoreCase(action)) {
            // shophookId is an inherited field; the reply carries no data and is already
            // completed.
            zetaSupercardFloaterManager.showFloater(shophookId);
            zetaSupercardFloaterManager.showSuperCardFloater();
            return Futures.immediateFuture(null);
        }

        if (ACTION_GET_SUPER_CARD_PIN.equalsIgnoreCase(action)) {
            // The PIN comes from an asynchronous lookup and is reshaped by getSuperPinDetails once
            // it completes; it needs no profile, which is why this branch comes before the profile
            // check.
            return Futures.transformAsync(codeProviderService.getSuperCardPin(), this::getSuperPinDetails);
        }

        // Every branch below needs the stored profile, so a missing one fails them all through the
        // returned future rather than by throwing.
        UserProfile myProfile = userProfileService.getStoredProfile();
        if (myProfile == null) {
            NullPointerException exception = new NullPointerException("Profile is null");
            Timber.d(exception);
            return Futures.immediateFailedFuture(exception);
        }

        if(ACTION_GET_CURRENT_PAYMENT_INSTRUMENT.equalsIgnoreCase(action)) {
            return getCurrentPaymentInstrumentDetails(myProfile, true);
        }

        if(action.equalsIgnoreCase(ACTION_GET_ALL_SUPER_CARDS_DETAILS)) {
            return getAllSuperCardsDetails(myProfile);
        }

        if(ACTION_GET_CURRENT_PAYMENT_INSTRUMENT_V2.equalsIgnoreCase(action)) {
            boolean includeSensitiveData = false;
            try {
                // Short-circuiting stops before getAsBoolean unless args is an object holding the
                // key. A string "true" reads as true; a value Gson cannot read as a boolean, such
                // as a nested object or JSON null, throws UnsupportedOperationException, which is
                // logged and leaves the flag false.
                includeSensitiveData = args != null && !args.isJsonNull() && args.isJsonObject()
                        && args.getAsJsonObject().has(ARG_INCLUDE_SENSITIVE_DATA)
                        && args.getAsJsonObject().get(ARG_INCLUDE_SENSITIVE_DATA).getAsBoolean();
            } catch (UnsupportedOperationException e) {
                Timber.d(e);
            }
            return getCurrentPaymentInstrumentDetails(myProfile, includeSensitiveData);
        }

        // Only getCardDetails reaches here, since every other accepted action returned above.
        return getCurrentSuperCardDetails(myProfile, true);
    }

    /**
     * Chooses the reply by the current instrument's type string: "SuperCard" gives card details
     * with or without sensitive fields, "SuperTag" gives the WalletManager entry, and any other
     * type gives the entry from PaymentInstrumentService. Fails when no instrument is current.
     */
    private ListenableFuture<JsonElement> getCurrentPaymentInstrumentDetails(UserProfile myProfile, boolean includeSensitiveData) {

        WalletInstrument currentPaymentInstrument = paymentInstrumentService.getCurrentPaymentInstrument();
        if (currentPaymentInstrument == null) {
            NullPointerException exception = new NullPointerException("Current payment instrument is null");
            Timber.d(exception);
            return Futures.immediateFailedFuture(exception);
        }

        if("SuperCard".equals(currentPaymentInstrument.getType())) {
            return getCurrentSuperCardDetails(myProfile, includeSensitiveData);
        } else if ("SuperTag".equals(currentPaymentInstrument.getType())) {
            return getCurrentSuperTagDetails(currentPaymentInstrument);
        } else {
            JsonObject response = new JsonObject();
            response.add(KEY_WALLET_ENTRY, paymentInstrumentService.getWalletEntry(currentPaymentInstrument.getId()));
            return Futures.immediateFuture(response);
        }
    }

    /**
     * Wraps the WalletManager entry for the instrument id under walletEntry, already completed.
     */
    private ListenableFuture<JsonElement> getCurrentSuperTagDetails(WalletInstrument wallet) {
        JsonObject response = new JsonObject();
        response.add(KEY_WALLET_ENTRY, walletService.getWalletEntry(wallet.getId()));
        return Futures.immediateFuture(response);
    }

    /**
     * Fails unless the current instrument carries super card info; the sensitive branch completes
     * later, when the secured card arrives, and the plain branch completes at once.
     */
    private ListenableFuture<JsonElement> getCurrentSuperCardDetails(UserProfile myProfile, boolean includeSensitiveData) {

        WalletInstrument currentPaymentInstrument = paymentInstrumentService.getCurrentPaymentInstrument();

        if (currentPaymentInstrument == null) {
            return Futures.immediateFailedFuture(new NullPointerException("Current payment instrument is null"));
        }

        if (currentPaymentInstrument.getSuperCardInfo() == null) {
            return Futures.immediateFailedFuture(new IllegalStateException("Current payment instrument is not a super card"));
        }
        return includeSensitiveData ? getSecuredSuperCardDetails(myProfile, paymentInstrumentService.getCurrentPaymentInstrument()) : Futures.immediateFuture(getSuperCardDetails(myProfile, paymentInstrumentService.getCurrentPaymentInstrument()));
    }

    /**
     * Maps the pair to {superPin: first, validUntil: second}; a null pair fails the future.
     */
    private ListenableFuture<JsonElement> getSuperPinDetails(Pair<String, Long> pinDetails) {
        if (pinDetails == null) {
            NullPointerException exception = new NullPointerException("Couldn't get SuperPIN");
            Timber.d(exception);
            return Futures.immediateFailedFuture(exception);
        }
        JsonObject superPinObject = new JsonObject();
        superPinObject.addProperty("superPin", pinDetails.first);
        superPinObject.addProperty("validUntil", pinDetails.second);
        return Futures.immediateFuture(superPinObject);
    }

    /**
     * Fails when the service returns an empty list; otherwise each card is rendered without CVV or
     * dates, in list order, under superCards.
     */
    private ListenableFuture<JsonElement> getAllSuperCardsDetails(UserProfile myProfile) {
        JsonObject response = new JsonObject();
        List<WalletInstrument> allSuperCards = paymentInstrumentService.getSuperCards();
        if(allSuperCards.isEmpty()) {
            return Futures.immediateFailedFuture(new Exception("No Supercards present"));
        }

        JsonArray superCards = new JsonArray();
        for(WalletInstrument superCard : allSuperCards) {
            superCards.add(getSuperCardDetails(myProfile, superCard));
        }
        response.add(KEY_SUPER_CARDS, superCards);
        return Futures.immediateFuture(response);
    }

    /**
     * Builds the non-sensitive part shared by every card reply. The name is cut to at most eight
     * characters: "ABCDEFGHIJ" becomes "ABCDEFGH", while "ABCD" stays whole because Math.min keeps
     * the end index inside the string.
     */
    private JsonObject getSuperCardDetails(UserProfile myProfile, WalletInstrument wallet) {
        SuperCard2 superCard = wallet.getSuperCard();
        JsonObject response = new JsonObject();
        response.addProperty(KEY_CARD_NUMBER, superCard.getCardNumber());
        response.addProperty(KEY_NAME, myProfile.getFullName().substring(0, Math.min(8, myProfile.getFullName().length())));
        response.add(KEY_WALLET_ENTRY, walletService.getWalletEntry(wallet.getId()));
        return response;
    }

    /**
     * Fetches the secured card by the partial card's id and completes a SettableFuture from the
     * callback; a service failure or a null result fails it.
     */
    private ListenableFuture<JsonElement> getSecuredSuperCardDetails(UserProfile myProfile, WalletInstrument paymentInstrument) {
        SettableFuture<JsonElement> future = SettableFuture.create();
        SuperCard2 partialCard = paymentInstrument.getSuperCard();
        Futures.addCallback(superCardService.getSecuredSuperCard(partialCard.getCardId()), new FutureCallback<SuperCard>() {
            @Override
            public void onSuccess(SuperCard securedSuperCard) {

                if(securedSuperCard == null) {
                    future.setException(new NullPointerException("SecuredSuperCard is null"));
                    return;
                }

                JsonObject response = getSuperCardDetails(myProfile, paymentInstrument);
                // On success CVV and validThrough are always added, and validFrom only when the
                // service supplies it.
                response.addProperty(KEY_CVV, securedSuperCard.cvv);

                if(securedSuperCard.validFrom != null) {
                    response.addProperty(KEY_VALID_FROM, formatExpiry(securedSuperCard.validFrom));
                }

                // A null expiry becomes "" and so formats to an empty validThrough instead of
                // failing.
                response.addProperty(KEY_VALID_THROUGH, formatExpiry(Strings.nullToEmpty(securedSuperCard.expiry)));
                future.set(response);
            }

            @Override
            public void onFailure(Throwable t) {
                future.setException(t);
            }
        });

        return future;
    }

    /**
     * Inserts a slash before the last two characters of a three- or four-character input: "825"
     * gives "8/25" and "0825" gives "08/25"; any other length, including empty, gives "".
     */
    private static String formatExpiry(String expiry) {

        if(expiry.length() == 3) {
            return expiry.substring(0, 1) + "/" + expiry.substring(1, 3);
        }

        if(expiry.length() == 4) {
            return expiry.substring(0, 2) + "/" + expiry.substring(2, 4);
        }

        return "";
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        // Read from the app's assets; a missing file surfaces as the IOException.
        return activity.getAssets().open("plugins/super_card.js");
    }
}
