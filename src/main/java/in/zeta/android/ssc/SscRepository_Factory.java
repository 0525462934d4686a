/*
 * Dagger factory that builds an SscRepository from eight providers. The constructor, or create,
 * stores the providers. Each get call then asks every provider for a value and passes the results
 * to a new SscRepository in a fixed order. Nothing is cached here, so any scoping comes from the
 * providers themselves. Three of the providers are plain String providers, which are told apart
 * only by their position.
 */
package in.zeta.android.ssc;

import dagger.internal.Factory;

import javax.inject.Provider;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

public final class SscRepository_Factory implements Factory<SscRepository> {
  private final Provider<SscClient> sscClientProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<UAInfoProvider> uaInfoProvider;

  /**
   * The three String providers go to SscRepository's fourth, fifth and sixth parameters in this
   * order; the compiler cannot catch a swap among them because they all share one type.
   */
  private final Provider<String> firstStringProvider;

  private final Provider<String> secondStringProvider;

  private final Provider<String> thirdStringProvider;

  private final Provider<GatekeeperManager> gatekeeperManagerProvider;

  private final Provider<SscWalletRepository> sscWalletRepositoryProvider;

  public SscRepository_Factory(
      Provider<SscClient> sscClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UAInfoProvider> uaInfoProvider,
      Provider<String> firstStringProvider,
      Provider<String> secondStringProvider,
      Provider<String> thirdStringProvider,
      Provider<GatekeeperManager> gatekeeperManagerProvider,
      Provider<SscWalletRepository> sscWalletRepositoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored here and fails later with a NullPointerException inside get.
    assert sscClientProvider != null;
    this.sscClientProvider = sscClientProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
    assert firstStringProvider != null;
    this.firstStringProvider = firstStringProvider;
    assert secondStringProvider != null;
    this.secondStringProvider = secondStringProvider;
    assert thirdStringProvider != null;
    this.thirdStringProvider = thirdStringProvider;
    assert gatekeeperManagerProvider != null;
    this.gatekeeperManagerProvider = gatekeeperManagerProvider;
    assert sscWalletRepositoryProvider != null;
    this.sscWalletRepositoryProvider = sscWalletRepositoryProvider;
  }

  @Override
  public SscRepository get() {
    // Every provider is called on each get, in argument order, so a provider that builds a new
    // object each time gives each repository its own fresh dependencies.
    return new SscRepository(
        sscClientProvider.get(),
        userAuthManagerProvider.get(),
        uaInfoProvider.get(),
        firstStringProvider.get(),
        secondStringProvider.get(),
        thirdStringProvider.get(),
        gatekeeperManagerProvider.get(),
        sscWalletRepositoryProvider.get());
  }

  public static Factory<SscRepository> create(
      Provider<SscClient> sscClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UAInfoProvider> uaInfoProvider,
      Provider<String> firstStringProvider,
      Provider<String> secondStringProvider,
      Provider<String> thirdStringProvider,
      Provider<GatekeeperManager> gatekeeperManagerProvider,
      Provider<SscWalletRepository> sscWalletRepositoryProvider) {
    return new SscRepository_Factory(
        sscClientProvider,
        userAuthManagerProvider,
        uaInfoProvider,
        firstStringProvider,
        secondStringProvider,
        thirdStringProvider,
        gatekeeperManagerProvider,
        sscWalletRepositoryProvider);
  }
}
