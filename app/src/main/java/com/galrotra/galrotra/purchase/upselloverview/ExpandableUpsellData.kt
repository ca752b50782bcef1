/*
 * Describes one expandable entry of the upsell overview as integer values plus its starting
 * expanded state, and gives it value semantics by hand. imageRes is copied from the constructor
 * into a property that outside code can read but only this class may reassign. equals, hashCode
 * and toString all cover the same eight values, including the private upsellDescription.
 */
package com.galrotra.galrotra.purchase.upselloverview

class ExpandableUpsellData(
    val overLine: Int?,
    override val title: Int?,
    val pillText: Int,
    val caption: Int,
    imageRes: Int?,

    private val upsellDescription: Int,
    val upsellButtonText: Int,
    val initialStateExpanded: Boolean
): UpsellOverviewItemDisplay() {

    var imageRes: Int? = imageRes
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandableUpsellData) return false

        if (overLine != other.overLine) return false
        if (title != other.title) return false
        if (pillText != other.pillText) return false
        if (caption != other.caption) return false
        // equals and hashCode read the current imageRes, so reassigning it inside the class would
        // change both results.
        if (imageRes != other.imageRes) return false
        if (upsellDescription != other.upsellDescription) return false
        if (upsellButtonText != other.upsellButtonText) return false
        if (initialStateExpanded != other.initialStateExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        // Null values add 0. Each step multiplies the running result by 31 before adding the next
        // value, in the same order as equals.
        var result = overLine?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + pillText
        result = 31 * result + caption
        result = 31 * result + (imageRes?.hashCode() ?: 0)
        result = 31 * result + upsellDescription
        result = 31 * result + upsellButtonText
        result = 31 * result + initialStateExpanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpandableUpsellData(overLine=$overLine, title=$title, pillText=$pillText, caption=$caption, imageRes=$imageRes, upsellDescription=$upsellDescription, upsellButtonText=$upsellButtonText, initialStateExpanded=$initialStateExpanded)"
    }
}
