/*
 * Supplies the offers cell id string from the module's provideOffersCellId; get() forwards to
 * provide().
 */
package in.zeta.android.injection.modules;

public final class OffersCellIdFactory implements dagger.internal.Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public OffersCellIdFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public String provide() {
    // A fresh module call happens on every provide(), and a null id throws a NullPointerException
    // with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideOffersCellId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create(AppModule module) {
    return new OffersCellIdFactory(module);
  }
}
