/*
 * Models a user profile read from JSON, and many getters turn missing parts into empty strings,
 * empty lists or null instead of failing. Phone lookups start at getVerifiedPhone, which
 * getPhoneNumber and formatPhone build on. Email edits go through getEmailList, which creates the
 * list lazily so that removeEmail, addEmail and setEmail all work on one live list. Through onJson
 * the profile also keeps the raw JSON element it came from.
 */
package in.zeta.android.user.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.PhoneNumberParser;
import in.zeta.android.onboarding.model.Email;
import in.zeta.android.onboarding.model.PhoneNumber;
import in.zeta.android.util.EmailDeepLinkHelper;
import in.zeta.apollo.door.JsonCallback;
import logging.core.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfile implements JsonCallback {
    private static final String CORP_ID_KEY = "corpID";
    @SerializedName("userID")
    private String userId;
    private Name name;
    private String dob;
    private String gender;
    private List<Email> emailList;
    private List<PhoneNumber> phoneNumbers;
    private String profilePicURL;
    private Boolean isPassphraseSet;
    private List<Object> userDocs;
    private List<Address> addresses;
    private List<Long> businessIDs;
    private List<Object> trustedContacts;
    private Map<String, String> attrs;
    @SerializedName("bankAccounts")
    private List<Object> bankAccounts;
    private Boolean kycDone;
    @SerializedName("shopID")
    private String shopId;

    public UserProfile() {
    }

    public String getPhoneNumber() {
        final PhoneNumber phone = getVerifiedPhone();

        // With no verified number the problem is only logged, so callers receive "" and must
        // handle that case themselves.
        if (phone == null) {
            Logger.d(new IllegalStateException("No verified phone numbers found"));
            return "";
        }

        String phoneNumber = phone.phoneNumber;
        // Only a leading "+91" is removed, so "+911234" becomes "1234"; numbers with other
        // prefixes are returned as stored.
        if (phoneNumber.startsWith("+91")) {
            phoneNumber = phoneNumber.substring(3);
        }
        return phoneNumber;
    }

    public List<PhoneNumber> getPhoneNumbers(){
        return phoneNumbers;
    }

    public String formatPhone(final String format) {
        String number = "";
        try {
            // Formats the value from getPhoneNumber, with the "+91" prefix already gone; a number
            // the parser rejects yields "" instead of an exception.
            number = PhoneNumberParser.parseMobileNumber(getPhoneNumber(), format).getFormattedNumber();
        } catch (PhoneNumberParser.InvalidPhoneNumberException e) {
            // ignore
        }
        return number;
    }

    public String getUserId() { return userId; }

    /**
     * Returns the first verified entry in list order, or null when the list is absent or has no
     * verified entry; later verified numbers are never reached.
     */
    public PhoneNumber getVerifiedPhone() {
        if (phoneNumbers != null) {
            for (PhoneNumber phone : phoneNumbers) {
                if (phone.isVerified) {
                    return phone;
                }
            }
        }
        return null;
    }

    public Map<String, String> getAttrs() {
        // Returns a copy, so callers can change the map without touching the profile; a null attrs
        // gives a new empty map.
        return attrs != null ? new HashMap<>(attrs) : new HashMap<String, String>();
    }

    public String getFullName() {
        final String fullName;
        if (name != null) {
            fullName = name.getFullName();
        } else {
            fullName = "";
        }
        return fullName;
    }

    public String getFirstName() {
        final String firstName;
        // Falls back to "" when either the name object or the field is missing; getLastName
        // follows the same rule.
        if (name != null && name.firstName != null) {
            firstName = name.firstName;
        } else {
            firstName = "";
        }
        return firstName;
    }

    public String getLastName() {
        final String lastName;
        if (name != null && name.lastName != null) {
            lastName = name.lastName;
        } else {
            lastName = "";
        }
        return lastName;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getShopId() {
        return shopId;
    }

    public List<Email> getEmailList() {
        // Creates and stores the list lazily, so the caller gets the profile's own list and any
        // change to it stays in the profile.
        if (emailList == null) {
            emailList = new ArrayList<>();
        }
        return emailList;
    }

    private void removeEmail(String email) {
        final Email emailContact = EmailDeepLinkHelper.findContactByEmail(getEmailList(), email);
        getEmailList().remove(emailContact);
    }

    private void addEmail(Email e) {
        // Removes the entry found for this address first and then appends, so the new Email always
        // ends up last in the list.
        removeEmail(e.email);
        getEmailList().add(e);
    }

    public void setEmail(String email) {
        // The new Email is appended, so if other addresses are already listed, getEmail returns
        // the first of those rather than this one.
        addEmail(new Email(email, true));
    }

    public String getEmail() {
        final String email;
        if (getEmailList().isEmpty()) {
            email = "";
        } else {
            email = getEmailList().get(0).email;
        }
        return email;
    }

    public List<Address> getAddresses() {
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        return addresses;
    }

    public String getCorpId() {
        // Null when attrs is missing or has no "corpID" entry.
        return attrs != null ? attrs.get(CORP_ID_KEY) : null;
    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "userId='" + userId + '\'' +
                ", name=" + name +
                ", dob='" + dob + '\'' +
                ", gender='" + gender + '\'' +
                ", emailList=" + emailList +
                ", phoneNumbers=" + phoneNumbers +
                ", profilePicURL='" + profilePicURL + '\'' +
                ", isPassphraseSet=" + isPassphraseSet +
                ", userDocs=" + userDocs +
                ", addresses=" + addresses +
                ", businessIDs=" + businessIDs +
                ", trustedContacts=" + trustedContacts +
                ", attrs=" + attrs +
                ", bankAccounts=" + bankAccounts +
                ", kycDone=" + kycDone +
                ", shopId='" + shopId + '\'' +
                '}';
    }

    public JsonElement getOriginalPayload() {
        return originalPayload;
    }

    @Override
    public void onJson(final JsonElement originalPayload) {
        // Stores the element handed to onJson so getOriginalPayload can return it; nothing else in
        // this class sets the field.
        this.originalPayload = originalPayload;
    }

    public static class Address implements Serializable {
        public String tag;
        public String line1;
        public String line2;
        public String postalCode;
        public String city;
        public String state;
        public String country;
    }

    /**
     * Public, so other code can read or replace it directly, not only through onJson.
     */
    public JsonElement originalPayload;
}
