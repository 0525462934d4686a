/*
 * Sets the AddFundsConnector field of a FundsAdderPlugin from a provider. injectMembers delegates
 * to the one setter, which throws NullPointerException for a null instance before it calls the
 * provider.
 */
package in.zeta.android.plugin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundsAdderMembersInjector implements MembersInjector<FundsAdderPlugin> {
  private final Provider<AddFundsConnector> addFundsConnectorProvider;

  public FundsAdderMembersInjector(Provider<AddFundsConnector> addFundsConnectorProvider) {
    assert addFundsConnectorProvider != null;
    this.addFundsConnectorProvider = addFundsConnectorProvider;
  }

  @Override
  public void injectMembers(FundsAdderPlugin instance) {
    injectAddFundsConnector(instance);
  }

  public static MembersInjector<FundsAdderPlugin> create(Provider<AddFundsConnector> addFundsConnectorProvider) {
    return new FundsAdderMembersInjector(addFundsConnectorProvider);
  }

  public void injectAddFundsConnector(FundsAdderPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private field directly, so this class must stay in the plugin's package.
    instance.addFundsConnector = addFundsConnectorProvider.get();
  }

}
