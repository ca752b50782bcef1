/*
 * Gson-mapped set of optional dates, one per subscription JSON key; absent keys stay null.
 */
package com.galrotra.galrotra.account.subscription

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SubscriptionItems(
   @SerializedName("single_state") val singleState: Date? = null,
   @SerializedName("nationwide") val nationwide: Date? = null,
   @SerializedName("offroad_premium") val offroadPremium: Date? = null
)
