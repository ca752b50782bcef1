/*
 * Renders either kind of ComposeImage through the matching toolkit: Compose paints app drawables
 * itself, while URL photos go into a view-system ImageView that Glide loads.
 */
package com.galrotra.ui.compose.customcomposables

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide

/**
 * Shows a [ComposeImage]: an app drawable, or a photo that Glide fetches from its URL.
 */
@Composable
fun ComposeImageContent(image: ComposeImage, contentDescription: String?, modifier: Modifier = Modifier) {
    // ComposeImage is sealed, so this branch covers every case, and a new subclass needs a branch
    // here.
    when (image) {
        is ComposeImage.ComposeIconResource -> Image(
            painter = painterResource(image.resource),
            contentDescription = contentDescription,
            modifier = modifier,
        )
        is ComposeImage.ComposePhotoResource -> AndroidView(
            factory = { context -> ImageView(context).apply { this.contentDescription = contentDescription } },
            modifier = modifier,
            update = { view -> Glide.with(view).load(image.url).into(view) },
        )
    }
}
