package com.galrotra.galrotra.account.compose

/**
 * Because this is sealed, a when over SignInAction covers its subtypes without an else branch.
 */
sealed class SignInAction {
    data class LandingLoginButton(val choice: LoginButtonChoice) : SignInAction()
    data object OpenDebugOptions : SignInAction()
    data object MapDemoExploreClicked : SignInAction()
}
