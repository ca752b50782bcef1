package com.galrotra.galrotra.bottomnavigation.data

/**
 * The texts of the bottom navigation's menu that the bottom_nav_text flag configures, parsed from
 * its JSON config: the trail cameras header's text.
 */
class BottomNavigationTextData(val trailCams: String? = null)
