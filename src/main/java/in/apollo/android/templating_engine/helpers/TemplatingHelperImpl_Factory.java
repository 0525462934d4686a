/*
 * Builds TemplatingHelperImpl instances for dependency injection. It resolves the Context provider
 * on each get call, so every call yields a new helper.
 */
package in.apollo.android.templating_engine.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplatingHelperImpl_Factory implements Factory<TemplatingHelperImpl> {
  private final Provider<Context> contextProvider;

  public TemplatingHelperImpl_Factory(Provider<Context> contextProvider) {  
    // This check runs only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TemplatingHelperImpl get() {    
    return new TemplatingHelperImpl(contextProvider.get());  }

  /**
   * Static shortcut that is the same as calling the constructor.
   */
  public static Factory<TemplatingHelperImpl> create(Provider<Context> contextProvider) {  
    return new TemplatingHelperImpl_Factory(contextProvider);
  }
}
