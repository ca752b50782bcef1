package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A photo grid cell before its image is asked for: the bare cell. */
@Composable
fun TrailCameraPhotoPageThumbnailEmptyState() {
    ThumbnailCell {}
}

/** A photo grid cell while its image loads: a small spinner. */
@Composable
fun TrailCameraPhotoPageThumbnailLoadingState() {
    ThumbnailCell { CircularProgressIndicator(modifier = Modifier.size(24.dp), color = YellowstoneTheme.colors.iconSecondary) }
}

/** A photo grid cell whose image could not be loaded: the broken-image mark. */
@Composable
fun TrailCameraPhotoPageThumbnailErrorState() {
    ThumbnailCell {
        Icon(
            painter = painterResource(UiR.drawable.ic_outline_info_24),
            contentDescription = null,
            tint = YellowstoneTheme.colors.iconSecondary,
        )
    }
}

/** A photo grid cell with its image loaded. */
@Composable
fun TrailCameraPhotoPageThumbnailSuccessState(scope: SubcomposeAsyncImageScope) {
    scope.SubcomposeAsyncImageContent()
}

@Composable
private fun ThumbnailCell(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(YellowstoneTheme.colors.surfaceSecondary),
        contentAlignment = Alignment.Center,
    ) { content() }
}
