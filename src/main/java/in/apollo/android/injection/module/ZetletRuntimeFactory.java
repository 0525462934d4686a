/*
 * Builds a TemplateService from five inputs, an Android Context, a ThreadPoolService, a
 * UserDatabase, a ZetletInfo and a List of String ids, each resolved from its own Provider and
 * passed to ApplicationModule.provideTemplateService. The constructor and the static create only
 * store the Providers. Every get() forwards to provide(), which resolves all five again, so no
 * TemplateService is held here between calls.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import in.apollo.android.zetlet.listeners.ZetletInfo;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.apollo.android.database.UserDatabase;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZetletRuntimeFactory implements Factory<TemplateService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<UserDatabase> databaseManagerProvider;

  private final Provider<ZetletInfo> templateContextProvider;

  /**
   * This factory passes the List it receives from this Provider straight to the module, and since
   * the list is resolved on each provide() call, each new TemplateService gets the list the
   * Provider returns at that moment.
   */
  private final Provider<List<String>> sortedVersionedTemplateCollectionIdsProvider;

  /**
   * The asserts check for null only when assertions are enabled; otherwise a null Provider is
   * stored and the failure appears when provide() calls get() on it.
   */
  public ZetletRuntimeFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<UserDatabase> databaseManagerProvider, Provider<ZetletInfo> templateContextProvider, Provider<List<String>> sortedVersionedTemplateCollectionIdsProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert templateContextProvider != null;
    this.templateContextProvider = templateContextProvider;
    assert sortedVersionedTemplateCollectionIdsProvider != null;
    this.sortedVersionedTemplateCollectionIdsProvider = sortedVersionedTemplateCollectionIdsProvider;
  }

  @Override
  public TemplateService get() {
    return provide();
  }

  public TemplateService provide() {    
    // Arguments are evaluated left to right, so the Providers are asked in the order Context,
    // thread pool, database, ZetletInfo, id list; if one throws, the later ones and the module are
    // not reached, and a null result from the module becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideTemplateService(contextProvider.get(), threadPoolServiceProvider.get(), databaseManagerProvider.get(), templateContextProvider.get(), sortedVersionedTemplateCollectionIdsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TemplateService> create(ApplicationModule module, Provider<Context> contextProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<UserDatabase> databaseManagerProvider, Provider<ZetletInfo> templateContextProvider, Provider<List<String>> sortedVersionedTemplateCollectionIdsProvider) {    
    return new ZetletRuntimeFactory(module, contextProvider, threadPoolServiceProvider, databaseManagerProvider, templateContextProvider, sortedVersionedTemplateCollectionIdsProvider);
  }
}
