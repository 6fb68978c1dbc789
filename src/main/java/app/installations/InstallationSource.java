package app.installations;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

/**
 * Supplies the installation ID and an installation token for it.
 */
public interface InstallationSource {

  /**
   * Returns the installation ID.
   */
  Task<String> getId();

  /**
   * Returns the {@link InstallationTokenResult} installation token.
   * @param forceRefresh   Whether a new token is requested.
   */
  Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);
}
