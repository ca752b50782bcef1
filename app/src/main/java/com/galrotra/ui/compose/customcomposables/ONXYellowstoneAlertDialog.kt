/*
 * Builds the app's Material 3 alert dialog in the Yellowstone look through three overloads, and
 * the other two only call the first one. The resource-only form resolves its string ids and passes
 * no dismiss button, so its one button and a tap outside both call onConfirm. The confirm form
 * passes its own colours and always shows a dismiss button, because its dismissButtonText cannot
 * be null. Any colour not given falls back to the theme's primary text colour.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The app's alert dialog in the Yellowstone style: a title, an optional body, an affirm button and,
 * when [dismissButtonText] is given, a dismiss button. Tapping outside dismisses.
 */
@Composable
fun ONXYellowstoneAlertDialog(
    title: String,
    body: String?,
    onAffirmClick: () -> Unit,
    @StringRes affirmButtonText: Int,
    onDismissClick: () -> Unit,
    @StringRes dismissButtonText: Int?,
    titleColor: Color = YellowstoneTheme.colors.textPrimary,
    bodyColor: Color = YellowstoneTheme.colors.textPrimary,
    affirmTextColor: Color = YellowstoneTheme.colors.textPrimary,
    dismissTextColor: Color = YellowstoneTheme.colors.textPrimary,
) {
    // The dialog's own dismiss request, from a tap outside or the back key, goes to
    // onDismissClick, the same callback the dismiss button uses. A null body gives a null text
    // slot, so no body row is laid out; a null dismissButtonText leaves the dismiss slot empty.
    AlertDialog(
        onDismissRequest = onDismissClick,
        title = { Text(title, color = titleColor, style = YellowstoneTheme.typography.textSubtitle1) },
        text = body?.let { { Text(it, color = bodyColor, style = YellowstoneTheme.typography.textSubtitle2) } },
        confirmButton = {
            TextButton(onClick = onAffirmClick) { Text(stringResource(affirmButtonText), color = affirmTextColor) }
        },
        dismissButton = dismissButtonText?.let {
            { TextButton(onClick = onDismissClick) { Text(stringResource(it), color = dismissTextColor) } }
        },
    )
}

/** A dialog with one button, all from resources. */
@Composable
fun ONXYellowstoneAlertDialog(
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes confirmButtonText: Int,
    onConfirm: () -> Unit,
) = ONXYellowstoneAlertDialog(
    title = stringResource(title),
    body = stringResource(text),
    onAffirmClick = onConfirm,
    affirmButtonText = confirmButtonText,
    onDismissClick = onConfirm,
    dismissButtonText = null,
)

/** A dialog asking to confirm, with its words given and its buttons from resources. */
@Composable
fun ONXYellowstoneAlertDialog(
    title: String,
    titleColor: Color,
    message: String,
    messageColor: Color,
    @StringRes confirmButtonText: Int,
    confirmButtonColor: Color,
    @StringRes dismissButtonText: Int,
    dismissButtonColor: Color,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = ONXYellowstoneAlertDialog(
    title = title,
    body = message,
    onAffirmClick = onConfirm,
    affirmButtonText = confirmButtonText,
    onDismissClick = onDismiss,
    dismissButtonText = dismissButtonText,
    titleColor = titleColor,
    bodyColor = messageColor,
    affirmTextColor = confirmButtonColor,
    dismissTextColor = dismissButtonColor,
)
