package in.zeta.apollo.door;

import in.zeta.apollo.door.model.ServerError;

/**
 * Indicates that some error happened on the server.
 */
public class DoorServerException extends Exception {

    public final ServerError serverError;

    public DoorServerException(ServerError serverError) {
        // A null serverError gives an empty message while the field stays null, so handlers must
        // check it before use.
        super(serverError != null ? serverError.message : "");
        this.serverError = serverError;
    }
}
