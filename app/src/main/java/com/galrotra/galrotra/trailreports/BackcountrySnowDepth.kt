/*
 * Defines four snow-depth chip entries, each with its own title and no icon or content, all
 * sharing one chip type and one group title.
 */
package com.galrotra.galrotra.trailreports

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.R

enum class BackcountrySnowDepth(
    @StringRes override val title: Int,
    @DrawableRes
    override val icon: Int? = null,
    override val content: String? = null,
) : ReportChipItem {
    NO_SNOW(R.string.ski_report_snow_depth_no_snow),
    THIN(R.string.ski_report_snow_depth_thin),
    NORMAL(R.string.ski_report_snow_depth_normal),
    DEEP(R.string.ski_report_snow_depth_deep),
    ;

    override val reportChipItemType: ReportChipItemType = ReportChipItemType.BackcountrySnowDepth

    override fun mappedTitleResource(): Int = R.string.report_snow_depth_title

    companion object {
        /**
         * Matches the exact, case-sensitive constant name; null or unknown text gives null instead
         * of throwing as valueOf would.
         */
        fun safeValueFromString(value: String?): BackcountrySnowDepth? = values().firstOrNull { it.name == value }
    }
}
