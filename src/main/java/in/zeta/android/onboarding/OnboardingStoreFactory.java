/*
 * Dagger factory that builds a new OnboardingStore on each get call from the Context its provider
 * returns at that time.
 */
package in.zeta.android.onboarding;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class OnboardingStoreFactory implements Factory<OnboardingStore> {
  private final Provider<Context> contextProvider;

  public OnboardingStoreFactory(Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails with a
    // NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingStore get() {
    return new OnboardingStore(contextProvider.get());
  }

  public static Factory<OnboardingStore> create(Provider<Context> contextProvider) {
    return new OnboardingStoreFactory(contextProvider);
  }
}
