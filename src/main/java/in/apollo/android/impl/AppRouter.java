/*
 * Routes navigator requests from zetlets to collaborators. Intents and widgets come from the
 * DeeplinkRouter, model fetches go to the ApiRequestExecutor, template events register listeners
 * on the AppDataStore, and view-model lookups go to an optional ViewModelLookup. Each method is a
 * single delegation, with no state beyond these references.
 */
package in.apollo.android.impl;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.ApiRequestExecutor;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.registry.ViewModelLookup;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.ZetletNavigator;
import in.apollo.android.zetlet.model.ApiConfig;
import in.apollo.android.zetlet.model.StatusResponse;
import in.zeta.apollo.widgets.fragment.FragmentFactory;

import javax.inject.Inject;

/**
 * Central entity responsible for handling navigation of zetlets.
 */
public class AppRouter implements ZetletNavigator {

    private AppDataStore appDataProvider;
    private DeeplinkRouter apolloDeepLinkResolver;
    private ApiRequestExecutor genericNetworkOperationsManager;
    /**
     * The constructor does not set this field; it stays null until setExternalDatabaseProvider is
     * called.
     */
    private ViewModelLookup externalDatabaseProvider;

    @Inject
    public AppRouter(AppDataStore appDataProvider, DeeplinkRouter apolloDeepLinkResolver, ApiRequestExecutor genericNetworkOperationsManager) {
        this.appDataProvider = appDataProvider;
        this.apolloDeepLinkResolver = apolloDeepLinkResolver;
        this.genericNetworkOperationsManager = genericNetworkOperationsManager;
    }

    public void setExternalDatabaseProvider(ViewModelLookup externalDatabaseProvider) {
        this.externalDatabaseProvider = externalDatabaseProvider;
    }

    @Override
    public Intent createIntent(Context context, String deeplink, boolean internal) {
        return apolloDeepLinkResolver.resolveUrlIntent(context, deeplink, internal);
    }

    @Override
    public ListenableFuture<StatusResponse> fetchModel(ApiConfig request) {
        // Returns the executor's future unchanged, so success and failure are whatever the
        // executor reports.
        return genericNetworkOperationsManager.execute(request);
    }

    @Override
    public void onTemplateEvent(AppDataStore.DataListener dataListener) {
        appDataProvider.addDataListener(dataListener, false);
    }

    @Override
    public FragmentFactory getWidget(String id) {
        // Uses the same router as createIntent, keyed by the raw id string.
        return apolloDeepLinkResolver.resolveWidget(id);
    }

    @Override
    public android.arch.persistence.room.RoomDatabase getViewModel(String id) {
        // Returns null until a lookup has been set, so callers must handle a null database.
        return externalDatabaseProvider != null ? externalDatabaseProvider.getViewModel(id) : null;
    }
}
