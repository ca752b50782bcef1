/*
 * Builds guide-book navigation parameters from a deep link and asks the main activity to open the
 * guide book with them. The share link id comes from the intent URI's query string, while the
 * region, zone, route and rich place ids come from the destination's parameter map.
 */
package com.galrotra.galrotra.deeplinking

import android.content.Intent
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter.REGION_ID
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter.RICH_PLACE_ID
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter.ROUTE_ID
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter.SHARE_LINK_ID
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter.ZONE_ID

internal fun showGuideBookFromDeepLink(
    component: DeepLinkMainComponent,
    intent: Intent,
    destination: DeepLinkingConstants.Destination
) {
    // If the intent has no data or the destination has no parameters, the matching ids are passed
    // as null.
    val data = intent.data
    val showGuideBookNavigationParams = GuideBookNavigation(
        Origin.DEEPLINK,
        data?.getQueryParameter(SHARE_LINK_ID.key),
        destination.parameters?.get(REGION_ID),
        destination.parameters?.get(ZONE_ID),
        destination.parameters?.get(ROUTE_ID),
        destination.parameters?.get(RICH_PLACE_ID)
    )

    component.mainActivity.showGuideBook(showGuideBookNavigationParams)
}
