/*
 * Mirrors the state of twelve app services into one AppDataStore as JSON under fixed string keys,
 * and keeps those entries current. The constructor stores the services, registers this object as a
 * listener with every service except the corp config manager, subscribes to the corp config
 * observable instead for that one, and then calls publishAll to write an initial snapshot. After
 * that, each callback re-reads only its own service and rewrites the matching key, mostly through
 * putAppData. Gson turns service objects into JSON trees before they reach the store, and the
 * store is only written to here.
 */
package in.zeta.android;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.android.datainjection.DataInjectionStore;
import in.zeta.android.datainjection.DataInjectionStore.DataChangeListener;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.cards2.CloudCardProgramRepository.CardProgramUpdateListener;
import in.zeta.android.education.EducationManager;
import in.zeta.android.education.EducationManager.UserEducationStatusListener;
import in.zeta.android.shortcuts.ZetaShortcutManager;
import in.zeta.android.shortcuts.ZetaShortcutManager.ShortcutStatusListener;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardConfigManager.ConfigChangeListener;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.supercard.SuperCardService.SuperCardListener;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.services.PaymentInstrumentService.PaymentInstrumentListener;
import in.zeta.android.ui.services.PaymentInstrumentService.PaymentInstrumentSelectionListener;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.UserProfileManager.KycInfoUpdateListener;
import in.zeta.android.user.UserProfileManager.UserProfileFetchListener;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.IfiConfigManager.IfiConfigUpdateListener;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.WalletManager.WalletFetchListener;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager.GatekeeperUpdateListener;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Publishes app data to an {@link AppDataStore} and keeps it updated
 * when the underlying services change.
 */

public class AppDataPublisher implements DataChangeListener,
        UserEducationStatusListener, CardProgramUpdateListener,
        ShortcutStatusListener, ConfigChangeListener,
        SuperCardListener, PaymentInstrumentListener,
        PaymentInstrumentSelectionListener, KycInfoUpdateListener,
        UserProfileFetchListener, IfiConfigUpdateListener,
        WalletFetchListener, GatekeeperUpdateListener {
    /**
     * Public keys, this one included, let other classes address the same store entry; the value is
     * the wallet payload exactly as WalletManager returns it.
     */
    public static final String KEY_WALLET = "wallet";

    private static final String KEY_KYC_INFO = "kycInfo";

    private static final String KEY_USER_PROFILE = "userProfile";

    private static final String KEY_CORP_CONFIG = "corpConfig";

    /**
     * Written with putPrimitive rather than replaceValue: from getPrimaryIfi at startup, and from
     * the new instrument's payment instrument id when the selection changes.
     */
    private static final String KEY_PRIMARY_IFI = "primaryIFI";

    private static final String KEY_IFI_CONFIGS = "IFIConfigs";

    private static final String KEY_ACTIVE_PAYMENT_INSTRUMENT = "activePaymentInstrument";

    private static final String KEY_CLOUDCARD_CONFIGS = "cloudCardConfigs";

    /**
     * Holds the full list of super card configs, unlike KEY_SUPERCARD_CONFIG, which holds only the
     * config matched to the active super card.
     */
    public static final String KEY_SUPERCARD_CONFIGS = "superCardConfigs";

    /**
     * Written only in publishAll, and only when the active instrument is a super card that has a
     * matching config.
     */
    private static final String KEY_SUPERCARD_CONFIG = "supercardConfig";

    public static final String KEY_PAYMENT_INSTRUMENTS = "paymentInstruments";

    private static final String KEY_SHORTCUTS = "shortcuts";

    /**
     * Entry for the JsonObject from DataInjectionStore.getAllData; publishAll skips it when that
     * object is null.
     */
    public static final String KEY_USER_TRIGGERS_INJECTED_DATA =
            "userTriggersInjectedData";

    private static final String KEY_SUPERCARDS = "supercards";

    private static final String KEY_GATEKEEPERS = "gatekeepers";

    private static final String KEY_EDUCATION_ITEMS = "educationItems";

    private static final String KEY_PROMOTION_DATA = "promotionData";

    /**
     * Destination of every write in this class; each key constant above names one entry in it.
     */
    private final AppDataStore appDataProvider;

    private final WalletManager walletService;

    private final GatekeeperManager gatekeeperService;

    private final UserProfileManager userProfileService;

    private final IfiConfigManager ifiService;

    private final PaymentInstrumentService paymentInstrumentService;

    private final CorpConfigManager corpConfigService;

    private final SuperCardConfigManager superCardConfigService;

    private final CloudCardProgramRepository cloudCardService;

    private final DataInjectionStore userTriggerDataInjectionService;

    private final ZetaShortcutManager zetaShortcutManager;

    private final SuperCardService superCardService;

    private final EducationManager educationService;

    /**
     * Static, so all publishers share one Gson for turning service objects into JsonElement trees.
     */
    private static final Gson gson = new Gson();

    /**
     * Besides storing dependencies, the constructor has side effects: it registers listeners,
     * subscribes to the observable and publishes a full snapshot. A second instance therefore
     * registers a second set of listeners on the same services.
     */
    @Inject
    public AppDataPublisher(
            AppDataStore appDataProvider,
            WalletManager walletService,
            IfiConfigManager ifiService,
            CorpConfigManager corpConfigService,
            UserProfileManager userProfileService,
            GatekeeperManager gatekeeperService,
            PaymentInstrumentService paymentInstrumentService,
            SuperCardConfigManager superCardConfigService,
            CloudCardProgramRepository cloudCardService,
            DataInjectionStore userTriggerDataInjectionService,
            ZetaShortcutManager zetaShortcutManager,
            SuperCardService superCardService,
            EducationManager educationService
    ) {
        this.appDataProvider = appDataProvider;
        this.walletService = walletService;
        this.ifiService = ifiService;
        this.corpConfigService = corpConfigService;
        this.userProfileService = userProfileService;
        this.gatekeeperService = gatekeeperService;
        this.paymentInstrumentService = paymentInstrumentService;
        this.superCardConfigService = superCardConfigService;
        this.cloudCardService = cloudCardService;
        this.userTriggerDataInjectionService = userTriggerDataInjectionService;
        this.zetaShortcutManager = zetaShortcutManager;
        this.superCardService = superCardService;
        this.educationService = educationService;

        // Listeners are registered before publishAll runs. A change that lands in between is
        // either read by the snapshot or delivered through its callback, so it is not lost.
        this.walletService.addFetchListener(this);
        this.paymentInstrumentService.addPaymentInstrumentListener(this);
        this.userProfileService.addUserProfileFetchListener(this);
        userProfileService.addKycInfoUpdateListener(this);
        this.gatekeeperService.addListener(this);
        this.cloudCardService.addUpdateListener(this);
        this.ifiService.addIfiConfigUpdateListener(this);
        this.paymentInstrumentService.addSelectionListener(this);
        this.superCardConfigService.addConfigChangeListener(this);
        this.userTriggerDataInjectionService.setListener(this);
        this.zetaShortcutManager.addListener(this);
        this.superCardService.addListener(this);
        this.educationService.addUserStatusListener(this);

        // Each emission re-reads the corp config JSON and ignores the emitted value. Because of
        // subscribeOn(Schedulers.io()), subscription happens on RxJava's IO scheduler, so
        // publishCorpConfig may run off the thread that built this object.
        this.corpConfigService.CORP_CONFIG_UPDATE_OBSERVABLE
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(e -> {
                publishCorpConfig();
            });

        // Must come last: it reads every service field, so all assignments above have to be done
        // first.
        publishAll();
    }

    /**
     * Takes a full snapshot from every service. Entries behind a null check are left as they are
     * when the source has nothing. The rest are written with whatever the service returns, and
     * Gson turns a null into JsonNull. All writes here call replaceValue directly rather than
     * going through putAppData.
     */
    private void publishAll() {
        appDataProvider.replaceValue(KEY_WALLET, walletService.getWalletPayload());
        if (gatekeeperService.getGkValues() != null) {
            appDataProvider.replaceValue(KEY_GATEKEEPERS, gson.toJsonTree(gatekeeperService.getGkValues()));
        }
        if (userProfileService.getProfileJson() != null) {
            appDataProvider.replaceValue(KEY_USER_PROFILE,
                    gson.toJsonTree(userProfileService.getProfileJson()));
        }

        // Passes false, so the IFI entry goes straight to replaceValue; a null IFI key set writes
        // nothing.
        publishIfiConfigs(false);

        if (paymentInstrumentService.getPrimaryIfi() != null) {
            appDataProvider.putPrimitive(KEY_PRIMARY_IFI, paymentInstrumentService.getPrimaryIfi());
        }

        if (userProfileService.getStoredKycPayload() != null) {
            appDataProvider.replaceValue(KEY_KYC_INFO, userProfileService.getStoredKycPayload());
        }

        // Read once and reused by both blocks below, so the active-instrument entry and the super
        // card config come from the same instrument.
        WalletInstrument ai = paymentInstrumentService.getActivePaymentInstrument();
        if (ai != null) {
            appDataProvider.replaceValue(KEY_ACTIVE_PAYMENT_INSTRUMENT,
                    paymentInstrumentService.toJson(ai.getPaymentInstrumentItem()));
        }

        // Calling equals on the literal keeps a null normalized type from throwing. The match is
        // exact and case-sensitive, so "supercard" would not match.
        if (ai != null && "SuperCard".equals(ai.getNormalizedType())) {
            SuperCard2 sc = ai.getSuperCard();
            if (sc != null) {
                // The config is looked up by the card's PAN together with the label the wallet
                // holds for that card id; if nothing matches, the key is not written.
                SuperCardConfig scfg = superCardConfigService.findConfig(
                        sc.getPan(), walletService.getSuperCardLabel(sc.getCardId()));
                if (scfg != null) {
                    // Serialized with the declared type SuperCardConfig, so Gson uses that class's
                    // fields rather than those of a runtime subclass.
                    appDataProvider.replaceValue(KEY_SUPERCARD_CONFIG, gson.toJsonTree(scfg, SuperCardConfig.class));
                }
            }
        }

        appDataProvider.replaceValue(KEY_CORP_CONFIG, corpConfigService.getCorpConfigJson());
        appDataProvider.replaceValue(KEY_CLOUDCARD_CONFIGS, cloudCardService.getAllCardProgramsJson());
        appDataProvider.replaceValue(KEY_SHORTCUTS,
                gson.toJsonTree(zetaShortcutManager.getShortcutIds()));

        appDataProvider.replaceValue(KEY_PAYMENT_INSTRUMENTS,
                gson.toJsonTree(paymentInstrumentService.getPaymentInstruments()));

        appDataProvider.replaceValue(KEY_SUPERCARD_CONFIGS,
                gson.toJsonTree(superCardConfigService.getSuperCardConfigs()));

        JsonObject userTriggersInjectedData = userTriggerDataInjectionService.getAllData();
        if (userTriggersInjectedData != null) {
            appDataProvider.replaceValue(KEY_USER_TRIGGERS_INJECTED_DATA, userTriggersInjectedData);
        }

        appDataProvider.replaceValue(KEY_SUPERCARDS, gson.toJsonTree(superCardService.getSuperCards()));
        // getAsJsonObject throws IllegalStateException if the completion map serializes to
        // anything but a JSON object, for example JsonNull when the map is null. Because
        // publishAll runs inside the constructor, that would abort construction.
        appDataProvider.replaceValue(KEY_EDUCATION_ITEMS,
                gson.toJsonTree(educationService.getCompletionMap()).getAsJsonObject());
    }

    /**
     * Rebuilds one JsonObject with every stored IFI config under its IFI key: keys {"a","b"} give
     * {"a": config(a), "b": config(b)}. A null key set writes nothing, and an empty set writes an
     * empty object. isUpdate only chooses between putAppData and a direct replaceValue, and both
     * end in the same store call.
     */
    private void publishIfiConfigs(boolean isUpdate) {
        Set<String> ifiKeys = ifiService.getStoredIfiKeys();
        if (ifiKeys != null) {
            JsonObject ifiJson = new JsonObject();
            for (String key : ifiKeys) {
                ifiJson.add(key, ifiService.getIfiConfigJson(key));
            }
            if (isUpdate) {
                putAppData(KEY_IFI_CONFIGS, ifiJson);
            } else {
                appDataProvider.replaceValue(KEY_IFI_CONFIGS, ifiJson);
            }
        }
    }

    /**
     * Reached from the corp config subscription, so it may run on an RxJava IO thread rather than
     * the caller's.
     */
    private void publishCorpConfig() {
        putAppData(KEY_CORP_CONFIG, corpConfigService.getCorpConfigJson());
    }

    @Override
    public void onFetchCompleted() {
        // Republishes the whole wallet payload after each fetch, as returned, with no null guard.
        putAppData(KEY_WALLET, walletService.getWalletPayload());
    }

    @Override
    public void onKycInfoUpdated() {
        // Re-reads the stored KYC payload instead of taking data from the event; when the payload
        // is null, the previous entry stays.
        if (userProfileService.getStoredKycPayload() != null) {
            putAppData(KEY_KYC_INFO, userProfileService.getStoredKycPayload());
        }
    }

    @Override
    public void onProfileFetched(UserProfile fetchedProfile) {
        // Ignores fetchedProfile and republishes the service's stored profile JSON, so the entry
        // reflects whatever the service holds when the callback runs.
        if (userProfileService.getProfileJson() != null) {
            putAppData(KEY_USER_PROFILE,
                    gson.toJsonTree(userProfileService.getProfileJson()));
        }
    }

    @Override
    public void onCurrentInstrumentChanged(WalletInstrument newPrimary) {
        // A null instrument leaves both entries unchanged. Both keys are written directly to the
        // store rather than through putAppData, and the primary IFI entry takes the instrument's
        // payment instrument id, not getPrimaryIfi.
        if (newPrimary != null) {
            appDataProvider.putPrimitive(KEY_PRIMARY_IFI, newPrimary.getPaymentInstrumentId());

            appDataProvider.replaceValue(KEY_ACTIVE_PAYMENT_INSTRUMENT,
                    paymentInstrumentService.toJson(newPrimary.getPaymentInstrumentItem()));
        }
    }

    @Override
    public void onGatekeepersUpdated(Map<String, Boolean> gkValues) {
        // Publishes the map handed to the callback, but only when the service's own stored values
        // are non-null.
        if (gatekeeperService.getGkValues() != null) {
            putAppData(KEY_GATEKEEPERS, gson.toJsonTree(gkValues));
        }
    }

    @Override
    public void onUpdated() {
        // Fires on card program updates and republishes every program, not just the one that
        // changed.
        putAppData(KEY_CLOUDCARD_CONFIGS, cloudCardService.getAllCardProgramsJson());
    }

    /**
     * Answers IFI config updates by rebuilding the whole IFI map; true routes the write through
     * putAppData.
     */
    @Override
    public void onIfiConfigUpdated() {
        // Publish all Ifi configs.
        publishIfiConfigs(true);
    }

    @Override
    public void onDataChanged() {
        // Publishes the full injected-data object exactly as getAllData returns it.
        putAppData(KEY_USER_TRIGGERS_INJECTED_DATA,
                userTriggerDataInjectionService.getAllData());
    }

    @Override
    public void onCreated(String id) {
        // The created id is ignored; the full list of shortcut ids is serialized again.
        putAppData(KEY_SHORTCUTS, gson.toJsonTree(zetaShortcutManager.getShortcutIds()));
    }

    @Override
    public void onSuperCardsUpdated() {
        putAppData(KEY_SUPERCARDS, gson.toJsonTree(superCardService.getSuperCards()));
    }

    /**
     * Funnel for callback writes that adds nothing to replaceValue. To change how updates are
     * stored, change this method and also the direct replaceValue calls in publishAll and
     * onCurrentInstrumentChanged.
     */
    private void putAppData(String key, JsonElement jsonElement) {
        appDataProvider.replaceValue(key, jsonElement);
    }

    @Override
    public void onPaymentInstrumentsChanged(Set<String> newPrimaryIds) {
        // newPrimaryIds is ignored; the full instrument list is re-read from the service and
        // serialized.
        putAppData(KEY_PAYMENT_INSTRUMENTS,
                gson.toJsonTree(paymentInstrumentService.getPaymentInstruments()));
    }

    @Override
    public void onConfigChanged() {
        // Republishes the whole super card config list after any config change.
        putAppData(KEY_SUPERCARD_CONFIGS,
                gson.toJsonTree(superCardConfigService.getSuperCardConfigs()));
    }

    @Override
    public void onEducationChanged() {
        // Uses the same getAsJsonObject conversion as publishAll, so a completion map that does
        // not serialize to an object throws here too.
        putAppData(KEY_EDUCATION_ITEMS,
                gson.toJsonTree(educationService.getCompletionMap()).getAsJsonObject());
    }
}
