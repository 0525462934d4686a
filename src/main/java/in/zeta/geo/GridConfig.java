package in.zeta.geo;

/**
 * Bounds (degrees: x longitude, y latitude), cell side lengths (km) and first grid id of a
 * hexagonal grid that CellLocator lays over the map.
 */
interface GridConfig {
    double getLeftBottomX();

    double getLeftBottomY();

    double getTopRightX();

    double getTopRightY();

    double getDefaultGridCellSideLength();

    double getDenseGridCellSideLength();

    int getStartGridId();
}
