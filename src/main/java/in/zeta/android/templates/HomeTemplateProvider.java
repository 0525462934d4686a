/*
 * Collects what the home page templates need: two template ids bound by name, the payment
 * instrument service, the template caching service, Gson and the app data store. As a
 * PaymentInstrumentSelectionListener it can receive instrument-set changes. getCacheUpdates passes
 * through the caching service's stream of keys.
 */
package in.zeta.android.templates;

import com.google.gson.Gson;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.model.TemplateKey;
import in.zeta.android.ui.services.PaymentInstrumentService;

import io.reactivex.Observable;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds the home page template ids and exposes the template cache updates.
 */
public class HomeTemplateProvider implements PaymentInstrumentService.PaymentInstrumentSelectionListener {

    private final PaymentInstrumentService paymentInstrumentService;

    private final TemplateCachingService templateCachingService;
    private final Gson gson;
    private final AppDataStore appDataProvider;
    /**
     * Filled from the String bound under homeButtonsTemplate, while the banner id comes from
     * homeBannerTemplate; both have the same Java type, so only the names tell them apart.
     */
    private final String homeButtonsTemplateId;
    private final String homeBannerTemplateId;

    @Inject
    public HomeTemplateProvider(PaymentInstrumentService paymentInstrumentService,
                                TemplateCachingService templateCachingService,
                                Gson gson,
                                AppDataStore appDataProvider,
                                @Named("homeButtonsTemplate") String homeButtonsTemplateId,
                                @Named("homeBannerTemplate") String homeBannerTemplateId) {
        this.paymentInstrumentService = paymentInstrumentService;

        this.templateCachingService = templateCachingService;
        this.gson = gson;
        this.appDataProvider = appDataProvider;
        this.homeButtonsTemplateId = homeButtonsTemplateId;
        this.homeBannerTemplateId = homeBannerTemplateId;
    }



    @Override
    public void onPaymentInstrumentsChanged(Set<String> newIfis) {

    }



    /**
     * Returns the caching service's BehaviorSubject, so a new subscriber first gets the most
     * recent key, if any, then each later one.
     */
    public Observable<TemplateKey> getCacheUpdates() {
        return templateCachingService.getCacheUpdateObservable();
    }

}
