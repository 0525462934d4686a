/*
 * Creates a new ViewTemplateContext on each get() from a context and an SDK config drawn from
 * providers held since construction. No additional template provider is set on the new instance.
 * create() just wraps the constructor.
 */
package in.apollo.android.impl;

import android.content.Context;

import dagger.internal.Factory;

import in.apollo.android.n.ApolloSdkConfig;

import javax.inject.Provider;

public final class ViewTemplateContextFactory implements Factory<ViewTemplateContext> {
  private final Provider<Context> contextProvider;

  private final Provider<ApolloSdkConfig> apolloSdkConfigProvider;

  public ViewTemplateContextFactory(
      Provider<Context> contextProvider, Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    // These null checks run only with JVM assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apolloSdkConfigProvider != null;
    this.apolloSdkConfigProvider = apolloSdkConfigProvider;
  }

  @Override
  public ViewTemplateContext get() {
    return new ViewTemplateContext(contextProvider.get(), apolloSdkConfigProvider.get());
  }

  public static Factory<ViewTemplateContext> create(
      Provider<Context> contextProvider, Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    return new ViewTemplateContextFactory(contextProvider, apolloSdkConfigProvider);
  }
}
