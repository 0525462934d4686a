/*
 * Tiles a longitude/latitude rectangle with pointy-topped hexagons and turns a point into its cell
 * key and homing number. Offsets from the bottom-left corner are scaled to kilometres; findBox
 * picks a box of width √3·side and height 1.5·side, with odd rows shifted half a width right.
 * HexBox.findNearestCell then uses two sloping roof lines to move points in a box's top corners
 * into the row above, and HomingCell encodes the result with the region id.
 */
package in.zeta.geo;

class HoneycombRegion {

    private final int id;
    private final double leftBottomX;
    private final double leftBottomY;
    private final double topRightX;
    private final double topRightY;
    private final String region;
    private final double hexSideLength;
    private final String stateCode;

    private final double boundingBoxWidth;
    private final double boundingBoxHeight;

    private final double leftLineSlope;
    private final double leftLineIntercept;
    private final double rightLineSlope;
    private final double rightLineIntercept;

    private final int HONEYCOMB_SIZE = 7;
    private final int[] HOMING_NUMBERS_BOTTOM_TO_TOP = {1, 5, 7, 6, 3, 4, 2};
    private final int[] HOMING_NUMBERS_LEFT_TO_RIGHT = {1, 3, 5, 4, 7, 2, 6};
    /**
     * Inverse of HOMING_NUMBERS_LEFT_TO_RIGHT: entry n is the position of number n in that array,
     * index 0 unused; entry 5 is 2 because HOMING_NUMBERS_LEFT_TO_RIGHT[2] is 5.
     */
    private final int[] HOMING_INDICES_LEFT_TO_RIGHT = {0, 0, 5, 1, 3, 2, 6, 4};



    HoneycombRegion(final int id, final double leftBottomX, final double leftBottomY,
            final double topRightX, final double topRightY, final double hexSideLength, final String region,
            final String stateCode) {

        this.id = id;
        this.leftBottomX = leftBottomX;
        this.leftBottomY = leftBottomY;
        this.topRightX = topRightX;
        this.topRightY = topRightY;
        this.region = region;
        this.hexSideLength = hexSideLength;
        this.stateCode = stateCode;

        boundingBoxWidth = Math.sqrt(3D) * hexSideLength;
        boundingBoxHeight = 3D * hexSideLength / 2D;

        // Slopes work out to ±1/√3 with intercepts side and 2·side, so the lines meet at (width/2,
        // height) and fall to y = side at x = 0 and x = width; with side 5 the box is about 8.660
        // by 7.5.
        leftLineSlope = 2D * boundingBoxHeight / (3D * boundingBoxWidth);
        leftLineIntercept = 2D * boundingBoxHeight / 3D;

        rightLineSlope = -leftLineSlope;
        rightLineIntercept = 2D * leftLineIntercept;
    }

    /**
     * Find the id of the hexagonal cell containing the point.
     */
    CellId locateCell(final double lat, final double lon) {

        HexBox hexBox = findBox(lat, lon);
        HomingCell homingCell = hexBox.findNearestCell(lat, lon);
        return new CellId(homingCell.getCellKey(), homingCell.getHomingNumber());

    }

    /**
     * Figure out whether the bottom left corner of grid passed in constructor contains the supplied point.
     *
     */
    boolean containsPoint(final double lat, final double lon) {

        double halfBoxWidth = boundingBoxWidth / 2D;
        boolean lowerLimit = true;

        if (leftBottomX <= lon && lon <= topRightX && leftBottomY <= lat && lat <= topRightY) {
            lowerLimit = true;
        } else {
            lowerLimit = false;
        }

        // Besides rectangle membership, a point more than one side above the bottom edge is
        // rejected when it is within half a box width of the left edge; with side 5, a point 11.3
        // km up and 3.2 km in (limit about 4.33) returns false.
        if (latitudeToKm(lat - leftBottomY) > hexSideLength) {
            if (!lowerLimit || !(longitudeToKm(lon - leftBottomX) > halfBoxWidth)) {
                return false;
            }
        }

        return lowerLimit;
    }

    private double latitudeToKm(final double lat) {
        // Fixed factors, applied at every latitude.
        return lat * 113;
    }

    private double longitudeToKm(final double lon) {
        return lon * 106;
    }

    private HexBox findBox(final double lat, final double lon) {
        final double absoluteLat = latitudeToKm(lat - leftBottomY);
        final double absoluteLon = longitudeToKm(lon - leftBottomX);

        // Example with side 5: a point 20 km east and 14.5 km north lands in row floor(14.5 / 7.5)
        // = 1, an odd row, so boxX = floor((20 − 4.330) / 8.660) = 1.
        int boxY = (int)Math.floor(absoluteLat / boundingBoxHeight);
        int boxX = 0;

        if (boxY % 2 == 0) { // top middle box and bottom left box
            boxX = (int)Math.floor(absoluteLon / boundingBoxWidth);
        } else { // top left box and bottom middle box
            boxX = (int)Math.floor((absoluteLon - boundingBoxWidth / 2D) / boundingBoxWidth);
        }

        return new HexBox(boxX, boxY);
    }

    /**
        @return the string that contains regional information
     */
    String getRegion() {
        return region;
    }

    String getStateCode() {
        return stateCode;
    }

    private class HexBox {
        private final int boxX;
        private final int boxY;
        private final Line topLeftLine;
        private final Line topRightLine;

        HexBox(final int x, final int y) {
            boxX = x;
            boxY = y;
            topLeftLine = new Line(leftLineSlope, leftLineIntercept);
            topRightLine = new Line(rightLineSlope, rightLineIntercept);
        }

        private HomingCell findNearestCell(final double lat, final double lon) {

            final double absoluteLon = longitudeToKm(lon - leftBottomX);
            final double absoluteLat = latitudeToKm(lat - leftBottomY);
            boolean isTopMiddleBox = boxY % 2 == 0;
            double y = absoluteLat - boxY * boundingBoxHeight;
            double x;

            if (isTopMiddleBox) {
                x = absoluteLon - boxX * boundingBoxWidth;
            } else {
                x = (absoluteLon - (boundingBoxWidth / 2D + boxX * boundingBoxWidth));
            }

            int cellX, cellY;
            cellX = boxX;
            cellY = boxY;

            // Each branch fires when the point is on or above the roof line of its half, a top
            // corner owned by the next row; even rows take the cell to the left, odd rows the cell
            // to the right, because of the half-width offset. Continuing the example, local point
            // (7.01, 7.0) sits above the right line's 5.95, giving cell (2, 2).
            if (x <= boundingBoxWidth / 2D && !topLeftLine.isAbove(x, y)) {
                // Below the lower left line
                cellY += 1;
                if (isTopMiddleBox) {
                    cellX -= 1;
                }
            } else if (x >= boundingBoxWidth / 2D && !topRightLine.isAbove(x, y)) {
                // Below the lower right line
                cellY += 1;
                if (!isTopMiddleBox) {
                    cellX += 1;
                }
            }

            return new HomingCell(cellX, cellY);
        }
    }

    private class HomingCell {
        private final int cellX;
        private final int cellY;

        HomingCell(final int cellX, final int cellY) {
            this.cellX = cellX;
            this.cellY = cellY;
        }

        int getHomingNumber() {
            int rowIndex;
            // Row index cycles through 7, odd rows starting 6 places on, e.g. cellY 3 gives (1 +
            // 6) % 7 = 0.
            if (cellY % 2 == 0) {
                rowIndex = (cellY / 2) % HONEYCOMB_SIZE;
            } else {
                rowIndex = ((cellY - 1) / 2 + 6) % HONEYCOMB_SIZE;
            }

            // Takes the row's homing number, finds its left-to-right position and steps cellX
            // places along; for cell (2, 2): rowIndex 1, number 5, position 2, (2 + 2) % 7 = 4, so
            // the result is 7.
            int homingIndex = (HOMING_INDICES_LEFT_TO_RIGHT[HOMING_NUMBERS_BOTTOM_TO_TOP[rowIndex]] + cellX) % HONEYCOMB_SIZE;

            return HOMING_NUMBERS_LEFT_TO_RIGHT[homingIndex];
        }

        int getCellKey() {
            // encode throws IllegalStateException unless cellX and cellY are in 0..1023 and the
            // region id is in 0..4095.
            return CellKeyEncoder.encode(id, cellX, cellY);
        }
    }

    private static class Line {
        final double slope;
        final double yIntercept;

        Line(final double slope, final double yIntercept) {
            this.slope = slope;
            this.yIntercept = yIntercept;
        }

        boolean isAbove(final double x, final double y) {
            // Strictly greater, so a point exactly on a line counts as not below it and
            // findNearestCell moves it to the upper row.
            return slope * x + yIntercept > y;
        }
    }
}
