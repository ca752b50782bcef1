package com.galrotra.galrotra.gomode.stats

import androidx.fragment.app.Fragment

/**
 * The track recording's stats card. The app holds only the name of its pages, which the
 * stats card events report; the card itself is in no file.
 */
class GoModeSummaryStatsFragment : Fragment() {
    enum class Pages(val string: String)
}
