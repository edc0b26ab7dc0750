/*
 * Contract for fetching a user's fields by id, optionally checking the password.
 */
package robust.pm.auth;

import java.util.HashMap;

public interface LegacyUserInfo 
{
  public HashMap getUserInfo(java.lang.String userId, java.lang.String password, boolean isCheckPassword);
}
