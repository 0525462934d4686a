/*
 * Wraps one listener's onUnauthenticated call in a Runnable so AuthManager can run it on its
 * thread pool; the static of method is the only way to create one.
 */
package in.zeta.apollo.doorauth;

final class UnauthenticatedTask implements Runnable {
    private final AuthManager.AuthenticationListener listener;

    private UnauthenticatedTask(AuthManager.AuthenticationListener listener) {
        this.listener = listener;
    }

    static Runnable of(AuthManager.AuthenticationListener authenticationListener) {
        return new UnauthenticatedTask(authenticationListener);
    }

    @Override
    public void run() {
        listener.onUnauthenticated();
    }
}
