package in.apollo.android.userdata.apps2;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.userdata.contacts.UserContactStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Reports the user's phone contacts that are new or renamed since the last report (gatekeeper
 * android_sync_contacts): number (with the country's calling code when it has none) to name, and
 * the server time of the report.
 */
public class ContactsSync extends UserDataSync {
    private final Context context;
    private final ServerTimeStore serverTimeStore;
    private final UserContactStore userContactStore;
    private final StringSupplier countryCode;

    public ContactsSync(Context context, CollectionManager collectionsService, UserAuthManager userAuthManager,
                        GatekeeperManager gatekeeperManager, ThreadPoolService threadPoolService,
                        ServerTimeStore serverTimeStore, UserContactStore userContactStore,
                        StringSupplier countryCode) {
        super(collectionsService, userAuthManager, gatekeeperManager, threadPoolService,
                "android_sync_contacts", "contacts");
        this.context = context;
        this.serverTimeStore = serverTimeStore;
        this.userContactStore = userContactStore;
        this.countryCode = countryCode;
        start();
    }

    @Override
    JsonElement collect() {
        Map<String, String> reported = userContactStore.getContacts();
        Map<String, String> changed = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = normalize(cursor.getString(0));
                String name = cursor.getString(1);
                if (number != null && (!reported.containsKey(number) || !Objects.equals(name, reported.get(number)))) {
                    changed.put(number, name);
                }
            }
        }
        if (changed.isEmpty()) {
            return null;
        }
        userContactStore.saveContacts(changed);
        JsonObject contacts = new JsonObject();
        for (Map.Entry<String, String> contact : changed.entrySet()) {
            contacts.addProperty(contact.getKey(), contact.getValue());
        }
        JsonObject report = new JsonObject();
        report.add("contacts", contacts);
        report.addProperty("reportedAt", serverTimeStore.getServerTime());
        return report;
    }

    private String normalize(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^+0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        String code = countryCode.get();
        // the supplier gives the country's ISO code ("IN"), whose calling code (91) prefixes a local number
        return digits.startsWith("+") || code == null ? digits : "+"
                + com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(code) + digits.replaceFirst("^0+", "");
    }
}
