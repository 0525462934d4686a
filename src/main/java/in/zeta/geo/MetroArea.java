/*
 * Fixed list of 39 metro areas, each a bounding box given as bottom-left then top-right with
 * longitude first, plus a two-letter state code. CellLocator turns each constant into a dense
 * HoneycombRegion named after the constant, assigning its grid id from the ordinal and testing the
 * regions in declaration order.
 */
package in.zeta.geo;

public enum MetroArea {
    /*
            Metro Regions - defined in terms of bottom left coordinate followed by top right coordinate
        */
    MUMBAI(72.654574, 18.837248, 73.353265, 19.551541, "MH"),
    DELHI(76.809919, 28.270560, 77.609175, 28.925276, "DL"),
    BANGALORE(77.418213, 12.743402, 77.840114, 13.150776, "KA"),
    HYDERABAD(78.191409, 17.191748, 78.635335, 17.599745, "TS"),
    CHENNAI(80.071364, 12.826792, 80.341819, 13.262524, "TN"),
    AHMEDABAD(72.474343, 22.925834, 72.685829, 23.117317, "GJ"),
    PUNE(73.756788, 18.428899, 73.966823, 18.605818, "MH"),
    SURAT(72.709473, 21.053191, 72.919586, 21.262588, "GJ"),
    KOLKATA(87.975139, 22.345239, 88.565654, 23.024375, "WB"),
    JAIPUR(75.649452, 26.750703, 75.917931, 27.021394, "RJ"),
    LUCKNOW(80.838486, 26.739899, 81.037613, 26.963501, "UP"),
    KANPUR(80.205937, 26.362804, 80.440521, 26.563770, "UP"),
    NAGPUR(78.967127, 21.067465, 79.166752, 21.258546, "MH"),
    INDORE(75.745111, 22.608035, 75.957971, 22.849964, "MP"),
    BHOPAL(77.251865, 23.078033, 77.530518, 23.335347, "MP"),
    VISAKHAPATNAM(83.071573, 17.533807, 83.486711, 17.941545, "AN"),
    PIMPRI_CHINCHWAD(73.676696, 18.620000, 73.903553, 18.707209, "MH"),
    PATNA(85.016872, 25.562363, 85.264407, 25.651838, "BR"),
    VADODARA(73.078556, 22.232749, 73.254254, 22.419318, "GJ"),
    LUDHIANA(75.765521, 30.840377, 75.948512, 30.964398, "PB"),
    AGRA(77.883024, 27.114309, 78.074255, 27.251741, "UP"),
    NASHIK(73.689303, 19.900063, 73.921756, 20.080147, "MH"),
    MEERUT(77.623481, 28.896182, 77.778939, 29.078503, "UP"),
    RAJKOT(70.695159, 22.182484, 70.946379, 22.364469, "GJ"),
    VARANASI(82.919869, 25.242377, 83.068872, 25.395376, "UP"),
    SRINAGAR(74.712145, 34.001792, 74.892243, 34.213414, "JK"),
    AURANGABAD(75.180861, 19.797590, 75.417640, 19.942890, "MH"),
    DHANBAD(86.361861, 23.743657, 86.504295, 23.858845, "JH"),
    AMRITSAR(74.772742, 31.572087, 74.978439, 31.695640, "PB"),
    ALLAHABAD(81.664803, 25.275219, 81.938570, 25.523463, "UP"),
    RANCHI(85.189662, 23.233620, 85.440616, 23.459197, "JH"),
    COIMBATORE(76.859417, 10.897584, 77.078668, 11.131098, "TN"),
    JABALPUR(79.849105, 23.103557, 80.087371, 23.251895, "MP"),
    GWALIOR(78.097858, 26.095511, 78.277073, 26.325910, "MP"),
    VIJAYAWADA(80.553129, 16.450332, 80.734062, 16.570292, "AN"),
    JODHPUR(72.920321, 26.182271, 73.140911, 26.363830, "RJ"),
    MADURAI(78.065832, 9.855920, 78.172090, 9.981727, "TN"),
    RAIPUR(81.535662, 21.179495, 81.697179, 21.340753, "CG"),
    KOTA(75.761633, 25.092124, 75.933981, 25.251833, "RJ");

    /**
     * X values are longitudes and Y values latitudes, matching how HoneycombRegion compares
     * leftBottomX with lon and leftBottomY with lat.
     */
    private final double leftBottomX;
    private final double leftBottomY;
    private final double topRightX;
    private final double topRightY;
    private final String stateCode;

    MetroArea(final double leftBottomX, final double leftBottomY, final double topRightX, final double topRightY,
            final String stateCode) {
        this.leftBottomX = leftBottomX;
        this.leftBottomY = leftBottomY;
        this.topRightX = topRightX;
        this.topRightY = topRightY;
        this.stateCode = stateCode;
    }

    /**
     * Becomes the state code of the metro's dense grid, which CellLocator.getStateCode returns for
     * any point that grid claims.
     */
    public String stateCode() {
        return stateCode;
    }

    public double leftBottomX() {
        return leftBottomX;
    }

    public double leftBottomY() {
        return leftBottomY;
    }

    public double topRightX() {
        return topRightX;
    }

    public double topRightY() {
        return topRightY;
    }
}
