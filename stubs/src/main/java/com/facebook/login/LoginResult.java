// Stand-in for the Facebook SDK's login result (com.facebook.login.LoginResult), a sign-in
// service's class: the access token that a finished Facebook sign-in hands the app and the permissions
// the user refused, no more.
package com.facebook.login;

import com.facebook.AccessToken;
import java.util.Set;

public final class LoginResult {
  private final AccessToken accessToken;
  private final Set<String> recentlyDeniedPermissions;

  public LoginResult(AccessToken accessToken, Set<String> recentlyDeniedPermissions) {
    this.accessToken = accessToken;
    this.recentlyDeniedPermissions = recentlyDeniedPermissions;
  }

  public Set<String> getRecentlyDeniedPermissions() {
    return recentlyDeniedPermissions;
  }

  public AccessToken getAccessToken() {
    return accessToken;
  }
}
