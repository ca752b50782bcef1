package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/** A pro tip's card: its pill, title and subtitle, and the animation it shows when expanded. */
data class ExpandableProTipData(
    @StringRes val title: Int,
    @StringRes val subtitle: Int?,
    @StringRes val pillText: Int,
    val proTipAnimationDisplay: ProTipAnimationDisplay?,
)

/** A pro tip's looping animation, a Lottie file among the raw resources. */
data class ProTipAnimationDisplay(@RawRes val resource: Int)
