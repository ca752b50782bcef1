/*
 * Draws the auto-subscribe header artwork as one item of a lazy list, stretched across the list's
 * full width.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.galrotra.galrotra.R

@Composable
private fun LazyItemScope.AutoSubscribeHeaderImageItem() {
    // FillWidth scales the artwork so its width matches the row and its height follows the aspect
    // ratio; the null description marks it as decorative.
    Image(
        painter = painterResource(R.drawable.auto_sub_header),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
