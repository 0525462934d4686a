package in.zeta.android.education;

import java.util.List;

/**
 * Interface which defines the source for giving the
 * list of EducationTour items that can be shown
 */
public interface EducationItemProvider {
    /**
     * Returns the items for a screen context. The result may be null for a context the provider
     * does not handle.
     */
    List<EducationTourItem> getEducationItems(String context);
}
