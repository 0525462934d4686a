/*
 * Sends session requests through the authenticated HandyDoor channel. Each method pairs the fixed
 * endpoint and version with an action name and a request object, and returns the pending reply as
 * an untyped future. The logout action carries an empty request, while terminate carries the given
 * userJid.
 */
package in.apollo.android.q;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.handy.HandyDoor;

public class SessionApi {

    private final HandyDoor handyDoor;

    private static final String endpoint = "sessions.service.example";
    private static final String VERSION = "1.0";

    public SessionApi(HandyDoor handyDoor) {
        this.handyDoor = handyDoor;
    }

    public ListenableFuture<Object> logout(){
        return handyDoor.sendWhenAuthenticated(endpoint, VERSION, "logout", new LogoutRequest(), Object.class);
    }

    public ListenableFuture<Object> terminateSession(String userJid){
        return handyDoor.sendWhenAuthenticated(endpoint, VERSION, "terminate", new TerminateRequest(userJid), Object.class);
    }

    @SuppressWarnings("unused")
    private class LogoutRequest{

    }

    @SuppressWarnings("unused")
    private class TerminateRequest{
        String userJid;

        public TerminateRequest(String userJid) {
            this.userJid = userJid;
        }
    }
}
