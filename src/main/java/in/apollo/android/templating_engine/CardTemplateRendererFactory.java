/*
 * Dagger factory that builds a new CardTemplateRenderer on each call, fetching a Gson and a
 * templating engine from their providers every time and passing them in constructor order. The
 * null checks are asserts and run only when assertions are enabled; get simply delegates to
 * newInstance.
 */
package in.apollo.android.templating_engine;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class CardTemplateRendererFactory implements dagger.internal.Factory {
  private final Provider<Gson> gsonProvider;
  private final Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public CardTemplateRendererFactory(Provider<Gson> gsonProvider, Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider) {  assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  assert underscoreTemplatingEngineProvider != null;
    this.underscoreTemplatingEngineProvider = underscoreTemplatingEngineProvider;
  }

  public CardTemplateRenderer newInstance() {
    return new CardTemplateRenderer(gsonProvider.get(), underscoreTemplatingEngineProvider.get());
  }

  /**
   * Static entry point that returns a new factory over the given providers.
   */
  public static dagger.internal.Factory<CardTemplateRenderer> create(Provider<Gson> gsonProvider, Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider) {
    return new CardTemplateRendererFactory(gsonProvider, underscoreTemplatingEngineProvider);
  }
}
