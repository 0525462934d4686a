/*
 * Dagger-style factory that creates a new ZetletHandler on each get(), passing it a ZetletDataApi
 * taken from the provider at call time; create is a static shortcut for the constructor.
 */
package in.apollo.android.zetlet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZetletFactory implements Factory<ZetletHandler> {
  private final Provider<ZetletDataApi> arg0Provider;

  public ZetletFactory(Provider<ZetletDataApi> arg0Provider) {
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public ZetletHandler get() {
    return new ZetletHandler(arg0Provider.get());
  }

  public static Factory<ZetletHandler> create(Provider<ZetletDataApi> zetletDataApiProvider) {
    return new ZetletFactory(zetletDataApiProvider);
  }
}
