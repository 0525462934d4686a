/*
 * Hands out the FloaterNotificationFactory made by the module's provideFloaterNotifier, which
 * takes no inputs; get() forwards to provide().
 */
package in.zeta.android.injection.modules;

import in.zeta.android.floaters.FloaterNotificationFactory;

public final class FloatersProvidesFactory implements dagger.internal.Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public FloatersProvidesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public FloaterNotificationFactory provide() {
    // A null from the module becomes a NullPointerException carrying this message rather than
    // being returned.
    return dagger.internal.Preconditions.checkNotNull(module.provideFloaterNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FloaterNotificationFactory> create(AppModule module) {
    return new FloatersProvidesFactory(module);
  }
}
