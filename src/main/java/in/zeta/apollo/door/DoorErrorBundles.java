/*
 * Turns a request failure into an Android Bundle of at most four string entries: errorType,
 * errorMessage, methodName and serviceName. extractErrorInfo chooses the ServerError from
 * whichever of the two exception types it gets, falling back to type "UnknownError".
 * buildBundleFromInfo then copies each non-null value, cut to FIREBASE_MAX_CHAR characters.
 */
package in.zeta.apollo.door;

import android.os.Bundle;

import in.zeta.apollo.door.model.Request2;
import in.zeta.apollo.door.model.ServerError;

public class DoorErrorBundles {

    /**
     * Public and not final, so changing it changes the cut length for every later bundle; with
     * 100, a 150-character message keeps only its first 100 characters.
     */
    public static int FIREBASE_MAX_CHAR = 100;

    private static ServerError extractErrorInfo(Throwable t) {
        ServerError out = null;

        // A DoorServiceException whose errorResponse is null cannot match the else-if either, so
        // it ends as UnknownError.
        if (t instanceof DoorServiceException &&
                ((DoorServiceException) t).getErrorResponse() != null) {
            out = ((DoorServiceException) t).getErrorResponse().error;
        } else if (t instanceof DoorServerException) {
            out = ((DoorServerException) t).serverError;
        }

        // Reached for a null throwable, for any other exception type, or when the chosen exception
        // carries a null error.
        if (out == null) {
            out = new ServerError("UnknownError", null);
        }

        return out;
    }

    public static Bundle buildErrorBundle(Throwable t, Request2 request) {
        return buildBundleFromInfo(extractErrorInfo(t), request);
    }

    /**
     * info must not be null because its fields are read directly; request may be null, and then
     * both request keys are left out.
     */
    public static Bundle buildBundleFromInfo(ServerError info, Request2 request) {
        Bundle bundle = new Bundle();

        if (info.type != null) {
            bundle.putString("errorType", info.type.length() > FIREBASE_MAX_CHAR ?
                    info.type.substring(0, FIREBASE_MAX_CHAR) : info.type);
        }

        if (info.message != null) {
            bundle.putString("errorMessage", info.message.length() > FIREBASE_MAX_CHAR ?
                    info.message.substring(0, FIREBASE_MAX_CHAR) : info.message);
        }
        if (request != null && request.methodName != null) {
            bundle.putString("methodName", request.methodName.length() > FIREBASE_MAX_CHAR ?
                    request.methodName.substring(0, FIREBASE_MAX_CHAR) : request.methodName);
        }
        if (request != null && request.to != null) {
            bundle.putString("serviceName", request.to.length() > FIREBASE_MAX_CHAR ?
                    request.to.substring(0, FIREBASE_MAX_CHAR) : request.to);
        }
        return bundle;
    }
}
