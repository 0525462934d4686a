package in.zeta.geo.exceptions;

/**
 * Thrown by CellLocator for a point outside its grid.
 */
public class InvalidCoordinatesException extends IllegalArgumentException {
    public InvalidCoordinatesException(String message) {
        super(message);
    }
}
