package in.zeta.geo;

/**
 * Smaller cells: 3 km side in the default grid and 0.8 km in metros. Grid ids run from 0 to 39.
 */
class FineGridConfig implements GridConfig {

    private final double defaultGridBottomLeftX;
    private final double defaultGridBottomLeftY;
    private final double defaultGridTopRightX;
    private final double defaultGridTopRightY;
    private final double defaultGridCellSideLength;
    private final double denseGridCellSideLength;
    private final int startGridId;

    FineGridConfig() {
        defaultGridBottomLeftX = 60D; // Keep this value < default over-ride vector bottom left x
        defaultGridBottomLeftY = 0D; // Same as above but for y
        defaultGridTopRightX = 180D; // Keep this value > default over-ride vector top right x
        defaultGridTopRightY = 90D; // Same as above but for y
        // encode allows only 1024 columns: 1024 * sqrt(3) * 3 is about 5321 km, or about 50
        // degrees east of 60, before columns run out.
        defaultGridCellSideLength = 3D; // 3000 metres side length
        denseGridCellSideLength = 0.8D; // 800 metres side length
        startGridId = 0;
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
