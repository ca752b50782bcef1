// Stand-in for the Facebook SDK's access token (com.facebook.AccessToken), a sign-in service's
// class: the token and the user id that the app's sign-in sends to its own server, no more.
package com.facebook;

public final class AccessToken {
  private final String token;
  private final String userId;

  public AccessToken(String token, String userId) {
    this.token = token;
    this.userId = userId;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }
}
