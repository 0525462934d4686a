/*
 * Immutable pair of an email address and its verified flag; toString puts quotes around the
 * address only.
 */
package in.zeta.android.onboarding.model;

public class Email {

    public final String email;
    public final boolean isVerified;

    public Email(String email, boolean isVerified) {
        this.email = email;
        this.isVerified = isVerified;
    }

    @Override
    public String toString() {
        return "Email{" + "email='" + email + '\'' + ", isVerified=" + isVerified + '}';
    }
}
