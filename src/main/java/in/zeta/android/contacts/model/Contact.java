/*
 * Models one contact phone entry as a Payee that can be passed through a Parcel and sorted. It is
 * built either from a provider row (id, name, number) or from a number with a description prefix.
 * In the second form the id stays at -1, and that is what makes getType report DEFAULT rather than
 * CONTACT. getName falls back to the number when there is no name, and sorting goes by name and
 * then by number, both ignoring case.
 */
package in.zeta.android.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;

import timber.log.Timber;

import in.zeta.android.commons.util.PhoneNumber;
import in.zeta.android.commons.util.PhoneNumberParser;
import in.zeta.android.commons.util.money.Payee;

/**
 * Model for read contact object
 *
 */
public class Contact extends Payee implements Comparable {

    /**
     * -1 means no provider id; getType depends on this value.
     */
    private long contactId = -1;
    private String contactName;
    private String contactNumber;
    private String descriptionPrefix;
    private boolean isSelected;

    public Contact(long contactId, String contactName, String contactNumber) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
    }

    /**
     * Number-only form: the id stays -1 and the name stays null, so getName shows the prefix
     * followed by the number.
     */
    public Contact(String contactNumber, String descriptionPrefix) {
        this.contactNumber = contactNumber;
        this.descriptionPrefix = descriptionPrefix;
    }

    public long getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String toE164(String countryCode) {
        try {
            PhoneNumber phoneNumber = PhoneNumberParser.parseMobileNumber(contactNumber, countryCode);
            // Rebuilds the number in E.164 form, for example country code 91 and national number
            // 9876543210 give "+919876543210"; returns null when parsing fails.
            return "+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber();
        } catch (PhoneNumberParser.InvalidPhoneNumberException ex) {
            Timber.d(ex, "Invalid phone number entered");
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order; the description prefix and
        // selection flag are not written, so a copy read back from a parcel has neither.
        dest.writeLong(this.contactId);
        dest.writeString(this.contactName);
        dest.writeString(this.contactNumber);
    }

    @Override
    public String getName() {
        // Example: no name, number "98765" and prefix "To" give "To 98765".
        String contactName = this.contactName == null ? contactNumber : this.contactName;
        return descriptionPrefix != null ? (descriptionPrefix + " " + contactName) : contactName;
    }

    @Override
    public String getIdentifier() {
        return contactNumber;
    }

    @Override
    public PayeeType getType() {
        // Only the provider-row constructors can set an id other than -1.
        return contactId == -1 ? PayeeType.DEFAULT : PayeeType.CONTACT;
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel p) {
            return parseContact(p);
        }

        @Override
        public Contact[] newArray(int size) {
            return newContactArray(size);
        }

        public Contact parseContact(Parcel parcel) {
            return new Contact(parcel);
        }

        public Contact[] newContactArray(int size) {
            return new Contact[size];
        }
    };

    public Contact(Parcel p) {
        contactId = p.readLong();
        contactName = p.readString();
        contactNumber = p.readString();
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when given anything other than a Contact.
        return compareContacts((Contact) o);
    }

    public int compareContacts(Contact other) {
        // Null names and numbers count as empty strings, so they sort first; numbers only break
        // ties between names that are equal ignoring case.
        String name1 = getContactName() == null ? "" : getContactName();
        String name2 = other.getContactName() == null ? "" : other.getContactName();
        int nameComparison = name1.compareToIgnoreCase(name2);

        String number1 = getContactNumber() == null ? "" : getContactNumber();
        String number2 = other.getContactNumber() == null ? "" : other.getContactNumber();

        return nameComparison == 0 ? number1.compareToIgnoreCase(number2) : nameComparison;
    }
}
