package in.apollo.android.zapps.shophook;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import in.zeta.android.commons.executor.ExceptionHandler;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.SingleFuturesKt;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.collections.CollectionsService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import in.apollo.android.w.ZappsCategory;
import in.apollo.android.w.ZappsCategoryStore;

import io.reactivex.Single;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps an in-memory copy of shop hooks and categories, loaded from their tables and patched by
 * the collection listeners. It also tracks the active shop hook for analytics.
 */
public class ShopHookRepository implements ShopHookCollectionListener.ShopHookItemUpdateListener, ZappsCategoryFetcher.ZappsCategoryUpdateListener {

    private static final String JID_PARAM_KEY = "jid";
    private static final String AUTHORIZATION_PARAM_KEY = "authorization";
    private static final String USER_IDENTIFICATION_NOT_ADDED = "USER_IDENTIFICATION_NOT_ADDED";
    public static final String SHOP_HOOK_ID_ANALYTICS_KEY = "item_name";
    public static final String SHOP_HOOK_URL_ANALYTICS_KEY = "url";
    private final ShopHookTable shopHooksTable;
    private final AuthManager doorAuthenticator;
    private final ZappsCategoryStore zappsCategoryTable;
    private final UserAuthManager userAuthManager;
    public static final Gson gson = new Gson();
    /**
     * These lists are replaced wholesale by the table loads and patched one item at a time by the
     * update callbacks.
     */
    private List<ShopHook> cachedShophooks = new CopyOnWriteArrayList<>();
    private List<ZappsCategory> cachedZappsCategories = new CopyOnWriteArrayList<>();
    private ShopHook activeShopHook = null;
    private String activeShopHookUrl = null;
    /**
     * Each future completes only once. Later loads still refresh the cached lists, but these
     * futures keep their first result or failure.
     */
    private final SettableFuture<List<ShopHook>> shophooksFuture = SettableFuture.create();
    private final SettableFuture<List<ZappsCategory>> zappCategoriesFuture = SettableFuture.create();

    private ShopHookCollectionListener fetcher;
    private ZappsCategoryFetcher zappsCategoryFetcher;
    private boolean shouldDependOnAppConfig;
    private Map<String, ZappsCategory> zappsCategories;

    @Inject
    public ShopHookRepository(SQLiteDatabase database,
                              ThreadPoolService threadPoolService, ZappScriptLoader zappScriptProvider, AuthManager doorAuthenticator,
                              CollectionsService collectionsService, UserAuthManager userAuthManager,
                              boolean shouldDependOnAppConfig,
                              boolean isOfflineCollectionEnabled, @Named("zapps-shophooks-collection-id") String shopHooksCollectionId,
                              @Named("zapps-category-collection-id") String zappsCategoryCollectionId) {
        this.doorAuthenticator = doorAuthenticator;
        this.userAuthManager = userAuthManager;
        this.shouldDependOnAppConfig = shouldDependOnAppConfig;
        // With one thread, the table's saves, deletes and reads run one at a time.
        shopHooksTable = new ShopHookTable(database,
                new ThreadPoolService.Builder("shop_hook_thread_pool").setMaxThreads(1)
                        .setExceptionHandler(new ExceptionHandler() {
                            @Override
                            public void handle(Throwable throwable) {
                                timber.log.Timber.w(throwable, "Exception in merchant thread pool");
                            }
                        })
                        .build());
        zappsCategoryTable = new ZappsCategoryStore(database, threadPoolService);

        fetcher = new ShopHookCollectionListener(collectionsService, shopHooksTable, zappScriptProvider, isOfflineCollectionEnabled, shopHooksCollectionId);
        zappsCategoryFetcher = new ZappsCategoryFetcher(collectionsService, doorAuthenticator, zappsCategoryTable, isOfflineCollectionEnabled, zappsCategoryCollectionId);
        // The repository is the update listener of both fetchers, so items arriving from a sync
        // also patch the in-memory caches.
        fetcher.setShopHookItemUpdateListener(this);
        zappsCategoryFetcher.setZappsItemUpdateListener(this);
        zappsCategories = new ConcurrentHashMap<>();
    }

    /**
     * shouldDependOnAppConfig is passed on as shouldWaitForNetwork for both collections.
     */
    public void loadLocalCollections() {

        Futures.addCallback(fetcher.fetch(shouldDependOnAppConfig), new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                onLocalCollectionFetched(result);
            }

            /**
             * A method to be called once a local collection has been fetched
             * @param isDataLoaded if data is loaded from local collection else false
             */
            public void onLocalCollectionFetched(Boolean isDataLoaded) {
                // Shop hooks are read from the table whether or not local data was reported, so
                // previously stored hooks are still served.
                if (isDataLoaded)
                {
                    timber.log.Timber.d("Shops Local Collection Fetched, now loading from DB");
                    loadShopHooksFromDb();

                } else {
                    timber.log.Timber.d("Failed to load shops local collection");
                    loadShopHooksFromDb();
                }
            }

            // On failure nothing is read from the table. shophooksFuture stays pending until
            // getShopHooks triggers a load.
            @Override
            public void onFailure(Throwable t) {
                timber.log.Timber.w(t, "Error while loading local shops collection");
            }
        });

        Futures.addCallback(zappsCategoryFetcher.fetch(shouldDependOnAppConfig), new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                onLocalCollectionFetched(result);
            }

            /**
             * A method to be called once a local collection has been fetched
             * @param isDataLoaded if data is loaded from local collection else false
             */
            public void onLocalCollectionFetched(Boolean isDataLoaded) {
                // Unlike shop hooks, categories are read from the table only when local data was
                // reported.
                if (isDataLoaded)
                {
                    timber.log.Timber.d("Shops Category Local Collection Fetched, now loading from DB");
                    loadZappsCategories();

                } else {
                    timber.log.Timber.d("Failed to load shops category local collection");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                timber.log.Timber.w(t, "Error while loading local shops category collection");
            }
        });
    }

    @SuppressWarnings("WeakerAccess")
    public Single<ShopHook> fetchShopHook(String shopHookId) {
        // The cache lookup runs first. The lambda taking the error reads the hook from the table
        // by id instead, and that path adds no authorization parameter.
        return Single.fromCallable(() -> {
            ShopHook shopHook = findCachedShopHook(shopHookId);

            //If it adds user authorization information we include the authorization part of it
            if (shopHook.addsUserIdentificationToken()) {
                timber.log.Timber.i("Shophook %s: Adding authorization : Start", shopHook.getDisplayName());
                // This replaces the launch URL on a copy, leaving the cached object as it was. If building
                // the token fails, the launch URL becomes the fixed USER_IDENTIFICATION_NOT_ADDED string.
                String authorizationUrl = createAuthorizationUrl(shopHook);
                shopHook = gson.fromJson(gson.toJson(shopHook), ShopHook.class);
                shopHook.setLaunchUrl(authorizationUrl);
            }

            return shopHook;
        }).onErrorResumeNext(
                (e) -> loadShopHookFromTable(shopHookId)
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation());

    }


    /**
     * This reads only from the cache, with no table fallback, so it fails for a blank or uncached
     * id.
     */
    public Single<JsonElement> fetchShopHookJson(String shopHookId) {
        return Single.fromCallable(
                () -> findCachedShopHook(shopHookId).getOriginalPayload()
        );

    }

    /**
     * A blank id throws here, before any table query. The table matches ids exactly, while the
     * cache ignores case.
     */
    private Single<ShopHook> loadShopHookFromTable(String shopHookId) {

        if (StringHelper.isBlank(shopHookId))
        {
            throw new IllegalArgumentException("ShophookId is null/empty.");

        }
        return SingleFuturesKt.toSingle(shopHooksTable.getShopHook(shopHookId));

    }

    /**
     * Find shophook in local cached objects. If shophook is not loaded then
     * throws the NullPointerException
     *
     * @param shopHookId id of shophook
     * @return cached shophook
     * @throws IllegalArgumentException thrown when shophookId is null/empty
     * @throws NullPointerException     while shophook is not found
     */
    private ShopHook findCachedShopHook(String shopHookId) throws IllegalArgumentException, NullPointerException {

        if (StringHelper.isBlank(shopHookId))
        {
            throw new IllegalArgumentException("ShophookId is null/empty.");
        }


        ShopHook cachedShop = null;
        // The id is compared ignoring case, and the first match wins.
        for (ShopHook shophook : cachedShophooks) {
            if (shophook.getShopHookId().equalsIgnoreCase(shopHookId)) {
                cachedShop = shophook;
                break;
            }
        }

        if (cachedShop == null) {
            throw new NullPointerException("Shophook for " + shopHookId + " not found");
        }

        return cachedShop;

    }

    /**
     * Each call queues a new table read. If shophooksFuture is already done, the read still
     * replaces cachedShophooks, but the returned future keeps its earlier value.
     */
    public ListenableFuture<List<ShopHook>> loadShopHooksFromDb() {

        Futures.addCallback(shopHooksTable.getAllShopHooks(), new FutureCallback<List<ShopHook>>() {
            @Override
            public void onSuccess(List<ShopHook> result) {
                onShopHooksLoaded(result);
            }

            public void onShopHooksLoaded(List<ShopHook> shopHooks) {
                cachedShophooks = shopHooks;
                shophooksFuture.set(cachedShophooks);
            }

            @Override
            public void onFailure(Throwable t) {
                timber.log.Timber.v(t, "Failed to fetch zapps from table");
                shophooksFuture.setException(t);
            }
        });

        return shophooksFuture;
    }

    public ListenableFuture<List<ZappsCategory>> loadZappsCategories() {

        Futures.addCallback(zappsCategoryTable.getCategories(), new FutureCallback<List<ZappsCategory>>() {
            @Override
            public void onSuccess(List<ZappsCategory> result) {
                onZappsCategoriesLoaded(result);
            }

            public void onZappsCategoriesLoaded(List<ZappsCategory> zappsCategories) {
                cachedZappsCategories = zappsCategories;
                zappCategoriesFuture.set(cachedZappsCategories);
            }

            @Override
            public void onFailure(Throwable t) {
                timber.log.Timber.v(t, "Failed to fetch zapps categories from table");
                zappCategoriesFuture.setException(t);
            }
        });
        return zappCategoriesFuture;
    }

    /**
     * Until the first load has completed, every call queues another table read. After that,
     * including after a failed load, the current cache is returned directly.
     */
    public ListenableFuture<List<ShopHook>> getShopHooks() {
        if (!shophooksFuture.isDone()) {
            return loadShopHooksFromDb();
        } else {
            return Futures.immediateFuture(cachedShophooks);
        }
    }

    public ListenableFuture<List<ZappsCategory>> getZappsCategories() {
        if (!zappCategoriesFuture.isDone()) {
            return loadZappsCategories();
        } else {
            return Futures.immediateFuture(cachedZappsCategories);
        }
    }

    /**
     * creates the unique user identification token for the shophook. The
     * shophook in which we add the token to need a public key to decrypt it.
     * From that shophook it gets public key, creates encryption data using the
     * key. If there are any problems in creating authorization URL, we return a
     * fixed string
     *
     * @param shopHook Shop Hook.
     * @return Unique user identification added app account url. Otherwise fixed
     * string
     */
    private String createAuthorizationUrl(ShopHook shopHook) {
        String authorizationUrl;

        try {
            // This signs a token carrying the client session id under "jid", using HS256 with the
            // shared secret. The signed token is then encrypted to the shop's RSA key.
            MACSigner signer = new MACSigner(doorAuthenticator.getSharedSecret());

            final JWTClaimsSet claimsSet = new JWTClaimsSet.Builder().claim(JID_PARAM_KEY,
                    userAuthManager.getClientSessionId()).build();

            SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), claimsSet);

            jwt.sign(signer);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            String shopPublicKey = shopHook.getParsedAttributes().getCommon().getPublicKey();

            // The shop's public key is Base64 text of an X.509-encoded RSA key, decoded with the
            // default flags.
            byte[] publicKeyDecoded = Base64.decode(shopPublicKey, 0);
            final RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(
                    publicKeyDecoded));
            String encryptedToken = buildEncryptedToken(jwt, rsaPublicKey, shopPublicKey);

            //shop link with jwt auth token added as query param.
            Uri shopLink = Uri.parse(shopHook.getLaunchUrl()).buildUpon()
                    .appendQueryParameter(AUTHORIZATION_PARAM_KEY, encryptedToken).build();

            authorizationUrl = shopLink.toString();
            timber.log.Timber.i("Adding authorization : Success");
        } catch (JOSEException | GeneralSecurityException | NoClassDefFoundError | NullPointerException t) {
            timber.log.Timber.w(t, "Can't create authorization for shophook : %s", shopHook.getLaunchUrl());
            authorizationUrl = USER_IDENTIFICATION_NOT_ADDED;
        }

        return authorizationUrl;
    }

    /**
     * Builds the encrypted token
     *
     * @param jwt                         jwt
     * @param shopPublicRsaPublicKeyValue RSA public key of the shop used for encryption
     * @param shopPublicKey               encoded public key of the shop; its first six characters go into the header
     * @return encrypted jwt token
     * @throws JOSEException
     */
    private String buildEncryptedToken(SignedJWT jwt, RSAPublicKey shopPublicRsaPublicKeyValue, String shopPublicKey) throws JOSEException {
        RSAEncrypter encrypter = new RSAEncrypter(shopPublicRsaPublicKeyValue);

        // The key id comes from the encoded text, not the decoded bytes. A key string starting
        // "ABCDEFG" gives "ABCDEF".
        String kid = shopPublicKey.substring(0, 6);

        // RSA-OAEP wraps the content key, and A128GCM encrypts the signed token as the payload.
        JWEHeader header = new JWEHeader.Builder(
                JWEAlgorithm.RSA_OAEP, EncryptionMethod.A128GCM).contentType("JWT").keyID(kid).build();

        //Create the encrypted JWT object
        JWEObject jweObject = new JWEObject(header, new Payload(jwt));

        //Do the actual encryption
        jweObject.encrypt(encrypter);

        String authorizationKey = jweObject.serialize();

        return authorizationKey;

    }

    /**
     * A method to be called when a shop hook is updated
     *
     * @param shopHook updated shop hook
     */
    @Override
    public void onShopHookUpdated(ShopHook shopHook) {
        // A lookup that throws means there is no cached entry, so the hook is simply appended.
        ShopHook existing = null;
        try {
            existing = findCachedShopHook(shopHook.getShopHookId());
        } catch (Exception e) {}

        if (existing != null) {
            // The updated hook is re-added at the end, so the list no longer follows sort order
            // after an update.
            cachedShophooks.remove(existing);
        }
        cachedShophooks.add(shopHook);
    }

    /**
     * A method to be called when there is any category updates with zapps
     *
     * @param updatedCategory updated category item
     */
    @Override
    public void onZappsCategoryUpdated(ZappsCategory updatedCategory) {
        // Categories match on their category name ignoring case. The updated one replaces the
        // first match and moves to the end.
        ZappsCategory existing = null;
        for (ZappsCategory category: cachedZappsCategories) {
            if (category.getCategory().equalsIgnoreCase(updatedCategory.getCategory())) {
                existing = category;
                break;
            }
        }

        if (existing != null) {
            cachedZappsCategories.remove(existing);
        }
        cachedZappsCategories.add(updatedCategory);
    }

    /**
     * Get the currently active shophook
     */
    private ShopHook getActiveShopHook() {
        return activeShopHook;
    }

    /**
     * Set currently active shop hook
     *
     * @param activeShopHook currently active shop hook
     */
    public void setActiveShopHook(ShopHook activeShopHook) {
        this.activeShopHook = activeShopHook;
    }

    /**
     * clear currently active shophook
     */
    public void clearActiveShopHook() {
        // Clearing the hook also clears the URL. Setting a hook leaves the URL as it was.
        activeShopHook = null;

        clearActiveShopHookUrl();
    }

    /**
     * To get the analytics bundle for the active shop hook
     *
     * @return Bundle
     */
    public Bundle getAnalyticsBundle() {
        Bundle bundle = new Bundle();
        putAnalyticsParams(bundle);
        return bundle;
    }

    /**
     * put params into the bundle
     *
     * @param params bundle to add params
     */
    private void putAnalyticsParams(Bundle params) {
        // Keys are only added for non-blank values, so a bundle lacks a key rather than holding an
        // empty value.
        if (getActiveShopHook() != null) {
            if (!StringHelper.isBlank(getActiveShopHook().getShopHookId())) {
                params.putString(SHOP_HOOK_ID_ANALYTICS_KEY, getActiveShopHook().getShopHookId());
            }
        }

        if (!StringHelper.isBlank(getActiveShopHookUrl())) {
            params.putString(SHOP_HOOK_URL_ANALYTICS_KEY, getActiveShopHookUrl());
        }
    }

    /**
     * To add current active shop hook params in to provide bundle
     *
     * @param bundle a bundle to add the active shop hook params
     */
    public void addAnalyticsParams(Bundle bundle) {
        putAnalyticsParams(bundle);
    }

    /**
     * To set active shop hook url
     *
     * @param shopHookUrl url of the active shop hook
     */
    public void setActiveShopHookUrl(String shopHookUrl) {
        this.activeShopHookUrl = shopHookUrl;
    }

    private void clearActiveShopHookUrl() {
        activeShopHookUrl = null;
    }

    /**
     * To get the active shophook url
     *
     * @return activeShopHookUrl shophook url
     */
    private String getActiveShopHookUrl() {
        return activeShopHookUrl;
    }

}
