/*
 * Produces a DeviceInfo by passing the Context from its provider to AppModule.provideUserDataDb,
 * calling the module again on every get().
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import in.apollo.android.userdata.device.DeviceInfo;

import javax.inject.Provider;

public final class DeviceInfoFactory implements dagger.internal.Factory<DeviceInfo> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public DeviceInfoFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceInfo get() {
        return provide();
    }

    public DeviceInfo provide() {
        // If provideUserDataDb returns null, checkNotNull throws a NullPointerException here
        // rather than handing null to whatever requested the DeviceInfo.
        return Preconditions.checkNotNull(module.provideUserDataDb(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<DeviceInfo> create(AppModule module, Provider<Context> contextProvider) {
        return new DeviceInfoFactory(module, contextProvider);
    }
}
