package com.galrotra.galrotra.bottomsheet.fixedcard

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * An empty view placed in a fixed card's layout where the card's peeking part ends: the card
 * shows what lies above it while collapsed.
 */
class FixedCardPeekBoundary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
