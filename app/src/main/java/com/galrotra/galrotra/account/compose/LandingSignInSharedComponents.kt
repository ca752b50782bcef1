/*
 * Builds the shared pieces of the landing and sign-in screens: the app logo, a loading indicator,
 * an "or" divider and the block of sign-in buttons. LandingScreenButtons reads a
 * SignInScreenState. It shows at most one error banner, then picks either the experimental layout
 * (social buttons first) or the default layout. Every button reports a tap only by passing a
 * LoginButtonChoice to the caller's onClick, and the caller decides what happens next.
 * getButtonConfig turns each SecondarySignInOptions value into text, an icon, an optional tint and
 * a choice, and SecondarySignInButton draws that config. toPreferredSsoProvider maps the social
 * choices back to identity SDK providers.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.identity.sdk.internal.PreferredSsoProvider
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.alert.YSMessageAlertLevel
import com.galrotra.yellowstone.ui.components.alert.YSMessageBanner
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun DebugOptions(onClick: (() -> Unit)? = null) {
}

/**
 * Draws one social button per secondary option, then the divider, the sign-up button and the
 * log-in button. Every button here is enabled or disabled by hasInternetConnection alone;
 * showCompatibilityError plays no part in this layout.
 */
@Composable
internal fun ExperimentalLandingScreenButtons(
    state: SignInScreenState,
    onClick: (LoginButtonChoice) -> Unit,
) {
    // Buttons follow the order of secondarySignInOptions, and a repeated option draws a repeated
    // button. The second argument goes to SecondarySignInButton's enabled parameter by position.
    state.secondarySignInOptions.forEach { socialSignInOption ->
        SecondarySignInButton(
            getButtonConfig(socialSignInOption),
            state.hasInternetConnection,
            onClick,
        )
    }
    OrDivider()

    // The elvis operator replaces only null with the create-account string, so an empty
    // primaryLandingCtaText shows as an empty label.
    YSButtonSecondary(
        modifier = Modifier
            .testTag("create_account_label")
            .fillMaxWidth()
            .height(48.dp),
        text = state.primaryLandingCtaText
            ?: stringResource(R.string.create_account_label),
        state = if (state.hasInternetConnection) YSButtonState.ENABLED else YSButtonState.DISABLED,
        style = YSButtonStyle.FULL,
        onClick = { onClick(LoginButtonChoice.SIGNUP) },
    )

    // Uses the same test tag as the log-in button in DefaultLandingScreenButtons, so a lookup by
    // this tag finds the log-in button in either layout. Here a null secondaryLandingCtaText falls
    // back to the log_in string, so this button is always present.
    YSButtonGhost(
        modifier = Modifier
            .testTag("video_login_button")
            .fillMaxWidth()
            .height(48.dp),
        textContent = state.secondaryLandingCtaText
            ?: stringResource(R.string.log_in),
        buttonState = if (state.hasInternetConnection) YSButtonState.ENABLED else YSButtonState.DISABLED,
        buttonStyle = YSButtonStyle.FULL,
        onClick = { onClick(LoginButtonChoice.LOGIN) },
    )
}

/**
 * Default layout: a primary sign-up button always shows, and a log-in button shows only when the
 * state supplies its own label.
 */
@Composable
private fun DefaultLandingScreenButtons(
    state: SignInScreenState,
    onClick: (LoginButtonChoice) -> Unit,
) {
    // Both buttons share one flag. For example, with a connection but showCompatibilityError set
    // to true, isEnabled is false and both buttons are disabled.
    val isEnabled = state.hasInternetConnection && !state.showCompatibilityError
    YSButtonPrimary(
        modifier = Modifier
            .testTag("create_account_label")
            .fillMaxWidth()
            .height(48.dp),
        text = state.primaryLandingCtaText
            ?: stringResource(R.string.create_account_label),
        state = if (isEnabled) YSButtonState.ENABLED else YSButtonState.DISABLED,
        onClick = { onClick(LoginButtonChoice.SIGNUP) },
    )

    // If secondaryLandingCtaText is null or blank, the divider and the log-in button are left out,
    // so LOGIN cannot be chosen from this layout.
    if (state.secondaryLandingCtaText.isNotNullNorBlank()) {
        OrDivider()
        YSButtonSecondary(
            modifier = Modifier
                .testTag("video_login_button")
                .fillMaxWidth()
                .height(48.dp),
            text = state.secondaryLandingCtaText
                ?: "",
            state = if (isEnabled) {
                YSButtonState.ENABLED
            } else {
                YSButtonState.DISABLED
            },
            style = YSButtonStyle.FULL,
            onClick = { onClick(LoginButtonChoice.LOGIN) },
        )
    }
}

/**
 * The two Boxes have weight(1f) each, so they split the width left after the text equally and the
 * text stays centred between them.
 */
@Composable
internal fun OrDivider() {
    // The Row aligns its children to the top, but each child overrides that with CenterVertically.
    // This puts the 1dp lines level with the middle of the text inside the 48dp height.
    Row(
        modifier = Modifier
            .padding(vertical = YellowstoneTheme.spacing.spacing200)
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

    ) {
        // Left line
        Box(
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing100)
                .weight(1f)
                .height(1.dp)
                .align(Alignment.CenterVertically)
                .background(YellowstoneTheme.colors.iconPrimary),
        )

        Text(
            text = stringResource(R.string.or),
            Modifier.align(Alignment.CenterVertically),
            color = YellowstoneTheme.colors.textPrimary,
        )

        Box(
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing100)
                .weight(1f)
                .height(1.dp)
                .align(Alignment.CenterVertically)
                .background(YellowstoneTheme.colors.iconPrimary),
        )
    }
}

/**
 * Entry point for the button area. The Column spaces the banner and the buttons 16dp apart and
 * centres them vertically in whatever height the caller gives it.
 */
@Composable
internal fun LandingScreenButtons(
    state: SignInScreenState,
    onClick: (LoginButtonChoice) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // The branches are checked in order, so a missing connection hides any compatibility error
        // banner and at most one banner is shown.
        when {
            !state.hasInternetConnection -> YSMessageBanner(
                alertLevel = YSMessageAlertLevel.ERROR,
                message = stringResource(R.string.login_failed_connection_message),
            )
            state.showCompatibilityError -> YSMessageBanner(
                alertLevel = YSMessageAlertLevel.ERROR,
                message = stringResource(R.string.login_failed_compatibility_error),
            )
            else -> { } // No-op
        }

        // The experimental layout needs both the flag and at least one option. With the flag on
        // and an empty list, the default layout is used, which avoids a divider with no social
        // buttons above it.
        if (state.showSecondarySignInOptionsOnLandingScreen &&
            state.secondarySignInOptions.isNotEmpty()
        ) {
            ExperimentalLandingScreenButtons(state, onClick)
        } else {
            DefaultLandingScreenButtons(state, onClick)
        }
    }
}

/**
 * Emits the logo and an optional slogan straight into the caller's layout without a container of
 * its own, so the caller's Column or Box decides how they stack.
 */
@Composable
internal fun AppLogoWithTextBelow(showSlogan: Boolean = false) {
    AppLogo()
    if (showSlogan) {
        Text(
            text = stringResource(R.string.login_slogan),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = YellowstoneTheme.spacing.spacing100),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The image fills the width but is drawn at its top centre, so a narrow logo sits centred under
 * the top padding.
 */
@Composable
internal fun AppLogo() {
    Image(
        painter = painterResource(id = R.drawable.logo_main),
        contentDescription = stringResource(R.string.brand_logo_content_desc),
        modifier = Modifier
            .padding(
                top = YellowstoneTheme.spacing.spacing200,
            )
            .fillMaxWidth(),
        alignment = Alignment.TopCenter,
    )
}

/**
 * Shows the indicator while state.isLoading is true and animates it in and out when the flag
 * changes.
 */
@Composable
internal fun LoadingProgressIndicator(state: SignInScreenState) {
    AnimatedVisibility(visible = state.isLoading) {
        YSProgressIndicator()
    }
}

/**
 * The container and content colours are set here; the Facebook icon tint comes from the config. A
 * disabled button switches to the theme's disabled colours.
 */
@Composable
internal fun SecondarySignInButton(
    buttonConfig: SecondarySignInButtonConfig,
    enabled: Boolean = true,
    onClick: (LoginButtonChoice) -> Unit,
) {
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        onClick = { onClick(buttonConfig.loginButtonChoice) },
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = YellowstoneTheme.colors.surfaceReverse,
            contentColor = YellowstoneTheme.colors.textReverse,
            disabledContainerColor = YellowstoneTheme.colors.buttonSurfaceSecondaryReverseDisabled,
            disabledContentColor = YellowstoneTheme.colors.textDisabled,
        ),
    ) {
        // The icon's content description repeats the button text. A null iconTint becomes
        // Color.Unspecified, which leaves the drawable's own colours; in getButtonConfig only
        // Facebook sets a tint.
        Icon(
            painter = painterResource(buttonConfig.icon),
            contentDescription = buttonConfig.buttonText,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),

            tint = buttonConfig.iconTint?.let { colorResource(id = it) } ?: Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            buttonConfig.buttonText,
            color = YellowstoneTheme.colors.textReverse,
            style = YellowstoneTheme.typography.textButton1,
        )
    }
}

@Composable
private fun getButtonConfig(socialSignInOption: SecondarySignInOptions): SecondarySignInButtonConfig = when (socialSignInOption) {
    SecondarySignInOptions.GOOGLE -> SecondarySignInButtonConfig(
        buttonText = stringResource(R.string.continue_with_google),
        icon = R.drawable.ic_google_logo,
        buttonColors = ButtonDefaults.buttonColors(
            containerColor = YellowstoneTheme.colors.surfaceReverse,
            contentColor = YellowstoneTheme.colors.textReverse,
            disabledContainerColor = YellowstoneTheme.colors.buttonSurfaceSecondaryReverseDisabled,
            disabledContentColor = YellowstoneTheme.colors.textDisabled,
        ),
        loginButtonChoice = LoginButtonChoice.SECONDARY_SIGN_IN_GOOGLE,
    )
    // The only option that sets iconTint, so this icon is drawn in base_blue instead of its own
    // colours.
    SecondarySignInOptions.FACEBOOK -> SecondarySignInButtonConfig(
        buttonText = stringResource(R.string.continue_with_facebook),
        icon = R.drawable.ic_facebook_logo_white_on_blue,
        iconTint = R.color.base_blue,
        buttonColors = ButtonDefaults.buttonColors(
            containerColor = YellowstoneTheme.colors.surfaceReverse,
            contentColor = YellowstoneTheme.colors.textReverse,
            disabledContainerColor = YellowstoneTheme.colors.buttonSurfaceSecondaryReverseDisabled,
            disabledContentColor = YellowstoneTheme.colors.textDisabled,
        ),
        loginButtonChoice = LoginButtonChoice.SECONDARY_SIGN_IN_FACEBOOK,
    )
    SecondarySignInOptions.APPLE -> SecondarySignInButtonConfig(
        buttonText = stringResource(R.string.continue_with_apple),
        icon = R.drawable.ic_apple_signin_logo,
        buttonColors = ButtonDefaults.buttonColors(
            containerColor = YellowstoneTheme.colors.surfaceReverse,
            contentColor = YellowstoneTheme.colors.textReverse,
            disabledContainerColor = YellowstoneTheme.colors.buttonSurfaceSecondaryReverseDisabled,
            disabledContentColor = YellowstoneTheme.colors.textDisabled,
        ),
        loginButtonChoice = LoginButtonChoice.SECONDARY_SIGN_IN_APPLE,
    )
}

/**
 * Only the three social choices map to a provider; SIGNUP, LOGIN and NO_CHOICE give null. The when
 * is exhaustive without else, so any new LoginButtonChoice value must be mapped here before the
 * code compiles.
 */
internal fun LoginButtonChoice.toPreferredSsoProvider(): PreferredSsoProvider? = when (this) {
    LoginButtonChoice.SECONDARY_SIGN_IN_GOOGLE -> PreferredSsoProvider.GOOGLE
    LoginButtonChoice.SECONDARY_SIGN_IN_FACEBOOK -> PreferredSsoProvider.FACEBOOK
    LoginButtonChoice.SECONDARY_SIGN_IN_APPLE -> PreferredSsoProvider.APPLE
    LoginButtonChoice.SIGNUP, LoginButtonChoice.LOGIN, LoginButtonChoice.NO_CHOICE -> null
}
