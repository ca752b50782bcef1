package com.galrotra.galrotra.discover.recycler

/** The kinds of row the discover lists show; each item says which it is. */
enum class DiscoverComponent {
    NEARBY_TRAIL,
}
