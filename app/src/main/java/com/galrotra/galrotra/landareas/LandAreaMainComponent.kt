package com.galrotra.galrotra.landareas

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R

/**
 * The main activity's land areas. The land area screens (`LandAreasFragment`) are in no file, so
 * a land area, or the list and the creation screen, opens where My Content lists the land areas.
 */
class LandAreaMainComponent(private val mainActivity: MainActivity) {
    fun showLandAreasFragment(landAreaId: String? = null, isCreateMode: Boolean = false) {
        mainActivity.bottomNavigationFragment?.openTab(R.id.bottom_nav_content)
    }
}
