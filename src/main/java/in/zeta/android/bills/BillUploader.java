/*
 * Keeps a persisted map of bill photos keyed by file name and uploads signed bill claims. The map
 * lives as one JSON entry in a key-value store opened in the constructor, and every add or remove
 * reads the whole map, edits it and writes it back. uploadBill chains three asynchronous steps: it
 * gets an authorization for the claim amount, builds an UploadBillRequest carrying it and has the
 * signatory sign the request bytes. It then attaches that signature with the client session id and
 * passes the request to BillerDoorClient. Futures.transformAsync carries a failure at any step
 * into the returned future.
 */
package in.zeta.android.bills;

import android.content.Context;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.RequestAuthorizer;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.payment.Authorization;
import in.zeta.android.zetabridge.PhotoData;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.apollo.android.currency.CurrencyManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class BillUploader {
    private static final String STORE = "billsStore";
    private static final String BILL_URLS_KEY = "billUrls";
    @Named("signingAuthority")
    private final Signatory signingAuthority;
    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;
    private final BillerDoorClient billerDoorClient;
    private final RequestAuthorizer authorizationBuilder;
    private final JsonKVStore jsonKVStore;
    private final CurrencyManager currencyService;
    /**
     * Gson type token for HashMap<String, PhotoData>, so the stored JSON reads back with PhotoData
     * values instead of generic maps.
     */
    private static final Type TYPE_MAP = new com.google.gson.reflect.TypeToken<HashMap<String, PhotoData>>(){}.getType();

    @Inject
    public BillUploader(Context context, BillerDoorClient client, @Named("userAuthManager") UserAuthManager authManager,
                        RequestAuthorizer authorizationBuilder, @Named("signingAuthority") Signatory signingAuthority,
                        CurrencyManager currencyManager) {
        this.billerDoorClient = client;
        this.userAuthManager = authManager;
        this.authorizationBuilder = authorizationBuilder;
        this.signingAuthority = signingAuthority;
        // Every bill entry shares the single BILL_URLS_KEY entry inside this store.
        this.jsonKVStore = new JsonKVStore(context, STORE);
        this.currencyService = currencyManager;
    }

    public void addBillUrl(String fileName, String uri) {
        Map<String, PhotoData> urlList = jsonKVStore.getJson(BILL_URLS_KEY, TYPE_MAP);
        // A null read starts a new map, so the first add still succeeds.
        if (urlList == null) {
            urlList = new HashMap<>();
        }

        PhotoData photoData = new PhotoData(fileName);
        photoData.url = uri;

        // Keyed by file name, so adding the same file name again replaces the earlier entry and
        // its URL.
        urlList.put(fileName, photoData);
        
        jsonKVStore.putJsonWithTypeInfo(BILL_URLS_KEY, urlList, TYPE_MAP);
    }

    /**
     * Removes by map key, and addBillUrl keys entries by file name, so the argument has to be that
     * file name for anything to be removed.
     */
    public void removeBillUrl(String billUrl) {
        Map<String, PhotoData> urlList = jsonKVStore.getJson(BILL_URLS_KEY, TYPE_MAP);

        if (urlList != null) {
            urlList.remove(billUrl);
        }

        jsonKVStore.putJsonWithTypeInfo(BILL_URLS_KEY, urlList, TYPE_MAP);
    }

    public Map<String, PhotoData> getBillUrls() {
        // May be null, as addBillUrl also allows for.
        return jsonKVStore.getJson(BILL_URLS_KEY, TYPE_MAP);
    }

    public void clearBillUrls() {
        // Drops the one key that holds every stored entry at once.
        jsonKVStore.remove(BILL_URLS_KEY);
    }

    // Obtains an authorization, builds the request with it, signs the request and then uploads it.
    public ListenableFuture<Void> uploadBill(final List<PhotoData> billPictureUrl, final long claimValuePs,
                                             final String cardProgramId, String scheme, String authorityName,
                                             final Map<String, String> attrs) {
        // claimValuePs is wrapped in Money with the current currency code, here for the
        // authorization and again below for the request value.
        return Futures.transformAsync(authorizationBuilder.signRequestWithParams(cardProgramId,
                scheme, authorityName, new Money(currencyService.getCurrentCurrencyCode(), claimValuePs)),
                new AsyncFunction() {
                    @Override
                    public ListenableFuture apply(Object input) throws Exception {
                        // The input is the authorization from signRequestWithParams; the raw
                        // AsyncFunction needs this cast.
                        return buildAndSign((Authorization) input);
                    }

                    public ListenableFuture<Void> buildAndSign(final Authorization authorization) throws Exception {
                        final UploadBillRequest uploadBillRequest = new UploadBillRequest.Builder()
                                                                        .setValue(new Money(currencyService.getCurrentCurrencyCode(), claimValuePs))
                                                                        .setBillUrls(billPictureUrl)
                                                                        .setCardProgramId(cardProgramId)
                                                                        .setAuthorizations(Lists.newArrayList(authorization))
                                                                        .setAttributes(attrs)
                                                                        .build();

                        // The request bytes are signed before any signature is attached, so the
                        // signature covers the request content.
                        return Futures.transformAsync(signingAuthority.signData(uploadBillRequest.toBytes()),
                                new AsyncFunction() {
                                    @Override
                                    public ListenableFuture apply(Object input) throws Exception {
                                        return uploadSigned((String) input);
                                    }

                                    public ListenableFuture<Void> uploadSigned(String s) {
                                        // The session id and signature must be attached before the
                                        // upload, because BillerDoorClient rejects any request
                                        // whose isSigned is false.
                                        uploadBillRequest.sign(userAuthManager.getClientSessionId(), s);
                                        return billerDoorClient.uploadBill(uploadBillRequest);
                                    }
                                });
                    }
                });
    }
}
