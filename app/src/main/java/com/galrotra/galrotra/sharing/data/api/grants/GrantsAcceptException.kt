package com.galrotra.galrotra.sharing.data.api.grants

import android.content.Context
import com.galrotra.galrotra.R
import kotlinx.serialization.Serializable

/** Why a share could not be accepted. */
sealed class GrantsAcceptException(message: String) : Exception(message) {

    /** The sharing service refused the share (it can't be read, or it isn't for this user); [grantsAcceptErrorModel] is its answer. */
    class ServerError(val code: Int, val grantsAcceptErrorModel: GrantsAcceptErrorModel?) :
        GrantsAcceptException(grantsAcceptErrorModel?.details?.title ?: "Share not accepted ($code)")

    /** The service accepted the share but gave no grant to open. */
    class NoGrant(shareId: String) : GrantsAcceptException("No grant for share $shareId")

    /** The service's own words where it gave them, else the app's. */
    fun getUserMessage(context: Context): String =
        (this as? ServerError)?.grantsAcceptErrorModel?.details?.title ?: context.getString(R.string.share_receive_error_message)
}

/** The sharing service's error answer. */
@Serializable
data class GrantsAcceptErrorModel(val details: Details? = null) {
    @Serializable
    data class Details(val title: String? = null)
}
