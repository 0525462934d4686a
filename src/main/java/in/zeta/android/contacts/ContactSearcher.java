/*
 * Looks up device contacts through the Android contacts provider and hands each result back as a
 * future that is completed later. Each public method creates an unset future, subscribes to the
 * CONTACTS_PAYMENTS permission scenario, and on GRANTED runs its provider query on the background
 * thread pool, completing the future from that task. Any other permission state, or an error from
 * the scenario stream, fails the future instead. The name and number searches both query phone
 * data rows and turn each row into a Contact through readContact, so each list entry is one phone
 * number rather than one person. The photo lookup falls back to a generated avatar when no photo
 * bytes are found.
 */
package in.zeta.android.contacts;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import timber.log.Timber;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.PhoneNumberParser;
import in.zeta.android.commons.util.AvatarDrawableFactory;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.contacts.model.Contact;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ContactSearcher {

    private final Context context;
    private final PermissionScenarioManager permissionManager;
    /**
     * Supplies the country code that findByName hands to the phone number validator; it is read
     * again for every matched row.
     */
    private final StringSupplier countryCodeProvider;
    /**
     * All three lookups run their provider queries on this executor rather than inside the
     * subscription callback.
     */
    private final ThreadPoolService bgThreadPool;

    @Inject
    public ContactSearcher(final Context context, @Named("bgpool") ThreadPoolService bgThreadPool, PermissionScenarioManager permissionManager, StringSupplier countryCodeProvider) {
        this.context = context;
        this.bgThreadPool = bgThreadPool;
        this.permissionManager = permissionManager;
        this.countryCodeProvider = countryCodeProvider;
    }

    @SuppressWarnings("MissingPermission")
    @SuppressLint("CheckResult")
    public ListenableFuture<List<Contact>> findByName(String name) {
        // Returned right away and completed later by the background task or an error path; a
        // SettableFuture keeps only its first outcome, so later scenario emissions cannot replace
        // a result already set.
        SettableFuture<List<Contact>> result = SettableFuture.create();

        permissionManager.observeScenario("CONTACTS_PAYMENTS")
            .subscribe(p -> {
                // Only the second value of the emitted item is inspected: GRANTED goes on to the
                // query, and every other state fails the future with a bare Exception.
                switch (p.getSecond()) {
                    case GRANTED:
                        bgThreadPool.execute(() -> {
                            List<Contact> contactList = Lists.newArrayList();

                            // Exactly the three columns readContact reads by name; if one is
                            // dropped, getColumnIndexOrThrow throws.
                            String projection[] = new String[]{
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            };

                            // The SQL WHERE clause for searching contact by name
                            // Case matching contacts starting with name first, contacts whose names
                            // have a word starting with name and contacts whose phone numbers contain
                            // the name.
                            String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? COLLATE NOCASE " +
                                "OR " + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? COLLATE NOCASE " +
                                "OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";

                            // Bound in order to the three placeholders; for name "jo" the
                            // arguments are "jo%", "% jo%" and "%jo%".
                            String[] selectionArgs = new String[]{
                                name + "%",
                                "% " + name + "%",
                                "%" + name + "%"
                            };

                            try {
                                // Rows come back sorted by display name ignoring case, so the list
                                // is already alphabetical when it is set.
                                Cursor cursor = context.getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    projection,
                                    selection,
                                    selectionArgs,
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");

                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        Contact contact = readContact(cursor);
                                        // Only rows whose number passes validation against the
                                        // current country code are kept.
                                        if (PhoneNumberParser.isValidPhoneNumber(contact.getContactNumber(), countryCodeProvider.get())) {
                                            contactList.add(contact);
                                        }
                                    }

                                    // Completes with whatever passed the filter, which may be an
                                    // empty list.
                                    result.set(contactList);
                                    cursor.close();
                                } else {
                                    // A null cursor is treated as no matches rather than as an
                                    // error.
                                    result.set(contactList);
                                }
                            } catch (SecurityException ex) {
                                Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                                // The provider's SecurityException is passed through as the
                                // failure cause.
                                result.setException(ex);
                            }
                        });
                        break;
                    default:
                        Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                        result.setException(new Exception());
                        break;
                }
            }, (e) -> {
                // Errors from the scenario stream also fail the future, so every path that does
                // not reach a granted query ends in a failure.
                Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                result.setException(e);
            });

        return result;
    }

    @SuppressWarnings("MissingPermission")
    @SuppressLint("CheckResult")
    public ListenableFuture<List<Contact>> findByPhoneNumbers(List<String> numbers) {
        SettableFuture<List<Contact>> result = SettableFuture.create();

        permissionManager.observeScenario("CONTACTS_PAYMENTS")
            .subscribe(p -> {
                switch (p.getSecond()) {
                    case GRANTED:

                        // Built before the hand-off to the pool, from the caller's list as it is
                        // at that moment. The leading % makes each entry a suffix match, so
                        // "9876543210" also matches a stored "+919876543210".
                        String[] contactSearchNumbers = new String[numbers.size()];
                        for (int index = 0; index < numbers.size(); index++)
                            contactSearchNumbers[index] = "%" + numbers.get(index);

                        bgThreadPool.execute(() -> {
                            List<Contact> contactList = Lists.newArrayList();

                            String projection[] = new String[]{
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            };

                            // An empty input completes with an empty list without querying, since
                            // no placeholders could be built.
                            if (contactSearchNumbers.length == 0) {
                                result.set(contactList);
                                return;
                            }

                            StringBuilder sb = new StringBuilder("");
                            // Emits one NUMBER LIKE ? per input joined by OR, for example "NUMBER
                            // LIKE ? OR NUMBER LIKE ?" for two inputs, so the placeholder count
                            // matches contactSearchNumbers.
                            for (int index = 0; index < contactSearchNumbers.length; index++) {
                                sb.append(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                    .append(" LIKE ?");
                                if (index != contactSearchNumbers.length - 1) {
                                    sb.append(" OR ");
                                }
                            }

                            try {
                                // No sort order is given, and unlike findByName the rows are not
                                // validated, so every matching row is returned.
                                Cursor cursor = context.getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    projection,
                                    sb.toString(),
                                    contactSearchNumbers,
                                    null);

                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        Contact contact = readContact(cursor);
                                        contactList.add(contact);
                                    }

                                    result.set(contactList);
                                    cursor.close();
                                } else {
                                    // A null cursor yields an empty list rather than an error.
                                    result.set(contactList);
                                }
                            } catch (SecurityException ex) {
                                Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                                result.setException(ex);
                            }
                        });
                        break;
                    default:
                        Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                        result.setException(new Exception());
                        break;
                }
            }, (e) -> {
                Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                result.setException(e);
            });

        return result;
    }

    @SuppressWarnings("MissingPermission")
    @SuppressLint("CheckResult")
    public ListenableFuture<Drawable> getContactPhoto(long contactId, String seed) {
        SettableFuture<Drawable> result = SettableFuture.create();

        permissionManager.observeScenario("CONTACTS_PAYMENTS")
            .subscribe(p -> {
                switch (p.getSecond()) {
                    case GRANTED:
                        bgThreadPool.execute(() -> {
                            // Builds the contact's URI from its id and then its photo sub-path,
                            // which is queried below.
                            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                            Uri photoUri = Uri.withAppendedPath(contactUri, "photo");

                            try {
                                // The single projected column holds the stored photo bytes, read
                                // as a blob at index 0.
                                Cursor cursor = context.getContentResolver().query(
                                    photoUri,
                                    new String[]{"data15"},
                                    null,
                                    null,
                                    null);

                                // Stays null when the cursor is null or empty or the blob is null,
                                // which triggers the avatar fallback below.
                                Drawable avatarDrawable = null;
                                if (cursor != null) {
                                    try {
                                        if (cursor.moveToFirst()) {
                                            byte[] data = cursor.getBlob(0);
                                            if (data != null) {
                                                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                avatarDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                            }
                                        }
                                    } finally {
                                        // Closed in finally so the cursor is released even if
                                        // reading or decoding throws.
                                        cursor.close();
                                    }
                                }

                                if (avatarDrawable == null) { // in case the contact doesn't have a photo, get the default avatar for the contact
                                    // The caller's seed is what the generated avatar is built
                                    // from.
                                    avatarDrawable = new AvatarDrawableFactory().createAvatarDrawable(seed, context);
                                }

                                // Completes with either the decoded photo or the generated avatar.
                                result.set(avatarDrawable);
                            } catch (SecurityException ex) {
                                Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                                result.setException(ex);
                            }
                        });
                        break;
                    default:
                        Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                        result.setException(new Exception());
                        break;
                }
            }, (e) -> {
                Timber.e("Unable to read contacts because of no READ_CONTACTS permission");
                result.setException(e);
            });

        return result;
    }

    /**
     * Maps the cursor's current row to a Contact without moving the cursor; the cursor must
     * include CONTACT_ID, DISPLAY_NAME and NUMBER, which both search projections provide.
     */
    private Contact readContact(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

        return new Contact(id, name, number);
    }
}
