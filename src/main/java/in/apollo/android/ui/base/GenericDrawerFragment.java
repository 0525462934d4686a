/*
 * Renders a drawer from a template described by JSON in the fragment arguments. onCreateView binds
 * the layout, injects fields, makes a key-value store and calls loadScreen. loadScreen parses the
 * JSON into a TemplateInfo and calls renderScreen, which finds the template and builds a
 * ZetletView. renderTemplate then either asks DrawerHost for the data asynchronously and fills the
 * view on the UI executor, or merges local app data into it at once. Every failure hides the
 * template view and shows the error text.
 */
package in.apollo.android.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.SubcomponentProvider;
import in.apollo.android.DrawerHost;
import in.apollo.android.binding.BR;
import in.apollo.android.core.R;
import in.apollo.android.binding.databinding.DrawerErrorBinding;
import in.apollo.android.n.TemplateInfo;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.StorageBackend;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.util.Map;

import javax.inject.Inject;

public class GenericDrawerFragment extends BaseBindingFragment<DrawerErrorBinding> {

    /**
     * Compared ignoring case; any other templateAt value, null included, takes the local-data
     * branch.
     */
    private static final String TEMPLATE_AT_SERVER = "server";
    private static final String KEY_TEMPLATE_DATA = "templateData";
    /**
     * The server reply must have the shape {"payload1":{"templateData":{...}}}.
     */
    private static final String KEY_PAYLOAD1 = "payload1";
    /**
     * Callers put the TemplateInfo JSON under this argument key.
     */
    public static final String KEY_SCREEN_DATA = "screenData";
    private LinearLayout drawerTemplateContainer;
    private TextView errorTextTv;

    @Inject
    Gson gson;
    @Inject
    TemplateService templateService;
    @Inject
    ZetletService zetletService;
    @Inject
    AnalyticsTracker zetaAnalyticsManager;
    @Inject
    DrawerHost baseUIConnector;
    @Inject
    AppDataStore appDataProvider;
    private ZetletView templateRootView;
    private StorageBackend persistentStore;


    @Override
    protected int getBindingVariable() {
        return BR.config;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // bindView runs before injection, so it must not need the injected fields; gson must be
        // injected before the store is created and loadScreen parses.
        View view = bindView(inflater, R.layout.fragment_generic_drawer, container, false);
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().injectIntoFragment(this);
        bindViews(view);
        // A new store on each view creation; it is handed to every template root view built
        // afterwards.
        persistentStore = new ScopedKeyValueStore(gson, getActivity().getBaseContext());
        loadScreen();

        return view;
    }

    private void bindViews(View view) {
        drawerTemplateContainer = (LinearLayout) view.findViewById(R.id.drawer_template_container);
        errorTextTv = (TextView) view.findViewById(R.id.drawer_error_tv);
    }

    public void loadScreen() {

        // Missing arguments or a null or empty string show the error.
        if (getArguments() != null && !Strings.isNullOrEmpty(getArguments().getString(KEY_SCREEN_DATA))) {
            try {
                TemplateInfo templateInfo =
                        gson.fromJson(getArguments().getString(KEY_SCREEN_DATA), TemplateInfo.class);

                if (templateInfo != null) {

                    // From the server branch, true means only that the request was sent, so
                    // showContent runs before the data arrives and the view is added later.
                    if (renderScreen(templateInfo)) {
                        showContent();
                    } else {
                        showError();
                    }
                } else {
                    showError();
                }
            } catch (JsonSyntaxException jse) {
                showError();
                timber.log.Timber.e("[DLF] drawer screen data syntax exception " + jse);
            }
        } else {
            timber.log.Timber.d("[DLF] drawer screen data is null");
            showError();
        }
    }

    private Boolean renderScreen(TemplateInfo templateInfo) {

        String templateId = templateInfo.getTemplateID();
        JsonObject templateData = templateInfo.getTemplateData();
        String templateAt = templateInfo.getTemplateAt();
        String source = templateInfo.getSource();

        if (StringHelper.isBlank(templateId)) {
            timber.log.Timber.d("drawer screen template ID is null/empty");
            return false;
        }

        // A root view left from an earlier loadScreen is taken out of the container before a new
        // one is built.
        if (templateRootView != null) removeTemplateView();

        TemplateData templateWrapper = templateService.findTemplate(templateId);

        if (templateWrapper == null) {
            timber.log.Timber.d("[DLF] drawer screen template wrapper is null");
            return false;
        }

        templateRootView = zetletService.createZetletView(getContext(), templateWrapper.getTemplate());

        if (templateRootView == null) {
            timber.log.Timber.d("[DLF] drawer screen template root view is null");
            return false;
        }
        // The store is attached before any data is rendered into the view.
        templateRootView.setKvStore(persistentStore);

        return renderTemplate(templateWrapper, templateId, templateData, templateAt, source);
    }

    private Boolean renderTemplate(TemplateData templateWrapper, String templateId,
                                   JsonObject templateData, String templateAt, String source) {

        if (TEMPLATE_AT_SERVER.equalsIgnoreCase(templateAt)) {
            timber.log.Timber.e("[DLF] drawer screen: source = " + source);

            if (Strings.isNullOrEmpty(source)) {
                timber.log.Timber.d("[DLF] source is null");
                return false;
            }

            // The callback may run off the main thread, so each view change is posted to the UI
            // executor.
            FutureCallback<JsonObject> futureCallback =
                    new FutureCallback<JsonObject>() {
                        @Override
                        public void onSuccess(JsonObject result) {
                            handleScreenData(result);
                        }

                        public void handleScreenData(JsonObject dbData) {

                            if (dbData == null) {
                                timber.log.Timber.d("[DLF] app screen data from db is null");
                                ExecutorProvider.uiExecutor().execute(() ->
                                        showError());
                                return;
                            }

                            if (dbData.has(KEY_PAYLOAD1) == false) {
                                timber.log.Timber.d("[DLF] payload from db is not found");
                                ExecutorProvider.uiExecutor().execute(() ->
                                        showError());
                                return;
                            }

                            // A payload1 that is present but not an object becomes null and shows
                            // the error, just as a missing one does.
                            JsonObject payload = dbData.get(KEY_PAYLOAD1).isJsonObject()
                                    ? dbData.getAsJsonObject(KEY_PAYLOAD1) : null;

                            if (payload == null) {
                                timber.log.Timber.d("[DLF] payload from db is null");
                                ExecutorProvider.uiExecutor().execute(() ->
                                        showError());
                                return;
                            }

                            if (payload.has(KEY_TEMPLATE_DATA) == false) {
                                timber.log.Timber.d("[DLF] template data from db is not found");
                                ExecutorProvider.uiExecutor().execute(() ->
                                        showError());
                                return;
                            }

                            JsonObject templateDataObject =
                                    payload.get(KEY_TEMPLATE_DATA).isJsonObject()
                                            ? payload.getAsJsonObject(KEY_TEMPLATE_DATA) : null;

                            if (templateDataObject == null) {
                                timber.log.Timber.d("[DLF] templated data from db is null");
                                ExecutorProvider.uiExecutor().execute(() ->
                                        showError());
                                return;
                            }

                            ExecutorProvider.uiExecutor().execute(() -> {
                                // Data goes into the root view built in renderScreen, and only
                                // then is the view attached to the container.
                                zetletService.updateData(templateRootView, templateDataObject);
                                showTemplate();
                            });
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            ExecutorProvider.uiExecutor().execute(() ->
                                    showError());
                        }
                    };

            // The future from requestJson is keyed by template id and source; its outcome reaches
            // onSuccess or onFailure.
            FutureTimeouts.addCallback(baseUIConnector.requestJson(templateId, source),
                    futureCallback);
        } else {

            // The deep copy keeps the merge below from changing the shared app data.
            JsonObject allData = appDataProvider.getAllData().deepCopy();
            // Template data wins on key clashes. Example: allData {"a":1,"b":2} and templateData
            // {"b":3} give {"a":1,"b":3}.
            mergeData(allData, templateData);

            templateRootView.addDataToInject(allData);
            templateRootView.setDataTemplate(templateWrapper.getDataTemplate());
            zetletService.renderTemplate(templateRootView, templateWrapper.getDataTemplate(), allData);
            showTemplate();
        }
        // Both branches return true here; server data or its failure arrives later.
        return true;
    }

    private void mergeData(JsonObject primaryData, JsonObject secondaryData) {
        // A null secondary object leaves the primary unchanged.
        if (secondaryData != null) {
            for (Map.Entry<String, JsonElement> entry : secondaryData.entrySet()) {
                primaryData.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private void removeTemplateView() {
        templateRootView.setVisibility(View.GONE);
        drawerTemplateContainer.removeView(templateRootView);
    }

    private void showTemplate() {
        // addView requires a view with no parent, so the root view must not already be in a
        // container.
        drawerTemplateContainer.addView(templateRootView);
        templateRootView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        if (templateRootView != null) templateRootView.setVisibility(View.VISIBLE);
        errorTextTv.setVisibility(View.GONE);
    }

    private void showError() {
        if (templateRootView != null) templateRootView.setVisibility(View.GONE);
        errorTextTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getAnalyticsName() {
        // Null means this fragment has no analytics screen name.
        return null;
    }
}
