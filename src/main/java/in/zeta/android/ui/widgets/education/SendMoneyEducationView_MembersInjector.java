/*
 * Fills SendMoneyEducationView's EducationManager field. It keeps a provider, and each
 * injectMembers call writes the provider's current value into the given view.
 */
package in.zeta.android.ui.widgets.education;

import dagger.MembersInjector;

import in.zeta.android.education.EducationManager;

import javax.inject.Provider;

public final class SendMoneyEducationView_MembersInjector implements MembersInjector<SendMoneyEducationView> {
    private final Provider<EducationManager> educationServiceProvider;

    public SendMoneyEducationView_MembersInjector(Provider<EducationManager> educationServiceProvider) {
        // The assert only runs when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later in injectMembers.
        assert educationServiceProvider != null;
        this.educationServiceProvider = educationServiceProvider;
    }

    @Override
    public void injectMembers(SendMoneyEducationView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again for every view injected.
        instance.educationService = educationServiceProvider.get();
    }

    /**
     * Static factory that does the same as calling the constructor.
     */
    public static MembersInjector<SendMoneyEducationView> create(Provider<EducationManager> educationServiceProvider) {
        return new SendMoneyEducationView_MembersInjector(educationServiceProvider);
    }

}
