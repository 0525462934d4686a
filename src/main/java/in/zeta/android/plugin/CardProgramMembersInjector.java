/*
 * Fills the repository field of a CardProgramPlugin from a provider. injectMembers delegates to
 * the single field setter. That setter rejects a null instance with NullPointerException before it
 * calls the provider.
 */
package in.zeta.android.plugin;

import dagger.MembersInjector;

import in.zeta.android.cards2.CloudCardProgramRepository;

import javax.inject.Provider;

public final class CardProgramMembersInjector implements MembersInjector<CardProgramPlugin> {
  private final Provider<CloudCardProgramRepository> cloudCardServiceProvider;

  public CardProgramMembersInjector(Provider<CloudCardProgramRepository> cloudCardServiceProvider) {
    assert cloudCardServiceProvider != null;
    this.cloudCardServiceProvider = cloudCardServiceProvider;
  }

  @Override
  public void injectMembers(CardProgramPlugin instance) {
    injectCloudCardService(instance);
  }

  public static MembersInjector<CardProgramPlugin> create(
      Provider<CloudCardProgramRepository> cloudCardServiceProvider) {
    return new CardProgramMembersInjector(cloudCardServiceProvider);
  }

  public void injectCloudCardService(CardProgramPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private field directly, so this class must stay in the plugin's package.
    instance.cloudCardService = cloudCardServiceProvider.get();
  }

}
