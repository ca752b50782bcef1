package com.galrotra.galrotra.layers.v2

import com.galrotra.galrotra.layers.MyLayersFragment

/** The user's map layers, as the deep links name the screen. */
typealias MapLayersFragment = MyLayersFragment
