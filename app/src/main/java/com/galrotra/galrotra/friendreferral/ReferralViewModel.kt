package com.galrotra.galrotra.friendreferral

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/** A friend's referral: who referred the user, from the parameters of the link that opened the app. */
class ReferralViewModel : ViewModel() {

    private val _referrer = MutableStateFlow<Pair<String, String?>?>(null)

    /** The referrer's id and the referral's campaign the user was linked to, null until one is. */
    val referrer: StateFlow<Pair<String, String?>?> = _referrer.asStateFlow()

    /** The referrer's id and campaign that [params] carry; null when they name no referrer. */
    fun parseReferralParameters(params: JSONObject?): Pair<String, String?>? {
        val referrerId = params?.optString(REFERRER_ID).orEmpty()
        if (referrerId.isBlank()) return null
        return referrerId to params?.optString(CAMPAIGN)?.takeIf { it.isNotBlank() }
    }

    /** Links the user (the referee) to the friend who referred them. */
    fun linkRefereeToReferrer(params: Pair<String, String?>) {
        _referrer.value = params
    }

    private companion object {
        const val REFERRER_ID = "referrer_id"
        const val CAMPAIGN = "~campaign"
    }
}
