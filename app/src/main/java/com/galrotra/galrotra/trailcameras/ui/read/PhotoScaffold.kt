package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A trail camera photo loaded from [photoUrl], filling its place and cropped to it. */
@Composable
fun PhotoScaffold(modifier: Modifier = Modifier, photoUrl: String) {
    AsyncImage(
        model = photoUrl,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
