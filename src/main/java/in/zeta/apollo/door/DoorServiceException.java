/*
 * Checked exception wrapping a server ErrorResponse, using its error message as the exception
 * message.
 */
package in.zeta.apollo.door;

import in.zeta.apollo.door.model.ErrorResponse;

public class DoorServiceException extends Exception {

    private final ErrorResponse errorResponse;

    /**
     * errorResponse and its error must be non-null, or the constructor throws
     * NullPointerException.
     */
    public DoorServiceException(ErrorResponse errorResponse) {
        super(errorResponse.error.message);
        this.errorResponse = errorResponse;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    @Override
    public String toString() {
        return "DoorServiceException{" +
                "errorResponse=" + errorResponse +
                '}';
    }
}
