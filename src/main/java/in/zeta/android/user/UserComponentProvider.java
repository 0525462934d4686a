/*
 * Exposes a UserComponent so that code can inject the user plugins.
 */
package in.zeta.android.user;

public interface UserComponentProvider {

  UserComponent getUserComponent();
}
