/*
 * Maps a location onto CellLocator grids: a numeric cell ID from the alternate grid, a region name
 * from a fine grid and a state code from the default grid. Each lookup turns a null location, or
 * any Throwable thrown during the lookup, into a fallback value instead of throwing.
 */
package in.apollo.android.location;

import android.location.Location;

import timber.log.Timber;

import in.zeta.geo.CellLocator;

public class JailUtil {
    private static CellLocator payeeJailer = CellLocator.createFineGrid();
    private static CellLocator payerJailer = CellLocator.createAltGrid();
    private static CellLocator coarsePayeeJailer = CellLocator.createDefaultGrid();

    public static int getPayerJailStatus(Location location) {
        return getJailStatus(location, payerJailer);
    }

    /**
     * Returns the cell ID of the location in the given grid, or -1 for a null location or a failed
     * lookup.
     */
    public static int getJailStatus(Location location, CellLocator jailer) {
        if (location != null) {
            try {
                return jailer.locateCell(location.getLatitude(), location.getLongitude()).getCellID();
            } catch (Throwable s2Error) {
                Timber.w(s2Error, location.toString());
            }
        }
        return -1;
    }


    public static String getPayeeJailId(Location location) {
        String postalCode = "";
        try {
            if (location != null) {
                // Builds a fine grid on every call; the result is the empty string when the
                // location is null or the lookup fails.
                CellLocator jailer = CellLocator.createFineGrid();
                postalCode = jailer.getRegionName(location.getLatitude(), location.getLongitude());
            }
        } catch (Throwable s2Error) {
            Timber.w(s2Error, location.toString());
        }
        return postalCode;
    }

    public static String getCoarsePayeeJailId(Location location) {
        String stateCode = "";
        try {
            if (location != null) {
                CellLocator jailer = coarsePayeeJailer;
                // Returns the empty string for a null location or a failed lookup, the same as the
                // region-name lookup.
                stateCode = jailer.getStateCode(location.getLatitude(), location.getLongitude());
            }
        } catch (Throwable s2Error) {
            Timber.w(s2Error, location.toString());
        }
        return stateCode;
    }

}
