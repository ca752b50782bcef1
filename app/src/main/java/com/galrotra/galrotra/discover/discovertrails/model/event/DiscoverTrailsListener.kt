package com.galrotra.galrotra.discover.discovertrails.model.event

import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.galrotra.guidebook.ui.GuideBookRegionItemListener

/** What the discover trails lists hand on: taps on their cards, messages and upsell. */
interface DiscoverTrailsListener : DiscoverAdventureListener, GuideBookRegionItemListener {
    fun onViewMapModeSelectionClicked()

    fun tooltipClick()

    fun onClimbAreaSelected(mpParams: MountainProjectParams)

    fun onSkiRouteSelected(args: GuideBookNavigation, routeName: String)

    /** [upsellType] is the text of the upsell's button. */
    fun onUpsellClick(upsellType: String)

    fun saveCollapsedState(expanded: Boolean)

    fun onSeeAllGroup(group: DiscoverPromotedRouteGroup)
}
