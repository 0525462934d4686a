/*
 * Serves two bridge actions that read the user profile. "getUserProfile" returns the profile's
 * stored payload with the verified mobile number added; "requestUserProfile" returns only the
 * attributes the caller names. Arguments are parsed before any profile work, so a malformed
 * request fails without a fetch. The profile future is then transformed. The payload path sets the
 * response directly, while the attribute path fills a builder whose result is serialized with the
 * plugin's gson instance. The nested classes describe the request shape and the reply shape that
 * gson reads and writes.
 */
package in.zeta.android.user.plugin;

import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.onboarding.model.Email;
import in.zeta.android.user.UserComponentProvider;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class UserProfilePlugin extends PluginManager.Plugin {
    private static final String SERVICE_NAME = "UserService";
    private static final String ACTION_REQUEST_USER_PROFILE = "requestUserProfile";
    private static final String ACTION_GET_USER_PROFILE = "getUserProfile";
    /**
     * These keys are matched against the caller's requiredAttributes. They equal the JSON names of
     * UserProfileResponse's fields; emails is renamed to emailList by its annotation.
     */
    private static final String KEY_MOBILE_NUMBER = "mobileNumber";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL_LIST = "emailList";
    private static final String KEY_DOB = "dob";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_ADDRESSES = "addresses";
    @Inject
    UserProfileManager userProfileService;

    public UserProfilePlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        ((UserComponentProvider) activity.getApplicationContext())
                .getUserComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(final String action, final JsonElement args) {
        if (action.equals(ACTION_GET_USER_PROFILE) || action.equals(ACTION_REQUEST_USER_PROFILE)) {

            // Declared final so the anonymous function below can capture it. It stays null on the
            // getUserProfile path.
            final RequestUserProfileArgs requestUserProfileArgs;
            if (action.equals(ACTION_REQUEST_USER_PROFILE)) {
                try {
                    // Gson maps args onto RequestUserProfileArgs by field name, so
                    // {"requiredAttributes": ["name","dob"]} gives a two-item list. If the result
                    // is null, the attribute branch below is skipped and every reply field is left
                    // null.
                    requestUserProfileArgs = gson.fromJson(args, RequestUserProfileArgs.class);
                } catch (JsonSyntaxException e) {
                    // Only syntax failures are caught. The caller gets a future failed with
                    // IllegalArgumentException, and the cause goes only to the debug log.
                    Timber.d(e, "Unknown args");
                    return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
                }
            } else {
                requestUserProfileArgs = null;
            }

            return Futures.transform(userProfileService.getProfileOrFetch(),
                    new Function<UserProfile, JsonElement>() {
                        @Override
                        public JsonElement apply(UserProfile userProfile) {
                            UserProfileResponse.UserProfileResponseBuilder builder =
                                    new UserProfileResponse.UserProfileResponseBuilder();

                            String mobileNumber = userProfile.getVerifiedPhone() != null ?
                                    userProfile.getVerifiedPhone().phoneNumber : null;

                            UserProfileResponse userProfileResponse;
                            JsonElement response = null;
                            if (action.equals(ACTION_GET_USER_PROFILE)) {
                                JsonObject phoneNumberJson = userProfile
                                        .getOriginalPayload()
                                        .getAsJsonObject();
                                // With no verified phone the key is still written, as JSON null,
                                // because addProperty stores JsonNull for a null string.
                                phoneNumberJson.addProperty(KEY_MOBILE_NUMBER, mobileNumber);
                                response = phoneNumberJson;
                            } else if (action.equals(ACTION_REQUEST_USER_PROFILE)
                                    && requestUserProfileArgs != null) {
                                List<String> attributes = requestUserProfileArgs
                                        .getRequiredAttributes();
                                // A null or empty attribute list leaves the builder blank, so
                                // every field of the reply is unset.
                                if (attributes != null && !attributes.isEmpty()) {
                                    // Each attribute is included only if its key is in the list.
                                    // For example, ["name","dob"] gives a name built from first
                                    // and last name plus the dob string, and leaves the other four
                                    // null. Repeated keys change nothing, because only contains is
                                    // checked.
                                    builder
                                            .withMobileNumber(
                                                    attributes.contains(KEY_MOBILE_NUMBER) ?
                                                            mobileNumber : null)
                                            .withName(
                                                    attributes.contains(KEY_NAME) ?
                                                            new UserProfileResponse.PersonName(
                                                                    userProfile.getFirstName(),
                                                                    userProfile.getLastName()) : null)
                                            .withEmails(
                                                    attributes.contains(KEY_EMAIL_LIST) ?
                                                            userProfile.getEmailList() : null)
                                            .withDob(
                                                    attributes.contains(KEY_DOB) ?
                                                            userProfile.getDob() : null)
                                            .withAddresses(
                                                    attributes.contains(KEY_ADDRESSES) ?
                                                            userProfile.getAddresses() : null)
                                            .withGender(
                                                    attributes.contains(KEY_GENDER) ?
                                                            userProfile.getGender() : null);
                                }
                            }

                            // response is non-null here only on the getUserProfile path. Every
                            // requestUserProfile outcome, including null args, falls through to
                            // serializing the builder.
                            if (response == null) {

                                userProfileResponse = builder.build();
                                // The JSON keys follow UserProfileResponse's field names, so
                                // emails appears under emailList and name appears as an object
                                // with firstName and lastName.
                                response = gson.toJsonTree(userProfileResponse);
                            }
                            return response;
                        }
                    });
        } else {
            return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/user_profile.js");
    }

    /**
     * Target type for gson when it parses requestUserProfile args. Only requiredAttributes is
     * read.
     */
    static class RequestUserProfileArgs {
        // Attribute keys : mobileNumber, name, emailList, dob, gender, addresses
        private List<String> requiredAttributes;

        public List<String> getRequiredAttributes() {
            return requiredAttributes;
        }
    }

    /**
     * Reply shape for requestUserProfile. Its fields are final, set once from the builder, and
     * read by gson through reflection, so renaming a field changes its JSON key.
     */
    static class UserProfileResponse {
        private final String mobileNumber;
        private final PersonName name;
        @SerializedName("emailList")
        private final List<Email> emails;
        private final String dob;
        private final String gender;
        private final List<UserProfile.Address> addresses;

        UserProfileResponse(String mobileNumber, PersonName name, List<Email> email, String dob,
                            String gender, List<UserProfile.Address> addresses) {
            this.mobileNumber = mobileNumber;
            this.name = name;
            this.emails = email;
            this.dob = dob;
            this.gender = gender;
            this.addresses = addresses;
        }

        /**
         * Collects optional fields. Any with-method that is not called leaves its field null, and
         * build can be called on a builder that was never filled.
         */
        static class UserProfileResponseBuilder {
            private String mobileNumber;
            private PersonName name;
            private List<Email> emails;
            private String dob;
            private String gender;
            private List<UserProfile.Address> addresses;

            public UserProfileResponseBuilder withMobileNumber(String mobileNumber) {
                this.mobileNumber = mobileNumber;
                return this;
            }

            public UserProfileResponseBuilder withName(PersonName name) {
                this.name = name;
                return this;
            }

            public UserProfileResponseBuilder withEmails(List<Email> emails) {
                this.emails = emails;
                return this;
            }

            public UserProfileResponseBuilder withDob(String dob) {
                this.dob = dob;
                return this;
            }

            public UserProfileResponseBuilder withGender(String gender) {
                this.gender = gender;
                return this;
            }

            public UserProfileResponseBuilder withAddresses(List<UserProfile.Address> addresses) {
                this.addresses = addresses;
                return this;
            }

            public UserProfileResponse build() {
                return new UserProfileResponse(mobileNumber, name, emails, dob, gender, addresses);
            }
        }

        /**
         * Serialized under "name" as firstName and lastName. It is built only when the name
         * attribute is requested.
         */
        private static class PersonName {
            private final String firstName;
            private final String lastName;

            private PersonName(String firstName, String lastName) {
                this.firstName = firstName;
                this.lastName = lastName;
            }
        }

    }
}
