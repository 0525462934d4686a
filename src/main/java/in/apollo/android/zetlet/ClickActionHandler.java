/*
 * Click listener that runs an element's "tap" actions. ZetletView.handleElementClick gets first
 * refusal, and the outcome is reported through notifyElementClick.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

public class ClickActionHandler extends ActionHandler implements View.OnClickListener {
    public static final String CLICK_ACTION_IDENTIFIER = "tap";

    /**
     * This gate is static, so it is shared by every click handler: one click blocks all others
     * until the posted runnable re-enables it.
     */
    private static boolean isClickEnabled = true;
    private static final Runnable ENABLE_AGAIN = () -> ClickActionHandler.isClickEnabled = true;
    private final JsonObject data;


    public ClickActionHandler(JsonObject data, ZetletTemplate.ElementSpec elementSpec, Context context, boolean isContainerListener) {
        super(context, elementSpec, isContainerListener, CLICK_ACTION_IDENTIFIER);
        this.data = data;
    }

    @Override
    public void onClick(final View view) {
        if (isClickEnabled) {
            isClickEnabled = false;
            // Re-enabling is posted before the actions run, so it happens on a later turn of the
            // UI message queue and drops taps delivered in between.
            view.post(ENABLE_AGAIN);
            handleViewActions(view, data);
        }
    }

    @Override
    protected void finishActions(ZetletView zetletView, boolean actionHandled, List<ZetletAction> elementActions) {
        zetletView.notifyElementClick(actionHandled, elementActions);
    }

    @Override
    protected boolean dispatchActions(ZetletView zetletView, List<ZetletAction> actionList) {
        return zetletView.handleElementClick(actionList);
    }
}
