/*
 * Previews the auto-subscribe carousel with sample page data and no pager state.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

@Composable
fun AutoSubscribeCarouselPreview() {
    AutoSubscribeCarousel(pageData = previewPageData(), pagerState = null)
}
