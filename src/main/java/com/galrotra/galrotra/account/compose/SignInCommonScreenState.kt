/*
 * Holds the sign-in screen state as a data class: text and error fields are Compose MutableState
 * holders, edited in place, while the flags and texts stay fixed.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.galrotra.galrotra.account.ResetPasswordResponse

/**
 * copy() reuses the existing MutableState objects, so a copy and its source share email, password
 * and error values; the Boolean and String fields change only through copy().
 */
data class SignInCommonScreenState(
    override val email: MutableState<String> = mutableStateOf(""),
    override val password: MutableState<String> = mutableStateOf(""),
    override val isCreateAccount: Boolean = false,
    override val isLoading: Boolean = false,
    override val emailError: MutableState<String?> = mutableStateOf(null),
    override val passwordError: MutableState<String?> = mutableStateOf(null),
    override val showForgotPassword: Boolean? = false,
    override val showResetPasswordSuccessDialog: ResetPasswordResponse? = null,
    override val hasInternetConnection: Boolean = false,
    val unknownSignInError: Boolean = false,
    val primaryLandingCtaText: String? = null,
    val secondaryLandingCtaText: String? = null,
    override val createAccountCtaText: String? = null,
    override val signIntoAccountCtaText: String? = null,
    val showSecondarySignInOptions: Boolean = false,
    val hideBackgroundImage: Boolean = false
) : SignInScreenState
