/*
 * Produces a CorpbenServiceClient by passing the HandyDoor from its provider to
 * AppModule.provideUpiAnalytics. Its output type matches the Provider<CorpbenServiceClient> that
 * CorpbenServiceFactory takes, so it can serve as that provider.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

import in.zeta.android.corpben.CorpbenServiceClient;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class HandyDoorClientFactory implements dagger.internal.Factory<CorpbenServiceClient> {
    private final AppModule module;
    private final Provider<HandyDoor> handyDoorProvider;

    public HandyDoorClientFactory(AppModule module, Provider<HandyDoor> handyDoorProvider) {
        assert module != null;
        this.module = module;
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
    }

    @Override
    public CorpbenServiceClient get() {
        return provide();
    }

    public CorpbenServiceClient provide() {
        // A new call to the module happens on every get(); a null client is rejected with a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideUpiAnalytics(handyDoorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<CorpbenServiceClient> create(AppModule module, Provider<HandyDoor> handyDoorProvider) {
        return new HandyDoorClientFactory(module, handyDoorProvider);
    }
}
