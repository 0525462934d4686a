/*
 * Callbacks through which a tour reports progress changes and user dismissal.
 */
package in.zeta.android.education;

public interface EducationStatusListener {
    void onEducationStatusChanged(String itemId, boolean isCompleted, boolean countIncremented);
    void onEducationDismissed(String itemId);
}
