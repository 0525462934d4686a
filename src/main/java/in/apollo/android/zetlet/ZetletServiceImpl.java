/*
 * Implements ZetletService by parsing template JSON into a ZetletTemplate for new views and by
 * rendering data templates through the underscore templating engine. Rendering is asynchronous: on
 * success the view stores the data and template, then loads the parsed JSON result in the
 * requested state. Failures from rendering, loading or updating go to reportError, which passes
 * them to the root view's ExceptionHandler instead of throwing.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.zeta.android.commons.util.FutureTimeouts;

import java.util.List;

public class ZetletServiceImpl implements ZetletService {
    private final Gson gson;
    private final UnderscoreTemplatingEngine underscoreTemplatingEngine;

    public ZetletServiceImpl(Gson gson, UnderscoreTemplatingEngine underscoreTemplatingEngine) {
        this.gson = gson;
        this.underscoreTemplatingEngine = underscoreTemplatingEngine;
    }

    /**
     * Throws a bare NullPointerException on the first null element; an empty list passes.
     */
    private void checkNotNull(List<Object> toCheck) throws NullPointerException {
        for (int i = 0; i < toCheck.size(); i++) {
            if (toCheck.get(i) == null) {
                throw new NullPointerException();
            }
        }
    }

    public ZetletView createZetletView(Context context, JsonObject initialData, Fragment fragment, boolean localActionHandled) throws NullPointerException {
        // Only context and data are required; fragment may be null, as the two-argument overload
        // passes.
        checkNotNull(Lists.<Object>newArrayList(context, initialData));
        ZetletTemplate template = gson.fromJson(initialData, ZetletTemplate.class);
        ZetletView zetletView = null;
        // Any exception from the ZetletView constructor is swallowed, so callers get null back and
        // must check for it.
        try {
            zetletView = new ZetletView(context, template, fragment, localActionHandled);
        } catch (Exception e) {
            // we have taken care that we can't pass in a null for context
        }
        return zetletView;
    }

    public ZetletView createZetletView(Context context, JsonObject initialData) throws NullPointerException {
        return createZetletView(context, initialData, null, false);
    }

    @Override
    public void renderTemplate(ZetletView zetletView, String dataTemplate, JsonObject data) {

        renderTemplateWithState(zetletView, dataTemplate, data, null);
    }

    @Override
    public void renderTemplateWithState(final ZetletView zetletView, final String dataTemplate, final JsonObject data, final String statename) {
        // A null view or template throws on the calling thread before any rendering starts; data
        // may be null.
        checkNotNull(Lists.<Object>newArrayList(zetletView, dataTemplate));
        ListenableFuture<String> eventualResult = underscoreTemplatingEngine.render(dataTemplate, data);
        FutureCallback<String> callback = new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Data and template are stored before loading, so the view keeps them even if
                // loadDataWithState throws.
                zetletView.addDataToInject(data);
                zetletView.setDataTemplate(dataTemplate);
                try {
                    // statename is null when this is reached through renderTemplate.
                    zetletView.loadDataWithState(gson.fromJson(result, JsonObject.class), statename);
                } catch (ZetletException | RuntimeException e) {
                    reportError(zetletView, e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                reportError(zetletView, t);
            }
        };

        FutureTimeouts.addCallback(eventualResult, callback);
    }

    public void updateData(ZetletView zetletView, JsonObject dataToInject) {
        try {
            // The null check sits inside the try, so a null argument is reported instead of
            // thrown; reportError then drops it when the view itself is null.
            checkNotNull(Lists.<Object>newArrayList(zetletView, dataToInject));
            zetletView.loadData(dataToInject);
        } catch (Exception e) {
            reportError(zetletView, e);
        }
    }

    @Override
    public ListenableFuture<String> evaluateTemplate(String template, JsonObject testData) {
        // No null checks are done here; the engine receives the arguments as given.
        return underscoreTemplatingEngine.render(template, testData);
    }

    /**
     * Errors always go to the root view's handler and are dropped when there is no view or no handler.
     */
    private void reportError(ZetletView zetletView, Throwable t) {
        if (zetletView == null) {
            return;
        }
        // Reassigning to the root view means the root's handler is consulted, not the handler of
        // the view passed in.
        zetletView = zetletView.getPeekTemplateRootView();
        if (zetletView.getExceptionHandler() != null) {
            zetletView.getExceptionHandler().onError(t);
        }
    }

}
