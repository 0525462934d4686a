/*
 * Supplies fixed settings to CellLocator.createAltGrid: a bounding range of longitude 60 to 180
 * and latitude 0 to 90, a hexagon side of 5 for both the coarse grid and the metro grids, and grid
 * ids starting at 2000.
 */
package in.zeta.geo;

class AltGridConfig implements GridConfig {

    private final double defaultGridBottomLeftX;
    private final double defaultGridBottomLeftY;
    private final double defaultGridTopRightX;
    private final double defaultGridTopRightY;
    private final double defaultGridCellSideLength;
    private final double denseGridCellSideLength;
    /**
     * From this base CellLocator numbers its 40 regions 2000 to 2039, which keeps their cell keys
     * apart from those built with DefaultGridConfig, whose ids start at 1000.
     */
    private final int startGridId;

    AltGridConfig() {
        defaultGridBottomLeftX = 60D;
        defaultGridBottomLeftY = 0D;
        defaultGridTopRightX = 180D;
        defaultGridTopRightY = 90D;
        defaultGridCellSideLength = 5D;
        denseGridCellSideLength = 5D;
        startGridId = 2000;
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
