/*
 * Long-press listener that runs an element's "longPress" actions.
 * ZetletView.handleElementLongPress gets first refusal, and notifyElementLongPress is told the
 * outcome.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

public class LongPressActionHandler extends ActionHandler implements View.OnLongClickListener {
    public static final String LONGPRESS_ACTION_IDENTIFIER = "longPress";
    private final JsonObject data;

    public LongPressActionHandler(JsonObject data, ZetletTemplate.ElementSpec elementSpec, Context context, boolean isContainerListener) {
        super(context, elementSpec, isContainerListener,LONGPRESS_ACTION_IDENTIFIER);
        this.data = data;
    }

    @Override
    public boolean onLongClick(View view) {
        // The handled flag becomes the listener's return value; when it is true, the long press is
        // consumed.
        return handleViewActions(view, data);
    }

    @Override
    protected void finishActions(ZetletView zetletView, boolean actionHandled, List<ZetletAction> elementActions) {
        zetletView.notifyElementLongPress(actionHandled, elementActions);
    }

    @Override
    protected boolean dispatchActions(ZetletView zetletView, List<ZetletAction> actionList) {
        return zetletView.handleElementLongPress(actionList);
    }

}
