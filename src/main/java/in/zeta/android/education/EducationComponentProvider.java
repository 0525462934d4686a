/*
 * Exposes the EducationComponent that injects education step presenters.
 */
package in.zeta.android.education;

public interface EducationComponentProvider {
    EducationComponent getEducationComponent();
}
