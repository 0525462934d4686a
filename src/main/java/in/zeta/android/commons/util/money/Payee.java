package in.zeta.android.commons.util.money;

import android.os.Parcelable;

import java.util.Comparator;

/**
 * App level abstract class for payee information.
 */
public abstract class Payee implements Parcelable {
  /**
   * Sorts by name ignoring case, then by identifier ignoring case, with a null identifier treated
   * as empty. getName must not return null, or compare throws NullPointerException.
   */
  private static Comparator<Payee> comparator = new Comparator<Payee>() {
    public int compare(Payee first, Payee second) {
      final int nameCompare = first.getName().compareToIgnoreCase(second.getName());
      final String identifier1 = first.getIdentifier() == null ? "" : first.getIdentifier();
      final String identifier2 = second.getIdentifier() == null ? "" : second.getIdentifier();
      return nameCompare == 0 ? identifier1.compareToIgnoreCase(identifier2) : nameCompare;
    }
  };

  public static Comparator<Payee> getComparator() {
    return comparator;
  }

  /**
   * Returns the abstract payee type for this payee.
   */
  public abstract PayeeType getType();

  /**
   * Returns the name of the payee.
   */
  public abstract String getName();

  /**
   * Returns the identifier of this payee.
   */
  public abstract String getIdentifier();

  /** The first line of the payee's row: its name. */
  public String getTitle() {
    return getName();
  }

  /** The second line of the payee's row: its identifier. */
  public String getSubtitle() {
    return getIdentifier();
  }

  public enum PayeeType {
    CONTACT, BANK_ACCOUNT, BANK, SHOP, DEFAULT
  }
}
