/*
 * Supplies template context for views. The type name is the uppercased language from LocaleManager
 * and the title is the constant "UIVIEW". Default params are the optional provider's data plus an
 * "appid" property from the SDK config.
 */
package in.apollo.android.impl;

import android.content.Context;

import com.google.gson.JsonObject;

import in.apollo.android.registry.AppDataSource;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.ui.LocaleManager;
import in.apollo.android.zetlet.listeners.ZetletInfo;

import javax.inject.Inject;

public class ViewTemplateContext implements ZetletInfo {


    private AppDataSource additionalTemplateContextProvider;
    private Context context;
    private final ApolloSdkConfig apolloSdkConfig;

    @Inject
    public ViewTemplateContext(Context context,ApolloSdkConfig apolloSdkConfig) {
        this.context = context;
        this.apolloSdkConfig = apolloSdkConfig;
    }

    public void setAdditionalTemplateContextProvider(AppDataSource additionalTemplateContextProvider) {
        this.additionalTemplateContextProvider = additionalTemplateContextProvider;
    }

    @Override
    public String getTypeName() {
        return LocaleManager.getLanguage2(context).toUpperCase();
    }

    @Override
    public String getTitle() {
        return "UIVIEW";
    }

    @Override
    public JsonObject getDefaultParams() {
        JsonObject data = new JsonObject();
        if (additionalTemplateContextProvider != null) {
            // The object the provider returns is used directly rather than copied here, so "appid"
            // is added to that object and replaces any "appid" already present.
            data = additionalTemplateContextProvider.getData();
        }
        data.addProperty("appid", apolloSdkConfig.getProjectId());
        return data;
    }
}
