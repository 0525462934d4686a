/*
 * Dagger factory held as a single enum constant: create always returns that one factory, yet each
 * get builds a fresh OnboardingCallbacks.
 */
package in.zeta.android.onboarding;

import dagger.internal.Factory;

public enum OnboardingCallbacksFactory implements Factory<OnboardingCallbacks> {
  INSTANCE;

  @Override
  public OnboardingCallbacks get() {
    return new OnboardingCallbacks();
  }

  public static Factory<OnboardingCallbacks> create() {
    return INSTANCE;
  }
}
