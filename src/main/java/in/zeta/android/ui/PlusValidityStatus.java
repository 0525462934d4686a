/*
 * Holds one boolean result; both accessors return that field, false until set.
 */
package in.zeta.android.ui;

public class PlusValidityStatus {
    boolean isSodexoPlusUser;

    public  boolean isPlusUser() {
        return isSodexoPlusUser;
    }

    public boolean isSodexoPlusUser() {
        return isPlusUser();
    }
}
