// Stand-in for the Facebook SDK's callback manager (com.facebook.CallbackManager), a sign-in
// service's class: it takes the activity results that the SDK's sign-in would hand on. No sign-in
// with the service runs here, so no result is ever its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  final class Factory {
    private Factory() {}

    public static CallbackManager create() {
      return (requestCode, resultCode, data) -> false;
    }
  }
}
