/*
 * Builds the in.zeta.android.cards ShadowCardManager, a separate class from the
 * in.zeta.android.shadowcard ShadowCardManager that it receives as a dependency. The constructor
 * stores thirteen Providers. Each get or createCardService call then resolves every Provider and
 * passes the results into a new manager. No instance is cached here, so repeated calls create
 * separate managers unless the Providers themselves return shared objects.
 */
package in.zeta.android.cards;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.templating_engine.CardTemplateRenderer;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.education.EducationManager;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link ShadowCardManager}.
 */
public final class CardServiceFactory implements Factory<ShadowCardManager> {
  /**
   * Providers are stored instead of resolved values, so no dependency is created until a manager
   * is built. Each build asks every Provider again.
   */
  private final Provider<Context> contextProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  /**
   * This is a different type from the ShadowCardManager this factory returns. The fully qualified
   * name is needed because the unqualified name in this package already refers to the returned
   * type.
   */
  private final Provider<in.zeta.android.shadowcard.ShadowCardManager> shadowCardServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<CardTemplateRenderer> shadowCardsTemplatingServiceProvider;
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<EducationManager> educationServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<CorpConfigManager> corpConfigServiceProvider;
  /**
   * This is the only String dependency. Passing a different String Provider here would still
   * compile, so the wiring must supply the app version.
   */
  private final Provider<String> appVersionProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<Gson> gsonProvider;

  public CardServiceFactory(Provider<Context> contextProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.shadowcard.ShadowCardManager> shadowCardServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<CardTemplateRenderer> shadowCardsTemplatingServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<EducationManager> educationServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<String> appVersionProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<Gson> gsonProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null Provider is stored,
    // and createCardService throws NullPointerException when it calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert shadowCardServiceProvider != null;
    this.shadowCardServiceProvider = shadowCardServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert shadowCardsTemplatingServiceProvider != null;
    this.shadowCardsTemplatingServiceProvider = shadowCardsTemplatingServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert educationServiceProvider != null;
    this.educationServiceProvider = educationServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Delegates to createCardService, so every get produces a new ShadowCardManager.
   */
  @Override
  public ShadowCardManager get() {
    return createCardService();
  }

  public ShadowCardManager createCardService() {
    // Arguments are passed by position, so this order must match the ShadowCardManager constructor
    // parameter order. The Providers are resolved left to right in this order.
    return new ShadowCardManager(contextProvider.get(),
        walletServiceProvider.get(),
        gatekeeperServiceProvider.get(),
        shadowCardServiceProvider.get(),
        userProfileServiceProvider.get(),
        shadowCardsTemplatingServiceProvider.get(),
        templateServiceProvider.get(),
        educationServiceProvider.get(),
        ifiServiceProvider.get(),
        corpConfigServiceProvider.get(),
        appVersionProvider.get(),
        threadPoolServiceProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point that wraps the same thirteen Providers in a new factory and returns it as
   * the Factory interface type.
   */
  public static Factory<ShadowCardManager> create(Provider<Context> contextProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.shadowcard.ShadowCardManager> shadowCardServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<CardTemplateRenderer> shadowCardsTemplatingServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<EducationManager> educationServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<String> appVersionProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<Gson> gsonProvider) {
    return new CardServiceFactory(contextProvider, walletServiceProvider, gatekeeperServiceProvider, shadowCardServiceProvider, userProfileServiceProvider, shadowCardsTemplatingServiceProvider, templateServiceProvider, educationServiceProvider, ifiServiceProvider, corpConfigServiceProvider, appVersionProvider, threadPoolServiceProvider, gsonProvider);
  }
}
