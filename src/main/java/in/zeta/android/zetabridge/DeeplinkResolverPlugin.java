/*
 * Lets a script open an in-app deep link and learn whether it was handled. ask accepts only the
 * invokeDeeplink action, reads a path from the arguments, prefixes it with the injected app
 * endpoint and hands it to a headless fragment. The fragment turns the link into an intent through
 * the injected resolver and reports back through a listener that completes the future ask
 * returned. If the resolver builds no intent, the future fails. A link marked as done in place
 * settles the future at once, and any other intent is launched and settles it as resolved when
 * that activity returns.
 */
package in.zeta.android.zetabridge;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

public class DeeplinkResolverPlugin extends PluginManager.Plugin {

  public DeeplinkResolverPlugin(FragmentActivity activity) {

    super(SERVICE_NAME, activity);
    this.activity = activity;
    // Injection must run before ask, because ask reads appEndpoint and deepLinkingResolver.
    ZetaApplication.getComponent(activity).inject(this);
    this.fragment = new DeeplinkResolverFragment();
    // Added once here and reused by every ask.
    FragmentTransactions.addFragmentAllowingStateLoss(activity.getSupportFragmentManager(), 0, fragment);

  }

  private static final String SERVICE_NAME = "DeeplinkResolver";
  private static final String ACTION_INVOKE_DEEPLINK = "invokeDeeplink";
  private FragmentActivity activity;

  @Inject
  @Named("appEndpoint")
  String appEndpoint;

  @Inject
  DeepLinkIntentResolver deepLinkingResolver;

  private DeeplinkResolverFragment fragment;

  @Override public ListenableFuture<JsonElement> ask(String action,
      JsonElement jsonElement) {

    ListenableFuture<JsonElement> retFuture;
    // The action is matched ignoring case, so "InvokeDeeplink" is accepted too.
    if (!ACTION_INVOKE_DEEPLINK.equalsIgnoreCase(action)) {
      Logger.warn("Invalid action requested: " + action);
      retFuture = Futures.immediateFailedFuture(new Exception("Unknown action"));
    } else {
      String deeplinkPath;
      try {
        // Gson fills path from the field of the same name, so the arguments look like {"path":
        // ...}. The endpoint is joined with no separator added, so a path "/x" becomes appEndpoint
        // + "/x".
        DeeplinkResolverArgs args = gson.fromJson(jsonElement, DeeplinkResolverArgs.class);
        // A missing or blank path leaves the path blank, which the check below rejects.
        deeplinkPath = (args == null || StringHelper.isBlank(args.getPath())) ? "" : appEndpoint + args.getPath();
      } catch (JsonSyntaxException jse) {
        Logger.warn(jse, "Invalid argument passed");
        return Futures.immediateFailedFuture(new IllegalArgumentException("Invalid arguments"));
      }

      if (StringHelper.isBlank(deeplinkPath)) {
        retFuture = Futures
            .immediateFailedFuture(new IllegalArgumentException("Invalid arguments : Empty Path"));
      } else {
        SettableFuture<JsonElement> responseFuture = SettableFuture.create();
        retFuture = responseFuture;

        // The listener and resolver are set again on every ask, replacing those of any earlier
        // request. Both must be in place before resolveDeeplink runs, since the fragment uses
        // them.
        fragment.setDeeplinkResolverFragmentArguments(new DeeplinkResolutionListener() {
          @Override public void onDeeplinkResolved(boolean isResolved) {
            if (isResolved) {
              // Success carries no data, only an empty JSON object.
              responseFuture.set(new JsonObject());
            } else {
              responseFuture
                  .setException(new Exception("Failed to resolve deeplink"));
            }
          }
        } , deepLinkingResolver);
        fragment.resolveDeeplink(deeplinkPath);
      }
    }

    return retFuture;
  }

  private class DeeplinkResolverArgs {
    private String path;

    public DeeplinkResolverArgs(String path) {
      this.path = path;
    }

    public String getPath() {
      return path;
    }
  }

  @Override public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/deeplinkresolver.js");
  }

  private interface DeeplinkResolutionListener {

    void onDeeplinkResolved(boolean isResolved);
  }

  public static class DeeplinkResolverFragment extends BaseBindingFragment {

    private DeepLinkIntentResolver deepLinkingResolver;
    private DeeplinkResolutionListener deeplinkResolutionListener;

    public DeeplinkResolverFragment() {
      super();
    }

    public void setDeeplinkResolverFragmentArguments(
        DeeplinkResolutionListener deeplinkResolutionListener, DeepLinkIntentResolver deepLinkingResolver) {
      this.deeplinkResolutionListener = deeplinkResolutionListener;
      this.deepLinkingResolver = deepLinkingResolver;
    }

    /**
     * Any activity result, whatever its request or result code, is reported as resolved.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      deeplinkResolutionListener.onDeeplinkResolved(true);
    }

    public void resolveDeeplink(String deeplinkPath) {
      // A null intent means the resolver could not map the path, which fails the pending future.
      Intent deeplinkIntent = deepLinkingResolver.resolveDeepLink(getContext(), deeplinkPath);
      //fire the deeplink to open corresponding activity
      if (deeplinkIntent == null) {
        deeplinkResolutionListener.onDeeplinkResolved(false);
      } else {
        // A link acted on in place needs no activity launch and is resolved straight away, with
        // the marker's success.
        if (deeplinkIntent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
          deeplinkResolutionListener.onDeeplinkResolved(deeplinkIntent.getBooleanExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, false));
        } else {
          startActivityForResult(deeplinkIntent, 0);
        }
      }

    }

    @Override protected String getAnalyticsName() {
      return DeeplinkResolverFragment.class.getSimpleName();
    }
  }

}
