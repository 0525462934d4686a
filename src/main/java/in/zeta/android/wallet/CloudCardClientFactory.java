/*
 * Builds CloudCardClient instances for Dagger from a HandyDoor provider, asking the provider again
 * on each get or newInstance call.
 */
package in.zeta.android.wallet;

import javax.inject.Provider;

import dagger.internal.Factory;
import in.zeta.apollo.door.handy.HandyDoor;

public final class CloudCardClientFactory implements Factory<CloudCardClient> {
  private final Provider<HandyDoor> arg0Provider;

  @Override
  public CloudCardClient get() {
    return newInstance();
  }

  public CloudCardClientFactory(javax.inject.Provider<HandyDoor> arg0Provider) {  
    // This null check runs only when assertions are enabled.
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  public CloudCardClient newInstance() {
    return new CloudCardClient(arg0Provider.get());
  }

  public static Factory<CloudCardClient> create(javax.inject.Provider<HandyDoor> arg0Provider) {  
    return new CloudCardClientFactory(arg0Provider);
  }
}
