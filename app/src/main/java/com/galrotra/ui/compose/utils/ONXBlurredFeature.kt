package com.galrotra.ui.compose.utils

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

/**
 * Shows [content] as it is, or blurred when [isBlurred]: [content] gets the modifier that blurs
 * it. Android draws blur from Android 12 (S) on; before that, the pre-blurred [imageContent]
 * stands in its place.
 */
@Composable
fun ONXBlurredFeature(
    isBlurred: Boolean,
    imageContent: @Composable () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    when {
        !isBlurred -> content(Modifier)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> content(Modifier.blur(8.dp))
        else -> imageContent()
    }
}
