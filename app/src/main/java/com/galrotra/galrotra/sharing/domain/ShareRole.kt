/*
 * Lists the roles a share recipient can hold, each serialized under a lowercase name, and picks
 * the default markup role for each app vertical.
 */
package com.galrotra.galrotra.sharing.domain

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShareRole {
    @SerialName("reader") READER,
    @SerialName("copier") COPIER,
    @SerialName("contributor") CONTRIBUTOR,
    /**
     * UNKNOWN has no SerialName, so it serializes under its own constant name.
     */
    UNKNOWN
    ;

    companion object {
        /** Default role for these share types (e.g., markups). */
        internal fun defaultRoleForMarkups(): ShareRole = handleVerticalSpecificBehavior(
            onHunt = { READER },
            onBackcountry = { COPIER },
            onOffroad = { READER },
            onOutdoors = { READER }
        )
    }
}
