/*
 * Dagger-style factory that builds a new SscClient on every get(), taking a fresh HandyDoor and
 * app id from its providers each time; the asserts run only when Java assertions are enabled.
 */
package in.zeta.android.ssc;

import dagger.internal.Factory;

import javax.inject.Provider;

import in.zeta.apollo.door.handy.HandyDoor;

public final class SscClientFactory implements Factory<SscClient> {
  private final Provider<HandyDoor> handyDoorProvider;

  private final Provider<String> appIdProvider;

  public SscClientFactory(Provider<HandyDoor> handyDoorProvider,
      Provider<String> appIdProvider) {
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SscClient get() {
    return new SscClient(
        handyDoorProvider.get(), 
        appIdProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<SscClient> create(
      Provider<HandyDoor> handyDoorProvider, 
      Provider<String> appIdProvider) {
    return new SscClientFactory(handyDoorProvider, appIdProvider);
  }
}
