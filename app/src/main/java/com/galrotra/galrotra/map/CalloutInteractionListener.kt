/*
 * Receives taps on a markup callout's menu, add-photo and share actions, each with its markup.
 */
package com.galrotra.galrotra.map

import com.galrotra.galrotra.markups.Markup

interface CalloutInteractionListener {
    fun onMarkupMenuClicked(markup: Markup)
    fun onMarkupAddPhotoClicked(markup: Markup)
    fun onMarkupShareClicked(markup: Markup)
}
