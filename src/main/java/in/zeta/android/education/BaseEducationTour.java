/*
 * Drives a step-by-step education tour. Subclasses draw the step at currentStepIndex, and this
 * base moves the index and reports the end to an optional listener. The index is -1 while idle;
 * start sets it to startStepIndex, next advances it, and complete returns it to -1.
 */
package in.zeta.android.education;

import android.os.Handler;
import android.os.Looper;

import in.zeta.android.education.model.EducationItem;
import in.zeta.android.ui.ViewFinder;

public abstract class BaseEducationTour implements h.a.b.a.d_2 {
    protected EducationItem educationItem;

    protected int currentStepIndex = -1;

    protected String itemId;

    protected EducationStatusListener listener;

    protected ViewFinder contextualViewProvider;

    protected Handler executeStepHandler = new Handler(Looper.getMainLooper());

    protected int startStepIndex;

    public BaseEducationTour(String itemId, EducationItem educationItem, ViewFinder viewFinder, int startStepIndex) {
        this.educationItem = educationItem;
        this.itemId = itemId;
        this.contextualViewProvider = viewFinder;
        this.startStepIndex = startStepIndex;
    }

    public void start() {
        if(listener != null) {
            listener.onEducationDismissed(itemId);
        }
        currentStepIndex = startStepIndex;
        // Posted to a main-looper handler, so the first step is drawn on the UI thread after the
        // item's start delay rather than inside start.
        executeStepHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCurrentStep();
            }
        }, educationItem.getStartDelay());
    }

    public abstract void showCurrentStep();

    public void next() {
        currentStepIndex++;
        // Reaching the step count ends the tour. With 3 steps and a start at 0, the third next
        // call makes the index 3 and calls complete(true).
        if(currentStepIndex == educationItem.getSteps().size()) {
            complete(true);
        } else {
            showCurrentStep();
        }
    }

    public void complete(boolean isComplete)
    {
        if(listener != null){
            listener.onEducationStatusChanged(itemId, isOptional(), isComplete);
        }
        currentStepIndex = -1;
    }

    protected abstract boolean isOptional();

    void setListener(EducationStatusListener listener) {

        this.listener = listener;
    }

    boolean isActive() {
        return currentStepIndex > -1 ;
    }
}
