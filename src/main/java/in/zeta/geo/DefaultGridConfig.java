/*
 * Supplies the standard settings to CellLocator.createDefaultGrid: longitude 60 to 180, latitude 0
 * to 90, a hexagon side of 5 for both the coarse and the metro grids, and grid ids starting at
 * 1000.
 */
package in.zeta.geo;

class DefaultGridConfig implements GridConfig {

    private final double defaultGridBottomLeftX;
    private final double defaultGridBottomLeftY;
    private final double defaultGridTopRightX;
    private final double defaultGridTopRightY;
    private final double defaultGridCellSideLength;
    private final double denseGridCellSideLength;
    private final int startGridId;

    DefaultGridConfig() {
        defaultGridBottomLeftX = 60D;
        defaultGridBottomLeftY = 0D;
        defaultGridTopRightX = 180D;
        defaultGridTopRightY = 90D;
        // Side lengths are in kilometres as HoneycombRegion measures them, converting degrees with
        // fixed factors of 113 per degree of latitude and 106 per degree of longitude.
        defaultGridCellSideLength = 5D;
        denseGridCellSideLength = 5D;
        // Yields ids 1000 to 1039 across the 40 regions.
        startGridId = 1000;
    }

    @Override
    public double getLeftBottomX() {
        return defaultGridBottomLeftX;
    }

    @Override
    public double getLeftBottomY() {
        return defaultGridBottomLeftY;
    }

    @Override
    public double getTopRightX() {
        return defaultGridTopRightX;
    }

    @Override
    public double getTopRightY() {
        return defaultGridTopRightY;
    }

    @Override
    public double getDefaultGridCellSideLength() {
        return defaultGridCellSideLength;
    }

    @Override
    public double getDenseGridCellSideLength() {
        return denseGridCellSideLength;
    }

    @Override
    public int getStartGridId() {
        return startGridId;
    }
}
