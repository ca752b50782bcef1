package com.galrotra.galrotra.purchase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.utils.getString
import galrotra.hunt.R

/**
 * Each price is LiveData seeded from a default string resource, so observers get a displayable
 * value at once; any later posted value replaces it.
 */
class PurchaseViewModel(application: Application) : AndroidViewModel(application) {
    // Prices start out with their default values
    val nationwideMonthPrice = MutableLiveData(getString(R.string.nationwide_month_default_price))
    val nationwideYearAnnualPrice = MutableLiveData(getString(R.string.nationwide_year_annual_default_price))

    val singleStateYearAnnualPrice = MutableLiveData(getString(R.string.single_state_year_annual_default_price))

    val offroadPremiumMonthPrice = MutableLiveData(getString(R.string.offroad_premium_month_default_price))
    val offroadPremiumYearPrice = MutableLiveData(getString(R.string.offroad_premium_year_default_price))
}
