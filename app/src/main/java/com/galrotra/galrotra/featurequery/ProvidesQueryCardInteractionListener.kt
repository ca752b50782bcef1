package com.galrotra.galrotra.featurequery

/**
 * Implemented by the activity that hosts the query cards.
 */
interface ProvidesQueryCardInteractionListener {
    fun provideQueryCardInteractionListener(): QueryCardInteractionListener
}
