package in.zeta.geo;

import com.google.common.base.Preconditions;

public class CellKeyEncoder {

    /**
     * id takes bits 20 and up, x bits 10-19, y bits 0-9; e.g. 1001, 3, 5 gives 1049627653.
     */
    public static int encode(final int id, final int cellX, final int cellY) {

        Preconditions.checkState(cellY >= 0 && cellY < 1024, "Supplied y co-ordinate must lie inside the grid");
        Preconditions.checkState(cellX >= 0 && cellX < 1024, "Supplied x co-ordinate must lie inside the grid");

        // Assuming id uses atmost 12 bits
        Preconditions.checkState(id >=0 && id < 4096);

        // 12 bits added in front to avoid clashes with different grids
        return (id << 20) | (cellX << 10) | cellY;
    }
}
