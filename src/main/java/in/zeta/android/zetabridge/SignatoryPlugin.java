/*
 * Serves the bridge service "Signatory", whose only action is signPayload. It wraps the JSON
 * object argument in a JsonSignablePayload and has the named signing authority sign the payload's
 * bytes. When the signature arrives, it stamps the payload with the current client session id and
 * that signature. The resolved future holds the payload serialized back to JSON by Gson. Arguments
 * that are not a JSON object, and any other action, fail immediately.
 */
package in.zeta.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.ZetaApplication;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.model.JsonSignablePayload;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

public class SignatoryPlugin extends PluginManager.Plugin {

  private static final String SERVICE_NAME = "Signatory";

  /**
   * The Named qualifiers select which binding of each type the component supplies.
   */
  @Inject @Named("userAuthManager") UserAuthManager userAuthManager;
  @Inject @Named("signingAuthority") Signatory signingAuthority;

  public SignatoryPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    ZetaApplication.getComponent(activity).inject(this);
  }

  @Override public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
    switch (action) {
      case "signPayload":
        if (args.isJsonObject()) {
          final SignablePayload signablePayload = new JsonSignablePayload(args.getAsJsonObject());
          // Signing is asynchronous; the payload is completed only inside the transform function,
          // after signData's future succeeds. A failed signature passes its failure through
          // unchanged.
          return Futures.transform(signingAuthority.signData(signablePayload.toBytes()),
              new Function<String, JsonElement>() {

                @Override public JsonElement apply(String input) {
                  // The session id is read when the signature arrives, not when the request is
                  // made, so it reflects the session at completion time.
                  String clientSessionId = userAuthManager.getClientSessionId();
                  signablePayload.sign(clientSessionId, input);
                  return gson.toJsonTree(signablePayload);
                }
              });
        } else {
          return Futures.immediateFailedFuture(new Exception("passed payload is not a json object"));
        }
    }
    return Futures.immediateFailedFuture(new Exception("Unknown action"));
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/signatory.js");
  }
}
