package com.galrotra.galrotra.discover

import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.purchase.Subscription

/** A discover list component whose rows act: buying a product, or zooming to a business and querying it. */
interface InteractionSetter {
    fun setInteraction(
        subscription: Subscription?,
        buyNow: (productId: String) -> Unit,
        zoomAndQueryNearbyBusiness: (point: ONXGeometry.ONXPoint, envelope: ONXGeometry.ONXEnvelope?) -> Unit,
    )
}
