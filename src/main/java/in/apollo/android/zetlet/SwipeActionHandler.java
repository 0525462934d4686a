/*
 * Slide-button listener that runs an element's "swipe" actions once a slide completes with a view.
 * handleElementSwipe gets first refusal, and notifyElementSwipe is told the outcome.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;

import in.zeta.apollo.widgets.ui.widgets.SlideButton;

import java.util.List;

public class SwipeActionHandler extends ActionHandler implements SlideButton.SlideButtonListener {

    public static final String SWIPE_ACTION_IDENTIFIER = "swipe";
    private final JsonObject data;

    public SwipeActionHandler(JsonObject data, Context context, ZetletTemplate.ElementSpec elementSpec, boolean isContainerListener) {
        // The literal "swipe" is the same value as SWIPE_ACTION_IDENTIFIER.
        super(context, elementSpec, isContainerListener, "swipe");
        this.data = data;
    }

    @Override
    public void onSlideComplete() {
        // no action handled
    }

    @Override
    public void onSlideCompleteWithView(View view) {
        handleViewActions(view, data);
    }

    @Override
    public void onProgressChanged(int progress) {
        // no action handled
    }

    @Override
    protected void finishActions(ZetletView zetletView, boolean actionHandled, List<ZetletAction> elementActions) {
        zetletView.notifyElementSwipe(actionHandled, elementActions);
    }

    @Override
    protected boolean dispatchActions(ZetletView zetletView, List<ZetletAction> actionList) {
        return zetletView.handleElementSwipe(actionList);
    }
}
