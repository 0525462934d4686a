/*
 * Fills each injected field of an InboxFragment from its own provider, one provider per field, in
 * a single injectMembers call. Providers are asked for a value on every call, so whether fragments
 * share instances depends on how each provider is scoped.
 */
package in.zeta.apollo.communication.inbox.ui2;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.DrawerHost;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.model.InboxLayoutParams;

import javax.inject.Provider;

/**
 * The basic implementation of {@link MembersInjector} for {@link InboxFragment}.
 * This does the field injection directly instead of using a framework method.
 */
public final class InboxFragmentMembersInjector implements MembersInjector<InboxFragment> {
  /**
   * Each provider matches the InboxFragment field with the same base name.
   */
  private final Provider<InboxManager> inboxServiceProvider;
  private final Provider<TemplateService> templateServiceProvider;
  /**
   * The fragment asks for the "bgpool" pool, but this injector does not check qualifiers; whoever
   * builds it decides which pool this provider returns.
   */
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<ZetletService> zetletServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * Likewise supplies the field the fragment qualifies with the inboxConfig name.
   */
  private final Provider<InboxLayoutParams> inboxConfigProvider;
  private final Provider<DrawerHost> baseUIConnectorProvider;

  /**
   * Null checks are Java assertions, so with assertions disabled a null provider is accepted here
   * and only fails later, inside injectMembers.
   */
  public InboxFragmentMembersInjector(Provider<InboxManager> inboxServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<Gson> gsonProvider, Provider<InboxLayoutParams> inboxConfigProvider, Provider<DrawerHost> baseUIConnectorProvider) {
    assert inboxServiceProvider != null;
    this.inboxServiceProvider = inboxServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert inboxConfigProvider != null;
    this.inboxConfigProvider = inboxConfigProvider;
    assert baseUIConnectorProvider != null;
    this.baseUIConnectorProvider = baseUIConnectorProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking its parameters in the same order.
   */
  public static MembersInjector<InboxFragment> create(Provider<InboxManager> inboxServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<Gson> gsonProvider, Provider<InboxLayoutParams> inboxConfigProvider, Provider<DrawerHost> baseUIConnectorProvider) {
      return new InboxFragmentMembersInjector(inboxServiceProvider, templateServiceProvider, threadPoolServiceProvider, zetletServiceProvider, zetaAnalyticsManagerProvider, gsonProvider, inboxConfigProvider, baseUIConnectorProvider);
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // Fails fast with a message instead of a bare NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, and a provider that throws leaves the fields after
    // it unset.
    instance.inboxService = inboxServiceProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.inboxConfig = inboxConfigProvider.get();
    instance.baseUIConnector = baseUIConnectorProvider.get();
  }
}
