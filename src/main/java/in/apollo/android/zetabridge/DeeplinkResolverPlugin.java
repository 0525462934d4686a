/*
 * Bridge plugin that opens an in-app deeplink on request from JS and reports whether it resolved.
 * The constructor injects the router and an app endpoint, then adds a resolver fragment to the
 * activity so that deeplink activities can be started and their results received there. ask
 * accepts only "invokeDeeplink" in any letter case, prefixes the requested path with the endpoint,
 * and hands it to the fragment, whose listener completes the returned future. The fragment holds
 * one listener at a time, so each ask replaces the listener set by the previous call.
 */
package in.apollo.android.zetabridge;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;
import timber.log.Timber;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

public class DeeplinkResolverPlugin extends BasePlugin {

    private static final String ACTION_INVOKE_DEEPLINK = "invokeDeeplink";
    private static final String SERVICE_NAME = "DeeplinkResolver";
    private FragmentActivity activity;

    @Inject
    DeeplinkRouter apolloDeepLinkResolver;

    @Inject
    @Named("appEndpoint")
    String appEndpoint;

    /**
     * One fragment per plugin, created with the plugin and added in the constructor; ask reuses
     * this same instance for every request.
     */
    private DeeplinkResolverFragment fragment = new DeeplinkResolverFragment();

    public DeeplinkResolverPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;

        // Unlike the other plugins, this one injects through the app component instead of the
        // plugins component.
        AppComponentProvider appComponentProvider = (AppComponentProvider)DependencyHolder.getDependencyComponent();
        appComponentProvider.getAppComponent().inject(this);

        FragmentTransactions.addFragmentAllowingStateLoss(activity.getSupportFragmentManager(), 0,
                fragment);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement argument) {
        // Compared case-insensitively, so "InvokeDeeplink" is also accepted.
        if (!ACTION_INVOKE_DEEPLINK.equalsIgnoreCase(action)) {
            ListenableFuture<JsonElement> errorFuture = Futures.immediateFailedFuture(
                    new Exception("Unknown action"));
            Timber.d("Invalid action requested: " + action);
            return errorFuture;
        }
        String path;
        try {
            DeeplinkPathRequest request = gson.fromJson(argument, DeeplinkPathRequest.class);
            // A missing request or blank path becomes "", which is rejected below. Otherwise the
            // path is appended to appEndpoint; for example, "/offers" becomes appEndpoint followed
            // by "/offers".
            path = (request == null || StringHelper.isBlank(request.getPath())) ? "" : this.appEndpoint + request.getPath();
        } catch (JsonSyntaxException e) {
            Timber.d(e, "Invalid argument passed");
            return Futures.immediateFailedFuture(
                    new IllegalArgumentException("Invalid arguments"));
        }
        if (StringHelper.isBlank(path)) {
            return Futures.immediateFailedFuture(
                    new IllegalArgumentException("Invalid arguments : Empty Path"));
        }
        final SettableFuture<JsonElement> responseFuture = SettableFuture.create();
        // The anonymous listener captures this call's future, so only the latest call's future
        // receives the next resolution.
        fragment.configure(new DeeplinkResolutionListener() {
            @Override
            public void onResolved(boolean success) {
                if (success) {
                    responseFuture.set(new JsonObject());
                } else {
                    responseFuture.setException(new Exception("Failed to resolve deeplink"));
                }
            }
        }, apolloDeepLinkResolver);
        // Can complete the future before returning, when the router gives no intent or the intent
        // carries the completion extra. Otherwise the future completes only when an activity
        // result arrives.
        fragment.openDeeplink(path);
        return responseFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/deeplinkresolver.js");
    }

    public static class DeeplinkResolverFragment extends BaseBindingFragment {
        private DeeplinkResolutionListener deeplinkResolutionListener;
        private DeeplinkRouter apolloDeepLinkResolver;

        public void configure(DeeplinkResolutionListener deeplinkResolutionListener, DeeplinkRouter
                apolloDeepLinkResolver) {
            this.deeplinkResolutionListener = deeplinkResolutionListener;
            this.apolloDeepLinkResolver = apolloDeepLinkResolver;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            this.deeplinkResolutionListener.onResolved(true);
        }

        @Override
        protected String getAnalyticsName() {
            return DeeplinkResolverFragment.class.getSimpleName();
        }

        /**
         * Three outcomes: no intent reports failure, an intent with the workflow-completed extra
         * reports that extra's value, and any other intent is started for a result.
         */
        public void openDeeplink(String path) {
            Intent intent = apolloDeepLinkResolver.resolveIntent(getContext(), path);
            if (intent == null) {
                this.deeplinkResolutionListener.onResolved(false);
                return;
            }
            if (intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
                // The extra's boolean becomes the result, defaulting to false if it cannot be read
                // as true.
                this.deeplinkResolutionListener.onResolved(intent.getBooleanExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, false));
            } else {
                startActivityForResult(intent, 0);
            }
        }
    }

    private interface DeeplinkResolutionListener {
        void onResolved(boolean success);
    }

    /**
     * Gson target for the argument; the path comes from the JSON key "path".
     */
    private class DeeplinkPathRequest {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
