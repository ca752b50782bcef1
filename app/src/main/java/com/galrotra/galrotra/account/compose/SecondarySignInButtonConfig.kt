/*
 * Describes one secondary sign-in button and the LoginButtonChoice it reports.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.material3.ButtonColors

/**
 * Three properties are private, readable only inside this class.
 */
data class SecondarySignInButtonConfig(
    val buttonText: String,
    val icon: Int,
    val iconTint: Int? = null,
    private val buttonColors: ButtonColors? = null,
    private val signInAction: SignInAction? = null,
    val loginButtonChoice: LoginButtonChoice,
    private val enabled: Boolean = true,
)
