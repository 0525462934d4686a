/*
 * Creates a CallLogReader by fetching a RoamingTracker, a Context and a StringSupplier from their
 * providers and passing them to AppModule.provideUserDataLocation. Its output type matches the
 * Provider<CallLogReader> that UserDataStoreFactory2 takes, so when wired there, every provide()
 * of that factory also builds a CallLogReader through this one.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import in.apollo.android.userdata.calllog.CallLogReader;
import in.apollo.android.userdata.location.RoamingTracker;
import in.zeta.android.commons.util.StringSupplier;

import javax.inject.Provider;

public final class SimRoamingFactory implements dagger.internal.Factory<CallLogReader> {
    private final AppModule module;
    private final Provider<RoamingTracker> simRoamingTrackerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<StringSupplier> countryCodeProvider;

    public SimRoamingFactory(AppModule module, Provider<RoamingTracker> simRoamingTrackerProvider, Provider<Context> contextProvider, Provider<StringSupplier> countryCodeProvider) {
        // Each assert checks only one argument for null, and only with assertions enabled.
        assert module != null;
        this.module = module;
        assert simRoamingTrackerProvider != null;
        this.simRoamingTrackerProvider = simRoamingTrackerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert countryCodeProvider != null;
        this.countryCodeProvider = countryCodeProvider;
    }

    @Override
    public CallLogReader get() {
        return provide();
    }

    public CallLogReader provide() {
        // The three providers are resolved in argument order on every call, with nothing cached; a
        // null result from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideUserDataLocation(simRoamingTrackerProvider.get(), contextProvider.get(), countryCodeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Arguments follow the constructor's order, tracker first, then context, then the
     * StringSupplier.
     */
    public static dagger.internal.Factory<CallLogReader> create(AppModule module, Provider<RoamingTracker> simRoamingTrackerProvider, Provider<Context> contextProvider, Provider<StringSupplier> countryCodeProvider) {
        return new SimRoamingFactory(module, simRoamingTrackerProvider, contextProvider, countryCodeProvider);
    }
}
