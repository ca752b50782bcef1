package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A circular image loader with a placeholder and error fallback.
 *
 * @param url The URL of the image to load.
 * @param modifier Applies extra layout configuration or decoration to this [SharerAvatar].
 * @param avatarSize A member of [SharerAvatarIconSize] enum, ie., size of the [SharerAvatar].
 */
@Composable
fun SharerAvatar(
    url: String?,
    modifier: Modifier = Modifier,
    avatarSize: SharerAvatarIconSize = SharerAvatarIconSize.SMALL,
) {
    // The same painter serves as placeholder and error, so loading, failure or a null URL all show
    // the default avatar.
    val defaultAvatar = painterResource(id = R.drawable.avatar_default)

    // Crop fills the avatarSize square so no empty bands show inside the circle. The 1dp circular
    // border comes before the clip, so the clip does not cut the stroke.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        placeholder = defaultAvatar,
        error = defaultAvatar,
        contentScale = ContentScale.Crop,
        contentDescription = null,
        modifier = modifier
            .size(avatarSize.size)
            .border(BorderStroke(1.dp, SolidColor(YellowstoneTheme.colors.strokePrimary)), CircleShape)
            .clip(CircleShape),
    )
}
