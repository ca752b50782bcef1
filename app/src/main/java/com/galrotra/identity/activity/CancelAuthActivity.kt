package com.galrotra.identity.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.galrotra.identity.domain.IdentityLoginUseCase
import kotlinx.coroutines.launch

/**
 * Where the browser sign-in returns when the user leaves it: reports the cancel, then closes.
 * The login use case is set by the app as the activity is created, before it is used.
 */
class CancelAuthActivity : ComponentActivity() {
    lateinit var identityLoginUseCase: IdentityLoginUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            try {
                identityLoginUseCase(authResponse = null, authService = null, isUserCanceledAuth = true)
            } finally {
                finish()
            }
        }
    }
}
