package com.galrotra.galrotra.ski.ui.state

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.featurequery.reporterror.model.ReportErrorParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData

/**
 * The ski tour details card: the content it shows (its id and type), whether it was opened on it
 * (the start of the flow) or another content is to be shown next, the toolbar and bookmark, the
 * query card's sections and the feedback to launch.
 */
data class SkiTourDetailsState(
    val kgId: String = "",
    val type: SkiTourContentType = SkiTourContentType.Region,
    val hasError: Boolean = false,
    val isStartOfQueryFlow: Boolean = true,
    val isCardFullHeight: Boolean = false,
    val showNextContent: Boolean = false,
    val toolbarData: SkiTourDetailsToolbarData = SkiTourDetailsToolbarData(""),
    val favoritingData: SkiTourDetailsFavoritingData? = null,
    val currentQueryCardSection: BackcountryQueryCardSection? = null,
    val availableQueryCardSections: List<BackcountryQueryCardSection> = emptyList(),
    val isFeedbackInFlight: Boolean = false,
    val reportErrorParams: ReportErrorParams? = null,
)
