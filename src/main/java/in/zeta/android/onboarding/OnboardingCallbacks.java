/*
 * Injectable class, built with no arguments, that keeps a private field of its nested Listener
 * interface type.
 */
package in.zeta.android.onboarding;

import javax.inject.Inject;

public class OnboardingCallbacks {

    private Listener listener;

    public interface Listener {

    }

    @Inject
    public OnboardingCallbacks() {
    }
}
