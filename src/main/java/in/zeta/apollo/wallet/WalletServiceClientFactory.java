/*
 * Supplies a WalletServiceClient by taking a HandyDoor from its provider and passing it to
 * WalletModule.provideWalletServiceClient; the module and the provider are its only state.
 */
package in.zeta.apollo.wallet;

public final class WalletServiceClientFactory implements dagger.internal.Factory<in.zeta.apollo.wallet.WalletServiceClient> {
    private final in.zeta.apollo.wallet.WalletModule module;

    private final javax.inject.Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider;

    public WalletServiceClientFactory(in.zeta.apollo.wallet.WalletModule module,
            javax.inject.Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider) {
        assert module != null;
        this.module = module;
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
    }

    @Override
    public in.zeta.apollo.wallet.WalletServiceClient get() {
        return provideWalletServiceClient();
    }

    public in.zeta.apollo.wallet.WalletServiceClient provideWalletServiceClient() {
        // Each call reads the provider again and gets a new client from the module, so two lookups
        // give two clients. A null result throws NullPointerException with the message shown.
        return dagger.internal.Preconditions.checkNotNull(module.provideWalletServiceClient(handyDoorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<in.zeta.apollo.wallet.WalletServiceClient> create(
            in.zeta.apollo.wallet.WalletModule module,
            javax.inject.Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider) {
        // Static shortcut equal to calling the constructor.
        return new WalletServiceClientFactory(module, handyDoorProvider);
    }
}
