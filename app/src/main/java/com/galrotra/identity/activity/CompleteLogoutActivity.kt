package com.galrotra.identity.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.galrotra.identity.sdk.internal.IdentityRepository
import net.openid.appauth.AuthorizationException

/**
 * Where the browser's end-session page returns: a cancelled logout keeps the user, any other
 * return clears them. The repository is set by the app's injection before the activity is created.
 */
class CompleteLogoutActivity : ComponentActivity() {
    lateinit var identityRepository: IdentityRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AuthorizationException.fromIntent(intent)?.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
            identityRepository.onUserCancelledLogout()
        } else {
            identityRepository.onSessionEndComplete()
        }
        finish()
    }
}
