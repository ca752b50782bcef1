/*
 * Shows the signed-in user's ID, name, email and employee status as a column of labelled rows,
 * read from a view model scoped to the hosting activity. The screen collects the view model's
 * employeeUserState in a lifecycle-aware way. It turns each nullable field into display text,
 * falling back to a string resource when the field is null, and passes each value to
 * UserDetailRow. Each row renders a label above a tappable value; tapping copies that value to the
 * clipboard and shows a short toast.
 */
package com.galrotra.galrotra.settings.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.settings.EmployeeUserSettingsViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun EmployeeUserSettingsScreen() {
    val localContext = LocalContext.current
    // The activity lookup is remembered per context, so it runs once unless the context changes;
    // composition throws if no activity is found, so this screen must be hosted inside one.
    val activity =
        remember(localContext) { localContext.getActivity() ?: error("Can't find activity") }
    // Passing the activity as the ViewModelStoreOwner means every caller in the same activity that
    // requests it this way gets the same EmployeeUserSettingsViewModel instance, not one per
    // destination.
    val employeeUserSettingsState =
        viewModel<EmployeeUserSettingsViewModel>(
            viewModelStoreOwner = activity,
            extras = activity?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        ).employeeUserState.collectAsStateWithLifecycle()
    val clipboardManager = LocalClipboardManager.current

    // When a field is null the "not found" resource text is shown instead, and that same text is
    // what a tap copies.
    val userIdString: String = employeeUserSettingsState.value
        .userId ?: stringResource(R.string.pref_user_id_not_found)
    // isEmployee is compared with true, so both false and null select the non-employee string.
    val userIsEmployeeString = stringResource(if (employeeUserSettingsState.value.isEmployee == true) R.string.pref_user_employee else R.string.pref_user_non_employee)
    val userNameString: String = employeeUserSettingsState.value.userName
        ?: stringResource(R.string.pref_user_name_not_found)
    val userEmailString: String = employeeUserSettingsState.value.userEmail
        ?: stringResource(R.string.pref_user_email_not_found)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(8.dp),
            text = "User Information",
            style = YellowstoneTheme.typography.textTitle3,
            color = YellowstoneTheme.colors.textPrimary
        )

        // The order of these calls fixes the order of the rows on screen.
        UserDetailRow(userIdString, "User ID: ", clipboardManager, localContext)
        UserDetailRow(userNameString, "User Name: ", clipboardManager, localContext)
        UserDetailRow(userEmailString, "User Email: ", clipboardManager, localContext)
        UserDetailRow(userIsEmployeeString, "Employee Status: ", clipboardManager, localContext)
    }
}

/**
 * Draws one label and value pair, where only the value text is tappable, and copies exactly the
 * string it was given.
 */
@Composable
private fun UserDetailRow(
    value: String,
    label: String,
    clipboardManager: ClipboardManager,
    localContext: Context
) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(8.dp),
            text = label,
            style = YellowstoneTheme.typography.textSubtitle2,
            color = YellowstoneTheme.colors.textPrimary
        )
        Text(
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    clipboardManager.setText(
                        AnnotatedString(
                            value
                        )
                    )
                    // The toast uses the context passed in from the screen, which is the
                    // composition's LocalContext rather than the activity.
                    Toast
                        .makeText(localContext, "Copied to clipboard", Toast.LENGTH_SHORT)
                        .show()
                },
            text = value,
            style = YellowstoneTheme.typography.textSubtitle3,
            color = YellowstoneTheme.colors.textPrimary
        )
    }
}
