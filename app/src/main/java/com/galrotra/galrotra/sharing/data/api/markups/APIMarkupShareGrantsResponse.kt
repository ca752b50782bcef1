package com.galrotra.galrotra.sharing.data.api.markups

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A wrapper object containing shared grants
 */
data class APIMarkupShareGrantsResponse(
    @SerializedName("sharing") val shareDetails: GrantsAndDetails? = null
) {
    /**
     * Nested class containing shared grants and details
     */
    data class GrantsAndDetails(
        @SerializedName("shared_by") val sharedByData: SharedUUID? = null,
        @SerializedName("grants") val shareGrants: List<Grant>? = null
    )

    /**
     * Share grants assigned to markup
     */
    data class Grant(
        @SerializedName("created_at") val created: Date = Date(),
        @SerializedName("user") val shareGrantUser: GrantUser? = null
    )

    data class GrantUser(
        @SerializedName("account_id") val uuid: String = "",
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        @SerializedName("photo_url") val photoURL: String? = null,
    )

    /**
     * Returns the person share grants, preceded by the link share grant if the
     * current account id is the one that created the share link
     */
    fun toShareGrantList(userId: String): List<ShareGrantType> {
        /**
         * Because userId is non-null, a missing shareDetails or a shared_by uuid that could not be
         * parsed never matches, so the link entry is then left out.
         */
        val linkShareGrant: List<ShareGrantType> = listOfNotNull(
            // only include link share if the current user created said share
            ShareGrantLink.takeIf { (shareDetails?.sharedByData?.uuid == userId) }
        )

        /*
         * NOTE: If a share grant entry is in here which have limited details it will not be displayed.
         */
        val personShareGrants = shareDetails?.shareGrants
            ?.mapNotNull { ShareGrantPerson.fromAPIShareGrant(it) }
            ?: emptyList()

        /**
         * When the link entry is present it always comes first. A missing grants list yields only
         * the link entry, or an empty list.
         */
        return linkShareGrant + personShareGrants
    }
}
