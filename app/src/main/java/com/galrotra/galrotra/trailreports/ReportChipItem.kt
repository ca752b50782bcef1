package com.galrotra.galrotra.trailreports

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A choice of a report shown as a chip: its label, icon, and the section it belongs to. */
interface ReportChipItem {
    @get:StringRes val title: Int

    @get:DrawableRes val icon: Int?

    val content: String?
        get() = null

    val reportChipItemType: ReportChipItemType

    /** The title of the section the chip stands in. */
    @StringRes
    fun mappedTitleResource(): Int = title
}

/** The sections of a report's chips. */
enum class ReportChipItemType {
    BackcountryTrailConditionType,
    BackcountrySnowDepth,
    TrafficLevel,
}
