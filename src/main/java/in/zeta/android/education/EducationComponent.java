/*
 * Dagger subcomponent whose inject method fills the injected members of an EducationStepPresenter.
 */
package in.zeta.android.education;

import dagger.Subcomponent;

import in.zeta.android.education.presenter.EducationStepPresenter;

@Subcomponent
public interface EducationComponent {
    void inject(EducationStepPresenter educationStepPresenter);
}
