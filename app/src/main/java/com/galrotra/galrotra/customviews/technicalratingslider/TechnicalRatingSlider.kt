/*
 * A horizontal material progress bar whose maximum is fixed at five, so a rating sets the filled
 * length directly: rating 3 fills three fifths.
 */
package com.galrotra.galrotra.customviews.technicalratingslider

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Shows a place's technical rating (1 to [MAX_RATING]) as a filled bar.
 */
class TechnicalRatingSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal) {

    init {
        max = MAX_RATING
    }

    fun setRating(rating: Int) {
        // ProgressBar clamps the value into 0 to 5.
        progress = rating
    }

    companion object {
        const val MAX_RATING = 5
    }
}
