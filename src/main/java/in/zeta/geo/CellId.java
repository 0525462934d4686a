/*
 * Immutable lookup result pairing a packed cell key with its homing number; only the key has a
 * getter.
 */
package in.zeta.geo;

public final class CellId {

    private final int cellID;
    private final int homingNumber;

    public CellId(final int cellID, final int homingNumber) {
        this.cellID = cellID;
        this.homingNumber = homingNumber;
    }

    public int getCellID() {
        return cellID;
    }
}
