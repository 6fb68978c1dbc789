package app.installations;

import com.google.firebase.installations.g_2;

import tasks.AuthResult;

/**
 * Supplies the installation ID and an installation token for it.
 */
public interface InstallationSource {

  /**
   * Returns the installation ID.
   */
  AuthResult<String> getId();

  /**
   * Returns the {@link g_2} installation token.
   * @param forceRefresh   Whether a new token is requested.
   */
  AuthResult<g_2> getAuthToken(boolean forceRefresh);
}
