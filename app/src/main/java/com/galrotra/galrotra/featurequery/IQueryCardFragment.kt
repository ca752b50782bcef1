/*
 * A contract for anything that can set a query card's title and subtitle.
 */
package com.galrotra.galrotra.featurequery

interface IQueryCardFragment {
    fun setCardTitle(title: CharSequence)
    fun setCardSubtitle(subtitle: CharSequence)
}
