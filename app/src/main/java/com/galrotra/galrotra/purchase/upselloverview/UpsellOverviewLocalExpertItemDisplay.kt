/*
 * Describes a local-expert item of the upsell overview: an optional title, a private optional
 * icon, and two required integers for light and dark blurred assets. Value equality is written by
 * hand and compares all four values in declaration order.
 */
package com.galrotra.galrotra.purchase.upselloverview

class UpsellOverviewLocalExpertItemDisplay(
    override val title: Int?,
    private val icon: Int?,
    val blurredAssetLight: Int,
    val blurredAssetDark: Int,
): UpsellOverviewItemDisplay() {
    /**
     * The title and the private icon still count, so items that differ only in them are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpsellOverviewLocalExpertItemDisplay) return false

        if (title != other.title) return false
        if (icon != other.icon) return false
        if (blurredAssetLight != other.blurredAssetLight) return false
        if (blurredAssetDark != other.blurredAssetDark) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, title null, icon 2, light 3 and dark 4 give 0, then 2, then 2*31+3 = 65,
        // then 65*31+4 = 2019.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + blurredAssetLight
        result = 31 * result + blurredAssetDark
        return result
    }

    override fun toString(): String {
        return "UpsellOverviewLocalExpertItemDisplay(title=$title, icon=$icon, blurredAssetLight=$blurredAssetLight, blurredAssetDark=$blurredAssetDark)"
    }
}
