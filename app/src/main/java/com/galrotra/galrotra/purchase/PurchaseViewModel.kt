/*
 * Holds purchase prices as observable LiveData, each seeded from a string resource, and exposes
 * three of them through explicit getter functions as well as through the properties.
 */
package com.galrotra.galrotra.purchase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.utils.getString
import galrotra.hunt.R

class PurchaseViewModel(application: Application) : AndroidViewModel(application) {
    // Prices start out with their default values
    @get:JvmName("nationwideMonthPriceLiveData")
    val nationwideMonthPrice = MutableLiveData(getString(R.string.nationwide_month_default_price))
    @get:JvmName("nationwideYearAnnualPriceLiveData")
    val nationwideYearAnnualPrice = MutableLiveData(getString(R.string.nationwide_year_annual_default_price))

    @get:JvmName("singleStateYearAnnualPriceLiveData")
    val singleStateYearAnnualPrice = MutableLiveData(getString(R.string.single_state_year_annual_default_price))

    /**
     * The offroad prices have no explicit getter function, so they need no renamed getter.
     */
    val offroadPremiumMonthPrice = MutableLiveData(getString(R.string.offroad_premium_month_default_price))
    val offroadPremiumYearPrice = MutableLiveData(getString(R.string.offroad_premium_year_default_price))

    // The same prices in the call form the membership screen reads them in
    fun getNationwideMonthPrice() = nationwideMonthPrice
    fun getNationwideYearAnnualPrice() = nationwideYearAnnualPrice
    fun getSingleStateYearAnnualPrice() = singleStateYearAnnualPrice
}
