/*
 * Answers "getUserPhoneNumbers" by getting or fetching the user profile, parsing its verified
 * phone with a country code, and returning the number in E.164 form. Other actions fail. The
 * constructor injects both the profile manager and the country code supplier through the
 * application's user component, so both must be in place before ask runs. Both are read inside the
 * transform function, which means they are consulted when the profile future completes, not when
 * ask is called.
 */
package in.zeta.android.user.plugin;

import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.util.PhoneNumber;
import in.zeta.android.commons.util.PhoneNumberParser;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.user.UserComponentProvider;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Bridge plugin returning the user's verified phone number in E.164 form, wrapped in an array
 * that is empty when the user has no verified phone.
 */
public class UserPhoneNumbersPlugin extends PluginManager.Plugin {

    private static final String SERVICE_NAME = "UserPhoneNumbers";
    private static final String KEY_PHONE_NUMBERS = "phoneNumbers";

    @Inject
    UserProfileManager userProfileService;
    /**
     * Supplies the country code string that is passed to the parser along with the stored number.
     * It is read again for each reply.
     */
    @Inject
    StringSupplier countryCodeProvider;

    public UserPhoneNumbersPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        ((UserComponentProvider) activity.getApplicationContext())
                .getUserComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(final String action, final JsonElement args) {
        if (action.equals("getUserPhoneNumbers")) {
            return Futures.transform(userProfileService.getProfileOrFetch(),
                    new Function<UserProfile, JsonElement>() {
                        @Override
                        public JsonElement apply(UserProfile userProfile) {
                            // With no verified phone the reply still has the phoneNumbers key,
                            // bound to an empty array, so callers see the same shape in both
                            // cases: {"phoneNumbers": []}.
                            if (userProfile.getVerifiedPhone() == null) {
                                JsonObject empty = new JsonObject();
                                empty.add(KEY_PHONE_NUMBERS, new JsonArray());
                                return empty;
                            }
                            // The parse runs only after the null check above, so the parser always
                            // gets the number string of a verified phone.
                            PhoneNumber phoneNumber = PhoneNumberParser.parseValidPhoneNumber(userProfile.getVerifiedPhone().phoneNumber,
                                    countryCodeProvider.get());
                            JsonObject response = new JsonObject();
                            JsonArray numbers = new JsonArray();
                            // With a verified phone the array holds exactly one entry, so the reply looks like
                            // {"phoneNumbers": ["<E.164 number>"]}.
                            numbers.add(new JsonPrimitive(phoneNumber.toE164()));
                            response.add(KEY_PHONE_NUMBERS, numbers);
                            return response;
                        }
                    });
        } else {
            return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/user_phone_numbers.js");
    }
}
