/*
 * Runs actions handed in directly by callers. The view's handleApiCallbackActions gets first
 * refusal, and no one is notified when default handling ends.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.view.View;

import java.util.List;

public class CallbackActionHandler extends ActionHandler {
    public static final String API_CALLBACK_IDENTIFIER = "callback";

    public CallbackActionHandler(Context context, ZetletTemplate.ElementSpec elementSpec, boolean isContainerListener, String actionType) {
        super(context,elementSpec,isContainerListener,actionType);
    }


    /**
     * The handled flag from handleActions is dropped, so callers get no result.
     */
    public void performActions(View currentView,List<ZetletAction> actions) {
        handleActions(currentView,actions);
    }

    @Override
    protected void finishActions(ZetletView zetletView, boolean actionHandled, List<ZetletAction> elementActions) {
    }

    @Override
    protected boolean dispatchActions(ZetletView zetletView, List<ZetletAction> actionList) {
        return zetletView.handleApiCallbackActions(actionList);
    }

}
