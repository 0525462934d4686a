/*
 * Signs a JSON payload for the bridge. The signPayload action wraps the argument object in a
 * JsonSignablePayload and has the signing service sign its bytes. Once the signature arrives, it
 * attaches that signature and the client session id and returns the signed payload as a JSON tree.
 * Any other action, or an argument that is not an object, gets an already failed future.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.apollo.android.di.AppComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.model.JsonSignablePayload;
import in.zeta.apollo.signatory.model.SignablePayload;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class SignatoryPlugin extends BasePlugin {
    private static final String SERVICE_NAME = "Signatory";
    @Inject UserAuthManager userAuthManager;
    @Inject Signatory signingAuthority;

    public SignatoryPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        ((AppComponentProvider) DependencyHolder.getDependencyComponent()).getAppComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        switch (action) {
            case "signPayload":
                // Arrays, primitives and JSON null are rejected before any signing starts.
                if (!args.isJsonObject())
                    return Futures.immediateFailedFuture(new Exception("passed payload is not a json object"));
                SignablePayload signablePayload = new JsonSignablePayload(args.getAsJsonObject());
                // The returned future follows signData: if signing fails, that failure passes
                // through and no payload is built.
                return Futures
                        .transform(signingAuthority.signData(signablePayload.toBytes()),
                                new Function<String, JsonElement>() {
                                    @Override
                                    public JsonElement apply(String signedHashHex) {
                                        return buildSignedPayload(signedHashHex);
                                    }

                                    public JsonElement buildSignedPayload(String signedHashHex) {
                                        // The session id is read when the signature arrives, not
                                        // when the request is made.
                                        String clientSessionId = userAuthManager.getClientSessionId();
                                        signablePayload.sign(clientSessionId, signedHashHex);
                                        // Serialized with the base plugin's gson after sign has
                                        // added the session id and signature.
                                        return gson.toJsonTree(signablePayload);
                                    }
                                });
        }
        return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/signatory.js");
    }
}
