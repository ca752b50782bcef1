package com.galrotra.identity.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.galrotra.identity.domain.IdentityLoginUseCase
import com.galrotra.identity.sdk.internal.getAuthorizationService
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

/**
 * Where the browser sign-in returns: hands AppAuth's response to the login use case, then closes.
 * The login use case is set by the app as the activity is created, before it is used.
 */
class CompleteAuthActivity : ComponentActivity() {
    lateinit var identityLoginUseCase: IdentityLoginUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val response = AuthorizationResponse.fromIntent(intent)
        val isCancelled = AuthorizationException.fromIntent(intent)?.code ==
            AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code
        val authService = getAuthorizationService(this)
        lifecycleScope.launch {
            try {
                identityLoginUseCase(response, authService, isCancelled)
            } finally {
                authService.dispose()
                finish()
            }
        }
    }
}
