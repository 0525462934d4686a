/*
 * Answers the bridge action "getAddress" with the first address from the user's profile as a JSON
 * object, and fails any other action. The constructor registers the plugin under its service name,
 * then has the application's user component fill the injected profile manager; ask depends on that
 * field being set. The reply is asynchronous: the profile future is transformed by converting its
 * first address. getJsModuleStream opens the script asset for this service.
 */
package in.zeta.android.user.plugin;

import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.user.UserComponentProvider;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class AddressPickerPlugin extends PluginManager.Plugin {

  private static final String SERVICE_NAME = "AddressPicker";

  @Inject UserProfileManager profileService;

  public AddressPickerPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    ((UserComponentProvider) activity.getApplicationContext())
            .getUserComponent().inject(this);
  }

  @Override
  public ListenableFuture<JsonElement> ask(final String action, final JsonElement args) {
    // Action matching is exact and case-sensitive, and neither branch reads the args element.
    if (action.equals("getAddress")) {
      return Futures.transform(profileService.getProfileOrFetch(),
              new Function<UserProfile, JsonElement>() {
                @Override
                public JsonElement apply(UserProfile userProfile) {
                  List<UserProfile.Address> addresses = userProfile.getAddresses();
                  // Only index 0 is used, so with three addresses the last two are dropped. An
                  // empty list completes the future with a null value instead of failing it.
                  return addresses.isEmpty() ? null : convertToJson(addresses.get(0));
                }
              });
    } else {
      return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }
  }

  static private JsonElement convertToJson(UserProfile.Address address) {
    JsonObject addressJson = new JsonObject();
    addressJson.addProperty("line1", address.line1);
    addressJson.addProperty("line2", address.line2);
    addressJson.addProperty("city", address.city);
    addressJson.addProperty("state", address.state);
    // Country is the same constant string for every reply and is not read from the address.
    addressJson.add("country", new JsonPrimitive("India"));
    addressJson.addProperty("postalCode", address.postalCode);
    return addressJson;
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/address_picker.js");
  }
}
