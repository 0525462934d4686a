/*
 * Maps a latitude/longitude point to a hexagonal cell key, a region name and a state code. The
 * constructor builds one coarse HoneycombRegion over the configured bounds plus one dense
 * HoneycombRegion per MetroArea. Every public lookup goes through findGrid, which picks the first
 * dense region that claims the point and otherwise the coarse one. Instances are built only
 * through the three static factories, each pairing the same logic with a different GridConfig.
 */
package in.zeta.geo;

import com.google.common.base.Strings;

import in.zeta.geo.exceptions.InvalidCoordinatesException;

import java.util.ArrayList;
import java.util.List;

public class CellLocator {

    private static final String DEFAULT_REGION_NAME = "INDIA"; // Bottom left region name
    private static final String DEFAULT_STATE_CODE = "KA";
    private final double defaultGridBottomLeftX;
    private final double defaultGridBottomLeftY;
    private final double defaultGridTopRightX;
    private final double defaultGridTopRightY;
    private final double defaultGridCellSideLength;
    private final double denseGridCellSideLength;
    private final int startGridID;
    private final List<HoneycombRegion> denseGrids;
    private final HoneycombRegion defaultGrid;

    private CellLocator(GridConfig gridConfig) {

        defaultGridBottomLeftX = gridConfig.getLeftBottomX();
        defaultGridBottomLeftY = gridConfig.getLeftBottomY();
        defaultGridTopRightX = gridConfig.getTopRightX();
        defaultGridTopRightY = gridConfig.getTopRightY();
        defaultGridCellSideLength = gridConfig.getDefaultGridCellSideLength();
        denseGridCellSideLength = gridConfig.getDenseGridCellSideLength();
        startGridID = gridConfig.getStartGridId();

        // Ids are handed out in sequence: the coarse grid takes startGridID and each metro grid
        // takes startGridID + 1 + its ordinal, so with DefaultGridConfig MUMBAI gets 1001 and KOTA
        // 1039; CellKeyEncoder rejects ids of 4096 or more.
        int gridId = startGridID;
        denseGrids = new ArrayList<>();
        defaultGrid = new HoneycombRegion(gridId++, defaultGridBottomLeftX, defaultGridBottomLeftY, defaultGridTopRightX, defaultGridTopRightY,
                defaultGridCellSideLength, DEFAULT_REGION_NAME, DEFAULT_STATE_CODE);

        // Enum declaration order fixes both each metro's grid id and which metro findGrid returns
        // if boxes overlap.
        for (MetroArea metroArea : MetroArea.values()) {
            denseGrids.add(new HoneycombRegion(gridId++, metroArea.leftBottomX(), metroArea.leftBottomY(), metroArea.topRightX(),
                    metroArea.topRightY(), denseGridCellSideLength, metroArea.toString(), metroArea.stateCode()));
        }
    }

    /**
     * Used for getting an Objects of CellLocator with a more fine grid
     */
    public static CellLocator createFineGrid(){
        return new CellLocator(new FineGridConfig());
    }

    /**
     * Used for getting an Objects of CellLocator with a more coarse grid
     */
    public static CellLocator createAltGrid(){
        return new CellLocator(new AltGridConfig());
    }

    public static CellLocator createDefaultGrid(){
        return new CellLocator(new DefaultGridConfig());
    }

    public CellId locateCell(final double lat, final double lon) {

        return findGrid(lat, lon).locateCell(lat, lon);
    }

    /**
     * Public function for returning the region of a point.
     *
     * If the vector lies inside a dense grid, then return
     * the string associated with that grid else return the default string.
     *
     */
    public String getRegionName(final double lat, final double lon) {
        final HoneycombRegion grid = findGrid(lat, lon);
        // Dense grids carry their enum constant name, e.g. BANGALORE, and the coarse grid carries
        // INDIA, so the fallback is reached only for a null or empty region.
        return Strings.isNullOrEmpty(grid.getRegion()) ? DEFAULT_REGION_NAME : grid.getRegion();
    }

    public String getStateCode(final double lat, final double lon) {
        final HoneycombRegion grid = findGrid(lat, lon);
        return Strings.isNullOrEmpty(grid.getStateCode()) ? DEFAULT_STATE_CODE : grid.getStateCode();
    }

    private HoneycombRegion findGrid(final double lat, final double lon) {
        // Only the lower-left bounds are enforced here: under the shown configs a longitude below
        // 60 or a latitude below 0 throws InvalidCoordinatesException.
        if (lon < defaultGridBottomLeftX || lat < defaultGridBottomLeftY) {
            throw new InvalidCoordinatesException("Supplied co-ordinates must lie inside India");
        }

        for (final HoneycombRegion metroGrid : denseGrids) {
            if (metroGrid.containsPoint(lat, lon)) {
                return metroGrid;
            }
        }

        return defaultGrid;
    }
}
