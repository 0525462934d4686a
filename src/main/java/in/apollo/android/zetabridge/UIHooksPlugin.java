/*
 * Shows and hides templates through an injected TemplateDialogBridge. ask first parses the JSON
 * args into a TemplateRequest. It then routes showTemplate and hideTemplate to helpers that
 * require a non-blank template id before calling the bridge with the plugin's activity. Rejected
 * input comes back as an already-failed future.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.PluginsComponentProvider;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class UIHooksPlugin extends PluginManager.Plugin {

  private static final String SERVICE_NAME = "UIHooks";
  @Inject
  TemplateDialogBridge templateResolver;

  public UIHooksPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    ((PluginsComponentProvider) DependencyHolder.getDependencyComponent())
        .getPluginsComponent()
        .inject(this);
  }

  @Override
  public ListenableFuture<JsonElement> ask(final String action, JsonElement args) {

    TemplateDialogBridge.TemplateRequest templateRequest;
    try {
      // Args are parsed before the action is checked, so malformed args fail even for an unknown
      // action. Null args parse to a null request, which the helpers reject.
      templateRequest = gson.fromJson(args, TemplateDialogBridge.TemplateRequest.class);
    } catch (JsonSyntaxException e) {
      Timber.d(e, "Unknown args");
      return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
    }

    // Action names are case-sensitive, and a null action throws NullPointerException instead of
    // returning a failed future.
    if (action.equals("showTemplate")) {
      return showTemplateFuture(templateRequest);
    } else if (action.equals("hideTemplate")) {
      return hideTemplateFuture(templateRequest);
    } else {
      return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }
  }

  private ListenableFuture<JsonElement> hideTemplateFuture(TemplateDialogBridge.TemplateRequest templateRequest) {
    if (templateRequest == null || StringHelper.isBlank(templateRequest.getTemplateId())) {
      return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
    } else {
      // The activity is cast to AppCompatActivity, so any other activity type throws
      // ClassCastException out of ask.
      templateResolver.hideTemplate((android.support.v7.app.AppCompatActivity) activity, templateRequest);
      return Futures.immediateFuture(null);
    }
  }

  private ListenableFuture<JsonElement> showTemplateFuture(TemplateDialogBridge.TemplateRequest templateRequest) {
    if (templateRequest == null || StringHelper.isBlank(templateRequest.getTemplateId())) {
      return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
    }
    try {
      // A false result from the bridge becomes an "Unknown template" failure. Exceptions of the
      // two caught types are logged and passed on as the future's cause.
      if (templateResolver.showTemplate((android.support.v7.app.AppCompatActivity) activity, templateRequest)) {
        return Futures.immediateFuture(null);
      } else {
        return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown template"));
      }
    } catch (JsonSyntaxException | IllegalArgumentException e) {
      Timber.e("Template not found. Unknown templateId");
      return Futures.immediateFailedFuture(e);
    }
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/ui_hooks.js");
  }
}
