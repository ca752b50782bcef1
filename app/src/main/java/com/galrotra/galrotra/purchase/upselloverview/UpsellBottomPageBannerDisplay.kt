/*
 * Wraps a single integer description with value equality. Two banners with the same description
 * are equal, and the description itself is the hash code, so description 7 hashes to 7.
 */
package com.galrotra.galrotra.purchase.upselloverview

class UpsellBottomPageBannerDisplay(
    val description: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpsellBottomPageBannerDisplay) return false

        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        return description
    }

    override fun toString(): String {
        return "UpsellBottomPageBannerDisplay(description=$description)"
    }
}
