package com.galrotra.galrotra.discover.discovertrails.model.display

/**
 * A card of the discover list.
 */
interface DiscoverDisplay
