package in.zeta.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import in.zeta.geo.exceptions.InvalidCoordinatesException;
import org.junit.Test;

/** Hexagonal cells: metros have their own dense grids, the rest of the country one default grid. */
public class CellLocatorTest {
    private final CellLocator fine = CellLocator.createFineGrid();

    @Test
    public void nearbyPointsShareACellAndDistantOnesDoNot() {
        CellId here = fine.locateCell(19.0760, 72.8777);
        assertEquals(here.getCellID(), fine.locateCell(19.0761, 72.8778).getCellID());
        assertNotEquals(here.getCellID(), fine.locateCell(19.2000, 72.9800).getCellID());
        assertNotEquals(fine.locateCell(23.00, 80.00).getCellID(), fine.locateCell(23.05, 80.05).getCellID());
    }

    @Test
    public void metroPointsAreNamedAfterTheirMetroAndOthersAfterTheCountry() {
        assertEquals("MUMBAI", fine.getRegionName(19.0760, 72.8777));
        assertEquals("MH", fine.getStateCode(19.0760, 72.8777));
        assertEquals("INDIA", fine.getRegionName(23.0, 80.0));
    }

    @Test
    public void eachGridFactoryNumbersItsCellsApart() {
        assertNotEquals(fine.locateCell(19.0760, 72.8777).getCellID(),
                CellLocator.createAltGrid().locateCell(19.0760, 72.8777).getCellID());
    }

    /** The default and alt grids' cells are a few kilometres across: points some 15 km apart fall in different cells. */
    @Test
    public void coarseGridsSetNearbyTownsApart() {
        for (CellLocator coarse : new CellLocator[] {CellLocator.createDefaultGrid(), CellLocator.createAltGrid()}) {
            assertNotEquals(coarse.locateCell(23.00, 80.00).getCellID(), coarse.locateCell(23.10, 80.10).getCellID());
            assertNotEquals(coarse.locateCell(19.0760, 72.8777).getCellID(), coarse.locateCell(19.2000, 72.9800).getCellID());
        }
    }

    @Test(expected = InvalidCoordinatesException.class)
    public void pointsWestOfTheGridAreRejected() {
        fine.locateCell(51.5074, -0.1278);
    }
}
