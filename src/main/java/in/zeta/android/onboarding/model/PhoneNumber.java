/*
 * Mutable pair of a phone number string and its verified flag, with a readable toString.
 */
package in.zeta.android.onboarding.model;

public class PhoneNumber {

    public String phoneNumber;
    public boolean isVerified;

    @Override
    public String toString() {
        return "PhoneNumber{" + "phoneNumber='" + phoneNumber + '\'' + ", isVerified=" + isVerified + '}';
    }
}
