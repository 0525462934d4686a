/*
 * Merges stored app data into the template data before every render or evaluation reaches the
 * parent zetlet service. Each of the three overrides passes its data through withAppData and hands
 * the other arguments to the superclass unchanged.
 */
package in.apollo.android;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.zetlet.ZetletServiceImpl;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.util.JsonUtils;

import java.util.Map;

/**
 * Decorates the {@link ZetletServiceImpl} with
 * a {@link AppDataStore}. This decorator accepts a
 * AppData store and appends the data from the
 * store to the template data. Data from the store
 * is overridden by data from the template.
 */
public class AppDataZetletDecorator extends ZetletServiceImpl {

    private final AppDataStore appDataProvider;

    public AppDataZetletDecorator(Gson gson, UnderscoreTemplatingEngine templatingEngine, AppDataStore appDataProvider) {
        super(gson, templatingEngine);
        this.appDataProvider = appDataProvider;
    }

    @Override
    public void renderTemplate(ZetletView zetletView, String template, JsonObject data) {
        super.renderTemplate(zetletView, template, withAppData(data));
    }

    @Override
    public void renderTemplateWithState(ZetletView zetletView, String template, JsonObject data, String state) {
        super.renderTemplateWithState(zetletView, template, withAppData(data), state);
    }

    @Override
    public ListenableFuture<String> evaluateTemplate(String template, JsonObject data) {
        return super.evaluateTemplate(template, withAppData(data));
    }

    /**
     * Starts from JsonUtils.deepCopy of the store's full data, then adds each template entry on
     * top. JsonObject.add replaces a member with the same name, so the template value wins.
     * Example: store {a:1, b:2} with data {b:3} gives {a:1, b:3}. With null data the result is
     * just the store's data.
     */
    private JsonObject withAppData(JsonObject data) {
        final JsonObject result = JsonUtils.deepCopy(appDataProvider.getAllData());

        if (data != null) {
            for (Map.Entry<String, JsonElement> entry: data.entrySet()) {
                result.add(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }
}
