/*
 * Returns a new ReconnectingTransport from DoorModule.provideTransport on every get(); a null
 * result becomes a NullPointerException with the given message.
 */
package in.zeta.apollo.door;

public final class TransportProviderFactory implements dagger.internal.Factory<ReconnectingTransport> {
    private final DoorModule module;

    public TransportProviderFactory(DoorModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public ReconnectingTransport get() {
        return createTransport();
    }

    public ReconnectingTransport createTransport() {
        return dagger.internal.Preconditions.checkNotNull(module.provideTransport(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ReconnectingTransport> create(DoorModule module) {
        return new TransportProviderFactory(module);
    }
}
