package com.galrotra.galrotra.bottomnavigation

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R

/** The bottom navigation's Go & Track tab, in the verticals whose bottom navigation has one. */
fun MainActivity.navToGoAndTrack() {
    bottomNavigationFragment?.openTab(R.id.bottom_nav_track)
}
