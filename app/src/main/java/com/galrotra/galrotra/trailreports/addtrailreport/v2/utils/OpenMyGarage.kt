package com.galrotra.galrotra.trailreports.addtrailreport.v2.utils

import android.content.Context
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity

/** Opens the user's garage from the trail report flow, on the main screen. */
fun openMyGarage(context: Context) {
    context.findMainActivity()?.showMyGarageFragment("trail report")
}
