package com.galrotra.galrotra.featurequery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The map query card's tabs, one page for each of [tabs] (its type and title), in that order.
 * The hunt unit and content tabs show the placeholder page: their screens are in no file.
 */
class FeatureQueryStatePagerAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<Pair<FragmentType, String>>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    enum class FragmentType {
        OVERVIEW,
        HUNT_UNIT,
        WEATHER,
        CONTENT,
    }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].second

    override fun getItem(position: Int): Fragment = when (tabs[position].first) {
        FragmentType.OVERVIEW -> MapQueryOverviewFragment.newInstance()
        FragmentType.WEATHER -> MapQueryWeatherV3Fragment.newInstance()
        FragmentType.HUNT_UNIT, FragmentType.CONTENT -> MapQueryPlaceholderFragment.newInstance()
    }

    /** The page of the tab [type], or -1 when the card has no such tab. */
    fun getPosition(type: FragmentType): Int = tabs.indexOfFirst { it.first == type }
}
