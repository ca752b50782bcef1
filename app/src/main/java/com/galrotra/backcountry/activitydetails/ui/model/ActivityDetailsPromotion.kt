package com.galrotra.backcountry.activitydetails.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Why a hike or bike route is promoted, with the icon and label its cards show and the name its
 * analytics events send (none for a basic route). The icons' ids rise from basic to recommended
 * to local expert, the order in which the cards list them, highest first.
 */
sealed class ActivityDetailsPromotion(
    @DrawableRes val iconRes: Int,
    @StringRes val promotionLabelRes: Int,
    val analyticsName: String?,
) {
    class Basic : ActivityDetailsPromotion(
        R.drawable.ic_activity_details_promotion_basic,
        R.string.activity_details_promotion_basic,
        null,
    ) {
        override fun equals(other: Any?): Boolean = other is Basic

        override fun hashCode(): Int = Basic::class.hashCode()
    }

    data class Recommended(val activity: ActivityDetailsActivity) : ActivityDetailsPromotion(
        R.drawable.ic_activity_details_promotion_recommended,
        when (activity) {
            ActivityDetailsActivity.HIKE -> R.string.activity_details_promotion_recommended_hike
            ActivityDetailsActivity.MTB -> R.string.activity_details_promotion_recommended_ride
        },
        "recommended",
    )

    data object LocalExpertPrimary : ActivityDetailsPromotion(
        R.drawable.ic_activity_details_promotion_local_expert,
        R.string.activity_details_promotion_local_expert,
        "local_expert",
    )
}

/** A secondary local expert pick, or a reason this app doesn't know, shows as a basic route. */
fun RoutePromotionReason.toActivityDetailsPromotion(activity: ActivityDetailsActivity): ActivityDetailsPromotion =
    when (this) {
        RoutePromotionReason.RECOMMENDED -> ActivityDetailsPromotion.Recommended(activity)
        RoutePromotionReason.LOCAL_EXPERT_PRIMARY -> ActivityDetailsPromotion.LocalExpertPrimary
        RoutePromotionReason.LOCAL_EXPERT_SECONDARY,
        RoutePromotionReason.UNKNOWN__,
        -> ActivityDetailsPromotion.Basic()
    }
