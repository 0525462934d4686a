package in.apollo.android.logout;

import com.google.common.util.concurrent.ListenableFuture;

/*
 * Represents a manager that handles various logout scenarios
 */
public interface LogoutManager {

  /*
   * Terminates current user's all active sessions (including the current one)
   */
  ListenableFuture<Object> logoutAllSessions();

  /**
   * Ends only the current session, unlike logoutAllSessions.
   */
  ListenableFuture<Object> logoutCurrentSession();
}
