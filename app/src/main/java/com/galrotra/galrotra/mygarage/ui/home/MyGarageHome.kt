/*
 * Renders the garage home screen from one MyGarageDisplay.Home state: a profile header, a title
 * with a vehicle count, an optional offline notice, then the ride list via MyGarageHomeContent. It
 * holds no state of its own, and the event callback is only passed down, so all user actions come
 * from the content below.
 */
package com.galrotra.galrotra.mygarage.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent
import com.galrotra.galrotra.mygarage.ui.displaystate.MyGarageDisplay
import com.galrotra.ui.compose.customcomposables.ProfileHeader
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey50

@Composable
fun MyGarageHome(
    display: MyGarageDisplay.Home,
    event: (MyGarageUiEvent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = BrandTheme.dimens.medium_large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The local named profileInfo holds only display.profileInfo.subLevel, which is what gets
        // passed as subLevel.
        val profileImage = display.profileInfo.image
        val profileName = display.profileInfo.name
        val profileEmail = display.profileInfo.email
        val profileInfo = display.profileInfo.subLevel
        ProfileHeader(
            modifier = Modifier.fillMaxWidth(),
            image = profileImage,
            name = profileName,
            email = profileEmail,
            subLevel = profileInfo,
            defaultImage = R.drawable.ic_default_profile
        )

        Spacer(modifier = Modifier.height(BrandTheme.dimens.medium))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The count is just the size of display.rides, so it follows whatever list the display
            // state holds.
            val totalRigs = display.rides.size
            Text(
                text = stringResource(R.string.my_garage_title),
                style = BrandTheme.typography.title4,
                color = BrandTheme.colors.primary,
            )

            // With no rides only the title shows; with 3 rides the row reads the title followed by
            // "(3 " plus the my_garage_vehicles string and ")".
            if (totalRigs > 0) {
                Text(
                    text = "(${totalRigs} ${stringResource(R.string.my_garage_vehicles)})",
                    style = BrandTheme.typography.title5,
                    color = grey50,
                )
            }
        }

        Spacer(modifier = Modifier.height(BrandTheme.dimens.xsmall))

        // The offline notice sits above the content, and isOffline is still passed to
        // MyGarageHomeContent, so both may react to it.
        if (display.isOffline) {
            Text(
                text = stringResource(R.string.my_garage_currently_offline),
                style = BrandTheme.typography.body1,
                color = grey50
            )
        }
        // This screen never calls the event callback itself; it hands the same callback to the
        // content so events reach the caller unchanged.
        MyGarageHomeContent(
            rides = display.rides,
            isRefreshing = display.isRefreshing,
            isOffline = display.isOffline,
            event = event
        )
    }
}
