/*
 * Makes the String from ApplicationModule.provideConfigFileName injectable. It needs only the
 * module, calls it afresh on each get(), and turns a null file name into a NullPointerException
 * with the fixed message.
 */
package in.apollo.android.injection.module;

public final class ConfigFileNameFactory implements dagger.internal.Factory<String> {
    private final ApplicationModule module;

    @Override
    public String get() {
        return provide();
    }

    public ConfigFileNameFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public String provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideConfigFileName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create(ApplicationModule module) {
        return new ConfigFileNameFactory(module);
    }
}
