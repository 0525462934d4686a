/*
 * Contract for creating views from template JSON, feeding them data, and rendering templates.
 * evaluateTemplate returns the rendered string as a future, which ActionHandler uses to run action
 * JS.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;

public interface ZetletService {
    ZetletView createZetletView(Context context, JsonObject data) throws NullPointerException;
    ZetletView createZetletView(Context context, JsonObject data, Fragment fragment, boolean isInitialLoad) throws NullPointerException;
    void updateData(ZetletView zetletView, JsonObject data);

    void renderTemplate(ZetletView zetletView, String dataTemplate, JsonObject data);
    void renderTemplateWithState(ZetletView zetletView,String dataTemplate, JsonObject data, String initialStateName);
    ListenableFuture<String> evaluateTemplate(String template, JsonObject testData);
}
