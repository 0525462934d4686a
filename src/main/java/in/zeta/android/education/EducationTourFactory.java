/*
 * Declares three ways to build a BaseEducationTour for an education id and its EducationItem in a
 * FragmentActivity. There is a plain tour, one given tagged JSON arguments, and a contextual one
 * taking a ViewFinder, start step, context name and tagged flag.
 */
package in.zeta.android.education;

import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;

import in.zeta.android.education.model.EducationItem;
import in.zeta.android.ui.ViewFinder;

public interface EducationTourFactory {
    BaseEducationTour createTourWithArgs(String educationId, EducationItem educationItem, FragmentActivity fragmentActivity, JsonObject taggedArgs);

    BaseEducationTour createTour(String educationId, EducationItem educationItem, FragmentActivity fragmentActivity);

    BaseEducationTour createContextualTour(String educationId, EducationItem educationItem, ViewFinder viewFinder, int startStepIndex, FragmentActivity fragmentActivity, String educationContext, boolean isTaggedEducation);
}
