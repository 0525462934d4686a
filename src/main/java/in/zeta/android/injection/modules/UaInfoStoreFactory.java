/*
 * Supplies a UaInfoSync by fetching a DeviceInfo, CollectionManager, UserAuthManager,
 * UAInfoProvider, Gson and two Strings from their providers and passing all seven to
 * AppModule.provideUserDataSender. DeviceInfoFactory produces the DeviceInfo type this factory
 * needs, so it can serve as the first provider. The constructor only stores providers; they are
 * resolved inside provide(), afresh on every call, since no built instance is kept.
 */
package in.zeta.android.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import in.apollo.android.userdata.device.DeviceInfo;
import in.apollo.android.userdata.apps2.UaInfoSync;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class UaInfoStoreFactory implements dagger.internal.Factory<UaInfoSync> {
    private final AppModule module;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<CollectionManager> collectionsServiceProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;
    private final Provider<UAInfoProvider> uaInfoGeneratorProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * This field and appIdProvider share the type Provider<String>, so only their position in the
     * constructor tells them apart; swapping them at the call site still compiles but sends each
     * string to the other parameter.
     */
    private final Provider<String> versionNameProvider;
    private final Provider<String> appIdProvider;

    public UaInfoStoreFactory(AppModule module, Provider<DeviceInfo> deviceInfoProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<UAInfoProvider> uaInfoGeneratorProvider, Provider<Gson> gsonProvider, Provider<String> versionNameProvider, Provider<String> appIdProvider) {
        // The asserts check all eight arguments for null, but only when Java assertions are
        // enabled.
        assert module != null;
        this.module = module;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert uaInfoGeneratorProvider != null;
        this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert versionNameProvider != null;
        this.versionNameProvider = versionNameProvider;
        assert appIdProvider != null;
        this.appIdProvider = appIdProvider;
    }

    @Override
    public UaInfoSync get() {
        return provide();
    }

    public UaInfoSync provide() {
        // Providers are asked in argument order, version name before app id; if one throws, the
        // later ones are not called, and a null UaInfoSync from the module fails checkNotNull.
        return Preconditions.checkNotNull(module.provideUserDataSender(deviceInfoProvider.get(), collectionsServiceProvider.get(), userAuthManagerProvider.get(), uaInfoGeneratorProvider.get(), gsonProvider.get(), versionNameProvider.get(), appIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Parameter order mirrors the constructor; the two Provider<String> arguments must stay in
     * this order, version name first and app id last.
     */
    public static dagger.internal.Factory<UaInfoSync> create(AppModule module, Provider<DeviceInfo> deviceInfoProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<UAInfoProvider> uaInfoGeneratorProvider, Provider<Gson> gsonProvider, Provider<String> versionNameProvider, Provider<String> appIdProvider) {
        return new UaInfoStoreFactory(module, deviceInfoProvider, collectionsServiceProvider, userAuthManagerProvider, uaInfoGeneratorProvider, gsonProvider, versionNameProvider, appIdProvider);
    }
}
