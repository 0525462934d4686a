/*
 * Supplies the Ifi config collection id string by calling the module's
 * provideIfiConfigCollectionId, with get() forwarding to provide().
 */
package in.zeta.android.injection.modules;

public final class IfiConfigCollectionIdFactory implements dagger.internal.Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public IfiConfigCollectionIdFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public String provide() {
    // The module is consulted on every call, and a null id is turned into a NullPointerException
    // with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideIfiConfigCollectionId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create(AppModule module) {
    return new IfiConfigCollectionIdFactory(module);
  }
}
