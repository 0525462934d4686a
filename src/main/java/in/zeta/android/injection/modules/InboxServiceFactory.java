/*
 * Supplies the InboxLayoutParams built by the module's provideInboxConfig, which takes no
 * arguments; get() forwards to provide().
 */
package in.zeta.android.injection.modules;

import in.zeta.apollo.communication.inbox.model.InboxLayoutParams;

public final class InboxServiceFactory implements dagger.internal.Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public InboxServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public InboxLayoutParams provide() {
    // Each call asks the module again, so whether callers share one InboxLayoutParams depends on
    // the module. A null result throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideInboxConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<InboxLayoutParams> create(AppModule module) {
    return new InboxServiceFactory(module);
  }
}
