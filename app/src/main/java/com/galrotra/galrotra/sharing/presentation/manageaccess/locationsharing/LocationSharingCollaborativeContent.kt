/*
 * Renders the body of a location-sharing manage-access screen. It picks one of four views from the
 * state flags and the member set: a session-ended message, a loading indicator, an empty-state
 * message, or a member count followed by a scrolling member list. Each member row shows an avatar
 * and a name, and the avatar is dimmed when either side is offline. When the viewer owns the
 * session and the member is a contributor, the row also gets a remove button. User actions go up
 * only through the `event` callback, and the only state held here is the list's scroll position.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.presentation.composables.ScreenInitialLoading
import com.galrotra.galrotra.sharing.presentation.composables.SharerAvatarIconSize
import com.galrotra.yellowstone.ui.components.button.YSButtonIconGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LocationSharingCollaborativeContent(
    paddingValues: PaddingValues,
    manageAccessState: LocationSharingManageAccessState,
    membersListState: Set<SharedWithUser>,
    event: (LocationSharingManageAccessUIEvent) -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The order of these branches sets their priority. An ended session wins over loading, and
        // loading wins over the empty check. So with isSessionEnded and isLoading both true, only
        // the ended message appears, and an empty set seen while isLoading is true shows the
        // loading indicator rather than the empty message.
        when {
            manageAccessState.isSessionEnded -> LocationSharingSessionEnded()
            manageAccessState.isLoading -> ScreenInitialLoading(stringResource(R.string.manage_access_loading_users))
            membersListState.isEmpty() -> LocationSharingEmptyManageAccess()
            else -> {
                // The count row and the list get the same set, so the count shown always matches
                // the number of rows.
                LocationSharingMemberCountRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = YellowstoneTheme.spacing.spacing250,
                            bottom = YellowstoneTheme.spacing.spacing50,
                        ),
                    membersListState = membersListState,
                )
                LocationSharingMemberList(
                    state = manageAccessState,
                    membersListState = membersListState,
                    event = event,
                )
            }
        }
    }
}

@Composable
private fun LocationSharingMemberCountRow(
    modifier: Modifier,
    membersListState: Set<SharedWithUser>,
) {
    Row(
        modifier = modifier
            .padding(horizontal = YellowstoneTheme.spacing.spacing250),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The set size is passed twice. As `count` it picks the plural form, and as the format
        // argument it fills in the number. A set of 1 picks the singular form and shows 1, while a
        // set of 3 picks the plural form and shows 3.
        Text(
            text = pluralStringResource(id = R.plurals.manage_access_user_count, count = membersListState.size, membersListState.size),
            modifier = Modifier.weight(1f),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textSubtitle3,
        )
    }
}

@Composable
fun LocationSharingSessionEnded() {
    // fillMaxHeight(0.85f) with Arrangement.Center places the message in the middle of the top 85%
    // of the available height, not the full height.
    Column(
        modifier = Modifier
            .padding(horizontal = YellowstoneTheme.spacing.spacing250)
            .fillMaxHeight(0.85f)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.location_sharing_session_ended),
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
            color = YellowstoneTheme.colors.textTertiary,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textSubtitle1,
        )
    }
}

@Composable
private fun LocationSharingMemberList(
    state: LocationSharingManageAccessState,
    membersListState: Set<SharedWithUser>,
    event: (LocationSharingManageAccessUIEvent) -> Unit,
) {
    // Remembered here so that the scroll position survives recompositions of the list.
    val lazyListState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing250),
        state = lazyListState,
    ) {
        // The set is copied into a new list on each recomposition, so row order follows the set's
        // iteration order. No key is given, so items are tracked by position.
        items(membersListState.toList()) { user ->
            LocationSharingSharedWithItem(
                state = state,
                user = user,
                event = event,
            )
        }
    }
}

@Composable
private fun LocationSharingSharedWithItem(
    state: LocationSharingManageAccessState,
    user: SharedWithUser,
    event: (LocationSharingManageAccessUIEvent) -> Unit,
) {
    // IntrinsicSize.Max sizes the row to its content's intrinsic height. This gives the action
    // row's fillMaxSize a finite height to fill, matching the user info.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stacks the remove action on top of the user info. The action's own Row pushes
        // the button to the end edge, so it lands at the trailing side of the same line as the
        // name.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            LocationSharingUserInfo(
                state = state,
                user = user,
            )
            // isContributor is nullable, and comparing it to true treats null as not a
            // contributor. Both conditions must hold for the button to appear, so non-owners never
            // see it.
            if (state.viewerIsOwner && user.isContributor == true) {
                // sessionId may be null and is passed on unchanged to the event.
                LocationSharingIndividualAction(user = user, sessionId = state.sessionId, event = event)
            }
        }
    }
}

@Composable
fun LocationSharingSharerAvatar(
    isOnline: Boolean,
    photoUrl: String?,
    modifier: Modifier = Modifier,
    size: SharerAvatarIconSize = SharerAvatarIconSize.SMALL,
) {
    // One painter serves as both the placeholder while the image loads and the image shown when
    // loading fails.
    val fallbackDrawable = painterResource(id = R.drawable.avatar_default)
    // The border is drawn before the clip, and both use CircleShape, so the outline and the
    // cropped photo share the same circle.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(photoUrl)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier
            .size(size.size)
            .border(BorderStroke(1.dp, SolidColor(YellowstoneTheme.colors.strokePrimary)), CircleShape)
            .clip(CircleShape),
        placeholder = fallbackDrawable,
        error = fallbackDrawable,
        contentScale = ContentScale.Crop,
        alpha = if (isOnline) 1f else 0.5f,
    )
}

@Composable
fun LocationSharingEmptyManageAccess() {
    // The same 85%-height centering is used as in the session-ended view, so the two messages sit
    // in the same spot.
    Column(
        modifier = Modifier
            .padding(horizontal = YellowstoneTheme.spacing.spacing250)
            .fillMaxHeight(0.85f)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = com.galrotra.ui.R.drawable.ic_outline_info_24),
            contentDescription = "",
            tint = YellowstoneTheme.colors.iconSecondary,
            modifier = Modifier
                .size(32.dp),
        )
        Text(
            text = stringResource(id = R.string.location_sharing_empty_title),
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
            color = YellowstoneTheme.colors.textTertiary,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textSubtitle1,
        )
    }
}

@Composable
private fun LocationSharingIndividualAction(
    user: SharedWithUser,
    sessionId: String?,
    event: (LocationSharingManageAccessUIEvent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        YSButtonIconGhost(
            size = YSButtonSize.MED,
            content = YSIconContent(
                painter = painterResource(id = com.galrotra.ui.R.drawable.ic_subtract),
                contentDescription = stringResource(id = R.string.manage_access_remove_access),
            ),
            state = YSButtonState.ENABLED,
            onClick = { event(LocationSharingManageAccessUIEvent.RemoveSingleUser(sessionId = sessionId, user = user)) },
        )
    }
}

@Composable
private fun LocationSharingUserInfo(
    state: LocationSharingManageAccessState,
    user: SharedWithUser,
) {
    // A name that is empty or only whitespace, such as "   ", is replaced with the no-name string.
    // Any other name is shown as it is.
    var displayName = user.displayName
    if (displayName.isBlank()) {
        displayName = stringResource(id = R.string.share_item_no_name)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = YellowstoneTheme.spacing.spacing150),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocationSharingSharerAvatar(
            isOnline = state.isOnline && user.isOnline,
            photoUrl = user.photoUrl,
            size = SharerAvatarIconSize.XLARGE,
        )
        Text(
            text = displayName,
            modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing150),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textSubtitle3,
        )
    }
}
