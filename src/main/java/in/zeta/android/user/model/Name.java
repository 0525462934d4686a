package in.zeta.android.user.model;

/**
 * A user's name as the user service sends it: {"firstName": ..., "lastName": ...}.
 */
public class Name {
    String firstName;
    String lastName;

    /**
     * First and last name joined by a space, leaving out a missing part.
     */
    public String getFullName() {
        final String first = firstName == null ? "" : firstName.trim();
        final String last = lastName == null ? "" : lastName.trim();
        return (first + " " + last).trim();
    }
}
